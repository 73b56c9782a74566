/*
 * Holds the data for one chart item: the source data row, its float value and its fill color, each
 * set and read through plain accessors with no checks.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public class ChartItemInfo
{
    /**
     * Bar style codes 0 to 2; this class keeps no style field, so these codes are only shared
     * constants.
     */
    public static final int BAR_STYLE_REGULAR = 0;
    public static final int BAR_STYLE_GRADIENT = 1;
    public static final int BAR_STYLE_3D = 2;

    private DataRow m_row = null;

    public final DataRow getDataRow() {
        return m_row;
    }

    public final void setDataRow(DataRow row) {
        m_row = row;
    }

    private float m_value;

    public float getValue() {
        return m_value;
    }

    public void setValue(float value) {
        m_value = value;
    }


    private ApplicationColor m_FillColor;

    public void setFillColor(ApplicationColor color) {
        m_FillColor = color;
    }

    public ApplicationColor getFillColor() {
        return m_FillColor;
    }

}
