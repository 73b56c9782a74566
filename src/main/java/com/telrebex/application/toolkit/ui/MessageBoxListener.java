/*
 * Gets each dismissal, with the box and the context id passed to its show call.
 */
package com.telrebex.application.toolkit.ui;

public interface MessageBoxListener
{

  void onDismissed(MessageBox mb, int contextId, int dismissID, int buttonID, String option);

}
