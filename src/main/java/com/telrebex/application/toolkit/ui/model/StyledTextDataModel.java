/*
 * Text model that also supports styled text and accepts an int style.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.HasStyledText;

public interface StyledTextDataModel extends TextDataModel, HasStyledText {

    public void setStyle(int style);
}
