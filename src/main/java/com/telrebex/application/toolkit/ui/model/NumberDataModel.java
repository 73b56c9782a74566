/*
 * Value model that adds a float setter and an int-returning getter.
 */
package com.telrebex.application.toolkit.ui.model;

public interface NumberDataModel extends ValueDataModel {

    public int getFloat();

    public void setFloat(float value);

}
