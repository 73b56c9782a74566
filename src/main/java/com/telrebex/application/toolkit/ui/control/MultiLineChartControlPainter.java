/*
 * Paints one cell of a multi-line chart. The header cell gets a legend, a baseline and data-point
 * labels. A data row gets a label, one polyline per series, high, low and current markers, and
 * three value notes. The owning MultiLineChartControl supplies the points through fillItemInfo,
 * plus labels, colors, line styles and sizes, and setRow must run before painting so the cached
 * widths, counts and margin match it. paintRow first gathers every point into the reusable m_chii
 * buffer and finds the extremes, then scales and draws in a second pass. The number formatter and
 * marker colors are static, so all painters share them.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

public class MultiLineChartControlPainter extends CanvasControl {
    /**
     * Width of the left label column; clicks left of it fire label clicks, and chart content
     * starts after it.
     */
    private int m_labelWidth;
    /**
     * Width of the right column that holds the high, current and low notes; it is taken off the
     * chart width.
     */
    private int m_notesWidth;
    private int m_nSeries;
    private int m_nDataPoints;
    private static NumberFormatComponent theHiLoCurFormatter;
    /**
     * Row index; -1, set in the constructor, means this painter draws the header.
     */
    private int m_nRow;
    /**
     * Vertical padding in pixels inside a row cell; it stays 2 until setRow copies the control's
     * value.
     */
    int m_VertMargin;
    private static ApplicationColor m_brHi;
    private static ApplicationColor m_brLo;
    private static ApplicationColor m_brCurr;
    MultiLineChartControl m_ctrl = null;
    /**
     * Shared margin of 1/200 of the longer screen side, e.g. 4 on an 800x480 screen; it is also
     * the radius of the marker balls.
     */
    static int m_MARGIN = Math.max(ApplicationDevice.getScreenWidth(), ApplicationDevice.getScreenHeight()) / 200;

    static {
        // Each paint sets a value on this one formatter and reads its text right away, note by
        // note.
        theHiLoCurFormatter = new NumberFormatComponent(null, "");
        theHiLoCurFormatter.setShortenedDisplay(true);
        theHiLoCurFormatter.setPrecision(2);
        // Marker colors for the high, low and current points, reused for the matching notes.
        m_brHi = new ApplicationColor(-8348076);
        m_brLo = new ApplicationColor(-4903152);
        m_brCurr = new ApplicationColor(-9277071);
    }

    /**
     * Per-point buffer filled in paintRow and indexed point*nSeries+series; entries are reused
     * across paints, and the array is replaced only when the product of points and series changes.
     */
    ChartItemInfo[] m_chii = new ChartItemInfo[1];

    MultiLineChartControlPainter(MultiLineChartControl ctrl) {
        super(ctrl.getApplication(), "mlChartCtrlChart", true);
        m_VertMargin = 2;
        m_ctrl = ctrl;
        m_nRow = -1;//header
    }

    @Override
    public void processInputEvent(InputEvent e) {
        // Only data rows react, and only to event type 0 whose x falls inside the label column.
        if (m_nRow >= 0 && e.getType() == 0) {
            if (e.getX() < m_labelWidth) {
                m_ctrl.fireLabelClick(m_nRow);
            }
        }
    }

    private void paintLegend(IGraphics g, float x, float y, float w) {
        // The sample line is as wide as the text "0000" and sits at half the font height.
        float sampleW = g.getStringWidth("0000");
        float sampleY = y + g.getFontHeight() / 2.0f;
        // Entries run right to left: each label is right-aligned against w, its sample sits to its
        // left, then w moves three margins past the sample for the next series.
        for (int i = 0; i < m_nSeries; ++i) {
            g.setColor(m_ctrl.m_clrHdrText);
            String label = null;
            if (i < m_ctrl.m_legendLabels.size()) {
                label = (String) m_ctrl.m_legendLabels.getElement(i);
            }
            // A missing or null legend label falls back to a 1-based name, so series 0 shows
            // "Series 1".
            if (label == null) {
                label = "Series " + (i + 1);
            }
            float labelX = w - (g.getStringWidth(label) + m_MARGIN);
            g.drawString(label, labelX, y);
            float sampleX = labelX - (m_MARGIN * 2 + sampleW);
            g.setColor(getLineColor(i));
            g.setLineStyle(getLineStyle(i));
            int lw = getLineWidth(i);
            // A thick sample is drawn as lw one-pixel lines; for lw 4 and sampleY 10 the lines run
            // at y 8, 9, 10 and 11.
            if (lw > 1) {
                float endY = sampleY - lw / 2 + lw;
                for (float sY = sampleY - lw / 2; sY < endY; sY += 1) {
                    g.drawLine(sampleX, sY, sampleX + sampleW, sY);
                }
            } else {
                g.drawLine(sampleX, sampleY, sampleX + sampleW, sampleY);
            }
            w = sampleX - m_MARGIN * 3;
        }
    }

    private void paintHeader(IGraphics g, float x, float y, float w, float h) {
        g.setFont(m_ctrl.getFont());
        // The legend is painted only when the control has a legend label list, and then every
        // series gets an entry.
        if (m_ctrl.m_legendLabels != null) {
            paintLegend(g, x, y, w);
        }

        // The baseline sits on the bottom pixel row and spans from the label column to the notes
        // column.
        float start = x + m_labelWidth;
        y += h - 1;
        w -= m_labelWidth;
        if (m_notesWidth > 0) {
            w -= m_notesWidth;
        }
        g.setLineStyle(1);
        g.setLineWidth(1);
        g.setColor(m_ctrl.getGridLineColor());
        g.drawLine(start, y, start + w, y);
        float h1 = g.getFontHeight();
        // The inner margins match paintRow, so each tick and label lines up with its data point in
        // the rows below.
        w -= m_MARGIN * 2;
        start += m_MARGIN;
        //paint labels in header
        for (int i = 0; i < m_nDataPoints; ++i) {
            String label = null;
            // Points are spread evenly as i*w/(n-1): with 5 points and w 400 they land at start+0,
            // 100, 200, 300 and 400; a single point divides by 1 and sits at start.
            float lx = start + (i * w / (m_nDataPoints > 1 ? m_nDataPoints - 1 : 1));
            if (i < m_ctrl.m_hdrLabels.size()) {
                label = (String) m_ctrl.m_hdrLabels.getElement(i);
            }
            // A point with no label gets only a short tick of m_MARGIN, and a blank label gets
            // nothing.
            if (label == null) {
                g.drawLine(lx, y, lx, y - m_MARGIN);
                continue;
            }
            label = label.trim();
            if (label.length() <= 0) {
                continue;
            }

            // m_LabelRowNumbers lifts a label by whole font heights, e.g. row 1 with a 12-pixel
            // font is drawn 12 pixels above row 0, and its grid line reaches up to it.
            float ly = y - m_ctrl.m_LabelRowNumbers[i] * h1;
            float lw = g.getStringWidth(label);
            g.setColor(m_ctrl.m_clrHdrText);
            g.drawString(label, lx - lw / 2, ly - m_MARGIN * 2 - h1);
            g.setColor(m_ctrl.getGridLineColor());
            g.drawLine(lx, y, lx, ly - m_MARGIN * 2);
        }
    }

    /**
     * Copies the control's current layout and counts; call it before painting, since painting
     * reads only these cached copies and m_nRow picks header or row.
     */
    void setRow(int row) {
        m_nRow = row;
        m_labelWidth = m_ctrl.m_labelWidth;
        m_notesWidth = m_ctrl.m_notesWidth;
        m_nDataPoints = m_ctrl.m_nDataPoints;
        m_nSeries = m_ctrl.m_nSeries;
        m_VertMargin = m_ctrl.m_VertMargin;
    }

    /**
     * Draws a data row, narrowing x and w to the chart area as it goes and then to the notes
     * column.
     */
    private void paintRow(IGraphics g, int x, int y, int w, int h) {
        float hiValue = 0.0f, currentValue = 0.0f, loValue = 0.0f;
        final int m_nCurrentDataPointIdx = m_ctrl.m_nCurrentDataPointIdx, m_nHiLowCurrent_SeriesIdx = m_ctrl.m_nHiLowCurrent_SeriesIdx;
        String label = m_ctrl.getRowLabel(m_nRow);
        g.setFont(m_ctrl.getFont().setUnderlined());
        g.setColor(m_ctrl.getForeColor());
        if (label != null) {
            int width = m_labelWidth - m_MARGIN;
            int cy = 0;
            // The label is centered vertically when its wrapped height fits the cell; otherwise it
            // is drawn from the top.
            int h2 = cy = (int) g.getWrappedTextHeight(label, width);
            if (cy < h) {
                cy = (h - h2) / 2;
            } else {
                cy = 0;
            }
            ((IAdvancedGraphics) g).drawString(label, x, y + cy, width, h, 2, 4, m_ctrl.getForeColor(), null);
        }
        x += m_labelWidth;
        w -= m_labelWidth;
        g.setLineStyle(1);
        int hi_idx = -1;
        int low_idx = -1;
        int cnt = 0;
        float maxy = 0.0f, miny = 0, scrolledY = 0;
        w = w - m_notesWidth;

        if (m_chii.length != m_nDataPoints * m_nSeries) {
            m_chii = new ChartItemInfo[m_nDataPoints * m_nSeries];
        }
        for (int n = 0; n < m_nDataPoints; ++n) {
            for (int k = 0; k < m_nSeries; ++k) {
                if (m_chii[cnt] == null) {
                    m_chii[cnt] = new ChartItemInfo();
                }

                ChartItemInfo chii = m_chii[cnt];
                // Clearing the data row before fillItemInfo makes a null afterwards mark a gap,
                // instead of leaving data from an earlier paint.
                chii.setDataRow(null);
                m_ctrl.fillItemInfo(n, k, m_nRow, chii);
                if (chii.getDataRow() != null) {
                    float dataVal = chii.getValue();
                    //current, min, max
                    if (k == m_nHiLowCurrent_SeriesIdx) {
                        // The first point with data seeds both low and high, whatever its index;
                        // later points count only up to the current index, so values after it
                        // never become high or low.
                        if (low_idx < 0) {
                            low_idx = n;
                            loValue = dataVal;
                        } else {
                            if (n <= m_nCurrentDataPointIdx) {//ignore future for hi-lo
                                if (dataVal < loValue) {
                                    low_idx = n;
                                    loValue = dataVal;
                                }
                            }
                        }
                        if (hi_idx < 0) {
                            hi_idx = n;
                            hiValue = dataVal;
                        } else {
                            if (n <= m_nCurrentDataPointIdx) {//ignore future for hi-lo
                                if (dataVal > hiValue) {
                                    hi_idx = n;
                                    hiValue = dataVal;
                                }
                            }
                        }
                        //current
                        if (n == m_nCurrentDataPointIdx) {
                            currentValue = dataVal;
                        }
                    }
                    // Both extremes start at zero, so the scaled range always includes zero:
                    // values 5 to 10 give miny 0 and maxy 10, and all series share this range.
                    if (maxy < dataVal) {
                        maxy = dataVal;
                    }
                    if (miny > dataVal) {
                        miny = dataVal;
                    }
                }//if has item
                ++cnt;
            }//for series
        }

        float koef = 1;
        // When every value is zero or the row has no data, the range is empty; koef stays 1 and
        // miny is shifted so zero plots near mid-height, e.g. h 40 and margin 2 put zero at y+19.
        if (maxy <= miny) {
            scrolledY = h / 2 - m_VertMargin;
            miny -= scrolledY;
        } else {
            // Pixels per unit; h 40, margin 2 and a range of 0 to 10 give 3.6, so 10 maps to y+1
            // and 0 to y+37.
            koef = (h - m_VertMargin * 2) / (maxy - miny);
        }
        // draw lines
        int ly = y + h - m_VertMargin - m_VertMargin / 2;
        // Shifting the baseline by miny maps miny to the bottom: with miny -5 and koef 2.4 the
        // baseline becomes y+25, and -5 plots at y+37.
        ly = ly + (int) (miny * koef);
        // -1 in lastx means the series has no previous point to connect from.
        float[] lastx = new float[m_nSeries];
        float[] lasty = new float[m_nSeries];
        for (int i = 0; i < m_nSeries; ++i) {
            lastx[i] = -1;
            lasty[i] = -1;
        }
        final ApplicationColor clrBackChart = m_ctrl.m_clrBackChart;
        // The background is filled only for a set, non-transparent color; the grid rectangle is
        // always drawn.
        if (clrBackChart != null && clrBackChart.getValue() != ApplicationColors.Transparent.getValue()) {
            g.setColor(clrBackChart);
            g.fillRect(x, y, w, h - m_VertMargin);
        }
        g.setColor(m_ctrl.getGridLineColor());
        g.setLineWidth(1);
        g.drawRect(x, y, w, h - m_VertMargin);
        w = w - m_MARGIN * 2;
        x = x + m_MARGIN;
        // The extra pass at i == m_nDataPoints draws no segment, but it lets the last point's high
        // or low ball appear, because balls are drawn for i-1.
        for (int i = 0; i <= m_nDataPoints; ++i) {
            final int lx = x + (i * w / (m_nDataPoints > 1 ? m_nDataPoints - 1 : 1));
            for (int k = 0; k < m_nSeries; ++k) {
                int y1 = -1;
                boolean gap = false;
                if (i < m_nDataPoints) {
                    ChartItemInfo chii = m_chii[m_nSeries * i + k];
                    if (chii.getDataRow() == null) {
                        gap = true;
                    } else {
                        y1 = ly - (int) (chii.getValue() * koef);
                    }
                    // A segment joins the previous point to this one only when both have data.
                    if (!gap && lastx[k] >= 0) {
                        g.setColor(getLineColor(k));
                        g.setLineStyle(getLineStyle(k));
                        // Style 1 uses the native line width; other styles draw at width 1 and are
                        // thickened below with offset copies.
                        int lw = getLineStyle(k) == 1 ? getLineWidth(k) : 1;
                        g.setLineWidth(lw);
                        g.drawLine(lastx[k], lasty[k], lx, y1);

                        if (getLineStyle(k) != 1) {
                            lw = getLineWidth(k);
                            int ch;
                            // Each step adds a copy offset by lw/2, negated for even lw: width 4
                            // adds offsets -2, +1 and -1 around the base line.
                            for (; lw > 1; --lw) {
                                ch = lw / 2;
                                if (lw % 2 == 0) {
                                    ch = -ch;
                                }
                                g.drawLine(lastx[k], lasty[k] + ch, lx, y1 + ch);
                            }
                        }
                    }
                }
                //paint end section's ball
                if (k == m_nHiLowCurrent_SeriesIdx) {
                    // High and low balls go on the previous point after its outgoing segment, so
                    // they sit on top of the line; when one point is both low and high, only the
                    // low color shows.
                    if (i - 1 == low_idx) {
                        g.setColor(m_brLo);
                        g.fillEllipse(lastx[k] - m_MARGIN, lasty[k] - m_MARGIN, m_MARGIN * 2, m_MARGIN * 2);
                    } else if (i - 1 == hi_idx) {
                        g.setColor(m_brHi);
                        g.fillEllipse(lastx[k] - m_MARGIN, lasty[k] - m_MARGIN, m_MARGIN * 2, m_MARGIN * 2);
                    }
                }
                // A gap breaks the line, so the next point with data starts a new segment.
                if (gap) {
                    lastx[k] = -1;
                }

                // y1 stays -1 for a gap, so only points with data are recorded as the next
                // segment's start.
                if (y1 > 0) {
                    lastx[k] = lx;
                    lasty[k] = y1;
                    if (k == m_nHiLowCurrent_SeriesIdx) {
                        // The current point gets a ball and a vertical line across the cell; in
                        // the last row of group 0 the line stops above the bottom margin.
                        if (i == m_nCurrentDataPointIdx) {
                            g.setColor(m_brCurr);
                            g.fillEllipse(lastx[k] - m_MARGIN, lasty[k] - m_MARGIN, m_MARGIN * 2, m_MARGIN * 2);
                            g.setLineStyle(1);
                            g.setLineWidth(2);
                            g.setColor(m_ctrl.getGridLineColor());
                            if (m_nRow + 1 < m_ctrl.getNumberOfCellsInGroup(0)) {
                                g.drawLine(lastx[k], y, lastx[k], y + h);
                            } else {
                                g.drawLine(lastx[k], y, lastx[k], y + h - m_VertMargin);
                            }
                        }
                    }
                }
            }//for k
        }//for i

        //paint notes - current,min,max
        if (m_nHiLowCurrent_SeriesIdx >= 0) {
            // On these platforms the notes use the plain control font instead of the underlined
            // label font set above.
            if (ApplicationDevice.isWindowsMobile() ||
                    ApplicationDevice.isNetDesktop() ||
                    ApplicationDevice.isAndroid() ||
                    ApplicationDevice.isBlackberry()) {
                g.setFont(m_ctrl.getFont());
            }
            // Adding back the inner margins puts the notes at the chart's right border, inside the
            // notes column.
            x += w + m_MARGIN * 2;
            float startY = m_VertMargin + y;
            // The notes split the padded height into three equal lines for high, current and low;
            // with h 40 and margin 2 each line is 12 pixels.
            float lineHei = (h - m_VertMargin * 2) / 3f;
            theHiLoCurFormatter.setValue(hiValue);
            String data = theHiLoCurFormatter.getText();

            g.setColor(m_brHi);
            g.drawString(data, x, startY);
            startY += lineHei;

            theHiLoCurFormatter.setValue(currentValue);
            data = theHiLoCurFormatter.getText();
            g.setColor(m_brCurr);
            g.drawString(data, x, startY);
            startY += lineHei;

            theHiLoCurFormatter.setValue(loValue);
            data = theHiLoCurFormatter.getText();
            g.setColor(m_brLo);
            g.drawString(data, x, startY);
        }
    }

    /**
     * setRow later replaces this value with the control's label width; the same holds for the
     * notes width below.
     */
    final void setLabelWidth(int labelWidth) {
        m_labelWidth = labelWidth;
    }

    final void setNotesLabelWidth(int labelWidth) {
        m_notesWidth = labelWidth;
    }

    /**
     * Series beyond the control's color list are drawn in black.
     */
    final ApplicationColor getLineColor(int idx) {
        if (idx >= 0 && idx < m_ctrl.m_clrLine.size()) {
            return (ApplicationColor) m_ctrl.m_clrLine.getElement(idx);
        }
        return ApplicationColors.Black;
    }

    /**
     * Style and width fall back to 1 when the control has no array or the index is out of range.
     */
    final int getLineStyle(int idx) {
        if (m_ctrl.m_LineStyles == null) {
            return 1;
        } else if (idx >= 0 && idx < m_ctrl.m_LineStyles.length) {
            return m_ctrl.m_LineStyles[idx];
        }
        return 1;
    }

    final int getLineWidth(int idx) {
        if (m_ctrl.m_LineWidths == null) {
            return 1;
        } else if (idx >= 0 && idx < m_ctrl.m_LineWidths.length) {
            return m_ctrl.m_LineWidths[idx];
        }
        return 1;
    }

    @Override
    public void paint(int w, int h, IGraphics g) {
        // Row -1 paints the header; paint draws at the origin, while paintInRect draws at the
        // given offset.
        if (m_nRow < 0) {
            paintHeader(g, 0, 0, w, h);
        } else {
            paintRow(g, 0, 0, w, h);
        }
    }

    public void paintInRect(int x, int y, int w, int h, IGraphics g) {
        if (m_nRow < 0) {
            paintHeader(g, x, y, w, h);
        } else {
            paintRow(g, x, y, w, h);
        }
    }

    @Override
    protected void setModelValueFromControl(int idx) {

    }

    /**
     * setRow overwrites this with the control's series count.
     */
    void setNSeries(int nCnt) {
        m_nSeries = nCnt;
    }

}
