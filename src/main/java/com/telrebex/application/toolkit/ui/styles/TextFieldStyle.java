/*
 * Text field style that adds only its default name to EditableControlStyle. getNativeStyle returns
 * the TextField entry of the loaded ContainerStyle, or null when none is loaded.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

public final class TextFieldStyle extends EditableControlStyle
{
    public static final String NAME = "TextField";

    public TextFieldStyle(UIApplication app)
    {
        this(app, NAME);
    }

    public TextFieldStyle(UIApplication app, String name)
    {
        super(app, name);
    }

    protected VisualStyle getNativeStyle()
    {
        ContainerStyle style = loadNativeStyle();
        return (style == null) ? null : style.TextField;
    }
}
