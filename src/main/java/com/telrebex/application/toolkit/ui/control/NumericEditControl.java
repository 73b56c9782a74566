/*
 * An EditControl built with the fixed third constructor argument 1, and nothing else added.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

public class NumericEditControl extends EditControl {
    public NumericEditControl(UIApplication app, String name) {
        super(app, name, 1);

    }
}
