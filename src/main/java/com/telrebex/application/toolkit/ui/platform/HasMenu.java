/*
 * Lets a component be given a Menu through a single setter.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.menu.Menu;

public interface HasMenu
{
	public void setMenu(Menu menu);
}
