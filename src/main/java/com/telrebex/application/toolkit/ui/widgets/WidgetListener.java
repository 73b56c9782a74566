/*
 * Callback notified when a layout widget changes, passing a command value.
 */
package com.telrebex.application.toolkit.ui.widgets;

public interface WidgetListener
{
   void widgetChanged(LayoutWidget changedWidget, int cmd);
}
