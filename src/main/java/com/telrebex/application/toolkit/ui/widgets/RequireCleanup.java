/*
 * Implemented by types that release what they hold through destroy.
 */
package com.telrebex.application.toolkit.ui.widgets;

public interface RequireCleanup
{
  public abstract void destroy();
}
