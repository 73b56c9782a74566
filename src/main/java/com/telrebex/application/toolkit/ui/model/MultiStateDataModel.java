/*
 * Data model that holds several states with one selected at a time, each state exposing its own
 * DataModel.
 */
package com.telrebex.application.toolkit.ui.model;

public interface MultiStateDataModel extends DataModel {

    public int getSelectedState();

    public boolean setSelectedState(int index);

    public DataModel getSelectedModel();

    public int getNumberOfStates();
}
