/*
 * Draws the toolkit's shapes, images and text onto an Android Canvas held in m_canvas, which must
 * be set through the constructor or setCanvas before any draw call. Outlines go through m_paint,
 * fills through m_fillPaint and text through m_textPaint inherited from FontMetricsImpl. setColor
 * writes all three paints, while line style and width change only m_paint. The geometry methods
 * overwrite the shared scratch objects m_rectF, m_scaledRectF and m_path on each call instead of
 * allocating new ones. The instance also serves as its own font metrics through getMetrics.
 */
package com.telrebex.android.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;

/**
 * Implementation of IAdvancedGraphics on Android. This is used to render into an
 * Android canvas.
 */
@SuppressWarnings("unused")
public class GraphicsImpl extends FontMetricsImpl implements IAdvancedGraphics, HasMetrics {
    /**
     * Dash length in pixels.
     */
    public static final int DASH_LENGTH = 4;
    /**
     * Gap between dashes in pixels.
     */
    public static final int DASH_GAP = 2;
    /**
     * Dot length in pixels.
     */
    public static final int DOT_LENGTH = 1;

    /**
     * Paint instance for stroke operations.
     */
    private Paint m_paint = new Paint();
    /**
     * Paint instance specifically for fill operations.
     */
    private Paint m_fillPaint = new Paint();
    /**
     * Integer rectangle filled in by drawImage.
     */
    private Rect m_rect = new Rect();
    /**
     * Reusable rectangle for shape operations.
     */
    private RectF m_rectF = new RectF();
    /**
     * Temporary rectangle for graphics scaling with drawImage.
     */
    private RectF m_scaledRectF = new RectF();
    /**
     * Reusable temporary path.
     */
    private Path m_path = new Path();
    /**
     * Underlying Android Canvas instance.
     */
    private Canvas m_canvas;

    /**
     * Default constructor.
     */
    public GraphicsImpl() {
        // m_canvas stays null here, so setCanvas must run before any drawing call, which would
        // otherwise throw a NullPointerException.
        init();
    }

    /**
     * Constructs a new Android graphics on the passed {@link Canvas}.
     * 
     * @param canvas            the {@link Canvas} to paint into.
     */
    public GraphicsImpl(Canvas canvas) {
        m_canvas = canvas;
        init();
    }

    /**
     * Common initialization logic.
     */
    private void init() {
        // Fixing the two styles here lets each stroke method use m_paint and each fill method use
        // m_fillPaint without switching style per call.
        m_paint.setStyle(Paint.Style.STROKE);
        m_fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @return the underlying Android Canvas instance.
     */
    public Canvas getCanvas() {
        return m_canvas;
    }

    /**
     * @param canvas            the new Android {@link Canvas} instance.
     */
    public void setCanvas(Canvas canvas) {
        m_canvas = canvas;
        // Re-running init only re-applies the stroke and fill styles; colors, stroke width and
        // path effect carry over to the new canvas.
        init();
    }

    @Override
    public void setFont(ApplicationFont font) {
        super.setFont(font);
    }

    @Override
    public void drawString(String str, float x, float y, float width,
            float height, int alignment, int truncation,
            ApplicationColor foreground, TextShadow textShadow) {
        if (str != null) {
            if (foreground != null) {
                m_textPaint.setColor(foreground.getValue());
            }
            if (textShadow != null) {
                m_textPaint.setShadowLayer(1, textShadow.getShadowXOffset(), textShadow.getShadowYOffset(),
                        textShadow.getShadowColor().getValue());
            }
            // alignment: 1 = center, 2 = right, anything else = left
            Paint.Align align = Paint.Align.LEFT;
            if (alignment == 1) {
                align = Paint.Align.CENTER;
                // Canvas aligns text around its anchor, so the anchor moves to the middle of the
                // box: x 10 with width 100 gives x 60 with CENTER alignment.
                x += width / 2;
            } else if (alignment == 2) {
                align = Paint.Align.RIGHT;
                // For right alignment the anchor is the right edge of the box, x + width.
                x += width;
            }
            m_textPaint.setTextAlign(align);

            // truncation: 0 = none, 1 = start, 2 = end, 3 = middle, 4 = wrap
            String toDraw = str;
            if (truncation != 0 && truncation != 4) {
                TextUtils.TruncateAt where = TextUtils.TruncateAt.START;
                if (truncation == 1) {
                    where = TextUtils.TruncateAt.START;
                } else if (truncation == 3) {
                    where = TextUtils.TruncateAt.MIDDLE;
                } else if (truncation == 2) {
                    where = TextUtils.TruncateAt.END;
                }
                // ellipsize shortens the string with an ellipsis only when its measured width with
                // the current paint exceeds width; shorter strings come back unchanged.
                toDraw = TextUtils.ellipsize(str, m_textPaint, width, where).toString();
            }

            if (truncation == 4) {
                // Wrapping breaks the text into lines no wider than width, and the layout draws
                // from its own origin, hence the translate to (x, y) between save and restore.
                StaticLayout layout = new StaticLayout(toDraw, m_textPaint, (int) width,
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                m_canvas.save();
                m_canvas.translate(x, y);
                layout.draw(m_canvas);
                m_canvas.restore();
            } else {
                // ascent is negative, so subtracting it moves the baseline down until the top of
                // the text sits at y: y 20 and ascent -12 put the baseline at 32.
                m_canvas.drawText(toDraw, x, y - m_textPaint.ascent(), m_textPaint);
            }
            // Clearing the shadow and restoring LEFT alignment keeps this call's settings out of
            // later text calls; the foreground color set above stays on the text paint.
            m_textPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
            m_textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public void drawArc(float x, float y, float width, float height,
            float startAngle, float arcAngle, int closure) {

        // x and y are the center and width and height the radii: center (50, 50) with radii 20 and
        // 10 gives the box (30, 40) to (70, 60).
        m_rectF.left = x - width;
        m_rectF.top = y - height;
        m_rectF.right = m_rectF.left + width + width;
        m_rectF.bottom = m_rectF.top + height + height;
        // Angles arrive in radians, counterclockwise, with arcAngle as the end angle, while Canvas
        // measures degrees clockwise, so both are negated: start 0 and end PI/2 give start 0 and
        // sweep -90, a quarter arc from the right toward the top.
        float startAngleDegrees = -(float) Math.toDegrees(startAngle);
        float arcLength = -(float) Math.toDegrees(arcAngle - startAngle);
        m_canvas.drawArc(m_rectF, startAngleDegrees, arcLength, false, m_paint);
    }

    @Override
    public void drawEllipse(float x, float y, float width, float height) {
        m_rectF.left = x;
        m_rectF.top = y;
        m_rectF.right = x + width;
        m_rectF.bottom = y + height;
        m_canvas.drawOval(m_rectF, m_paint);
    }

    @Override
    public void drawImage(IImage img, float x, float y, float width, float height, boolean scaleX, boolean scaleY) {
        Bitmap bitmap = null;
        if (img != null) {
            // Only ImageImpl is accepted; any other IImage implementation fails the cast with a
            // ClassCastException.
            bitmap = ((ImageImpl) img).getImage();
        }
        if (bitmap != null) {
            m_rect.left = (int) x;
            m_rect.top = (int) y;
            m_rect.right = (int) x + bitmap.getWidth();
            m_rect.bottom = (int) y + bitmap.getHeight();
            m_scaledRectF.left = x;
            m_scaledRectF.top = y;
            // A false scale flag makes that axis span the bitmap's own size, so it draws unscaled,
            // while true stretches it to the given extent: a 32-pixel-wide bitmap at x 5 with
            // width 100 ends at 105 when scaled and at 37 when not.
            m_scaledRectF.right = scaleX ? x + width : bitmap.getWidth() + x;
            m_scaledRectF.bottom = scaleY ? y + height : bitmap.getHeight() + y;
            m_canvas.drawBitmap(bitmap, null, m_scaledRectF, m_paint);
        }
    }

    @Override
    public void drawLine(float x, float y, float w, float h) {
        // w and h are the end point coordinates, not a size, and pass straight through as stopX
        // and stopY.
        m_canvas.drawLine(x, y, w, h, m_paint);
    }

    @Override
    public void drawPolygon(float[] xPoints, float[] yPoints) {
        // Arrays of unequal length or with fewer than two points draw nothing.
        if (xPoints.length == yPoints.length && xPoints.length > 1) {
            // drawLines takes four floats per segment, and there are as many segments as points
            // because the outline closes: three points fill 12 floats.
            float[] polygon = new float[xPoints.length * 4];
            int i = 0;
            // Each point is joined to the next (0-1, 1-2, ...), and the last point is joined back
            // to the first to close the outline.
            for (int index = 0; index < xPoints.length; index++) {
                int next = (index + 1) % xPoints.length;
                polygon[i++] = xPoints[index];
                polygon[i++] = yPoints[index];
                polygon[i++] = xPoints[next];
                polygon[i++] = yPoints[next];
            }
            m_canvas.drawLines(polygon, m_paint);
        }
    }

    @Override
    public void drawRect(float x, float y, float width, float height) {
        m_canvas.drawRect(x, y, x + width, y + height, m_paint);
    }

    @Override
    public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
        m_rectF.left = x;
        m_rectF.top = y;
        m_rectF.right = x + width;
        m_rectF.bottom = y + height;
        // arcWidth and arcHeight are corner diameters while Canvas takes radii, so each is halved:
        // arcWidth 10 rounds the corners with radius 5.
        m_canvas.drawRoundRect(m_rectF, arcWidth / 2, arcHeight / 2, m_paint);

    }

    @Override
    public void drawString(String str, float x, float y) {
        if (str != null) {
            // Uses the text paint's current alignment, which the longer drawString always leaves
            // at LEFT, and places the top of the text at y in the same way.
            m_canvas.drawText(str, x, y - m_textPaint.ascent(), m_textPaint);
        }
    }

    @Override
    public void fillEllipse(float x, float y, float width, float height) {
        m_rectF.left = x;
        m_rectF.top = y;
        m_rectF.right = x + width;
        m_rectF.bottom = y + height;
        m_canvas.drawOval(m_rectF, m_fillPaint);

    }

    @Override
    public void fillPolygon(float[] xPoints, float[] yPoints) {
        // Resetting first stops earlier polygons from accumulating in the reused path, even when
        // the guard below rejects the input.
        m_path.reset();
        if (xPoints.length == yPoints.length && xPoints.length > 1) {
            m_path.moveTo(xPoints[0], yPoints[0]);
            for (int i = 1, size = xPoints.length; i < size; i++) {
                m_path.lineTo(xPoints[i], yPoints[i]);
            }
            // Filling treats the open contour as closed, so no final lineTo back to the first
            // point is needed.
            m_canvas.drawPath(m_path, m_fillPaint);
        }
    }

    @Override
    public void fillRect(float x, float y, float width, float height) {
        m_canvas.drawRect(x, y, x + width, y + height, m_fillPaint);
    }

    @Override
    public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight) {
        m_rectF.left = x;
        m_rectF.top = y;
        m_rectF.right = x + width;
        m_rectF.bottom = y + height;
        m_canvas.drawRoundRect(m_rectF, arcWidth / 2, arcHeight / 2, m_fillPaint);
    }

    @Override
    public void fillSector(float centerX, float centerY, float radius, float startAngleInDegrees,
            float arcAngleInDegrees, int color) {
        // Pie slice in the given color; angles in degrees counterclockwise, as in IGraphics.
        int oldColor = m_fillPaint.getColor();
        // The fill color is swapped in only for this wedge and restored afterwards, so later fills
        // keep the color from setColor.
        m_fillPaint.setColor(color);
        m_rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // useCenter true joins both arc ends to the center to form a pie slice; negating the
        // degrees turns counterclockwise input into the clockwise measure of Canvas, so start 0
        // with 90 becomes sweep -90.
        m_canvas.drawArc(m_rectF, -startAngleInDegrees, -arcAngleInDegrees, true, m_fillPaint);
        m_fillPaint.setColor(oldColor);
    }

    public void fillSector(float x, float y, float width, float height,
            float startAngle, float arcAngle, int closure) {

        // Same box and radian-to-degree conversion as drawArc, but filled with useCenter false, so
        // the area between the arc and its chord is painted rather than a wedge.
        m_rectF.left = x - width;
        m_rectF.top = y - height;
        m_rectF.right = m_rectF.left + width + width;
        m_rectF.bottom = m_rectF.top + height + height;
        float startAngleDegrees = -(float) Math.toDegrees(startAngle);
        float arcLength = -(float) Math.toDegrees(arcAngle - startAngle);
        m_canvas.drawArc(m_rectF, startAngleDegrees, arcLength, false, m_fillPaint);
    }

    @Override
    public ApplicationColor getColor() {
        // Reports the stroke paint's color; setColor keeps all three paints equal, and fillSector
        // restores the fill color it changes.
        return new ApplicationColor(m_paint.getColor());
    }

    @Override
    public void setColor(ApplicationColor c) {
        if (c != null) {
            m_paint.setColor(c.getValue());
            m_textPaint.setColor(c.getValue());
            m_fillPaint.setColor(c.getValue());
        }
    }

    /**
     * Sets the line style: 2 = dotted, 3 = dashed, anything else = solid.
     */
    @Override
    public void setLineStyle(int style) {
        if (style == 2) {
            // Dotted draws 1 pixel on and 1 off, dashed below draws 4 on and 2 off, both starting
            // one pixel into the pattern; only the stroke paint gets the effect, so fills and text
            // stay solid.
            m_paint.setPathEffect(new DashPathEffect(new float[] { DOT_LENGTH, DOT_LENGTH }, 1));
        } else if (style == 3) {
            m_paint.setPathEffect(new DashPathEffect(new float[] { DASH_LENGTH, DASH_GAP }, 1));
        } else {
            m_paint.setPathEffect(null);
        }
    }

    @Override
    public void setLineWidth(int width) {
        // Only outlines are affected; fills and text ignore this width.
        m_paint.setStrokeWidth(width);

    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.widgets.HasMetrics#getMetrics()
     */
    @Override
    public IFontMetrics getMetrics() {
        // The class extends FontMetricsImpl, so the instance itself answers metric queries for the
        // font set through setFont.
        return this;
    }

}
