/*
 * Holds a cell's select, edit and move flags plus its width and height rules, and turns those
 * rules into a preferred cell size. configure computes the size from the screen and, where needed,
 * from the cell's own preferred size. getPrefferedCellSize returns that size until reset clears
 * it.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Sizable;

public class CellConfigurationInfo {

    // size types: 0 takes the cell's preferred size, 2 is a percentage of the screen
    private int m_heightType = 0;
    private int m_height;

    private int m_widthType = 0;
    private int m_width;

    protected int m_type;

    private boolean m_couldBeSelected = true;
    private boolean m_couldBeEdited = true;
    private boolean m_couldBeMoved = true;

    private Dimension m_pref;

    public CellConfigurationInfo() {}

    public CellConfigurationInfo(boolean couldBeSelected) {
	m_couldBeSelected = couldBeSelected;
    }

    public int getType() {
	return m_type;
    }

    public void setType(int type) {
	m_type = type;
    }

    public boolean isCouldBeSelected() {
	return m_couldBeSelected;
    }

    public void setCouldBeSelected(boolean couldBeSelected) {
	m_couldBeSelected = couldBeSelected;
    }

    public boolean isCouldBeEdited() {
	return m_couldBeEdited;
    }

    public void setCouldBeEdited(boolean couldBeEdited) {
	m_couldBeEdited = couldBeEdited;
    }

    public boolean isCouldBeMoved() {
	return m_couldBeMoved;
    }

    public void setCouldBeMoved(boolean couldBeMoved) {
	m_couldBeMoved = couldBeMoved;
    }

    /**
     * t is the size type and v the value it applies to; configure reads both.
     */
    public void setHeight(int t, int v) {
        m_heightType = t;
        m_height = v;
    }

    public int getHeightType() {
        return m_heightType;
    }

    public int getHeight() {
	return m_height;
    }

    public void setWidth(int t, int v) {
        m_widthType =t;
        m_width = v;
    }

    public int getWidthType() {
        return m_widthType;
    }

    public int getWidth() {
        return m_width;
    }

    /**
     * After reset, getPrefferedCellSize returns null until configure runs again.
     */
    void reset() {
        m_pref = null;
    }

    /**
     * True when either dimension takes the cell's preferred size, so configure needs a non-null
     * cell to fill that dimension in.
     */
    boolean needsCell() {
        return m_widthType == 0 || m_heightType == 0;
    }

    void configure(final Sizable sizableCell) {

        final int screenWidth = ApplicationDevice.getScreenWidth();
        final int screenHeight = ApplicationDevice.getScreenHeight();

        int width = m_width;
        int height = m_height;

        // A type-0 dimension keeps its stored value unchanged when the cell is null.
        if (m_widthType == 0 || m_heightType == 0) {
            if (sizableCell != null) {
                final Dimension pref = sizableCell.getPreferredSizeFor(screenWidth, screenHeight);
                if (m_widthType == 0) width = pref.m_width;
                if (m_heightType == 0) height = pref.m_height;
            }
        }
        // Type 2 treats the stored value as a percentage of the screen; for example, 50 on a
        // 480-pixel-wide screen gives 240. Any type other than 0 or 2 keeps the stored value as
        // is.
        if (m_widthType == 2) width = (int)(screenWidth * (float)m_width/100f);
        if (m_heightType == 2) height = (int)(screenHeight * (float)m_height/100f);

        m_pref = new Dimension(width, height);
    }

    public Dimension getPrefferedCellSize() {
        return m_pref;
    }

}
