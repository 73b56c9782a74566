package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * An edit control created with a preset editor type.
 */
public class LowercaseEditControl extends EditControl
{
    /** Construct the control with its application and name */
    public LowercaseEditControl(UIApplication uiApplication, String name)
    {
        // The editor type is fixed at construction, and this class adds no other behavior.
        super(uiApplication, name, 3);
    }
}
