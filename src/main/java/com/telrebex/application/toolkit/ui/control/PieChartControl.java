/*
 * Renders a pie chart, either by forwarding each property and value to a platform pie widget or,
 * in canvas mode, by drawing it itself. In canvas mode each row holds a ChartItemInfo.
 * recalculateSectors totals the absolute values, builds the label texts, sizes the ellipse through
 * recalculteCircle, and turns each sector into a polygon made of the centre plus its arc points.
 * paint caches the unselected chart in a memory image of the control's size and draws the selected
 * sector over it. Mouse selection and hitTest read the polygons, centre and radii left by the last
 * layout pass, so they rely on an earlier paint.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.ApplicationMath;
import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.component.NumberFormatComponent;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.PieChartDataModel;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IMemoryImage;
import com.telrebex.application.toolkit.ui.platform.IPieChartControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.PieChartStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public class PieChartControl extends ChartControl {
    /**
     * One-pixel pad added to right-hand label widths, to the dark side wall and to label
     * positions.
     */
    private static final float BORDER_WIDTH = 1.0F;
    /**
     * Angle whose tangent becomes m_tilt when 3D is on.
     */
    private static final double tilt3D = 0.5235987755982988;
    /**
     * Centre of the ellipse, set by recalculteCircle and used by the drawing, mouse and hit-test
     * code.
     */
    private float m_centerX;
    private float m_centerY;
    /**
     * Sectors with a lower index have their midpoint in the first half of the clockwise turn from
     * the top. Their labels are measured into leftLblWidth and drawn right of the pie by
     * drawLabel's isLeftSide branch.
     */
    private int m_firstLeftLabel;
    private float m_graphHeight;
    private float m_graphWidth;
    private float m_graphX;
    private float m_graphY;
    /**
     * Bottom of the label drawn last. drawLabel skips any label whose top would be above it, so
     * labels on one side never overlap. It is reset to 1 before each drawing pass.
     */
    private float m_lastLabelTop;
    /**
     * Unselected chart rendered at the current size. It is rebuilt when it is null or its size
     * differs from the paint size.
     */
    private IMemoryImage m_memoryImage;
    /**
     * Formatter for the percentage text, created on demand by initValueLableNFC unless one was
     * set.
     */
    private NumberFormatComponent m_nfc;

    /**
     * One ChartItemInfo per row; setValue pads gaps with nulls, and recalculateSectors removes
     * those nulls before drawing.
     */
    private Array m_valueList = new Array();
    /**
     * Label text per row from the last layout, or null when no labels are shown. This also
     * switches recalculteCircle to its label layout.
     */
    private String[] m_displayLabels = null;
    /**
     * Canvas-mode colours per row. Rows added by setNRows get palette colours.
     */
    private Array m_sectorColors = new Array();
    /**
     * Polygon x coordinates per sector: index 0 is the centre, index 1 the start of the arc, the
     * last index its end. m_rgnListY matches it point for point.
     */
    private Array m_rgnListX = new Array();
    private Array m_rgnListY = new Array();

    /**
     * Kept as Value rather than boolean so applyPieChartStyle can tell whether it is still at its
     * default.
     */
    private Value m_get3D = new Value(false);
    /**
     * Ratio of vertical to horizontal radius enforced by recalculteCircle: 1 gives a circle,
     * tan(tilt3D) gives the flattened 3D ellipse.
     */
    private double m_tilt = 1.0F;
    /**
     * Three quarters of the font height. It serves as the 3D wall depth, the distance a selected
     * sector is pushed out, and a margin around the pie.
     */
    private float m_cyPie = 0.0F;
    private float m_radiusX = 0.0F;
    private float m_radiusY = 0.0F;

    /**
     * Default palette, cycled by index modulo its length.
     */
    private final ApplicationColor[] m_colors = new ApplicationColor[] { ApplicationColors.LightBlue,
                                               ApplicationColors.LightSalmon,
                                               ApplicationColors.Orange,
                                               ApplicationColors.LightGreen,
                                               ApplicationColors.LightCoral
                                               };

    /**
     * Like m_get3D, these report isDefault until set, which lets a style fill them in only then.
     */
    private Value m_showBorder = new Value(true);
    private Value m_showLabel = new Value(true);
    /**
     * -1 when there is nothing to draw or the layout is stale. After a successful layout it holds
     * the total of absolute values divided by 2π, so a value divided by it gives its angle in
     * radians. Example: values 1 and 3 give 4/2π ≈ 0.637, and 1/0.637 ≈ π/2, a quarter turn.
     */
    private double m_sum = -1;

    /**
     * When the superclass leaves no widget, a native pie widget is created and canvas drawing is
     * turned off, so getters and setters forward to it.
     */
    public PieChartControl(UIApplication application,
                           String name) {
        super(application, name);
        if (m_widget == null) {
            m_usesCanvas = false;
            m_widget =
                    UIPlatform.getControlFactory().createPieChartControl(this);
        }
    }

    /**
     * Null when the widget is not a pie widget. Callers in non-canvas mode do not check for that.
     */
    private IPieChartControl getChartControl() {
        if (m_widget instanceof IPieChartControl) {
            return (IPieChartControl)m_widget;
        }
        return null;
    }

    PieChartDataModel getPieChartDataModel() {
        return (PieChartDataModel)super.getDataModel();
    }

    /**
     * Any model that is not a PieChartDataModel, null included, is replaced by null, so
     * getPieChartDataModel can cast without failing.
     */
    public void setDataModel(DataModel dataModel) throws DataSourceException {
        if (dataModel != null && dataModel instanceof PieChartDataModel) {
            super.setDataModel(dataModel);
        } else {
            super.setDataModel(null);
        }
    }

    /**
     * The column argument is not passed on: listeners are asked for column 0. m_changing stays
     * true while the model, listeners and setValue fill and store the item.
     */
    public void fillItemInfo(int col,
                             int row,
                             boolean ascendingOrder,
                             ChartItemInfo info) {
        m_changing = true;
        if (getPieChartDataModel() != null) {
            getPieChartDataModel().fillItemInfo(row, ascendingOrder, info);
        }
        // Listeners run after the model, so they see and can change what the model filled in.
        fillItemInfoFromActionListeners(0, row, ascendingOrder, info);
        setValue(row, info);
        m_changing = false;
    }

    /**
     * In canvas mode an entry from m_sectorColors wins; otherwise the palette is cycled, e.g.
     * index 7 gives 7 % 5 = 2, Orange.
     */
    public ApplicationColor getSectorColor(int index) {
        if (m_usesCanvas) {
            if (index < m_sectorColors.size()) {
                return (ApplicationColor)m_sectorColors.getElement(index);
            }
            return m_colors[index % m_colors.length];
        }
        return getChartControl().getSectorColor(index);
    }

    public boolean is3D() {
        if (m_usesCanvas) {
            return m_get3D.isTrue();
        }
        return getChartControl().is3D();
    }

    public boolean isBorderDrawn() {
        if (m_usesCanvas) {
            return m_showBorder.isTrue();
        }
        return getChartControl().isBorderDrawn();
    }

    public boolean isLabelShown() {
        if (m_usesCanvas) {
            return m_showLabel.isTrue();
        }
        return getChartControl().isLabelShown();
    }

    /**
     * The layout is only marked stale when the 3D flag really changes.
     */
    public void set3D(boolean _3d) {
        if (m_usesCanvas) {
            if (_3d != m_get3D.isTrue()) {
                m_get3D.setValue(_3d);
                // tan gives the vertical-to-horizontal radius ratio for 3D; 1 keeps the pie round.
                m_tilt = (_3d ? ApplicationMath.tan(tilt3D) : 1);
                m_sum = -1;
            }
        } else {
            getChartControl().set3D(_3d);
        }
    }

    public void setBorderDrawn(boolean showBorder) {
        if (m_usesCanvas) {
            m_showBorder.setValue(showBorder);
        } else {
            getChartControl().setBorderDrawn(showBorder);
        }

    }

    public void setLabelShown(boolean showLabel) {
        if (m_usesCanvas) {
            m_showLabel.setValue(showLabel);
        } else {
            getChartControl().setLabelShown(showLabel);
        }

    }

    /**
     * In canvas mode the colour is stored through the superclass helper setArrayValue.
     */
    public void setSectorColor(int index, ApplicationColor color) {
        if (m_usesCanvas) {
            setArrayValue(m_sectorColors, index, color);
        } else {
            getChartControl().setSectorColor(index, color);
        }
    }

    /**
     * Wraps a bare number in a new ChartItemInfo and lets the action listeners fill the other
     * fields before storing it like any other item.
     */
    public void setValue(int index, float value) {
        ChartItemInfo info = new ChartItemInfo();
        info.setValue(value);
        fillItemInfoFromActionListeners(0, index, false, info);
        setValue(index, info);
    }
    
    /**
     * Each model row gets a fresh ChartItemInfo filled by the model, then by the listeners, and is
     * stored at the same index.
     */
    protected void setFromDataModel() throws DataSourceException {
        super.setFromDataModel();
        PieChartDataModel dataModel = getPieChartDataModel();
        int nItems = dataModel.getNRows();
        for (int i = 0; i < nItems; i++) {
            ChartItemInfo info = new ChartItemInfo();
            dataModel.fillItemInfo(i, false, info);
            fillItemInfoFromActionListeners(0, i, false, info);
            setValue(i, info);
        }            
    }

    /**
     * In canvas mode a negative count is treated as 0. Growing pads labels and values with nulls
     * and colours with palette entries, starting from the current label count. Shrinking only
     * lowers m_rowCount and leaves the lists as they are.
     */
    public void setNRows(int nRows) {
        if (m_usesCanvas) {
            if (nRows < 0) {
                nRows = 0;
            }
            if (nRows != m_rowCount) {
                m_sum = -1;
                if (nRows > m_rowCount) {
                }

                m_rowCount = (nRows <= 0 ? 0 : nRows);
                // Because the loop starts at m_labelList.size(), rows that already have a label
                // entry get no new value or colour entry.
                for (int i = m_labelList.size(); i < m_rowCount; i++) {
                    m_labelList.add(null);
                    m_valueList.add(null);
                    m_sectorColors.add(m_colors[i % m_colors.length]);
                }
            }
        } else {
            super.setNRows(nRows);
        }
    }

    /**
     * The value list is kept in both modes. Example: with 2 stored items and index 5, nulls fill 2
     * to 4 and the item is appended at 5.
     */
    public void setValue(int index, ChartItemInfo info) {
        if (index >= m_valueList.size()) {
            for (int i = m_valueList.size(); i < index; i++) {
                m_valueList.add(null);
            }
            m_valueList.add(info);
        } else {
            m_valueList.setElement(index, info);
        }
        // Any new value changes the total, so the layout is marked stale.
        m_sum = -1;
        if (!m_usesCanvas) {
            getChartControl().setValue(index, info);
        }
    }
    
    /**
     * Takes the sector that just ended and its end angle, adds the next sector's angle and returns
     * the new end. Trace with 3 rows: (-1, 0) gives the end of sector 0, (0, end0) the end of
     * sector 1, and (1, end1) reaches the last row and returns the sentinel.
     */
    private double sectorEnds(int lastSector, double lastSectorEnds) {
        int nextSector = lastSector + 1;
        if (nextSector < getNRows()) {
            // m_sum has already been divided by 2π, so this adds the sector's angle in radians. A
            // negative value counts by its magnitude.
            lastSectorEnds += Math.abs(((ChartItemInfo)m_valueList.getElement(
                    nextSector)).getValue()) / m_sum;
            nextSector++;
        }
        // 20.0 lies beyond a full turn, so the last sector runs to the end
        if (nextSector >= getNRows()) {
            return 20.0;
        } else {
            return lastSectorEnds;
        }
    }

    public final void setSectorValueLabelModel(NumberFormatComponent
                                               labelModel) {
        m_nfc = labelModel;
    }

    /**
     * Creates the default formatter first, so this never returns null.
     */
    public final NumberFormatComponent getSectorValueLabelModel() {
        initValueLableNFC();
        return m_nfc;
    }

    /**
     * The default shows two decimals followed by a percent sign.
     */
    private void initValueLableNFC() {
        if (m_nfc == null) {
            m_nfc = new NumberFormatComponent(getApplication(), "LF");
            m_nfc.setPrecision(2);
            m_nfc.setSuffix("%");
        }

    }

    /**
     * Lays out the graph rectangle, centre and radii from the control size, font metrics and the
     * widest labels on each side. It writes the graph fields, m_cyPie, the centre and the radii,
     * which the drawing code reads.
     */
    private void recalculteCircle(int width, int height, IGraphics g,
                                  int leftLblWidth,
                                  int rightLblWidth) {
        float fontHeight = g.getFontHeight();
        float digitWidth = g.getStringWidth("o");
        // Example: a 16-pixel font gives 12, used both as a margin and as m_cyPie.
        float heightSpace = fontHeight * 3.0F / 4.0F;
        // Without labels the pie gets margins top and bottom. With labels the height is capped at
        // width × tilt, so a wide control does not stretch the pie.
        if (m_displayLabels == null) {
            m_graphY = heightSpace / 2.0F;
            m_graphHeight = height - heightSpace;
        } else {
            m_graphY = 0.0F;
            m_graphHeight = Math.min(height - 1, (int)((width * m_tilt)));
        }
        // A negative height from a tiny control falls back to the full height.
        if (m_graphHeight < 0) {
            m_graphHeight = height;
        }
        m_cyPie = heightSpace;
        // Example without labels, height 200 and a 16-pixel font: graphHeight 188, so radiusY =
        // (188 − 12) / 2 − 12 = 76 and centerY = 6 + 94 = 100.
        m_radiusY = (m_graphHeight - heightSpace) / 2.0F - m_cyPie;
        m_centerY = m_graphY + m_graphHeight / 2.0F;
        if (m_displayLabels == null) {
            // Without labels one "o" width is left on each side; with labels the full width is
            // used.
            m_graphX = digitWidth;
            m_graphWidth = width - 2.0F * digitWidth;
        } else {
            m_graphX = 0;
            m_graphWidth = width - 1;
        }


        if (m_radiusY < 0) {
            m_radiusY = m_graphHeight;
        }
        // The horizontal radius is what remains after both label columns, the wall depth, one "o"
        // width and one pixel.
        m_radiusX = (m_graphWidth - leftLblWidth - rightLblWidth) / 2.0F -
                    m_cyPie - digitWidth -
                     1;
        // The radius is kept at least a sixth of the graph width. Half of the increase comes out
        // of rightLblWidth, which moves the centre less.
        float diff = m_graphWidth / 6.0F - m_radiusX;
        if (diff > 0) {
            m_radiusX += diff;
            rightLblWidth -= diff / 2.0F;
        }
        // The centre sits right of the label column for the sectors from m_firstLeftLabel on, so
        // those labels fit to its left.
        m_centerX =
                rightLblWidth + m_graphX + m_radiusX + digitWidth +
                m_cyPie;
    
        
        // The larger radius is shrunk to match m_tilt; the centre stays where it is. Example with
        // tilt 1: radiusX 100 and radiusY 80 give 0.8 ≤ 1, so radiusX becomes 80 and the pie is
        // round.
        if ((double)m_radiusY / m_radiusX > m_tilt) {
            m_radiusY = (float)(m_radiusX * m_tilt);
        } else {
            m_radiusX = (float)(m_radiusY / m_tilt);
        }
    }

    /**
     * Recomputes everything paint needs: the total, label texts and widths, the ellipse, and one
     * polygon per sector. It drops null rows first, so indexes in all per-row lists shift down
     * past them.
     */
    private void recalculateSectors(int width, int height, IGraphics g) {
        m_sum = 0;
        // Sums absolute values, so a negative value takes the same share as its magnitude.
        for (int i = 0; i < getNRows(); i++) {
            ChartItemInfo info = (ChartItemInfo)m_valueList.getElement(i);
            if (info != null) {
                float val = info.getValue();
                if (val >= 0) {
                    m_sum += val;
                } else {
                    m_sum -= val;
                }
            } else {
                // A null row is removed from values, labels and colours together, and i steps back
                // to check the item that moved into its place.
                m_valueList.remove(i);
                if (i < m_labelList.size()) {
                    m_labelList.remove(i);
                }
                if (i < m_sectorColors.size()) {
                    m_sectorColors.remove(i);
                }
                i--;
                m_rowCount--;
            }
        }
        m_rgnListX.clear();
        m_rgnListY.clear();
        // An empty total or a control under 2 pixels leaves no regions and m_sum at -1, and paint
        // then draws only an outline.
        if (m_sum < 1.0E-7F || height < 2 || width < 2) {
            m_sum = -1;
            recalculteCircle(width, height, g, 0, 0);
            return;
        }
        // Labels are rebuilt from scratch each layout, or stay null when neither names nor values
        // are shown.
        m_displayLabels = null;
        int leftLblWidth = 0, rightLblWidth = 0;
        // While labels are built, angleProgress counts percent of the full turn up to each
        // sector's midpoint, to split the labels into the two columns.
        if (m_showValueLabel.isTrue() || m_showLabel.isTrue()) {
            m_displayLabels = new String[getNRows()];
            double angleProgress = m_sum * 0 / (2 * Math.PI);
            m_firstLeftLabel = getNRows();
            g.setFont(getFont());
            if (m_showValueLabel.isTrue()) {
                initValueLableNFC();
            }
            for (int i = 0; i < getNRows(); i++) {
                double f =
                        ((ChartItemInfo)m_valueList.getElement(i)).getValue();
                if (f < 0.0) {
                    f *= -1;
                }
                double percent = f / m_sum * 100;
                float pc = (float)percent;
                String label = null;
                // Name labels are used only when some label list entries exist. A null entry falls
                // through to the value or index text.
                if (m_showLabel.isTrue() && m_labelList.size() > 0) {
                    label = (String)m_labelList.getElement(i);
                }
                // With value labels on, the percentage is appended after the name with a comma,
                // e.g. a name followed by ", " and the formatted share. Without a name only the
                // percentage remains.
                if (m_showValueLabel.isTrue()) {
                    if (label == null) {
                        label = "";
                    }
                    if (label.length() > 0) {
                        label += ", ";
                    }
                    m_nfc.setValue(Platform.createFloat(pc));
                    label += m_nfc.getText();
                } else if (label == null) {
                    // With neither name nor value text the label is the 1-based row number.
                    label = "" + (i + 1);
                }
                // Half the share is added; while the midpoint is below 50 percent the other half
                // is added too. Otherwise this row becomes m_firstLeftLabel and the count stops.
                // Example with 30, 30, 40 percent: midpoints 15 and 45 stay below 50, and 80 makes
                // row 2 the first of the other side.
                if (i < m_firstLeftLabel) {
                    double thisSector = percent / 2.0;
                    angleProgress += thisSector;
                    if (angleProgress < 50) {
                        angleProgress += thisSector;
                    } else {
                        m_firstLeftLabel = i;
                    }
                }
                // Labels before m_firstLeftLabel set leftLblWidth; the rest, plus one pixel, set
                // rightLblWidth. Both are rounded to whole pixels.
                float lblWidth = g.getStringWidth(label);
                if (i < m_firstLeftLabel) {
                    leftLblWidth =
                            Math.max((int)(lblWidth + 0.5F), leftLblWidth);
                } else {
                    rightLblWidth =
                            Math.max((int)(lblWidth + BORDER_WIDTH + 0.5F),
                                     rightLblWidth);
                }
                m_displayLabels[i] = label;
            }
        }
        // The circle is laid out before the angle conversion because the step size below needs the
        // final radii.
        recalculteCircle(width, height, g, leftLblWidth, rightLblWidth);
        // From here on m_sum converts values to radians, as sectorEnds expects.
        m_sum /= (float)(Math.PI * 2);
        // polygon points of each sector, walking clockwise from the top
        double theta = Math.PI / Math.max( (int)m_radiusX,
                                           (int)m_radiusY ) / 2;
        // The step angle keeps arc points about π/2 pixels apart on the larger radius. Example:
        // radius 100 gives theta = π/200 and nSteps = 401; the arrays also hold the centre at
        // index 0.
        int nSteps = (int)(2 * Math.PI / theta ) + 1;
        float[] xPoints = new float[ nSteps + 2];
        float[] yPoints = new float[ nSteps + 2];
        double ae = 0;
        
        // The first sector end comes from sectorEnds starting at angle 0, the top of the ellipse.
        double sectorEnds = sectorEnds( -1, ae);
        int nCurrentSector = getNRows() > 0 ? 0 : -1;
        xPoints[0] = m_centerX;
        yPoints[0] = m_centerY;
        int point = 1;
        // Each step adds the arc point at angle ae, clockwise from the top, since x uses sin and y
        // subtracts cos. The +0.5 lets the polygons reach the rim.
        for (int step = 0; step <= nSteps; step++) {
            xPoints[ point] = m_centerX + (float)(ApplicationMath.sin(ae) * (m_radiusX + 0.5));
            yPoints[ point] = m_centerY - (float)(ApplicationMath.cos(ae) * (m_radiusY + 0.5));
            point++;
            // Once ae passes the sector end, or on the final step, the points gathered so far
            // become that sector's polygon.
            if( ae > sectorEnds || step == nSteps) {
                float[] pointsX = new float[ point];
                float[] pointsY = new float[ point];
                for( int i = 0; i < point; i++) {
                    pointsX[i] = xPoints[i];
                    pointsY[i] = yPoints[i];
                }
                m_rgnListX.add( pointsX);
                m_rgnListY.add( pointsY);
                // The last sector's polygon has been stored, so the method stops here without
                // further steps.
                if( nCurrentSector + 1 >= getNRows()) {
                    return;
                }
                sectorEnds = sectorEnds( nCurrentSector, sectorEnds);
                if( nCurrentSector + 1 < getNRows()) {
                    nCurrentSector++;
                }
                // The last arc point is carried over to index 1, so the next sector starts exactly
                // where this one ended. The centre stays at index 0.
                xPoints[ 1] = xPoints[ point - 1];
                yPoints[ 1] = yPoints[ point - 1];
                point = 2;
            }
            ae += theta;
            // ae is clamped so the final points land exactly at a full turn.
            if( ae > 2 * Math.PI) {
                ae = 2 * Math.PI;
            }
        } 
    }

    /**
     * The whole control gets the chart back colour, then the graph rectangle gets either a
     * vertical gradient from m_bgColor to a darker shade or that same back colour.
     */
    public void drawBackground(int width, int height, IGraphics g) {
        g.setColor(getChartBackColor());
        g.fillRect(0, 0, width, height);
        // m_graphX, m_graphY, m_graphWidth and m_graphHeight come from the last layout, so this
        // must follow recalculateSectors.
        if (m_backgroundGradient.isTrue()) {
            Background background =
                    Background.createVerticalGradientRectangleBackground(m_bgColor,
                    m_bgColor.darker());
            background.paint(g, m_graphX, m_graphY, m_graphWidth, m_graphHeight);
        } else {
            g.fillRect(m_graphX, m_graphY, m_graphWidth, m_graphHeight);
        }
        // restore color for the labels...
        g.setColor(m_fgColor);
    }

    /**
     * Draws the selected sector over the cached image: lifted by m_cyPie in 3D, or pushed outwards
     * in the flat pie with its old place painted over. A negative index draws nothing.
     */
    public void drawSelectedSector(IGraphics g, int iSelectedItem) {
        if (iSelectedItem < 0) {
            return;
        }
        float[] xPoints =
                (float[])m_rgnListX.getElement(iSelectedItem);
        float[] yPoints =
                (float[])m_rgnListY.getElement(iSelectedItem);
        ChartItemInfo info =
                (ChartItemInfo)m_valueList.getElement(iSelectedItem);
        if (info == null) {
            return;
        }
        ApplicationColor color = null;
        if (info != null) {
            color = info.getFillColor();
        }
        if (color == null) {
            color = getSectorColor(iSelectedItem);
        }
        
        int nRealPoints = xPoints.length;
        float[] xPoints2 = new float[nRealPoints];
        float[] yPoints2 = new float[nRealPoints];
        // An arc point near the middle of the sector gives the direction in which the flat pie
        // pushes the sector out. Example: 11 points give index 6.
        int borderIndex = nRealPoints / 2 + 1;
        float xEdgeX = xPoints[borderIndex];
        float xEdgeY = yPoints[borderIndex];

        // In 3D the copy is moved straight up by the wall depth.
        if (is3D()) {
            for (int i = 0; i < nRealPoints; i++) {
                xPoints2[ i] = xPoints[ i];
                yPoints2[ i] = yPoints[ i] - m_cyPie;
            }
        } else {
            // shift the sector outwards and clear its original place
            float rateX = (xEdgeX - m_centerX) * m_cyPie / m_radiusX;
            // A midpoint one radius from the centre moves the sector by m_cyPie in that direction.
            // Example: a midpoint straight to the right gives rateX = m_cyPie and rateY = 0.
            float rateY = (xEdgeY - m_centerY) * m_cyPie / m_radiusY;
            for (int i = 0; i < nRealPoints; i++) {
                xPoints2[ i] = xPoints[ i] + rateX;
                yPoints2[ i] = yPoints[ i] + rateY;
            }
            // The sector's old place is filled with the background colour. With borders on, its
            // outline is drawn in the background colour too.
            g.setColor(m_bgColor);
            g.fillPolygon(xPoints, yPoints);
            if (m_showBorder.isTrue()) {
                g.setColor(m_bgColor);
                g.drawPolygon(xPoints, yPoints);
            }
        }
        // In the flat pie the two radii at the old position are drawn again in the foreground
        // colour, so the gap stays outlined.
        int lastPoint = xPoints.length - 1;
        if (!is3D()) {
            if (m_showBorder.isTrue()) {
                g.setColor(m_fgColor);
                g.drawLine(m_centerX, m_centerY, xPoints[ lastPoint],
                           yPoints[ lastPoint]);
                g.drawLine(m_centerX, m_centerY, xPoints[ 1], yPoints[ 1]);
            }
        }
        g.setColor(color);
        g.fillPolygon(xPoints2, yPoints2);
        if (m_showBorder.isTrue()) {
            g.setColor(m_fgColor);
            g.drawPolygon(xPoints2, yPoints2);
            g.drawLine(xPoints2[ 0], yPoints2[ 0], xPoints2[ lastPoint],
                       yPoints2[
                       lastPoint]);
        }
        // In 3D the walls under the lifted sector are drawn. topPoint and bottomPoint close in on
        // the first and last arc points at or below the centre, the front part whose wall shows.
        if (is3D()) {
            int topPoint = 1;
            int bottomPoint = xPoints.length - 1;
            while (yPoints[ topPoint] < m_centerY && topPoint < bottomPoint) {
                topPoint++;
            }
            while (yPoints[ bottomPoint] < m_centerY && topPoint < bottomPoint) {
                bottomPoint--;
            }
            // Walls use the fill colour darkened twice.
            ApplicationColor bottomColor = color.darker().darker();
            float[] sideXPoints = new float[4];
            float[] sideYPoints = new float[4];
            sideXPoints[0] = m_centerX;
            sideYPoints[0] = m_centerY;
            sideXPoints[1] = xPoints2[0];
            sideYPoints[1] = yPoints2[0];
            // A radial cut face shows when the start edge lies left of the centre, or else when
            // the end edge lies right of it. The quad joins the centre, its lifted copy, the
            // lifted edge point and the original edge point.
            if (xPoints[ 1] < m_centerX) {
                sideXPoints[2] = xPoints2[1];
                sideYPoints[2] = yPoints2[1];
                sideXPoints[3] = xPoints[1];
                sideYPoints[3] = yPoints[1];
                g.setColor(bottomColor);
                g.fillPolygon(sideXPoints, sideYPoints);
                if (m_showBorder.isTrue()) {
                    g.setColor(m_fgColor);
                    g.drawPolygon(sideXPoints, sideYPoints);
                    int lastSideIndex = sideXPoints.length - 1;
                    g.drawLine(sideXPoints[0], sideYPoints[0],
                               sideXPoints[lastSideIndex],
                               sideYPoints[lastSideIndex]);
                }
            } else if (xPoints[ lastPoint] > m_centerX) {
                sideXPoints[2] = xPoints2[lastPoint];
                sideYPoints[2] = yPoints2[lastPoint];
                sideXPoints[3] = xPoints[lastPoint];
                sideYPoints[3] = yPoints[lastPoint];
                g.setColor(bottomColor);
                g.fillPolygon(sideXPoints, sideYPoints);
                if (m_showBorder.isTrue()) {
                    g.setColor(m_fgColor);
                    g.drawPolygon(sideXPoints, sideYPoints);
                    int lastSideIndex = sideXPoints.length - 1;
                    g.drawLine(sideXPoints[0], sideYPoints[0],
                               sideXPoints[lastSideIndex],
                               sideYPoints[lastSideIndex]);
                }
            }
            // The front wall runs back along the lifted arc, then forward along the original arc
            // moved down by m_cyPie plus one pixel.
            if (topPoint < bottomPoint) {
                // dark side points
                float[] darkSideXPoints = new float[(
                        bottomPoint - topPoint + 1) * 2];
                float[] darkSideYPoints = new float[(
                        bottomPoint - topPoint + 1) * 2];
                // The first loop walks the lifted arc from bottomPoint to topPoint, and the second
                // loop walks the lowered arc the other way, so the polygon does not cross itself.
                int i = bottomPoint;
                int j = 0;
                for (; i >= topPoint; i--, j++) {
                    darkSideXPoints[j] = xPoints2[i];
                    darkSideYPoints[j] = yPoints2[i];
                }
                for (i = topPoint; i <= bottomPoint; i++, j++) {
                    darkSideXPoints[j] = xPoints[i];
                    darkSideYPoints[j] = yPoints[i] + m_cyPie + BORDER_WIDTH;
                }
                g.setColor(bottomColor);
                g.fillPolygon(darkSideXPoints, darkSideYPoints);
                if (m_showBorder.isTrue()) {
                    g.setColor(m_fgColor);
                    g.drawPolygon(darkSideXPoints, darkSideYPoints);
                    int lastDarkIndex = darkSideXPoints.length - 1;
                    g.drawLine(darkSideXPoints[0],darkSideYPoints[0],
                               darkSideXPoints[lastDarkIndex],
                               darkSideYPoints[lastDarkIndex]);
                }
            }
        }
    }

    /**
     * Draws one sector in place: its fill and outline, in 3D its front wall in the same colour,
     * its ending radius and, if labels were built, its label. A fill colour on the item wins over
     * the sector colour.
     */
    public void drawSectorUnselected(IGraphics g, int iSector) {
        ApplicationColor color = ((ChartItemInfo)m_valueList.getElement(iSector)).getFillColor();
        float[] xPoints =
                (float[])m_rgnListX.getElement(iSector);
        float[] yPoints =
                (float[])m_rgnListY.getElement(iSector);
        if (color == null) {
            color = getSectorColor(iSector);
        }
        int nRealPoints = xPoints.length;
        g.setColor(color);
        g.fillPolygon(xPoints, yPoints);

        if (m_showBorder.isTrue()) {
            g.setColor(m_fgColor);

            g.drawPolygon(xPoints, yPoints);


        }
        // The last arc point is the sector's end edge, where the radius line and the 3D edge line
        // are drawn.
        int borderIndex = nRealPoints - 1;
        float xEdgeX = xPoints[borderIndex];
        float xEdgeY = yPoints[borderIndex];
        // The front wall uses the same search for arc points at or below the centre as
        // drawSelectedSector.
        if (is3D()) {
            int topPoint = 1;
            int bottomPoint = xPoints.length - 1;
            while (yPoints[ topPoint] < m_centerY && topPoint < bottomPoint) {
                topPoint++;
            }
            while (yPoints[ bottomPoint] < m_centerY && topPoint < bottomPoint) {
                bottomPoint--;
            }
            // Same band shape as the selected sector's wall, but built from the unshifted arc and
            // drawn in the undarkened fill colour.
            if (topPoint < bottomPoint) {
                // dark side points
                float[] darkSideXPoints = new float[(
                        bottomPoint - topPoint + 1) * 2];
                float[] darkSideYPoints = new float[(
                        bottomPoint - topPoint + 1) * 2];
                int i = bottomPoint;
                int j = 0;
                for (; i >= topPoint; i--, j++) {
                    darkSideXPoints[j] = xPoints[i];
                    darkSideYPoints[j] = yPoints[i];
                }
                for (i = topPoint; i <= bottomPoint; i++, j++) {
                    darkSideXPoints[j] = xPoints[i];
                    darkSideYPoints[j] = yPoints[i] + m_cyPie + BORDER_WIDTH;
                }
                g.setColor(color);
                g.fillPolygon(darkSideXPoints, darkSideYPoints);
                if (m_showBorder.isTrue()) {
                    g.setColor(m_fgColor);
                    g.drawPolygon(darkSideXPoints, darkSideYPoints);
                    int lastDarkIndex = darkSideXPoints.length - 1;
                    g.drawLine(darkSideXPoints[0],darkSideYPoints[0],
                               darkSideXPoints[lastDarkIndex],
                               darkSideYPoints[lastDarkIndex]);
                }
            }
            // A vertical line marks the end edge on the wall when that edge is in the lower half.
            if (xEdgeY >= m_centerY && m_showBorder.isTrue()) {
                g.setColor(m_fgColor);
                g.drawLine(xEdgeX, xEdgeY, xEdgeX, m_cyPie + xEdgeY);
            }
        }
        if (m_showBorder.isTrue()) {
            g.setColor(m_fgColor);
            g.drawLine(m_centerX, m_centerY, xEdgeX, xEdgeY);
        }
        // m_displayLabels is null when labels are off or the last layout returned early.
        if (m_displayLabels != null) {
            drawLabel( g, iSector, color);
        }
    }
    /**
     * Places one label beside the pie and draws a leader line to the middle of its arc. The label
     * is skipped when it would overlap the label drawn last on the same side.
     */
    public void drawLabel( IGraphics g, int iSector, ApplicationColor color) {
        float fontHeight = g.getFontHeight() / 2;
        float botEdgeY = m_centerY;
        // Rows before m_firstLeftLabel are drawn right of the centre; the others to its left.
        boolean isLeftSide = iSector < m_firstLeftLabel;
        // The leader line is pushed out from the rim by this factor, capped at 1.4. Example:
        // radiusY 76 and m_cyPie 12 give (76 + 18) / 76 ≈ 1.24.
        float tilt = (m_radiusY + m_cyPie  + m_cyPie/2)/m_radiusY;
        if (tilt > 1.4) {
            tilt = 1.4F;
        }
        float[] xPoints =
                (float[])m_rgnListX.getElement(iSector);
        float[] yPoints =
                (float[])m_rgnListY.getElement(iSector);
        // Middle arc point of the sector, where the leader line starts.
        int middleIndex = ( (xPoints.length - 1) / 2) + 1;
        float xEdgeX = xPoints[middleIndex];
        float xEdgeY = yPoints[middleIndex];
        // In 3D a lower-half midpoint and the reference height are moved down to the bottom rim,
        // so the line starts below the wall.
        if (is3D() && xEdgeY >= botEdgeY) {
            xEdgeY += m_cyPie;
            botEdgeY += m_cyPie;
        }
        // The label is centred vertically on the point reached by moving the midpoint out from the
        // centre height by the tilt factor.
        float newFrom = botEdgeY + (xEdgeY - botEdgeY) * tilt;
        float fTop = newFrom - fontHeight;
        // Labels are drawn from top to bottom on each side, so one above the last label's bottom
        // would overlap it and is skipped.
        if (fTop < m_lastLabelTop) {
            return;
        }
        // Pushed back up when the label would pass the bottom of the graph area.
        if (g.getFontHeight() + fTop > m_graphY + m_graphHeight) {
            // keep the label inside the graph area
            fTop = m_graphY + m_graphHeight - g.getFontHeight();
            float bottomFont =
                    fTop + fontHeight;
            // The tilt is recomputed so the leader line ends at the moved label's vertical middle.
            tilt = (bottomFont - botEdgeY) / (xEdgeY - botEdgeY);
            if (fTop < m_lastLabelTop) {
                return;
            }
        }
        float lineHeight = g.getFontHeight();
        float yTo = fTop + lineHeight;
        float yFromC = fTop - botEdgeY;
        if (yFromC < 0) {
            yFromC *= -1;           // abs
        }
        float yToC = yTo - botEdgeY;
        if (yToC < 0) {
            yToC *= -1;             // abs
        }
        // Uses whichever label edge lies closer to the centre height, as a share of the outer
        // vertical radius, capped at 0.98.
        float k = yFromC > yToC ? yToC : yFromC;
        k /= m_radiusY + m_cyPie;
        if (k > .98F) {
            k = .98F;
        }
        // Half width of the outer ellipse at that height, so text starting there clears the pie.
        // It is never less than the midpoint's horizontal distance plus 1.5 m_cyPie.
        float radiusTop = (float)ApplicationMath.sqrt(1.0 - k * k);
        radiusTop *= m_radiusX + m_cyPie;
        float radiusBottom = xEdgeX - m_centerX + m_cyPie + m_cyPie / 2.0F;
        if (radiusBottom < 0) {
            radiusBottom *= -1;
        }
        if (radiusTop < radiusBottom) {
            radiusTop = radiusBottom;
        }
        float nYBase;
        float strWidth = g.getStringWidth(m_displayLabels[iSector]);
        float nRight;
        float nLeft;
        // On this side the text starts at radiusTop right of the centre and moves halfway toward
        // the farthest position that still fits, if there is room.
        if (isLeftSide) {
            nLeft = m_centerX + (xEdgeX - m_centerX) * tilt;
            nYBase = botEdgeY + (xEdgeY - botEdgeY) * tilt;
            nRight = m_centerX + radiusTop;
            // nR is the farthest start at which the text still ends inside the graph area.
            float nR = m_graphX + m_graphWidth - strWidth;
            if (nR > nRight) {
                nRight = (nRight + nR) / 2;
            }
            g.setColor(m_fgColor);
            g.drawString(m_displayLabels[iSector], nRight, fTop);
            nRight -= BORDER_WIDTH * 2;
            // The slanted part of the leader line stops two pixels before the text, then runs
            // horizontally to it.
            float leftEndX = Math.min( (int)nLeft, (int)nRight);
            g.drawLine(xEdgeX, xEdgeY, leftEndX, nYBase);
            if (leftEndX < nRight) {
                g.drawLine(leftEndX, nYBase, nRight, nYBase);
            }
        } else {
            // On the other side the text starts at the left edge of the graph area and moves
            // halfway toward the pie, stopping where it would reach radiusTop.
            nLeft = m_centerX + (xEdgeX - m_centerX) * tilt;
            nYBase = botEdgeY + (xEdgeY - botEdgeY) * tilt;
            // nRight here is the text's left end; after drawing it is moved past the text's right
            // end, where the leader line ends.
            nRight = m_graphX + BORDER_WIDTH;
            float nR = m_centerX - radiusTop - strWidth;
            if (nR > nRight) {
                nRight = (nRight + nR) / 2;
            }
            g.setColor(m_fgColor);
            g.drawString(m_displayLabels[iSector], nRight, fTop);
            nRight += BORDER_WIDTH + strWidth;
            
            // The line goes from the midpoint to whichever x is further right, the projected point
            // or the text end, and then horizontally to the text end.
            float rightEndX = Math.max( (int)nLeft, (int)nRight);
            g.drawLine(xEdgeX, xEdgeY, rightEndX, nYBase);
            if (rightEndX > nRight) {
                g.drawLine(rightEndX, nYBase, nRight, nYBase);
            }
        }
        // The next label on this side must start below this one.
        m_lastLabelTop = fTop + lineHeight;
    }

    /**
     * The unselected chart is rendered into the cache only when there is none or the size changed.
     * The selected sector is drawn live on top each time.
     */
    public void paint(int width, int height, IGraphics g) {
        Platform.println( width + ", " + height);
        if (m_memoryImage == null || m_memoryImage.getWidth() != width ||
            m_memoryImage.getHeight() != height) {
            m_memoryImage = UIPlatform.createMemoryImage(width, height);
            paintWithoutSelectionAndCache(width, height, m_memoryImage.getGraphics());
            m_memoryImage.releaseGraphics();
        }
        g.drawImage(m_memoryImage, 0, 0, m_memoryImage.getWidth(), m_memoryImage.getHeight(), true, true);
        // Regions exist only after a successful layout, so the selection is drawn only when m_sum
        // is positive.
        if (m_sum > 0) {
            drawSelectedSector(g, getSelectedItem());
        }

    }
    /**
     * Lays out the chart and draws it without the selection. Sectors go in two passes, each moving
     * down one side, so m_lastLabelTop can keep labels apart.
     */
    public void paintWithoutSelectionAndCache(int width, int height, IGraphics g) {
        g.setFont(getFont());
        recalculateSectors(width, height, g);
        drawBackground(width, height, g);
        // Reset so the first label may start near the top.
        m_lastLabelTop = 1;
        // With nothing to draw only an outline appears: an ellipse in the first row's colour, or a
        // rectangle when there are no rows at all.
        if (!(m_sum > 0)) {
            if (m_valueList.size() > 0) {
                ApplicationColor c = ((ChartItemInfo)m_valueList.getElement(0)).getFillColor();
                g.setColor(c == null ? getSectorColor(0) : c);
                g.drawEllipse(m_centerX - m_radiusX,
                          m_centerY - m_radiusY, m_radiusX * 2,
                          m_radiusY * 2);
            } else {
                g.setColor(getSectorColor(0));
                g.drawRect(m_centerX - m_radiusX,
                          m_centerY - m_radiusY, m_radiusX * 2,
                          m_radiusY * 2);
            }
        } else {
            // The first pass draws sectors from the top going clockwise down the right side, and
            // stops after the first one whose end edge is at or left of the centre.
            int previewSector = 0;
            for (;previewSector<m_rowCount;previewSector++) {
                float[] xpary = (float[])m_rgnListX.getElement(
                        previewSector);
                drawSectorUnselected(g, previewSector);
                if (xpary[xpary.length - 1] <= m_centerX) {
                    break;
                }
            }
            // The second pass starts a new label column.
            m_lastLabelTop = 1;
            // The second pass draws the rest from the last sector backwards, which moves down the
            // left side from the top.
            for (int k = m_rgnListX.size() - 1; k > previewSector; k--) {
                drawSectorUnselected(g, k);
            }
        }
    }

    /**
     * Key and mouse events change the selection, and type 3 drops the cached image and the layout.
     * Every event is marked consumed.
     */
    public void processInputEvent(InputEvent e) {
        if (e.getType() == 1) {
            processKeyEvent(e);
        } else if (e.getType() == 0) {
            processMouseEvent(e);
        } else if (e.getType() == 3) {
            m_memoryImage = null;
            m_sum = -1;
        }
        e.setConsumed(true);
        // This calls the superclass refresh directly, so m_memoryImage is kept, unlike refresh()
        // below.
        super.refresh();
    }

    /**
     * Starts from the current selection. Values 1 and 3 step back while the index stays at least
     * 0; values 2 and 4 step forward while it stays below m_rowCount. Other values change nothing.
     */
    private void processKeyEvent(InputEvent e) {
        int selected = m_selectedItem;
        switch (e.getValue()) {
        case 3:
        case 1: {
            if (--selected >= 0) {
                e.setConsumed(true);
                setSelectedItem(selected);
            }
            break;
        }
        case 4:
        case 2: {
            if (++selected < m_rowCount) {
                e.setConsumed(true);
                setSelectedItem(selected);
            }
            break;
        }
        }
    }

    /**
     * Finds the sector in the direction of the click from the centre. Right of the centre sectors
     * are tried from the first onwards, otherwise from the last backwards. The distance from the
     * centre is not checked.
     */
    private void processMouseEvent(InputEvent e) {
        float x = e.getX();
        float y = e.getY();
        int regions = m_rgnListX.size();
        if (regions == 1) { // a single sector covers the whole pie
            setSelectedItem(0);
        }
        // Coordinates relative to the centre; diffRatio is the slope of the line from the centre
        // through the click.
        x -= m_centerX;
        y -= m_centerY;
        float diffRatio;
        // A click straight above or below the centre uses a large multiple of y as the slope.
        if (x != 0.0F) {
            diffRatio = y / x;
        } else {
            diffRatio = y * 100000.0F;
        }
        // Right half: a sector whose start edge is right of the centre and whose end edge is left
        // of it wraps past the bottom and is chosen.
        if (x > 0) {
            for (int i = 0; i < regions; i++) {
                float[] xpary = (float[])m_rgnListX.getElement(i);
                float[] ypary = (float[])m_rgnListY.getElement(i);
                int lastPointIndex = xpary.length - 1;
                float fromX = xpary[lastPointIndex] - m_centerX;
                float toX = xpary[ 1] - m_centerX;
                if (fromX <= 0 && toX >= 0 && toX != fromX) {
                    setSelectedItem(i);
                    break;
                }
                // Otherwise a sector is chosen when its end point lies below the click line at
                // that point's x, meaning the sector reaches past the click's direction.
                float diffy = diffRatio * fromX - (ypary[lastPointIndex] - m_centerY);
                if (diffy < 0) {
                    setSelectedItem(i);
                    break;
                }
            }
        }
        else {
            // Left half, mirrored: sectors are tried from the last backwards against their start
            // points.
            for (int i = regions - 1; i >= 0; i--) {
                float[] xpary = (float[])m_rgnListX.getElement(i);
                float[] ypary = (float[])m_rgnListY.getElement(i);
                int lastPointIndex = xpary.length - 1;
                float fromX = xpary[ 1] - m_centerX;
                float toX = xpary[lastPointIndex] - m_centerX;
                if (fromX >= 0 && toX <= 0 && toX != fromX) {
                    setSelectedItem(i);
                    break;
                }
                float diffy = (diffRatio * fromX) - (ypary[ 1] - m_centerY);
                if (diffy < 0) {
                    setSelectedItem(i);
                    break;
                }
            }
        }

    }

    /**
     * Drops the cache so the next paint lays out and renders the chart again.
     */
    public void refresh() {
        m_memoryImage = null;
        super.refresh();
    }

    /**
     * A container style supplies the font and its nested PieChart style. A pie style is used
     * directly. Any other style passes null to the apply methods.
     */
    public void setVisualStyle( VisualStyleHider hider) {
        super.setVisualStyle( hider);
        VisualStyle style = hider.getStyle();
        PieChartStyle pieChartStyle = null;
        if( style instanceof ContainerStyle) {
            applyFont( ((ContainerStyle)style).getFont());
            pieChartStyle = ((ContainerStyle)style).PieChart;
        } else if( style instanceof PieChartStyle) {
            pieChartStyle = (PieChartStyle)style;
        }
        applyControlStyle( pieChartStyle);
        applyPieChartStyle( pieChartStyle);
    }

    /**
     * Each of 3D, border and label is taken from the style only while the control's own value is
     * still default and the style sets one.
     */
    private void applyPieChartStyle( PieChartStyle pieChartStyle) {
        applyChartStyle( pieChartStyle);
        if( pieChartStyle != null) {
            if( m_get3D.isDefault() && !pieChartStyle.get3D().isDefault()) {
                set3D( pieChartStyle.get3D().isTrue());
            }
            if( m_showBorder.isDefault() && !pieChartStyle.getBorderDrawn().isDefault()) {
                setBorderDrawn( pieChartStyle.getBorderDrawn().isTrue());
            }
            if( m_showLabel.isDefault() && !pieChartStyle.getLabelShown().isDefault()) {
                setLabelShown( pieChartStyle.getLabelShown().isTrue());
            }
        }
    }

    /**
     * In canvas mode the point is scaled so the pie becomes a unit circle. Example: radii 100 and
     * 50 and an offset of (60, −30) give 0.36 + 0.36 = 0.72 ≤ 1, a hit.
     */
    public boolean hitTest( float x, float y) {
        if( m_usesCanvas) {
            x -= m_centerX;
            y -= m_centerY;
            x /= m_radiusX;
            // In 3D the top ellipse covers points above the centre, the ellipse moved down by
            // m_cyPie covers points below the wall, and between them only the horizontal extent
            // counts.
            if( m_get3D.isTrue()) {
                if( y < 0) {
                    y /= m_radiusY;
                    return x * x + y * y <= 1.0;
                } else if( y > m_cyPie ) {
                    y -= m_cyPie;
                    y /= m_radiusY;
                    return x * x + y * y <= 1.0;
                } else {
                    return x <= 1.0 && x >= -1.0;
                }
            } else {
                y /= m_radiusY;
                return x * x + y * y <= 1.0;
            }
        } else {
            // A native widget does its own hit testing, so every point counts here.
            return true;
        }
    }
}
