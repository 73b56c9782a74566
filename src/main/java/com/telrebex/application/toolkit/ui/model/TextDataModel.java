/*
 * Value model that also has text, with a setter for that text.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.HasText;

public interface TextDataModel extends ValueDataModel, HasText{

    public void setText(String text);
}
