/*
 * Shows a RichTextDocument, obtained from the toolkit control, inside an Android view and supplies
 * the document with the platform services it calls back into. Measurement asks the document for
 * its height at a width chosen by the width type, drawing hands the canvas to the document, and
 * touches are mapped to document elements for highlighting and selection. size() measures a text
 * run with the font's paint for the document's layout, while invalidateRect and onSelection carry
 * the document's callbacks back to the view and the control. The document is fetched again before
 * use as long as it is still null.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.FontProvider;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import com.telrebex.application.toolkit.ui.platform.IRichLabelControl;
import com.telrebex.application.toolkit.ui.richtext.RichTextDocument;
import com.telrebex.application.toolkit.ui.richtext.RichTextElement;

public class RichLabelControlImpl extends ControlImpl implements
        IRichLabelControl {
    /**
     * 0 means the full display width, 1 a pixel width and 2 a percentage of the display width,
     * both taken from m_widthValue.
     */
    private int m_widthType = 0;

    /**
     * Negative until set; getPreferredDimensions replaces a negative value with the display width.
     */
    private int m_widthValue = -1;

    /**
     * Collects the enabled, disabled and focused drawables into one state list, which is
     * reinstalled as the view background on each change.
     */
    private MultiStateDrawableContainer m_backgroundStateContainer = new MultiStateDrawableContainer();

    private RichTextDocument m_document;

    public RichLabelControlImpl(Control control) {
        super(control);

        m_view = new RichLabelView(getContext());

        // Fetch the document right away; ensureDocument() retries if it is null
        m_document = ((RichLabelControl) m_control).getDocument();
    }

    private void ensureDocument() {
        if (m_document == null) {
            m_document = ((RichLabelControl) m_control).getDocument();
        }
    }

    /**
     * Example: type 2 with value 50 on a 480-pixel display gives width 240, and the height is
     * whatever the document needs to lay out at 240 pixels.
     */
    public Dimension getPreferredDimensions() {
        ensureDocument();

        if (m_widthValue < 0) {
            m_widthValue = Display.getWidth();
        }

        int width;

        // 1: width in pixels, 2: width in percent of the display
        if (m_widthType == 1) {
            width = m_widthValue;
        } else if (m_widthType == 2) {
            width = m_widthValue * Display.getWidth() / 100;
        } else {
            width = Display.getWidth();
        }

        return new Dimension(width, m_document.getPreferedHeight(width));
    }

    @Override
    public void setDimensions(int x, int y, int w, int h) {
        super.setDimensions(x, y, w, h);

        // Let the document know its size. It may need it for layout
        m_document.setSize(x, y, w, h);
    }
    /**
     * Flags the document for recalculation and layout so the next measurement uses the new width;
     * a document not yet fetched needs no flag.
     */
    public void setWidthType(int type, int value) {
        m_widthType = type;
        m_widthValue = value;

        if (m_document != null) {
            m_document.setNeedsRecalc(true);
            m_document.setNeedsLayout(true);
        }
    }

    public void done() {

    }

    public void error(String data) {

    }

    public void invalidateRect(int x, int y, int w, int h) {
        // We use the same co-ordinates as the document
        m_view.invalidate(x, y, x + w, y + h);
    }

    /**
     * Called back when the document selects an element, and forwarded unchanged to the control's
     * listeners.
     */
    public void onSelection(String componentId, String componentType,
            String data) {
        ((RichLabelControl) m_control).fireOnSelection(componentId,
                componentType, data);
    }

    public void setBackground(Background bg) {
        // The background is cast to BackgroundImpl, so any other Background type throws
        // ClassCastException.
        m_backgroundStateContainer.setEnabled(((BackgroundImpl) bg).getDrawable());
        m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }

    public void setDisabledBackground(Background bg) {
        m_backgroundStateContainer.setDisabled(((BackgroundImpl) bg).getDrawable());
        m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }

    public void setFocusedBackground(Background bg) {
        m_backgroundStateContainer.setFocused(((BackgroundImpl) bg).getDrawable());
        m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }

    /**
     * Measures a text run for the document, returning the widest line and the summed line heights.
     */
    public Dimension size(String tagStringValue, ApplicationFont font,
            int style, int maxWidth) {
        TextPaint paint = FontProvider.getPaintForFont(font);
        int skewPadding = 0;

        // A negative skew slants glyph tops to the right by up to skew times ascent pixels, so
        // that overhang is rounded up and reserved: skew -0.25 with ascent 22 gives 5.5, hence 6
        // pixels, taken off maxWidth and added back to the returned width.
        if (paint.getTextSkewX() < 0) {
            // Compute the skew value
            float padding = (-paint.getTextSkewX() * Math.abs(paint.ascent()));

            skewPadding = (int) padding;
            if ((padding - skewPadding) > 0) {
                ++skewPadding;
            }

            // Reduce the max width
            maxWidth -= skewPadding;
        }

        Layout layout;

        // style 4 is laid out over multiple lines
        if (style == 4) {
            layout = new StaticLayout(tagStringValue, paint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 0, 0, false);
        } else {
            // Any other style is laid out as a single line, with metrics from the paint and the
            // measured text width.
            BoringLayout.Metrics metrics = new BoringLayout.Metrics();
            paint.getFontMetricsInt(metrics);
            metrics.width = (int) Math.ceil(paint.measureText(tagStringValue));
            layout = new BoringLayout(tagStringValue, paint, maxWidth,
                    Layout.Alignment.ALIGN_NORMAL, 0, 0, metrics, false);
        }

        // Compute the width
        int lineCount = layout.getLineCount();
        float maxLineWidth = 0;
        for (int i = 0; i < lineCount; ++i) {
            maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(i));
        }

        // Compute the height from ascent and descent of each line.
        float ascent = Math.abs(paint.ascent());
        // Line spacing added by the layout is not counted: three lines with ascent 20 and descent
        // 5 give 75, truncated to an int.
        float height = lineCount * (ascent + paint.descent());

        // The width is rounded up: the word is drawn wrapped to this width, and a narrower one
        // would break it.
        return new Dimension((int) Math.ceil(maxLineWidth + skewPadding), (int) height);
    }

    public void started() {

    }

    private class RichLabelView extends View {
        private GraphicsImpl m_graphics;

        public RichLabelView(Context context) {
            super(context);

            m_graphics = new GraphicsImpl();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Resolves each axis by the parent's mode: EXACTLY takes the parent size, AT_MOST caps
            // the preferred size, and UNSPECIFIED uses the preferred size unchanged.
            Dimension size = getPreferredDimensions();

            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            int width;
            int height;

            if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
            } else if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(size.m_width, widthSize);
            } else if (widthMode == MeasureSpec.UNSPECIFIED) {
                width = size.m_width;
            } else {
                width = size.m_width;
            }

            if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
            } else if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(size.m_height, heightSize);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                height = size.m_height;
            } else {
                height = size.m_height;
            }

            setMeasuredDimension(width, height);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            ensureDocument();

            int action = event.getAction();

            // Consuming the down event on a registered element makes Android deliver the matching
            // up event to this view; a down elsewhere returns false, and the gesture is not
            // tracked.
            if (action == MotionEvent.ACTION_DOWN) {
                RichTextElement elem = m_document.hitTest(
                        (int) event.getX(),
                        (int) event.getY());

                if (elem != null && elem.isRegistered()) {
                    m_document.highlight(elem);
                    return true; // Consume
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // On release the highlighted element, if any, is selected and the highlight is
                // cleared; other actions such as move or cancel leave the highlight as it is.
                RichTextElement elem = m_document.getHighlighted();
                if (elem != null) {
                    m_document.fireSelection(elem);
                }

                m_document.highlight(null);
            }

            return false;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            ensureDocument();

            m_graphics.setCanvas(canvas);
            // The document draws over the whole view area, starting at its top-left corner.
            m_document.draw(m_graphics, 0, 0, getWidth(), getHeight());
        }
    }
}
