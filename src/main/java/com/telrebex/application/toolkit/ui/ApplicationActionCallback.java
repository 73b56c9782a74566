/*
 * Entry points ApplicationAction implements to register listeners and trigger a run.
 */
package com.telrebex.application.toolkit.ui;

public interface ApplicationActionCallback {
    void addListener(ApplicationActionListener applicationActionListener);

    void onRun();

    void removeListener(ApplicationActionListener applicationActionListener);
}
