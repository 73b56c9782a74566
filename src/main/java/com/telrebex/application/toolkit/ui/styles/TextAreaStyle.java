/*
 * Text area style that adds only its default name to EditableControlStyle. getNativeStyle returns
 * the TextArea entry of the loaded ContainerStyle, or null when none is loaded.
 */
package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.ui.UIApplication;

public final class TextAreaStyle extends EditableControlStyle
{
    public static final String NAME = "TextArea";

    public TextAreaStyle(UIApplication app)
    {
        this(app, NAME);
    }

    public TextAreaStyle(UIApplication app, String name)
    {
        super(app, name);
    }

    protected VisualStyle getNativeStyle()
    {
        ContainerStyle style = loadNativeStyle();
        return (style == null) ? null : style.TextArea;
    }
}
