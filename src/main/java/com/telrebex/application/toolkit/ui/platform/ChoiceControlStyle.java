/*
 * Defines one integer style code for choice controls, COMBO with value 0.
 */
package com.telrebex.application.toolkit.ui.platform;

public class ChoiceControlStyle
{
	public final static int COMBO = 0;
}
