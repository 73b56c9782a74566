/*
 * An interface that lets a component accept a ScrollIndicator.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ScrollIndicator;

public interface IHasScrollIndicator
{
	public void setScrollIndicator(ScrollIndicator scrollIndicator);
}
