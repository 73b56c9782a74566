/*
 * Listener for repeatable models, told through rowChanged which model's row changed.
 */
package com.telrebex.application.toolkit.ui.model;

public interface RepeatableModelListener extends DataModelListener {

    public void rowChanged(RepeatableModel model);

}
