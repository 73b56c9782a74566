/*
 * Keeps display text apart from the inherited value: setValue passes the raw value up and stores
 * as text the result of m_format, or the raw value when no format is set. setStyle looks up a
 * formatter for a style id through TextComponentStyles and, when a row is present, re-reads the
 * value from it. setValueFromRow formats the row's attributes through Formatter when a format
 * exists and falls back to the base behaviour otherwise or on any error. Every text change fires a
 * VALUE event.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.bl.utils.Formatter;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.StyledTextDataModel;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Component that shows its value as text, optionally formatted
 * by the formatter of its style.
 */
public class TextComponent extends Component implements StyledTextDataModel
{
    /**
     * Formatter applied to values; null means text equals the raw value.
     */
    protected IFormat m_format;

    private String m_text;

    private int m_style;

    /**
     * Shared by every instance; used here only to name the style in error logs.
     */
    protected static TextComponentStyles s_styles = new TextComponentStyles();

    public TextComponent(UIApplication context, String id)
    {
        super(context, id);
    }

    public String getValue()
    {
        // Returns the formatted text, not the raw value passed to super.setValue.
        return getText();
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text = text;
        fireModelChangeEvent(DataModelChangeEvent.VALUE);
    }

    public final void setText(StringResource text)
    {
        setText(text.getString());
    }

    /**
     * Sets the formatter directly without touching m_style, so getStyle keeps its earlier value.
     */
    protected void IFormat(IFormat format)
    {
        m_format = format;
    }

    protected void setFormattedValue(String text)
    {
        super.setValue(text);
        setText(text);
    }
    
    public void setValuesList( List list )
    { 
        // A null list and a list of size 0 are both treated as empty and give null text.
        boolean isEmpty = list == null || list.size() == 0; 
        super.checkIfEmpty( isEmpty ); 
        
        setText( (isEmpty) ? null :
                                (( m_format != null ) ? m_format.format( list.toArray() ) : list.toString()) ); 
    }

    public void setValue(String value)
    {
        super.setValue(value);
        setText( (m_format != null) ? m_format.format(value) : value );
    }

    /**
     * Sets the value from the current row, formatting it if a format is set.
     */
    public void setValueFromRow()
    {
        try
        {
            if ( m_format != null )
            {
                if ( hasAttributes() )
                {
                    // Formatted text goes through setFormattedValue, so the value and the text
                    // become the same string.
                    String value = Formatter.formatString(getLog(), m_format, getRow(), getAttributes());
                    setFormattedValue(value);
                }
                else
                    setFormattedValue(""); // ok, so we have no attributes.
            }
            else
                super.setValueFromRow();  // no formatting to do :)
        }
        catch ( Exception ex )
        {
            // The style is looked up by name for the log, then the base row handling is used so a
            // value is still set.
            getLog().println(LogConstants.ERROR, "error setting value from row " + s_styles.getStyleByIndex(m_style) + ", format = " + Platform.toString(m_format), ex);
            super.setValueFromRow();
        }
   }

    public final void setStyle(int style)
    {
        // Setting the same style again does nothing; style 0 clears the formatter and any other id
        // asks TextComponentStyles for one.
        if ( m_style != style )
        {
            m_style = style;
            if ( m_style != 0 )  // create formatter.
                m_format = TextComponentStyles.getFormat(m_style);
            else
                m_format = null;
            // Without a row the new formatter only takes effect on the next setValue or
            // setValueFromRow.
            if ( hasRow() )
            {
                setValueFromRow();
                fireModelChangeEvent(DataModelChangeEvent.VALUE);
            }
        }
    }

    public final int getStyle()
    {
        return m_style;
    }
}
