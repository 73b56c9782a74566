package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IRichLabelControl;
import com.telrebex.application.toolkit.ui.richtext.RichTextDocument;
import com.telrebex.application.toolkit.ui.richtext.TagStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.RichLabelStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

/**
 * 
 * A label implementation which offers tagging system for markup
 * Currently to implement a markup, a tag should be register (address book configuration) 
 * and a style attached (allowing to modify the font, background color, etc).
 * 
 * In the following example 'highlight' is registered as a tag and the background color is set to RGB 0xEED2EE and modify the font size
 *
 * <pre>
 *  LabelControl SampleText = new RichLabelControl(m_app, "SampleText");
 *
 *	TagStyle s = new TagStyle();
 *	s.setBackground(app.createBackground(0xEED2EE));
 *
 *	Font f = app.createFont("Dialog", Font.STYLE_PLAIN, 14);
 *	FontInfo fi =  new FontInfo(f, 18, 0);
 *	fi.flags |= FontInfo.F_HEIGHT;
 *	s.setFontInfo(fi);
 *
 *	SampleText.addStyle("highlight", s);
 *	SampleText.registerTag("highlight");
 * </pre>
 *
 * In this way you can create a html-like markup.
 * 
 * 
 */
//#ifdef RichLabelControl
@SuppressWarnings({ "unused", "all" })
public class RichLabelControl extends LightweightControl implements RichTextActionCallback {

	

    /**
     * The text to display
     */
    String m_text;
	
	/**
	 * The layout manager instance which renders the text
	 */
	RichTextDocument m_document;

    /**
     * Constructor
     * @param mainApp The application context
     * @param name The control's name
     */
    public RichLabelControl(UIApplication mainApp, String name) {
        super(mainApp, name);

        // The document is bound to the widget just created, which must be an IRichLabelControl.
        m_widget = UIPlatform.getControlFactory().createRichLabelControl(this);
		m_document = new RichTextDocument(mainApp,(IRichLabelControl)m_widget);
		// width type 2: percentage of the allotted place
		setWidthType(2, 100);
    }
	
    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.Control#setVisualStyle(com.telrebex.application.toolkit.ui.styles.VisualStyleHider)
     */
    public void setVisualStyle(VisualStyleHider styleHider) {
        super.setVisualStyle(styleHider);
        RichLabelStyle rstyle = null;
      

        VisualStyle style = styleHider.getStyle();

        // A ContainerStyle supplies the font and a nested RichLabel style. A RichLabelStyle is
        // used directly. Any other style leaves rstyle null, which applyRichLabelStyle ignores.
        if (style instanceof ContainerStyle) {

            ContainerStyle sw = (ContainerStyle) style;
            this.applyFont( sw.getFont());
            rstyle  = sw.RichLabel;

        } else if (style instanceof RichLabelStyle) {
        	 rstyle  = (RichLabelStyle) style;
        }

        applyControlStyle(rstyle);
		applyRichLabelStyle(rstyle);
    }

	protected void applyRichLabelStyle(RichLabelStyle style) {
		// Only the stylesheet is taken. A null style leaves the document's parent style unchanged.
		if (style != null)
		{
			m_document.setParentStyle( style.getStylesheet());

			
			
		}
	}
	
	/**
	 * Specifies if the label's preferred size will be defined by its own preferred size 
	 * or the containing layout allotted place.
	 */
	public void setWidthType(int widthType, int width) {
		((IRichLabelControl)m_widget).setWidthType(widthType, width);
	}

	/**
	 * What is the preferred height with the passed in specified width
	 */
	public int getPreferedHeight(int forWidth) {
		return m_document.getPreferedHeight(forWidth);	
	}
	
	/**
	 * 
	 * Returns the layout manager
	 */
	public RichTextDocument getDocument() {
		return m_document;
	}
	
	/**
	 * Register a tag for local rendering
	 */
	public void registerTag(String name) {
		m_document.registerTag(name);
	}

	/**
	 *  Get the number of lines
	 */
	public int getNumberOfLines() {
		return m_document.getNumberOfLines();	
	}
	
	/**
	 * Set the number of lines allowed to display
	 */
	public void setNumberOfLines(int value) {
		m_document.setNumberOfLines(value);
	}
	
	/**
	 * Gets the HGab
	 * @return
	 */
	public int getHGap()
	{
		return m_document.getHGap();
	}
	/**
	 * Gets the VGap
	 * @return
	 */
	public int getVGap()
	{
		return m_document.getVGap();
	}
	
	/**
	 * Sets the HGap
	 */
	public void setHGap(int hGap) {
		m_document.setHGap(hGap);
	}
	
	/**
	 * Sets the VGap
	 */
	public void setVGap(int vGap) {
		m_document.setVGap(vGap);
	}
	
	/**
	 * Sets the offset
	 */
	public void setOffset(int offset) {
		m_document.setOffset(offset);
	}
	
	/**
	 * Returns the offset
	 */
	public int getOffset()
	{
		return m_document.getOffset();
	}

	/**
	 * Refresh this control
	 */
    public void refresh() {
		// The document is marked for recalculation and relayout before the base refresh, so the
		// repaint uses the recomputed layout.
		m_document.setNeedsRecalc(true);
		m_document.setNeedsLayout(true);
        super.refresh();
    }

	/**
	 * Add a style for a tag. The tag should be registered too for the style to apply
	 */
	public boolean addStyle(String tagname, TagStyle style) {
		// Styles only take effect for tags also passed to registerTag.
		return m_document.getStyles().addStyle(tagname, style);
	}

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.control.ValueControlActionCallback#setModelValueFromControl(int)
     */
    protected void setModelValueFromControl(int index) {
    }

    /**
     * @return The text of the control
     */
    public String getText() {
        return m_text;
    }

    /**
     * Sets text for the control
     * @param text to set
     */
    public void setText(String text) {
        // The raw markup is kept, so getText returns the text with its tags; the document holds
        // the parsed form.
        m_text = text;
		m_document.parse(text);
    }

    /**
     * @return false (cannot be edited by user)
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * @see com.telrebex.application.toolkit.ui.control.RichTextActionCallback#fireOnSelection(java.lang.String, java.lang.String, java.lang.String)
     */
	public void fireOnSelection(String href, String textbefore, String textafter) {
        // Only RichTextActionListener instances receive selections.
        for(ControlActionListener listener : getActionListeners())
        {
            if (listener instanceof RichTextActionListener )
            {
                ((RichTextActionListener)listener).onSelection(this, href, textbefore, textafter);
            }
        }		
	}

	
	/**
	 * Dispose of this control
	 */
	public void destroy() {
		// The null check lets destroy run twice. Methods that use m_document must not be called
		// after it.
		if (m_document != null)
		{
			m_document.dispose();
			m_document = null;
		}
		super.destroy();
	}
	

}

//#endif
