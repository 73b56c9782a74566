/*
 * Joins the base button and selectable control contracts and adds no methods of its own.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IBackgroundButtonControl extends IBaseButtonControl, ISelectableControl
{
	
}
