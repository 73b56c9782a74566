/*
 * A table panel that can bring a given drawable into view through reveal.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IScrollableTablePanel extends ITablePanel
{
	public void reveal(IDrawable d);
}
