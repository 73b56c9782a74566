/*
 * Lets callers trigger menu configuration and register or drop listeners notified during it.
 */
package com.telrebex.application.toolkit.ui.menu;

public abstract interface MenuCallback {
  public abstract void onConfigure();

  public abstract void addListener(MenuListener listener);

  public abstract void removeListener(MenuListener listener);
}
