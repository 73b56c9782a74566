/*
 * Holds the display settings for one visual element: text and image alignment on both axes, a
 * drawing mode and six spacing values. Each setting is kept in a Value or Spacing object that can
 * report whether it is still default. An optional chain of fallback objects is attached with
 * setDefaults. Each getter returns the local value unless a fallback exists and the local setting
 * still reports default, in which case it asks the fallback, which can ask its own fallback in
 * turn. Setters only ever write the local object, never the fallback.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.utils.Spacing;
import com.telrebex.application.toolkit.bl.utils.Value;

public final class VisualElementDisplayOptions {

    /**
     * Fallback consulted by getters while a local setting reports default; null ends the chain,
     * and getters then return local values.
     */
    private VisualElementDisplayOptions m_default;
    /**
     * The constructor arguments are what the getters return when nothing is set and no fallback is
     * attached.
     */
    private Value m_horizontalTextAlignment = new Value(0);
    private Value m_horizontalImageAlignment = new Value(0);
    private Value m_verticalTextAlignment = new Value(1);
    private Value m_verticalImageAlignment = new Value(1);
    private Value m_drawingMode = new Value(2);
    /**
     * All six spacing values share one isDefault check, so they fall back together rather than one
     * side at a time.
     */
    private Spacing m_spacing = new Spacing();

    public void setDefaults(VisualElementDisplayOptions defaults) {
        // Only the reference is stored, so later changes to the fallback object show through this
        // one.
        m_default = defaults;
    }

    public boolean isDefaultDrawingMode() {
        // True only when this object and every object up the chain report default; the &&
        // short-circuits, so the chain is not walked once a local value is set.
        return m_drawingMode.isDefault() && (m_default == null || m_default.isDefaultDrawingMode());
    }

    public boolean isDefaultHorizontalTextAlignment() {
        return m_horizontalTextAlignment.isDefault() && (m_default == null || m_default.isDefaultHorizontalTextAlignment());
    }

    public boolean isDefaultHorizontalImageAlignment() {
        return m_horizontalImageAlignment.isDefault()
                && (m_default == null || m_default.isDefaultHorizontalImageAlignment());
    }

    public boolean isDefaultVerticalTextAlignment() {
        return m_verticalTextAlignment.isDefault() && (m_default == null || m_default.isDefaultVerticalTextAlignment());
    }

    public boolean isDefaultVerticalImageAlignment() {
        return m_verticalImageAlignment.isDefault() && (m_default == null || m_default.isDefaultVerticalImageAlignment());
    }

    public boolean isDefaultSpacing() {
        return m_spacing.isDefault() && (m_default == null || m_default.isDefaultSpacing());
    }

    public int getHorizontalTextAlignment() {
        // With no fallback the local value is returned as is. With a fallback whose own value was
        // set to 2 and a local value still default, this returns 2; once the local value is set,
        // the local one wins.
        return m_default == null ? m_horizontalTextAlignment.getValue() : m_horizontalTextAlignment.isDefault() ? m_default
                .getHorizontalTextAlignment() : m_horizontalTextAlignment.getValue();
    }

    public int getHorizontalImageAlignment() {
        return m_default == null ? m_horizontalImageAlignment.getValue() : m_horizontalImageAlignment.isDefault() ? m_default
                .getHorizontalImageAlignment()
                : m_horizontalImageAlignment.getValue();
    }

    public void setHorizontalTextAlignment(int align) {
        m_horizontalTextAlignment.setValue(align);
    }

    public void setHorizontalImageAlignment(int align) {
        m_horizontalImageAlignment.setValue(align);
    }

    public int getVerticalTextAlignment() {
        return m_default == null ? m_verticalTextAlignment.getValue() : m_verticalTextAlignment.isDefault() ? m_default
                .getVerticalTextAlignment() : m_verticalTextAlignment.getValue();
    }

    public int getVerticalImageAlignment() {
        return m_default == null ? m_verticalImageAlignment.getValue() : m_verticalImageAlignment.isDefault() ? m_default
                .getVerticalImageAlignment() : m_verticalImageAlignment.getValue();
    }

    public void setVerticalTextAlignment(int align) {
        m_verticalTextAlignment.setValue(align);
    }

    public void setVerticalImageAlignment(int align) {
        m_verticalImageAlignment.setValue(align);
    }

    public int getTopSpacing() {
        // The choice depends on the whole Spacing object, not on the top value alone: if any part
        // of m_spacing makes it stop reporting default, the local top is returned even if top
        // itself was never set.
        return m_default == null ? m_spacing.getTop() : m_spacing.isDefault() ? m_default.getTopSpacing() : m_spacing.getTop();
    }

    public int getBottomSpacing() {
        return m_default == null ? m_spacing.getBottom() : m_spacing.isDefault() ? m_default.getBottomSpacing() : m_spacing
                .getBottom();
    }

    public int getLeftSpacing() {
        return m_default == null ? m_spacing.getLeft() : m_spacing.isDefault() ? m_default.getLeftSpacing() : m_spacing.getLeft();
    }

    public int getRightSpacing() {
        return m_default == null ? m_spacing.getRight() : m_spacing.isDefault() ? m_default.getRightSpacing() : m_spacing
                .getRight();
    }

    public int getHorizontalMiddleSpacing() {
        return m_default == null ? m_spacing.getHorizontalMiddle() : m_spacing.isDefault() ? m_default
                .getHorizontalMiddleSpacing() : m_spacing.getHorizontalMiddle();
    }

    public int getVerticalMiddleSpacing() {
        return m_default == null ? m_spacing.getVerticalMiddle() : m_spacing.isDefault() ? m_default.getVerticalMiddleSpacing()
                : m_spacing.getVerticalMiddle();
    }

    public Spacing getSpacing() {
        // Returns the live Spacing object, either the local one or the fallback's, so changes made
        // through it modify that object.
        return m_default == null ? m_spacing : m_spacing.isDefault() ? m_default.getSpacing() : m_spacing;
    }

    public void setTopSpacing(int spacing) {
        m_spacing.setTop(spacing);
    }

    public void setBottomSpacing(int spacing) {
        m_spacing.setBottom(spacing);
    }

    public void setLeftSpacing(int spacing) {
        m_spacing.setLeft(spacing);
    }

    public void setRightSpacing(int spacing) {
        m_spacing.setRight(spacing);
    }

    public void setHorizontalMiddleSpacing(int spacing) {
        m_spacing.setHorizontalMiddle(spacing);
    }

    public void setVerticalMiddleSpacing(int spacing) {
        m_spacing.setVerticalMiddle(spacing);
    }

    public void setVerticalSpacing(int spacing) {
        m_spacing.setVerticalSpacing(spacing);
    }

    public void setHorizontalSpacing(int spacing) {
        m_spacing.setHorizontalSpacing(spacing);
    }

    /**
     * SPACING SHORT-CUTS
     */

    public void setSpacing(int top, int bottom, int left, int right) {
        // Both overloads replace several spacing values in one call through Spacing.setValues.
        m_spacing.setValues(top, bottom, left, right);
    }

    public void setSpacing(int top, int bottom, int left, int right, int hzMiddle, int vrMiddle) {
        m_spacing.setValues(top, bottom, left, right, hzMiddle, vrMiddle);
    }

    /**
     * DRAWING
     */

    public void setDrawingMode(int mode) {
        m_drawingMode.setValue(mode);
    }

    public int getDrawingMode() {
        // Resolved the same way as the alignments: the local value is used unless it reports
        // default and a fallback exists.
        return m_default == null ? m_drawingMode.getValue() : m_drawingMode.isDefault() ? m_default.getDrawingMode()
                : m_drawingMode.getValue();
    }
}
