/*
 * Callback holding a validity flag that can be read and set.
 */
package com.telrebex.application.toolkit.ui.model;

public interface ValidityModel extends DataModelChangeListenerCallback {

    public boolean isValid();

    public void setValid(boolean valid);
}
