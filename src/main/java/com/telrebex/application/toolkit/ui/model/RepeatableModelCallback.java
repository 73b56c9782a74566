/*
 * Marker type that adds nothing to DataModelCallback beyond a distinct type for repeatable models.
 */
package com.telrebex.application.toolkit.ui.model;

public interface RepeatableModelCallback extends DataModelCallback {

}
