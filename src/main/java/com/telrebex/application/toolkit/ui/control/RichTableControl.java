/*
 * Builds a rich table control that uses the platform's native rich table widget and falls back to
 * the canvas widget when the factory returns none. Refreshing and styling depend on which widget
 * was made: the canvas refresh runs only for a non-native widget. Visual styles fill in header and
 * row backgrounds and then the grid style.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IRichTableControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.RichTableStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

/**
 * A rich table control using a native widget when available,
 * falling back to the canvas implementation otherwise
 *
 */
@SuppressWarnings({ "unused", "all" })
public class RichTableControl extends RichTableCanvasControl implements RichTableActionCallback {
    /**
     * Constructor
     * @param mainApp
     * @param name
     */
    public RichTableControl(UIApplication mainApp, String name) {
        super(mainApp, name);
        // A null result means the platform offers no native widget, so the canvas widget from the
        // next line is used instead.
        m_widget = UIPlatform.getControlFactory().createRichTableControl(this);
        if (m_widget == null)
            m_widget = UIPlatform.getControlFactory().createRichTableCanvasControl(this);
    }
    /**
     * The refresh scheme on rich table is different then the canvas version
     */
    protected void _refresh()
    {
        // The inherited canvas refresh is skipped whenever the widget implements
        // IRichTableControl.
        if (!(m_widget instanceof IRichTableControl))
            super._refresh();
    }

	

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.Control#setVisualStyle(com.telrebex.application.toolkit.ui.styles.VisualStyleHider)
     */
    public void setVisualStyle(VisualStyleHider styleHider) {
        super.setVisualStyle(styleHider);
        RichTableStyle rstyle = null;
      

        VisualStyle style = styleHider.getStyle();

        // A ContainerStyle supplies both the font and its RichTable sub-style, and a
        // RichTableStyle is used as it is. Any other style leaves rstyle null, so the background
        // block below is skipped.
        if (style instanceof ContainerStyle) {

            ContainerStyle sw = (ContainerStyle) style;
            this.applyFont( sw.getFont());
            rstyle  = sw.RichTable;

        } else if (style instanceof RichTableStyle) {
        	 rstyle  = (RichTableStyle) style;
        }

        applyControlStyle(rstyle);
		if (rstyle != null)
		{

			// Each background is taken from the style only while the control's own value is still
			// null, so a background that is already set is kept.
			if (m_headerBackground == null && rstyle.getHeaderBackground() != null )
				setHeaderBackground(rstyle.getHeaderBackground());

			if (m_evenUIRowBackground == null && rstyle.getEvenUIRowBackground() != null )
				setEvenUIRowBackground(rstyle.getEvenUIRowBackground());

			if (m_oddUIRowBackground == null && rstyle.getOddUIRowBackground() != null )
				setOddUIRowBackground(rstyle.getOddUIRowBackground());

			if (m_focusedUIRowBackground == null && rstyle.getFocusedUIRowBackground() != null )
				setFocusedUIRowBackground(rstyle.getFocusedUIRowBackground());

			super.applyGridStyle(rstyle);
		}
    }


}
