/*
 * Data model that groups several value models, exposed as an array together with their count.
 */
package com.telrebex.application.toolkit.ui.model;

public interface MultiValueDataModel extends DataModel {

    public ValueDataModel[] getValueModels();

    public int getSize();

}
