/*
 * Called once per ApplicationAction.onRun, after the click sound, with the action that ran.
 */
package com.telrebex.application.toolkit.ui;

public interface ApplicationActionListener {
    void onRun(ApplicationAction applicationAction);
}
