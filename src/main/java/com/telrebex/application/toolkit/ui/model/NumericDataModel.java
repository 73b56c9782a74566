/*
 * Value model that adds reading and writing its value as a float.
 */
package com.telrebex.application.toolkit.ui.model;

public interface NumericDataModel extends ValueDataModel {

    public float getFloat();

    public void setFloat(float value);

}
