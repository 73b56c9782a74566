/*
 * Cell information for a footer cell, adding nothing to CellInfo.
 */
package com.telrebex.application.toolkit.ui.component;

public class FooterInfo extends CellInfo
{
}
