/*
 * Callback that receives the menu while it is being configured.
 */
package com.telrebex.application.toolkit.ui.menu;

public abstract interface MenuListener
{
  public abstract void configure(Menu menu);
}
