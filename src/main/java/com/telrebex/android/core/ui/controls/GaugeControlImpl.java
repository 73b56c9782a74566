/*
 * Provides a draggable tracker drawn over the inherited progress-indicator view, using a
 * horizontal or vertical inner view chosen at construction. The control stores three tracker
 * images, and the inner view draws one of them according to the tracking and enabled state. Touch
 * input first passes through a GestureDetector whose onDown decides whether the tracker was
 * grabbed. Later move and up events then shift m_position with the finger while keeping the grab
 * offset, and a tap jumps the tracker to the tap point. D-pad keys step the position by one pixel.
 * Each size pass fills in missing images and derives the tracker's half extent, which bounds the
 * position range.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.control.GaugeControl;
import com.telrebex.application.toolkit.ui.platform.IGaugeControl;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Android implementation of a Gauge control.
 */
public class GaugeControlImpl extends ProgressIndicatorControlImpl implements IGaugeControl {
    /**
     * Required tracker image: handleMissingImages throws without it, and copies it into the
     * focused and disabled slots when those are unset.
     */
    private ImageImpl m_trackerImage;
    private ImageImpl m_trackerFocusedImage;
    private ImageImpl m_trackerDisabledImage;

    /**
     * Constructor.
     * 
     * @param control
     *            control
     * @param progressIndicatorOrientation
     *            orientation
     */
    public GaugeControlImpl(GaugeControl control, int progressIndicatorOrientation) {
        super(control, progressIndicatorOrientation, false);
        Context activityContext = ((ApplicationUI) control.getApplication().getUI()).getContext();
        // Only orientation 0 (horizontal view) and 3 (vertical view) are accepted; any other value
        // throws IllegalArgumentException after the superclass constructor has already run.
        if (progressIndicatorOrientation == 0) {
            m_view = new HorizontalGaugeView(activityContext);
        } else if (progressIndicatorOrientation == 3) {
            m_view = new VerticalGaugeView(activityContext);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void setTrackerImage(IImage image) {
        // Image sizes feed the tracker half extent and the suggested size computed in the size
        // pass, so each setter raises m_recalculateDimensions. The cast means any IImage that is
        // not an ImageImpl throws ClassCastException.
        m_trackerImage = (ImageImpl) image;
        m_recalculateDimensions = true;
    }

    @Override
    public void setTrackerFocusedImage(IImage image) {
        m_trackerFocusedImage = (ImageImpl) image;
        m_recalculateDimensions = true;
    }

    @Override
    public void setTrackerDisabledImage(IImage image) {
        m_trackerDisabledImage = (ImageImpl) image;
        m_recalculateDimensions = true;
    }

    /**
     * Holds the touch, focus and drawing logic shared by both axes; subclasses supply the
     * axis-specific geometry through the abstract hooks and move the inherited m_position along
     * their own axis.
     */
    private abstract class BaseGaugeView extends ProgressIndicatorView implements GestureDetector.OnGestureListener {
        protected static final int INCREMENT = 1;
        private static final int TRACKING_STATE_OFF = 0;
        private static final int TRACKING_STATE_ON = 1;

        /**
         * ON while the view has focus or while a drag grabbed in onDown is in progress; onDraw
         * uses it to select the focused image.
         */
        private int m_trackingState;
        private GestureDetector m_gestureDetector;
        /**
         * True from an onDown that lands on the tracker until releaseTracker; move and up events
         * move the tracker only while it is set.
         */
        private boolean m_hitDetected;

        /**
         * Distance from the tracker centre to the finger at grab time, subtracted from later touch
         * coordinates and reset to 0 on release.
         */
        protected int m_touchOffset;

        public BaseGaugeView(Context context) {
            super(context);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // The view is its own gesture listener, so onDown, onSingleTapUp and the other
            // callbacks below are driven from onTouchEvent.
            m_gestureDetector = new GestureDetector(this);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The tracker is drawn after super.onDraw so it sits on top. With tracking on, the
            // focused image is used; otherwise the enabled state picks the tracker or the disabled
            // image. drawTrackerImage expects a non-null image, which handleMissingImages
            // guarantees for the focused and disabled slots once a size pass has run.
            super.onDraw(canvas);

            ImageImpl image;
            if (m_trackingState == TRACKING_STATE_ON) {
                image = m_trackerFocusedImage;
            } else {
                if (isEnabled()) {
                    image = m_trackerImage;
                } else {
                    image = m_trackerDisabledImage;
                }
            }
            drawTrackerImage(canvas, image);
        }

        @Override
        protected boolean verifyDrawable(Drawable who) {
            // Any non-null drawable is claimed as this view's own, so invalidation and scheduling
            // requests from it are honoured.
            return who != null;
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

            if (gainFocus) {
                m_trackingState = TRACKING_STATE_ON;
            } else {
                m_trackingState = TRACKING_STATE_OFF;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            boolean eventConsumed;
            // onDown always returns true, so every ACTION_DOWN is consumed here, and a tap's
            // ACTION_UP is consumed through onSingleTapUp. onScroll and onFling return false, so
            // drags and non-tap ups reach the switch below.
            if (m_gestureDetector.onTouchEvent(event)) {
                eventConsumed = true;
            } else {
                int x = (int) event.getX();
                int y = (int) event.getY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // With a hit, UP or CANCEL sets the final position and releases the
                        // tracker, then falls into the MOVE case, where m_hitDetected is already
                        // false, and on into default. As a result, super.onTouchEvent runs on
                        // every path through this switch.
                        if (m_hitDetected) {
                            handleTouchUp(x, y);
                            releaseTracker();
                        } else {
                            eventConsumed = super.onTouchEvent(event);
                            break;
                        }
                    case MotionEvent.ACTION_MOVE:
                        if (m_hitDetected) {
                            // After moving the tracker, control falls through into default, so
                            // super also sees the move.
                            handleTouchMove(x, y);
                        }
                    default:
                        eventConsumed = super.onTouchEvent(event);
                }
            }
            return eventConsumed;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onLongPress(MotionEvent e) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onDown(MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The tracker is grabbed only when the touch lands on it; the method returns true
            // either way so the detector consumes every ACTION_DOWN.
            if (isTrackerTouched(x, y)) {
                m_trackingState = TRACKING_STATE_ON;
                handleTouchDown(x, y);
                m_hitDetected = true;
            }
            return true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // A tap puts the tracker centre at the tap point even when the tap misses the tracker.
            // Release happens here because the detector consumes this ACTION_UP, so the up branch
            // in onTouchEvent never runs for a tap.
            handleTouchTap((int) event.getX(), (int) event.getY());
            if (m_hitDetected) {
                releaseTracker();
            }
            return true;
        }

        /**
         * Ends a drag: onDown forced tracking on, so release returns it to whatever focus
         * dictates, and clears the grab offset and the hit.
         */
        private void releaseTracker() {
            if (hasFocus()) {
                m_trackingState = TRACKING_STATE_ON;
            } else {
                m_trackingState = TRACKING_STATE_OFF;
            }
            m_touchOffset = 0;
            m_hitDetected = false;
            invalidate();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Returning false leaves drag moves unconsumed, so onTouchEvent's MOVE branch handles
            // them instead.
            return false;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        protected boolean setPosition(int position) {
            boolean isPositionChanged;
            if (super.setPosition(position)) {
                // The change event fires only when super.setPosition reports a change, so keys,
                // taps and drags that leave the position as it was fire nothing.
                m_control.fireControlValueChangeEvent(1);
                isPositionChanged = true;
            } else {
                isPositionChanged = false;
            }
            return isPositionChanged;
        }

        /**
         * Runs at the start of each size pass, before any image dimension is read.
         */
        protected void handleMissingImages() {
            // Catch if tracker is null
            if (m_trackerImage == null) {
                throw new IllegalArgumentException("Tracker cannot be null.");
            }

            // Images that are not set fall back to the tracker's image
            if (m_trackerFocusedImage == null) {
                m_trackerFocusedImage = m_trackerImage;
            }
            if (m_trackerDisabledImage == null) {
                m_trackerDisabledImage = m_trackerImage;
            }
        }

        /**
         * The hooks below take view pixel coordinates; each subclass reads only the coordinate
         * along its own axis.
         */
        abstract void drawTrackerImage(Canvas canvas, ImageImpl image);

        abstract boolean isTrackerTouched(int x, int y);

        abstract void handleTouchTap(int x, int y);

        abstract void handleTouchUp(int x, int y);

        abstract void handleTouchMove(int x, int y);

        abstract void handleTouchDown(int x, int y);
    }

    private class HorizontalGaugeView extends BaseGaugeView {
        private int m_halfTrackerMaxWidth;

        public HorizontalGaugeView(Context context) {
            super(context);
        }

        @Override
        protected void drawTrackerImage(Canvas canvas, ImageImpl image) {
            // Centres the image on m_position along x and centres it vertically in the view: an
            // image 20 wide at position 50 has its left edge at 40.
            canvas.drawBitmap(image.getImage(), m_position - image.getWidth() / 2,
                    (getHeight() - image.getHeight()) / 2, null);
        }

        @Override
        protected void updateMinMaxPositionsAfterLayout() {
            // Keeps the widest tracker image inside the view: a width of 200 with a half extent of
            // 10 gives positions 10 to 190.
            m_positionMin = m_halfTrackerMaxWidth;
            m_positionMax = getWidth() - m_halfTrackerMaxWidth;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean keyEventHandled;
            int position = m_position;
            // Each left or right press moves the tracker by INCREMENT, one pixel; other keys go to
            // super.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    setPosition(position - INCREMENT);
                    keyEventHandled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    setPosition(position + INCREMENT);
                    keyEventHandled = true;
                    break;
                default:
                    keyEventHandled = super.onKeyDown(keyCode, event);
                    break;
            }
            return keyEventHandled;
        }

        @Override
        protected boolean isTrackerTouched(int x, int y) {
            // Tests only x, within the half-open interval (position − half, position + half]: at
            // position 50 with half 10, x from 41 to 60 hits and 40 misses.
            return x <= m_position + m_halfTrackerMaxWidth && x > m_position - m_halfTrackerMaxWidth;
        }

        @Override
        protected void handleTouchTap(int x, int y) {
            setPosition(x);
        }

        @Override
        protected void handleTouchUp(int x, int y) {
            setPosition(x - m_touchOffset);
        }

        @Override
        protected void handleTouchMove(int x, int y) {
            setPosition(x - m_touchOffset);
        }

        @Override
        protected void handleTouchDown(int x, int y) {
            // The offset keeps the grab point under the finger: position 50 touched at 58 gives
            // offset 8, and a later move to 70 sets position 62. The setPosition call below
            // resolves to the current m_position.
            m_touchOffset = x - m_position;
            invalidate();
            setPosition(x - m_touchOffset);
        }

        @Override
        protected void calculateSuggestedHeightForHorizontal() {
            // Missing images are filled in before any size is read, and a missing tracker throws
            // here. The half width is set before the superclass height calculation runs.
            handleMissingImages();

            // Set 'm_halfTrackerMaxWidth' to half the max of the images width
            calculateMaxTrackerWidth();

            super.calculateSuggestedHeightForHorizontal();

            // Set the suggested height to max of images height and m_suggestedHeightForHorizontal.
            int calculatedHorizontalHeight = m_suggestedHeightForHorizontal;
            if (m_trackerImage != null) {
                calculatedHorizontalHeight = Math.max(calculatedHorizontalHeight, m_trackerImage.getHeight());
            }
            if (m_trackerFocusedImage != null) {
                calculatedHorizontalHeight = Math.max(calculatedHorizontalHeight, m_trackerFocusedImage.getHeight());
            }
            if (m_trackerDisabledImage != null) {
                calculatedHorizontalHeight = Math.max(calculatedHorizontalHeight, m_trackerDisabledImage.getHeight());
            }

            m_suggestedHeightForHorizontal = calculatedHorizontalHeight;
        }

        private void calculateMaxTrackerWidth() {
            // Takes the widest of the three images and halves it with integer division: widths 20,
            // 25 and 18 give 12.
            int calculatedHalfValue = 0;
            if (m_trackerImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerImage.getWidth());
            }
            if (m_trackerFocusedImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerFocusedImage.getWidth());
            }
            if (m_trackerDisabledImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerDisabledImage.getWidth());
            }
            m_halfTrackerMaxWidth = calculatedHalfValue / 2;
        }
    }

    private class VerticalGaugeView extends BaseGaugeView {
        private int m_halfTrackerMaxHeight;

        public VerticalGaugeView(Context context) {
            super(context);
        }

        @Override
        protected void drawTrackerImage(Canvas canvas, ImageImpl image) {
            // Mirrors the horizontal drawing: the image is centred on m_position along y and
            // centred horizontally in the view.
            canvas.drawBitmap(image.getImage(), (getWidth() - image.getWidth()) / 2, m_position - image.getHeight() / 2,
                    null);
        }

        @Override
        protected void updateMinMaxPositionsAfterLayout() {
            // Positions are y pixels, with the minimum at the bottom edge and the maximum at the
            // top: a height of 200 with half 10 gives a minimum of 190 and a maximum of 10.
            m_positionMin = getHeight() - m_halfTrackerMaxHeight;
            m_positionMax = m_halfTrackerMaxHeight;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            boolean keyEventHandled;
            int position = m_position;
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // UP subtracts one from y, moving the tracker toward the top, which is
                    // m_positionMax.
                    setPosition(position - INCREMENT);
                    keyEventHandled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    setPosition(position + INCREMENT);
                    keyEventHandled = true;
                    break;
                default:
                    keyEventHandled = super.onKeyDown(keyCode, event);
                    break;
            }
            return keyEventHandled;
        }

        @Override
        protected boolean isTrackerTouched(int x, int y) {
            // Same half-open hit test as the horizontal view, applied to y only; x is ignored.
            return y <= m_position + m_halfTrackerMaxHeight && y > m_position - m_halfTrackerMaxHeight;
        }

        @Override
        protected void handleTouchTap(int x, int y) {
            setPosition(y);
        }

        @Override
        protected void handleTouchUp(int x, int y) {
            setPosition(y - m_touchOffset);
        }

        @Override
        protected void handleTouchMove(int x, int y) {
            setPosition(y - m_touchOffset);
        }

        @Override
        protected void handleTouchDown(int x, int y) {
            // Same grab offset as the horizontal view, measured along y.
            m_touchOffset = y - m_position;
            invalidate();
            setPosition(y - m_touchOffset);
        }

        @Override
        protected void calculateSuggestedWidthForVertical() {
            // Fills in missing images and sets the half height before the superclass width
            // calculation; a missing tracker throws here.
            handleMissingImages();

            // Set 'm_halfTrackerMaxHeight' to half the max of the images height
            calculateMaxTrackerHeight();

            super.calculateSuggestedWidthForVertical();

            // Set the suggested width to max of images width and m_suggestedWidthForVertical.
            int calculatedVerticalWidth = m_suggestedWidthForVertical;
            if (m_trackerImage != null) {
                calculatedVerticalWidth = Math.max(calculatedVerticalWidth, m_trackerImage.getWidth());
            }
            if (m_trackerFocusedImage != null) {
                calculatedVerticalWidth = Math.max(calculatedVerticalWidth, m_trackerFocusedImage.getWidth());
            }
            if (m_trackerDisabledImage != null) {
                calculatedVerticalWidth = Math.max(calculatedVerticalWidth, m_trackerDisabledImage.getWidth());
            }

            m_suggestedWidthForVertical = calculatedVerticalWidth;
        }

        private void calculateMaxTrackerHeight() {
            // Takes the tallest of the three images and halves it with integer division.
            int calculatedHalfValue = 0;
            if (m_trackerImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerImage.getHeight());
            }
            if (m_trackerFocusedImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerFocusedImage.getHeight());
            }
            if (m_trackerDisabledImage != null) {
                calculatedHalfValue = Math.max(calculatedHalfValue, m_trackerDisabledImage.getHeight());
            }
            m_halfTrackerMaxHeight = calculatedHalfValue / 2;
        }
    }
}
