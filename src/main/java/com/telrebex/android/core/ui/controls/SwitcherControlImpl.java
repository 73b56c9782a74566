/*
 * Draws a row of small dots or squares, one per index, and lets the user move a single highlighted
 * index with D-pad left/right, horizontal flings or a tap that starts and ends on the same cell.
 * The control-facing methods cast m_view to the inner SwitcherView and hand the call to it, so
 * count, height, style and focus all live in the view. Measuring sizes the row as count times the
 * renderer's cell width, and layout centres it horizontally and vertically. Drawing walks the
 * cells left to right, sharing the current x offset with the active renderer through a field.
 * Focus changes from the user reach the owning control through fireFocusedChanged, while focus set
 * by the control does not.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.SwitcherControl;
import com.telrebex.application.toolkit.ui.platform.ISwitcherControl;

public class SwitcherControlImpl extends LightweightControlImpl implements ISwitcherControl {

    /**
     * Scales with the screen's shorter side; on a 480x800 display this is 480 / 50 = 9 pixels,
     * used as the square side.
     */
    private static final int DRAW_WIDTH = Math.min(Display.getHeight(), Display.getWidth()) / 50;
    private static final int DRAW_HEIGHT = DRAW_WIDTH;
    /**
     * On a 480x800 display this is 480 / 80 = 6 pixels, so a circle cell is 6 * 2 + 4 + 4 = 20
     * pixels wide.
     */
    private static final int RADIUS = Math.min(Display.getHeight(), Display.getWidth()) / 80;

    public SwitcherControlImpl(SwitcherControl switcherControl) {
        super(switcherControl);
        // The view needs the Android Context, which is reached through the control's application
        // UI cast to ApplicationUI.
        m_view = new SwitcherView(((ApplicationUI) switcherControl.getApplication().getUI()).getContext());
    }

    // ISwitcherControl section
    @Override
    public void setCount(int count) {
        ((SwitcherView) m_view).setCount(count);
    }

    @Override
    public void setHeight(int height) {
        ((SwitcherView) m_view).setHeight(height);
    }

    /**
     * Uses the silent setter, so focus set by the control itself is not reported back to it as a
     * focus change.
     */
    @Override
    public void setFocusedIndex(int index) {
        ((SwitcherView) m_view).setFocusedIndexWithoutNotification(index);
    }

    @Override
    public void setStyle(int style) {
        ((SwitcherView) m_view).setStyle(style);
    }

    /**
     * Holds all switcher state and doubles as its own gesture listener, so touch handling and
     * drawing read the same fields.
     */
    private class SwitcherView extends View implements GestureDetector.OnGestureListener {

        /**
         * Colours are ARGB; these are used only when the matching ApplicationColor field is null.
         */
        private static final int DEFAULT_COLOR = 0x88888888;
        private static final int DEFAULT_FOCUSED_COLOR = 0xDDDDDDDD;
        private static final int DEFAULT_DISABLED_COLOR = 0xDD000000;

        private Paint m_paint;
        private int m_count;
        private int m_height;
        /**
         * Top-left x of the first cell and the vertical centre line, both set in onLayout and read
         * by hit testing and the renderers.
         */
        private int m_x, m_y;
        /**
         * Written by onDraw before each renderer call so the renderer knows which cell it is
         * drawing.
         */
        private int m_xCurrent; // used for drawing loop
        private int m_focusedIndex;
        /**
         * Cell index under the last touch down, or -1 when no press is pending; a tap selects only
         * if the up lands on this same index.
         */
        private int m_touchDownIndex;
        private GestureDetector m_gestureDetector;
        /**
         * Decides cell shape and size; replacing it changes both drawing and the measured width
         * and height.
         */
        private BaseRenderer m_styleRender;

        public SwitcherView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Registers this view as the listener, so onDown and onFling below receive the
            // detected gestures.
            m_gestureDetector = new GestureDetector(this);
            m_paint = new Paint();
            m_paint.setStyle(Paint.Style.FILL);
            m_touchDownIndex = -1;
            m_styleRender = new CircleRenderer();
        }

        /**
         * Sets count of switching indexes.
         * 
         * @param count
         *            amount of indexes in range [1..n]
         * @throws IllegalArgumentException
         *             if argument is <= 0
         */
        public void setCount(int count) {
            if (count <= 0) {
                throw new IllegalArgumentException();
            }
            else {
                // The count is stored before the focus check below, so the range test and the
                // notification use the new size.
                m_count = count;
                // correct current focus if out of range
                int correctedIndex = 0;
                // Example: with focus 4 and a new count of 3, focus falls back to 0 and, since it
                // changed, the control is notified.
                if (m_focusedIndex < 0) {
                    correctedIndex = 0;
                }
                else if (m_focusedIndex >= m_count) {
                    correctedIndex = 0;
                }
                else {
                    correctedIndex = m_focusedIndex;
                }

                // Goes through the notifying setter, so the control hears about a reset caused by
                // a shrinking count, but not when the index stays the same.
                setFocusedIndex(correctedIndex);
                // A new count changes getSuggestedMinimumWidth, so the view has to be measured
                // again.
                requestLayout();
                invalidate();
            }
        }

        /**
         * Sets control height. May not require any action in some implementations.
         * 
         * @param height
         *            height in pixels
         */
        public void setHeight(int height) {
            // Only a lower bound for the height; getSuggestedMinimumHeight still takes the larger
            // of this and the background height, falling back to the renderer height when both are
            // zero or less.
            m_height = height;
            requestLayout();
        }

        /**
         * Sets style for drawing
         * 
         * @param style
         *            1 for squares, anything else for circles
         */
        public void setStyle(int style) {
            // A new renderer can change cell width, yet only a redraw is requested here; the
            // measured size is recalculated on the next layout pass.
            if (style == 1) {
                m_styleRender = new SquareRenderer();
            }
            else {
                m_styleRender = new CircleRenderer();
            }
            invalidate();
        }

        /**
         * Sets focus to specified position <br>
         * Value shall be in range [0..n-1]. Shall not generate focus revent
         * 
         * @param index
         *            in range [0..n-1]
         * @return true if the focused index has changed
         */
        public boolean setFocusedIndexWithoutNotification(int index) {
            boolean focusChanged = false;
            // Indexes outside [0, count) are ignored, which is what makes the -1 returned by the
            // prev/next helpers a no-op.
            if ((index >= 0) && (index < m_count)) {
                // Setting the current index again returns false, so no redraw and no notification
                // follow.
                if (m_focusedIndex != index) {
                    m_focusedIndex = index;
                    focusChanged = true;
                    invalidate();
                }
            }
            return focusChanged;
        }

        /**
         * Sets focus to specified position <br>
         * Value shall be in range [0..n-1]. May generate focus event.
         * 
         * @param index
         *            in range [0..n-1]
         */
        public void setFocusedIndex(int index) {
            if (setFocusedIndexWithoutNotification(index)) {
                notifyFocusChanged(index);
            }
        }

        /**
         * Notifies proper object about new focus index
         * 
         * @param index
         *            new focus index
         */
        private void notifyFocusChanged(int index) {
            ((SwitcherControl) m_control).fireFocusedChanged(index);
        }

        /**
         * Gets index of item which focus can be moved to (previous index). Returns -1 if there is no possibility
         * 
         * @return index or -1
         */
        private int getPrevIndexToFocus() {
            // Stops at the first cell instead of wrapping around.
            return (m_focusedIndex > 0 ? m_focusedIndex - 1 : -1);
        }

        /**
         * Gets index of item which focus can be moved to (next index). Returns -1 if there is no possibility
         * 
         * @return index or -1
         */
        private int getNextIndexToFocus() {
            // Stops at the last cell instead of wrapping around.
            return (m_focusedIndex < m_count - 1 ? m_focusedIndex + 1 : -1);
        }

        /**
         * Gets index affected by touch event.<br>
         * Return -1 if touch point has outside of indexes
         * 
         * @param event
         * @return index in range [0..n-1] or -1 if touch point has outside of indexes
         */
        private int getTouchIndex(MotionEvent event) {
            final float x = event.getX();
            final float y = event.getY();
            final int calculatedWidth = m_styleRender.getSuggestedWidth() * m_count;
            // Example with circle cells 20 pixels wide, m_x = 10 and count 5: x = 55 gives (55 -
            // 10) / 20 = index 2.
            if ((x >= m_x) && (x <= m_x + calculatedWidth)) {
                // The hit band is the suggested height centred on m_y, not the full view height.
                int halfVertical = getSuggestedMinimumHeight() / 2;
                if ((y >= (m_y - halfVertical)) && (y <= (m_y + halfVertical))) {
                    return ((int) x - m_x) / m_styleRender.getSuggestedWidth();
                }
                else {
                    return -1;
                }
            }
            else {
                return -1;
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The specs from the parent are not consulted; the view always asks for its own
            // minimum size and records it as the preferred size.
            m_preferred.m_width = getSuggestedMinimumWidth();
            m_preferred.m_height = getSuggestedMinimumHeight();
            setMeasuredDimension(m_preferred.m_width, m_preferred.m_height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Centres the row; example: a 200-pixel-wide view with 5 circle cells of 20 pixels
            // gives m_x = (200 - 100) / 2 = 50.
            m_x = (getWidth() - getSuggestedMinimumWidth()) / 2;
            m_y = getHeight() / 2;
        }

        @Override
        protected int getSuggestedMinimumWidth() {
            return m_count * m_styleRender.getSuggestedWidth();
        }

        @Override
        protected int getSuggestedMinimumHeight() {
            // Refreshes m_maxBackgroundHeight before it is compared with the height set by the
            // control.
            calculateMaxBackgroundHeight();
            int height = m_maxBackgroundHeight > m_height ? m_maxBackgroundHeight : m_height;
            height = height <= 0 ? m_styleRender.getSuggestedHeight() : height;
            return height;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean result = false;

            switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // At the first cell the helper returns -1, which the setter ignores, yet the key
                // is still reported as handled.
                setFocusedIndex(getPrevIndexToFocus());
                invalidate();
                result = true;
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                setFocusedIndex(getNextIndexToFocus());
                invalidate();
                result = true;
                break;
            }
            default:
                // Other keys go to the default View handling so focus navigation between controls
                // keeps working.
                result = super.onKeyDown(keyCode, event);
            }

            return result;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // onDown returns true so the detector keeps receiving the gesture; onSingleTapUp and
            // onFling return false, so on ACTION_UP the detector reports it unhandled and the
            // switch below still runs.
            boolean result = m_gestureDetector.onTouchEvent(event);
            if (!result) {
                // if there was no action in OnGestureListner
                switch (event.getAction()) {
                case MotionEvent.ACTION_UP: {
                    int index = getTouchIndex(event);
                    if (index != -1) {
                        // check that touch down and up events have been rised over the same switcher segment
                        if (index == m_touchDownIndex) {
                            setFocusedIndex(index);
                            m_touchDownIndex = -1;
                            result = true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    m_touchDownIndex = -1;
                    break;
                }
                default:
                    break;
                }
            }
            // Events not handled here fall through to the default View touch handling.
            return result ? result : super.onTouchEvent(event);
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Records the cell under the finger, or -1 when the press starts outside the row, for
            // the up check in onTouchEvent.
            m_touchDownIndex = getTouchIndex(event);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only mostly horizontal flings move focus, by exactly one cell whatever the speed.
            if (Math.abs(velocityX) > Math.abs(velocityY)) {
                if (velocityX > 0) {
                    setFocusedIndex(getNextIndexToFocus());
                    // fling from left side go to next index
                }
                else {
                    setFocusedIndex(getPrevIndexToFocus());
                }
            }
            // Returning false lets onTouchEvent still run its ACTION_UP check after a fling.
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

            // Forwards view focus gain and loss to the control, separate from the focused index.
            if (gainFocus == true) {
                m_control.fireOnFocusGained();
            }
            else {
                m_control.fireOnFocusLost();
            }

            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A null colour falls back to the defaults: grey when enabled, dark when disabled,
            // light for the focused cell.
            ApplicationColor applicationColor = isEnabled() ? m_foreColor : m_disabledForeColor;

            int color = applicationColor != null ? applicationColor.getValue()
                    : (isEnabled() ? DEFAULT_COLOR : DEFAULT_DISABLED_COLOR);
            applicationColor = m_focusedForeColor;

            // The focused colour is applied even when the view is disabled.
            int focusedColor = applicationColor != null ? applicationColor.getValue() : DEFAULT_FOCUSED_COLOR;

            final int styleWidth = m_styleRender.getSuggestedWidth();
            // Reset for each pass, since each renderer reads m_xCurrent rather than taking a
            // position argument.
            m_xCurrent = m_x;

            for (int i = 0; i < m_count; i++) {
                // The shared Paint is recoloured per cell before the renderer draws with it.
                m_paint.setColor(i == m_focusedIndex ? focusedColor : color);
                m_styleRender.draw(canvas);
                m_xCurrent += styleWidth;
            }
        }

        private abstract class BaseRenderer {
            /**
             * Padding surrounds each shape inside its cell, so cell width is the shape width plus
             * twice this.
             */
            protected final static int HORIZONTAL_PADDING = 4; // in pixels
            protected final static int VERTICAL_PADDING = 2; // in pixels

            abstract void draw(Canvas canvas);

            abstract int getSuggestedWidth();

            abstract int getSuggestedHeight();
        }

        private class CircleRenderer extends BaseRenderer {
            @Override
            void draw(Canvas canvas) {
                // Centre is the cell's left edge plus padding plus radius, vertically on m_y.
                canvas.drawCircle(m_xCurrent + HORIZONTAL_PADDING + RADIUS, m_y, RADIUS, m_paint);
            }

            @Override
            int getSuggestedWidth() {
                return RADIUS * 2 + HORIZONTAL_PADDING + HORIZONTAL_PADDING;
            }

            @Override
            int getSuggestedHeight() {
                // On a 480x800 display: 6 * 2 + 2 + 2 = 16 pixels.
                return RADIUS * 2 + VERTICAL_PADDING + VERTICAL_PADDING;
            }

        }

        private class SquareRenderer extends BaseRenderer {
            @Override
            void draw(Canvas canvas) {
                int left = m_xCurrent + HORIZONTAL_PADDING;
                // Centres the square on m_y; with DRAW_HEIGHT 9 the top is m_y - 4.
                int top = m_y - DRAW_HEIGHT / 2;
                canvas.drawRect(left, top, left + DRAW_WIDTH, top + DRAW_HEIGHT, m_paint);
            }

            @Override
            int getSuggestedWidth() {
                // On a 480x800 display: 9 + 4 + 4 = 17 pixels per cell.
                return DRAW_WIDTH + HORIZONTAL_PADDING + HORIZONTAL_PADDING;
            }

            @Override
            int getSuggestedHeight() {
                return DRAW_HEIGHT + VERTICAL_PADDING + VERTICAL_PADDING;
            }
        }
    }
}
