package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;

/**
 * This component has a string that specifies the format of a print field.
 */
public class TextFormatComponent extends TextComponent
{
    private String m_fmt; // the string representing the type of format to use.

    public TextFormatComponent(UIApplication context, String id)
    {
        super(context, id);
    }

    /**
     * Replaces the formatter built by setStyle. The current text is not reformatted; only a change
     * event fires.
     */
    public final void setFormat(String fmt)
    {
        m_fmt = fmt;
        // Set the format.
        m_format = UIPlatform.createTextComponentFormat(m_fmt);
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

    /** gets the format... */
    public final String getFormat()
    {
        return m_fmt;
    }

}
