package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.Widget;
import com.telrebex.application.toolkit.ui.platform.IClickableTablePanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * A clickable table panel implementation
 * 
 * 
 */
@SuppressWarnings({ "unused", "all" })
public class RichButtonControl extends Control implements ValueControlActionCallback {

    

    /** The current panel's insets */
    private Insets m_insets;
    
    /** the widgets array */
    protected ArrayImpl m_widgets = new ArrayImpl();

    // only constructor methods

    /**
     * Constructor
     * @param mainApp
     * @param name
     */
    public RichButtonControl(UIApplication mainApp, String name) {
        super(mainApp, name);

        // The getters below cast m_widget, so the factory must return an IClickableTablePanel.
        m_widget = UIPlatform.getControlFactory().createClickableTablePanel(this);
    }

    private IClickableTablePanel getClickableTablePanel() {
        return (IClickableTablePanel) m_widget;
    }


    private ITablePanel getTablePanel() {
        // Layout settings go to the inner table panel; background settings go to the clickable
        // panel around it.
        return ((IClickableTablePanel) m_widget).getTablePanel();
    }


    /**
     * Sets the parameters of a column
     * 
     * @param column The column number
     * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS)
     * @param value A measure in pixel or percentage
     */
    public void setColumnWidth(int column, int type, int value) {
        getTablePanel().setColumnWidth(column, type, value);
    }

    /**
     * Sets horizontal gap between components
     * 
     * @param g the gap in pixels
     */
    public void setHGap(int g) {
        getTablePanel().setHGap(g);
    }

    /**
     * Sets the background
     * 
     * @param background the background to set
     */
    public void setBackground(Background background) {
        getClickableTablePanel().setBackground(background);
    }

    /**
     * Sets the height of a row
     * 
     * @param row The row number
     * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS)
     * @param value A measure in pixel or percentage
     */
    public void setRowHeight(int row, int type, int value) {
        getTablePanel().setRowHeight(row, type, value);
    }

    /**
     * Sets the vertical gap between components
     * 
     * @param g The gap in pixels
     */
    public void setVGap(int g) {
        getTablePanel().setVGap(g);
    }

    /**
     * 
     * @return current row number
     */
    public int startNewRow() {

        return getTablePanel().startNewRow();
    }

    /**
     * Sets the background to paint the panel when it has focus
     * 
     * @param background the background to set
     */
    public void setFocusedBackground(Background background) {
        getClickableTablePanel().setFocusedBackground(background);
    }

    /**
     * Performs update display operation
     */
    public void refresh() {
        getTablePanel().layout();
        // The table is laid out before the repaint, so the repaint shows the new arrangement.
        this.repaint();
    }

    

    /**
     * Add a text
     * @param theText the text to add
     * @param properties column type may be:
     * 'g' = grow horizontally
     * 'G' = grow both horizontally and vertically
     * 'a(number)' = alignment
     * 'f' = fixed size
     * 'E' = end row 
     * '<integer>' = column width
     */
    public void addLabel(LabelControl theText, String properties)
    {
        // Added controls are recorded so destroy() destroys them together with this control.
        m_widgets.add(theText);
        getTablePanel().add(theText.getDrawable(), properties);
    }

    /**
     * Add an image
     * @param theImage the Image to add
     * @param properties column type may be:
     * 'g' = grow horizontally
     * 'G' = grow both horizontally and vertically
     * 'a(number)' = alignment
     * 'f' = fixed size
     * 'E' = end row 
     * '<integer>' = column width
     */
    public void addImage(ImageControl theImage, String properties)
    {
        // An InteractiveImageControl is ignored without notice: it is neither added to the panel
        // nor destroyed by this control.
        if (!(theImage instanceof InteractiveImageControl))
        {
            m_widgets.add(theImage);
            getTablePanel().add(theImage.getDrawable(), properties);
        }
    }


    /**
     * Sets control's insets
     * @param left left insets value
     * @param top top insets value
     * @param right right insets value
     * @param bottom bottom insets value
     */
    public final void setInsets(int left, int top, int right, int bottom) {
        // The insets are kept even after disposal, so getInsets still returns them; the panel is
        // only updated while not disposed.
        m_insets = new Border(left, top, right, bottom);
        if (!isDisposed()) {
            getTablePanel().setInsets(m_insets);
        }
    }

    /**
     * Gets control's insets
     * @return Insets of the control
     */
    public final Insets getInsets() {
        return m_insets;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.control.ValueControlActionCallback#setModelValueFromControl(int)
     */
    protected void setModelValueFromControl(int index) {
    }


    public void destroy() {
        int count = m_widgets.size();
        // Each recorded child is destroyed before the list is cleared, so a second destroy finds
        // nothing to destroy twice. The base class goes last.
        for(int i = 0; i < count; i++)
        {
            Object widget = m_widgets.getElement(i);
            if (widget instanceof Widget)
                ((Widget)widget).destroy();            
        }
        m_widgets.clear();
        
        super.destroy();
    }
}
