/*
 * The methods through which a platform message box reaches its toolkit MessageBox.
 */
package com.telrebex.application.toolkit.ui;

public interface MessageBoxCallback
{
  public void addListener(MessageBoxListener listener);

  public void removeListener(MessageBoxListener listener);

  public void onDismissed(int dismissID, int buttonID, String option);
}
