/*
 * Base class for controls that have a selectable state and a background for each state. Each
 * public setter records the value in this object and then pushes it to the platform widget, which
 * subclasses create and assign to m_widget, so getters answer from the stored copy rather than
 * from the widget. applySelectableControlStyle fills in only the values still unset, so values a
 * caller set explicitly beforehand take priority over the style. Spacing is always sent to the
 * widget as a full left, right, top, bottom set.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.Spacing;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElementDisplayOptions;
import com.telrebex.application.toolkit.ui.platform.ISelectableControl;
import com.telrebex.application.toolkit.ui.styles.SelectableControlStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

/**
 * The form of a control that can be selected and has a background.
 */
public abstract class SelectableControl extends BaseSelectableControl {

    /**
     * One background slot for each state constant used below (PLAIN, FOCUSED, SELECTED, DISABLED),
     * so those constants must stay within 0..3. A null slot means "not set", and
     * applySelectableControlStyle reads it that way.
     */
    private Background[] m_background;
    /**
     * Stored copy of the alignment and spacing values. Getters read from here, and
     * applySelectableControlStyle merges style defaults into it.
     */
    private VisualElementDisplayOptions m_options;

    protected SelectableControl(UIApplication application, String name) {
        super(application, name);

        m_background = new Background[4];
        m_options = new VisualElementDisplayOptions();
    }

    /**
     * Casts the subclass-created widget. A widget that does not implement ISelectableControl
     * throws ClassCastException on every setter that reaches the widget.
     */
    private ISelectableControl getSelectableControl() {
        return (ISelectableControl) m_widget;
    }

    /**
     * A state outside 0..3 throws ArrayIndexOutOfBoundsException. Slots never set return null.
     */
    private Background getBackground(int state) {
        return m_background[state];
    }

    private void setBackground(int state, Background background) {
        m_background[state] = background;
    }

    public int getHorizontalTextAlignment() {
        return m_options.getHorizontalTextAlignment();
    }

    public int getHorizontalImageAlignment() {
        return m_options.getHorizontalImageAlignment();
    }

    public int getVerticalTextAlignment() {
        return m_options.getVerticalTextAlignment();
    }

    public int getVerticalImageAlignment() {
        return m_options.getVerticalImageAlignment();
    }

    /**
     * The value is stored first and then forwarded unchanged, so the getter and the widget agree
     * after the call.
     */
    public void setHorizontalTextAlignment(int alignment) {
        m_options.setHorizontalTextAlignment(alignment);
        getSelectableControl().setHorizontalTextAlignment(alignment);
    }

    public void setHorizontalImageAlignment(int alignment) {
        m_options.setHorizontalImageAlignment(alignment);
        getSelectableControl().setHorizontalImageAlignment(alignment);
    }

    public void setVerticalTextAlignment(int alignment) {
        m_options.setVerticalTextAlignment(alignment);
        getSelectableControl().setVerticalTextAlignment(alignment);    
    }

    public void setVerticalImageAlignment(int alignment) {
        m_options.setVerticalImageAlignment(alignment);
        getSelectableControl().setVerticalImageAlignment(alignment);    
    }

    public int getTopSpacing() {
        return m_options.getTopSpacing();
    }

    public int getBottomSpacing() {
        return m_options.getBottomSpacing();
    }

    public int getLeftSpacing() {
        return m_options.getLeftSpacing();
    }

    public int getRightSpacing() {
        return m_options.getRightSpacing();
    }

    /**
     * Only one side changes in m_options, but all four sides are resent. For example, with spacing
     * 2,2,2,2, calling setLeftSpacing(8) sends 8,2,2,2 to the widget.
     */
    public void setLeftSpacing(int spacing) {
        m_options.setLeftSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    public void setRightSpacing(int spacing) {
        m_options.setRightSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    public void setTopSpacing(int spacing) {
        m_options.setTopSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    public void setBottomSpacing(int spacing) {
        m_options.setBottomSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    /**
     * m_options decides which sides a vertical or horizontal value affects. The full resulting set
     * is then resent, as with the single-side setters.
     */
    public void setVerticalSpacing(int spacing) {
        m_options.setVerticalSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    public void setHorizontalSpacing(int spacing) {
        m_options.setHorizontalSpacing(spacing);
        setSpacing(m_options.getSpacing());
    }

    public void setSpacing(int left, int right, int top, int bottom) {
        m_options.setSpacing(left, right, top, bottom);
        setSpacing(m_options.getSpacing());
    }

    /**
     * Argument order to the widget is left, right, top, bottom, matching the public four-argument
     * setter.
     */
    private void setSpacing(Spacing spacing) {
        getSelectableControl().setSpacing(spacing.getLeft(), spacing.getRight(),
            spacing.getTop(), spacing.getBottom());
    }

    public Background getBackground() {
        return getBackground(PLAIN);
    }

    /**
     * Stores the value in the PLAIN slot. Passing null clears the slot, which lets a later style
     * apply its background again.
     */
    public void setBackground(Background background) {
        setBackground(PLAIN, background);
        getSelectableControl().setBackground(background);
    }

    public Background getFocusedBackground() {
        return getBackground(FOCUSED);
    }

    public void setFocusedBackground(Background background) {
        setBackground(FOCUSED, background);
        getSelectableControl().setFocusedBackground(background);
    }

    public Background getSelectedBackground() {
        return getBackground(SELECTED);
    }

    public void setSelectedBackground(Background background) {
        setBackground(SELECTED, background);
        getSelectableControl().setSelectedBackground(background);
    }

    public Background getDisabledBackground() {
        return getBackground(DISABLED);
    }

    public void setDisabledBackground(Background background) {
        setBackground(DISABLED, background);
        getSelectableControl().setDisabledBackground(background);
    }

    /**
     * Calls the superclass implementation directly, bypassing setVisualStyle overrides in this
     * class's subclasses.
     */
    protected void baseSetStyle(VisualStyleHider hider) {
        super.setVisualStyle(hider);
    }

    /**
     * Setup Selectable control style
     * 
     * @param style
     *            new style
     */
    protected void applySelectableControlStyle(SelectableControlStyle style) {

        // A null style changes nothing.
        if (style != null) {
            // Selected color
            ApplicationColor color = style.getSelectedForeColor();
            // Each style value is applied only if it is non-null, the control's own value is still
            // null, and the control is not disposed. An explicit earlier setSelectedForeColor
            // therefore wins over the style.
            if (color != null && getSelectedForeColor() == null && !isDisposed()) {
                setSelectedForeColor(color);
            }

            // Background
            Background background = style.getBackground();
            if (background != null && getBackground() == null && !isDisposed()) {
                setBackground(background);
            }

            // Selected background
            background = style.getSelectedBackground();
            if (background != null && getSelectedBackground() == null && !isDisposed()) {
                setSelectedBackground(background);
            }

            // Focused background
            background = style.getFocusedBackground();
            if (background != null && getFocusedBackground() == null && !isDisposed()) {
                setFocusedBackground(background);
            }

            // Disabled background
            background = style.getDisabledBackground();
            if (background != null && getDisabledBackground() == null && !isDisposed()) {
                setDisabledBackground(background);
            }

            // Text shadow
            TextShadow shadow = style.getSelectedTextShadow();
            // Checks the inherited field directly instead of a getter, with the same "only if
            // unset" rule.
            if (shadow != null && m_selectedTextShadow == null && !isDisposed()) {
                setSelectedTextShadow(shadow);
            }

            // Other options
            m_options.setDefaults(style.getOptions());

            // After setDefaults, only values that differ from the defaults are pushed to the
            // widget.
            if (!m_options.isDefaultHorizontalTextAlignment())
                setHorizontalTextAlignment(m_options.getHorizontalTextAlignment());

            if (!m_options.isDefaultVerticalTextAlignment())
                setVerticalTextAlignment(m_options.getVerticalTextAlignment());

            if (!m_options.isDefaultVerticalImageAlignment())
                setVerticalImageAlignment(m_options.getVerticalImageAlignment());

            if (!m_options.isDefaultHorizontalImageAlignment())
                setHorizontalImageAlignment(m_options.getHorizontalImageAlignment());

            // Spacing goes through the private overload, so m_options is not written again and
            // only the widget is updated.
            if (!m_options.isDefaultSpacing())
                setSpacing(m_options.getSpacing());
        }
    }
}   // SelectableControl
