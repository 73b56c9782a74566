/*
 * Table view created with a fixed argument of 2, which can turn off stickiness when not disposed.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

public class StickyTableViewControl extends TableViewControl {

    public StickyTableViewControl(UIApplication application, String name) {
        super(application, name, 2);
    }

    public void disableStickiness() {
        if (!isDisposed()) {
            getRepeatable().disableStickiness();
        }
    }

}
