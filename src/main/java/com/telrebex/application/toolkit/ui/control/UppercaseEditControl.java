package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Convenience class for input controls with input type set to uppercase.
 */
public class UppercaseEditControl  extends EditControl {

    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    /**
     * Convenience constructor for input controls with input type set to UPPERCASE. 
     *
     * @param application      application
     * @param name             name of control for identifying the widgets in the UIApplication class
     */
    public UppercaseEditControl(UIApplication application, String name)  {
        // Fixes the input type argument at 2. This class offers no way to choose another.
        super(application, name, 2);
    }
}
