/*
 * Base for single-value models: a string value, an editable flag, and colors and a font stored for
 * each focus state.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;

public interface ValueDataModel extends DataModel {

    public void setEditable(boolean editable);

    public boolean isEditable();

    public String getValue();

    public void setValue(String value);

    public void setForeColor(ApplicationColor color, boolean focused);

    public ApplicationColor getForeColor(boolean focused);

    public void setBackColor(ApplicationColor color, boolean focused);

    public ApplicationColor getBackColor(boolean focused);

    /**
     * Every color and font accessor takes a focused flag, so even the focused fore and back colors
     * have two slots, selected by that flag.
     */
    public void setFocusedForeColor(ApplicationColor color, boolean focused);

    public ApplicationColor getFocusedForeColor(boolean focused);

    public void setFocusedBackColor(ApplicationColor color, boolean focused);

    public ApplicationColor getFocusedBackColor(boolean focused);

    public void setFont(ApplicationFont font, boolean focused);

    public ApplicationFont getFont(boolean focused);
}
