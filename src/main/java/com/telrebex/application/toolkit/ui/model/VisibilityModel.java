/*
 * Callback holding a visibility flag that can be read and set.
 */
package com.telrebex.application.toolkit.ui.model;

public interface VisibilityModel extends DataModelChangeListenerCallback {

    public boolean isVisible();

    public void setVisible(boolean visible);

}
