/*
 * Implements an Android range gauge with two trackers, low and high, that mark out a sub-range.
 * Each tracker's value is a fraction from 0 at the low end to 1 at the high end. The outer control
 * stores backgrounds, tracker images and pending start fractions, and its constructor builds a
 * vertical or a horizontal view that reads them. Measuring gives the view the full display size
 * along its axis and sizes the cross axis from the images; layout turns that extent into tracker
 * bounds and positions. Touch and D-pad input then move a tracker through setTrackerPosition,
 * which clamps it against the other tracker and fires a value change.
 */
package com.telrebex.android.core.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.RangedGaugeControl;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IRangedGaugeControl;

/**
 * The value getters read pixel positions from the view, so they reflect the last layout plus any
 * touch or key moves made since.
 */
public class RangedGaugeControlImpl extends ControlImpl implements IRangedGaugeControl {
	private static final boolean DBG = false;
	/**
	 * Float.MIN_VALUE is the smallest positive float, not a negative number; an initial value
	 * counts as set whenever it differs from this exact sentinel, so 0 and 1 are both accepted.
	 */
	private static final float UNASSIGNED_VALUE = Float.MIN_VALUE;

	/**
	 * Holds the state and input flow shared by both axes; subclasses supply hit tests,
	 * touch-to-position mapping, clamping and drawing. Min and max names follow value order, not
	 * coordinate order, so in the vertical view the low minimum is the largest y.
	 */
	private abstract class BaseRangedGaugeView extends View implements GestureDetector.OnGestureListener {
		/**
		 * Marks a tracker that has never been laid out; onLayout replaces it with that tracker's
		 * end of the range.
		 */
		protected static final int UNASSIGNED_POSITION = Integer.MIN_VALUE;
		/**
		 * D-pad step, in pixels along the gauge axis.
		 */
		protected static final int INCREMENT = 1;
		/**
		 * Tracking states name the tracker that input currently moves and that onDraw shows with
		 * its focused image.
		 */
		protected static final int TRACKING_STATE_NONE = 0;
		protected static final int TRACKING_STATE_LOW = 1;
		protected static final int TRACKING_STATE_HIGH = 2;

		protected int m_trackingState;
		/**
		 * True while the D-pad arrows switch between trackers, false while they move the chosen
		 * one; the centre key flips it, and focus changes and touch downs set it back to true.
		 */
		protected boolean m_isNonTouchTrackerSelectionInProgress;
		/**
		 * Tracker the arrows highlight in selection mode, which the centre key will pick; starts
		 * on the low tracker.
		 */
		protected boolean m_isPendingLowSelection;
		/**
		 * Distance from the touch point to the grabbed tracker's position, kept for the drag so
		 * the tracker does not jump to the finger.
		 */
		protected int m_touchOffset;

		/**
		 * Set when a touch down lands on a tracker; it gates drag moves and the release cleanup in
		 * onTouchEvent.
		 */
		private boolean m_hitDetected;

		// Tracker positions
		protected int m_lowTrackerPosition;
		/**
		 * The outer bounds (low minimum, high maximum) come from onLayout; the inner bounds (low
		 * maximum, high minimum) are the other tracker's position, refreshed by
		 * updateLowMaxAndHighMinTrackerPositions.
		 */
		protected int m_lowTrackerMinPosition;
		protected int m_lowTrackerMaxPosition;
		protected int m_highTrackerPosition;
		protected int m_highTrackerMinPosition;
		protected int m_highTrackerMaxPosition;

		private GestureDetector m_gestureDetector;
		protected GraphicsImpl m_graphics;

		public BaseRangedGaugeView(Context context) {
			super(context);

			setFocusable(true);
			setFocusableInTouchMode(true);

			// One graphics wrapper reused for every draw; onDraw points it at the current canvas
			// before painting backgrounds.
			m_graphics = new GraphicsImpl();

			m_trackingState = TRACKING_STATE_NONE;

			m_isPendingLowSelection = true;
			m_isNonTouchTrackerSelectionInProgress = true;

			m_lowTrackerPosition = UNASSIGNED_POSITION;
			m_highTrackerPosition = UNASSIGNED_POSITION;

			// The view itself is the listener, so the detector calls back into onDown,
			// onSingleTapUp and the other gesture methods below.
			m_gestureDetector = new GestureDetector(this);
		}

		/**
		 * Ignores the parent's measure specs: the size is the subclass's suggested minimums, the
		 * display size on the main axis and the largest image or background across it, and is also
		 * recorded in the inherited m_preferred.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			m_preferred.m_width = getSuggestedMinimumWidth();
			m_preferred.m_height = getSuggestedMinimumHeight();
			setMeasuredDimension(m_preferred.m_width, m_preferred.m_height);
		}

		/**
		 * Reports any non-null drawable as one this view displays.
		 */
		@Override
		protected boolean verifyDrawable(Drawable who) {
			return (who != null);
		}

		@Override
		protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);

			// Gaining or losing focus abandons a key-driven move: the arrows go back to choosing a
			// tracker and no tracker is highlighted.
			m_isNonTouchTrackerSelectionInProgress = true;
			m_trackingState = TRACKING_STATE_NONE;

			if (focused) {
				m_control.fireOnFocusGained();
			} else {
				m_control.fireOnFocusLost();
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean retValue = false;

			// The centre key toggles modes. From selection mode it makes the pending tracker the
			// tracked one, so later arrows move it; from move mode it clears the tracking state
			// and returns the arrows to selection.
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_CENTER:
					if (m_isNonTouchTrackerSelectionInProgress == false) {
						m_trackingState = TRACKING_STATE_NONE;
					} else {
						m_trackingState = ((m_isPendingLowSelection) ? TRACKING_STATE_LOW : TRACKING_STATE_HIGH);
					}

					retValue = true;
					m_isNonTouchTrackerSelectionInProgress = !m_isNonTouchTrackerSelectionInProgress;
					invalidate();
					break;

				default:
					retValue = super.onKeyDown(keyCode, event);
					break;
			}

			return retValue;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			boolean retValue = false;

			// Events the detector reports as handled skip the switch. onScroll and onFling return
			// false here, so drag moves fall through to ACTION_MOVE, and a release the detector
			// treats as a tap is consumed by onSingleTapUp instead of reaching ACTION_UP.
			if (m_gestureDetector.onTouchEvent(event) == true) {
				retValue = true;
			} else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN :
					retValue = true;
					break;

				case MotionEvent.ACTION_MOVE :
					if (m_hitDetected == true) {
						handleTouchMove((int) event.getX(), (int) event.getY());
					}

					retValue = true;
					break;

				// Ends a drag started on a tracker by clearing the highlight and offset; other
				// releases go to the default View handling.
				case MotionEvent.ACTION_UP :
				case MotionEvent.ACTION_CANCEL :
					if (m_hitDetected == true) {
						m_trackingState = TRACKING_STATE_NONE;
						m_touchOffset = 0;
						invalidate();

						retValue = true;
					} else {
						retValue = super.onTouchEvent(event);
					}

					break;

				default:
					retValue = true;
					break;
				}
			}

			return retValue;
		}

		public void onShowPress(MotionEvent e) {
		}

		public void onLongPress(MotionEvent e) {
		}

		/**
		 * A tap past a tracker, on the side away from the other tracker, selects that tracker and
		 * jumps it to the tap through handleTouchTap, which clamps it. Taps on a tracker or
		 * between the two change nothing here, and the tap is reported as handled either way.
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			boolean areaTouched = true;
			
			int touchX = (int) e.getX();
			int touchY = (int) e.getY();

			if (isLowAreaTouched(touchX, touchY) == true) {
				m_trackingState = TRACKING_STATE_LOW;
			} else if (isHighAreaTouched(touchX, touchY) == true) {
				m_trackingState = TRACKING_STATE_HIGH;
			} else {
				areaTouched = false;
			}

			if (areaTouched == true) {
				handleTouchTap(touchX, touchY);
			}

			return true;
		}

		/**
		 * A hit on a tracker starts a drag and puts key handling back into selection mode. A miss
		 * clears the tracking state and also puts key handling back into selection mode.
		 */
		public boolean onDown(MotionEvent e) {
			boolean trackerTouched = true;
			
			int touchX = (int) e.getX();
			int touchY = (int) e.getY();

			if (isLowTrackerTouched(touchX, touchY) == true) {
				m_trackingState = TRACKING_STATE_LOW;
			} else if (isHighTrackerTouched(touchX, touchY) == true) {
				m_trackingState = TRACKING_STATE_HIGH;
			} else {
				m_trackingState = TRACKING_STATE_NONE;
				m_isNonTouchTrackerSelectionInProgress = true;
				trackerTouched = false;
			}

			// Passes the grabbed tracker's current position so the subclass can record the
			// finger's offset from it.
			if (trackerTouched == true) {
				m_hitDetected = true;
				m_isNonTouchTrackerSelectionInProgress = true;

				handleTouchDown(touchX, touchY, getTrackerPosition());
			}

			return true;
		}

		/**
		 * Callers must set a tracking state first, because an untracked call throws
		 * IllegalArgumentException; the key path gets one from the centre key.
		 */
		protected int getTrackerPosition() {
			if (m_trackingState == TRACKING_STATE_LOW) {
				return m_lowTrackerPosition;
			} else if (m_trackingState == TRACKING_STATE_HIGH) {
				return m_highTrackerPosition;
			} else {
				throw new IllegalArgumentException();
			}
		}

		/**
		 * Stops the trackers from crossing: the low tracker may advance only to the high tracker's
		 * position, and the high tracker may retreat only to the low one's. Must run after either
		 * position changes and before the next clamp.
		 */
		protected void updateLowMaxAndHighMinTrackerPositions() {
			m_lowTrackerMaxPosition = m_highTrackerPosition;
			m_highTrackerMinPosition = m_lowTrackerPosition;
		}

		/**
		 * Shared tail of every accepted move: refresh the inner bounds, redraw, then notify the
		 * control of a value change.
		 */
		protected void onTrackerPositionChanged() {
			updateLowMaxAndHighMinTrackerPositions();
			invalidate();

			m_control.fireControlValueChangeEvent(1);
		}

		abstract void setTrackerPosition(int value);

		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		abstract boolean isLowTrackerTouched(int x, int y);
		abstract boolean isLowAreaTouched(int x, int y);
		abstract boolean isHighTrackerTouched(int x, int y);
		abstract boolean isHighAreaTouched(int x, int y);

		abstract void handleTouchDown(int x, int y, int trackerPosition);
		abstract void handleTouchMove(int x, int y);
		abstract void handleTouchTap(int x, int y);

		/**
		 * Low tracker value as a fraction of the range, read by the outer control's getter through
		 * the view.
		 */
		private float getLowTrackerValue() {
			return getValueForPosition(m_lowTrackerPosition);
		}

		private float getHighTrackerValue() {
			return getValueForPosition(m_highTrackerPosition);
		}
		/**
		 * Linear map from a fraction to a pixel position. Vertical example: height 200 with
		 * 20-pixel trackers gives bounds 180 and 20, so 0.25 maps to 180 + (20 - 180) * 0.25 =
		 * 140. Fractions outside 0 to 1 map outside the bounds, since nothing here clamps them.
		 */
		protected int getPositionForValue(float value) {
			return m_lowTrackerMinPosition + (int) ((float) (m_highTrackerMaxPosition - m_lowTrackerMinPosition) * value);
		}

		/**
		 * Inverse of getPositionForValue, done as a float division. The absolute value keeps the
		 * result positive in the vertical view, where both differences are negative: position 140
		 * with bounds 180 and 20 gives |(140 - 180) / (20 - 180)| = 0.25.
		 */
		protected float getValueForPosition(int position) {
			return Math.abs((float) (position - m_lowTrackerMinPosition) / (m_highTrackerMaxPosition - m_lowTrackerMinPosition));
		}

		/**
		 * Requires both base tracker images and throws IllegalArgumentException without them.
		 * Focused and disabled tracker images and fill backgrounds fall back to their base
		 * versions; the focused and disabled gauge backgrounds get no fallback, and onDraw skips
		 * them when null.
		 */
		protected void handleMissingBackgroundsAndImages() {
			if ((m_lowTrackerImage == null) || (m_highTrackerImage == null)) {
				throw new IllegalArgumentException("Tracker cannot be null.");
			}

			// If there is no image for focused or disabled trackers assign the default image
			if (m_lowTrackerFocusedImage == null) {
				m_lowTrackerFocusedImage = m_lowTrackerImage;
			}

			if (m_lowTrackerDisabledImage == null) {
				m_lowTrackerDisabledImage = m_lowTrackerImage;
			}

			if (m_highTrackerFocusedImage == null) {
				m_highTrackerFocusedImage = m_highTrackerImage;
			}

			if (m_highTrackerDisabledImage == null) {
				m_highTrackerDisabledImage = m_highTrackerImage;
			}

			// If there is no background for focused or disabled trackers assign the default background
			if (m_fillFocusedBG == null) {
				m_fillFocusedBG = m_fillBG;
			}

			if (m_fillDisabledBG == null) {
				m_fillDisabledBG = m_fillBG;
			}
		}
	}

	/**
	 * The low tracker sits at the bottom with its image below its position; the high tracker sits
	 * at the top with its image ending at its position. Equal positions therefore leave the images
	 * touching, not overlapping, and moving toward the high end lowers y.
	 */
	private class VerticalRangedGaugeView extends BaseRangedGaugeView {
		/**
		 * Half of the tallest image for each tracker, rounded down; twice this is the tracker's
		 * hit and layout extent, so a 21-pixel image counts as 20.
		 */
		private int m_halfLowTrackerMaxHeight;
		private int m_halfHighTrackerMaxHeight;
		/**
		 * Cross-axis size from the widest background or image; zero until recalculateDimensions
		 * runs.
		 */
		private int m_suggestedWidth;

		public VerticalRangedGaugeView(Context context) {
			super(context);
		}

		/**
		 * Recomputes the sizes only when a setter has marked them stale.
		 */
		@Override
		protected int getSuggestedMinimumWidth() {
			if (m_recalculateDimensions) {
				recalculateDimensions();
			}

			return m_suggestedWidth;
		}

		/**
		 * The gauge claims the full display height along its axis.
		 */
		@Override
		protected int getSuggestedMinimumHeight() {
			return Display.getHeight();
		}

		/**
		 * Rebuilds the outer bounds from the new height, then places each tracker. A pending
		 * initial value wins and is cleared; an unplaced tracker goes to its own end of the range;
		 * a placed one keeps its fraction from before the resize.
		 */
		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Read before the bounds change, so the fractions refer to the previous layout; they
			// are unused for trackers not yet placed.
			float lowValue = getValueForPosition(m_lowTrackerPosition);
			float highValue = getValueForPosition(m_highTrackerPosition);

			// Both trackers must fit end to end, so with 20-pixel trackers a view shorter than 40
			// pixels throws.
			if (m_halfLowTrackerMaxHeight * 2 + m_halfHighTrackerMaxHeight * 2 > (bottom - top)) {
				throw new IllegalStateException("Too narrow");
			}

			// Example: height 200 and 20-pixel trackers give low minimum 180, with the low image
			// at 180 to 200, and high maximum 20, with the high image at 0 to 20.
			m_lowTrackerMinPosition = getHeight() - m_halfLowTrackerMaxHeight * 2;
			m_highTrackerMaxPosition = m_halfHighTrackerMaxHeight * 2;

			if (m_lowInitialTrackerValue != UNASSIGNED_VALUE) {
				m_lowTrackerPosition = getPositionForValue(m_lowInitialTrackerValue);
				m_lowInitialTrackerValue = UNASSIGNED_VALUE;
			} else if (m_lowTrackerPosition == UNASSIGNED_POSITION) {
				m_lowTrackerPosition = m_lowTrackerMinPosition;
			} else {
				m_lowTrackerPosition = getPositionForValue(lowValue);
			}

			if (m_highInitialTrackerValue != UNASSIGNED_VALUE) {
				m_highTrackerPosition = getPositionForValue(m_highInitialTrackerValue);
				m_highInitialTrackerValue = UNASSIGNED_VALUE;
			} else if (m_highTrackerPosition == UNASSIGNED_POSITION) {
				m_highTrackerPosition = m_highTrackerMaxPosition;
			} else {
				m_highTrackerPosition = getPositionForValue(highValue);
			}

			updateLowMaxAndHighMinTrackerPositions();

			// Initial values can leave the low tracker above the high one. If the low value is
			// above 0.5, the low tracker moves to the high position plus both half heights;
			// otherwise the high tracker moves that far above the low one. With bounds 180 and 20,
			// low 0.8 is 52 and high 0.3 is 132, so low becomes 152.
			if (m_lowTrackerPosition < m_lowTrackerMaxPosition) {
				if (getValueForPosition(m_lowTrackerPosition) > 0.5) {
					m_lowTrackerPosition = m_highTrackerPosition + m_halfLowTrackerMaxHeight + m_halfHighTrackerMaxHeight;
				} else {
					m_highTrackerPosition = m_lowTrackerPosition - m_halfLowTrackerMaxHeight - m_halfHighTrackerMaxHeight;
				}

				updateLowMaxAndHighMinTrackerPositions();
			}
		}

		/**
		 * Trackers are measured before the cross size. The flag clears only for a non-zero width,
		 * so a zero result is retried at the next measure, and missing base images make
		 * calculateSuggestedWidth throw.
		 */
		private void recalculateDimensions() {
			calculateMaxTrackerHeights();
			calculateSuggestedWidth();

			if (m_suggestedWidth != 0) {
				m_recalculateDimensions = false;
			}
		}

		/**
		 * Clamps the requested y between the tracker's bounds, larger y being the low end. The low
		 * tracker stays between the low minimum and the high position, the high tracker between
		 * the low position and the high maximum. A change fires only if the position moves, and
		 * with no tracking state nothing happens.
		 */
		@Override
		protected void setTrackerPosition(int value) {
			if (m_trackingState == TRACKING_STATE_LOW) {
				if (value > m_lowTrackerMinPosition) {
					value = m_lowTrackerMinPosition;
				}

				if (value < m_lowTrackerMaxPosition) {
					value = m_lowTrackerMaxPosition;
				}

				if (m_lowTrackerPosition != value) {
					m_lowTrackerPosition = value;
					onTrackerPositionChanged();
				}
			} else if (m_trackingState == TRACKING_STATE_HIGH) {
				if (value > m_highTrackerMinPosition) {
					value = m_highTrackerMinPosition;
				}

				if (value < m_highTrackerMaxPosition) {
					value = m_highTrackerMaxPosition;
				}

				if (m_highTrackerPosition != value) {
					m_highTrackerPosition = value;
					onTrackerPositionChanged();
				}
			}
		}

		/**
		 * Takes the largest intrinsic width of the six backgrounds and width of the six tracker
		 * images; starting at 0 absorbs the -1 that drawables without an intrinsic width report.
		 */
		private void calculateSuggestedWidth() {
			// Runs first so the widths below include the fallback images and fills.
			handleMissingBackgroundsAndImages();

			int ret = 0;

			if (m_BG != null) {
				int tmp = m_BG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_focusedBG != null) {
				int tmp = m_focusedBG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_disabledBG != null) {
				int tmp = m_disabledBG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_fillBG != null) {
				int tmp = m_fillBG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_fillFocusedBG != null) {
				int tmp = m_fillFocusedBG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_fillDisabledBG != null) {
				int tmp = m_fillDisabledBG.getDrawable().getIntrinsicWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerImage != null) {
				int tmp = m_lowTrackerImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerFocusedImage != null) {
				int tmp = m_lowTrackerFocusedImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerDisabledImage != null) {
				int tmp = m_lowTrackerDisabledImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerImage != null) {
				int tmp = m_highTrackerImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerFocusedImage != null) {
				int tmp = m_highTrackerFocusedImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerDisabledImage != null) {
				int tmp = m_highTrackerDisabledImage.getWidth();
				ret = Math.max(ret, tmp);
			}

			m_suggestedWidth = ret;
		}

		/**
		 * Null images are skipped, so focused or disabled images not yet defaulted do not count.
		 */
		private void calculateMaxTrackerHeights() {
			int maxTrackerHeight = 0;

			if (m_lowTrackerImage != null) {
				int tmp = Math.max(0, m_lowTrackerImage.getHeight());
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			if (m_lowTrackerFocusedImage != null) {
				int tmp = m_lowTrackerFocusedImage.getHeight();
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			if (m_lowTrackerDisabledImage != null) {
				int tmp = m_lowTrackerDisabledImage.getHeight();
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			m_halfLowTrackerMaxHeight = maxTrackerHeight / 2;
			maxTrackerHeight = 0;

			if (m_highTrackerImage != null) {
				int tmp = Math.max(0, m_highTrackerImage.getHeight());
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			if (m_highTrackerFocusedImage != null) {
				int tmp = m_highTrackerFocusedImage.getHeight();
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			if (m_highTrackerDisabledImage != null) {
				int tmp = m_highTrackerDisabledImage.getHeight();
				maxTrackerHeight = Math.max(maxTrackerHeight, tmp);
			}

			m_halfHighTrackerMaxHeight = maxTrackerHeight / 2;
		}

		/**
		 * Up and down swap the highlighted tracker in selection mode or move the chosen tracker by
		 * one pixel in move mode. Other keys, the centre key included, go to the base handler.
		 */
		@Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean retValue = false;

			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					if (m_isNonTouchTrackerSelectionInProgress == true) {
						m_isPendingLowSelection = !m_isPendingLowSelection;
						m_trackingState = ((m_isPendingLowSelection) ? TRACKING_STATE_LOW : TRACKING_STATE_HIGH);
						invalidate();
					} else {
						// In the up case the condition is false, so the step is -INCREMENT, one
						// pixel up toward the high end.
						setTrackerPosition(getTrackerPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? INCREMENT : -INCREMENT));
					}

					retValue = true;
					break;

				case KeyEvent.KEYCODE_DPAD_DOWN:
					if (m_isNonTouchTrackerSelectionInProgress == true) {
						m_isPendingLowSelection = !m_isPendingLowSelection;
						m_trackingState = ((m_isPendingLowSelection) ? TRACKING_STATE_LOW : TRACKING_STATE_HIGH);
						invalidate();
					} else {
						// Here the step is +INCREMENT, one pixel down toward the low end;
						// setTrackerPosition clamps it at the bounds.
						setTrackerPosition(getTrackerPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? INCREMENT : -INCREMENT));
					}

					retValue = true;
					break;

				default:
					retValue = super.onKeyDown(keyCode, event);
					break;
			}

			return retValue;
		}

		/**
		 * Only y is tested: the span runs from the position down by twice the half height,
		 * matching where onDraw places the image.
		 */
		@Override
		protected boolean isLowTrackerTouched(int x, int y) {
			return ((y >= m_lowTrackerPosition) && (y < (m_lowTrackerPosition + m_halfLowTrackerMaxHeight + m_halfLowTrackerMaxHeight)));
		}

		/**
		 * Strictly below the low tracker image, beyond the low end of the selected range.
		 */
		@Override
		protected boolean isLowAreaTouched(int x, int y) {
			return (y > (m_lowTrackerPosition + m_halfLowTrackerMaxHeight + m_halfLowTrackerMaxHeight));
		}

		/**
		 * The high image extends upward from its position, so the span runs back from it by twice
		 * the half height.
		 */
		@Override
		protected boolean isHighTrackerTouched(int x, int y) {
			return ((y <= m_highTrackerPosition) && (y > (m_highTrackerPosition - m_halfHighTrackerMaxHeight - m_halfHighTrackerMaxHeight)));
		}

		/**
		 * Strictly above the high tracker image.
		 */
		@Override
		protected boolean isHighAreaTouched(int x, int y) {
			return (y < (m_highTrackerPosition - m_halfHighTrackerMaxHeight - m_halfHighTrackerMaxHeight));
		}

		/**
		 * Stores the finger's offset from the tracker, so a move to y places the tracker at y
		 * minus that offset. For example, low at 140 touched at 150 gives offset 10, and dragging
		 * to 120 places it at 110. The immediate set normally leaves the position unchanged, so no
		 * event fires.
		 */
		@Override
		protected void handleTouchDown(int x, int y, int trackerPosition) {
			m_touchOffset = y - trackerPosition;
			invalidate();
			setTrackerPosition(y - m_touchOffset);
		}

		@Override
		protected void handleTouchMove(int x, int y) {
			setTrackerPosition(y - m_touchOffset);
		}

		/**
		 * A tap puts the tracker's position at the tap y before clamping; no offset applies.
		 */
		@Override
		protected void handleTouchTap(int x, int y) {
			setTrackerPosition(y);
		}

		/**
		 * The gauge background is chosen by focus first, then enabled state. It is centred across
		 * the width at its intrinsic width, or fills the view when the drawable has none.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			m_graphics.setCanvas(canvas);

			BackgroundImpl background = hasFocus() == true ? m_focusedBG : isEnabled() == true ? m_BG : m_disabledBG;
			if (background != null) {
				int width = background.getDrawable().getIntrinsicWidth();
				if (width <= 0) {
					width = getWidth();
				}

				int x = width > 0 ? (getWidth() - width) / 2 : 0;
				background.paint(m_graphics, x, 0, width, getHeight());
			}

			// The fill runs from half a high tracker above the high position to half a low tracker
			// below the low position. With positions 60 and 140 and half heights 10, it starts at
			// y 50 with height 100.
			background = hasFocus() == true ? m_fillFocusedBG : isEnabled() == true ? m_fillBG : m_fillDisabledBG;
			if (background != null) {
				int width = background.getDrawable().getIntrinsicWidth();
				if (width <= 0) {
					width = getWidth();
				}

				int x = width > 0 ? (getWidth() - width) / 2 : 0;
				background.paint(m_graphics, x, m_highTrackerPosition - m_halfHighTrackerMaxHeight, width, m_lowTrackerPosition + m_halfLowTrackerMaxHeight - (m_highTrackerPosition - m_halfHighTrackerMaxHeight));
			}

			// A tracker shows its focused image while it is the tracked one, whatever the view's
			// focus; otherwise its normal or disabled image.
			ImageImpl image = (m_trackingState == TRACKING_STATE_LOW) ? m_lowTrackerFocusedImage : isEnabled() == true ? m_lowTrackerImage : m_lowTrackerDisabledImage;
			// Low image top edge at its position, centred across the width.
			canvas.drawBitmap(image.getImage(), (getWidth() - image.getWidth()) / 2, m_lowTrackerPosition, null);

			image = (m_trackingState == TRACKING_STATE_HIGH) ? m_highTrackerFocusedImage : isEnabled() == true ? m_highTrackerImage : m_highTrackerDisabledImage;
			// High image bottom edge at its position.
			canvas.drawBitmap(image.getImage(), (getWidth() - image.getWidth()) / 2, m_highTrackerPosition - image.getHeight(), null);
		}
	}

	/**
	 * The low tracker is at the left with its image ending at its position; the high tracker is at
	 * the right with its image starting at its position. Positions are x coordinates growing
	 * toward the high end, so clamps and hit tests mirror the vertical view.
	 */
	private class HorizontalRangedGaugeView extends BaseRangedGaugeView {
		private int m_halfLowTrackerMaxWidth;
		private int m_halfHighTrackerMaxWidth;
		private int m_suggestedHeight;

		public HorizontalRangedGaugeView(Context context) {
			super(context);
		}

		/**
		 * The gauge claims the full display width along its axis.
		 */
		@Override
		protected int getSuggestedMinimumWidth() {
			return Display.getWidth();
		}

		@Override
		protected int getSuggestedMinimumHeight() {
			if (m_recalculateDimensions) {
				recalculateDimensions();
			}

			return m_suggestedHeight;
		}

		/**
		 * Same placement rules as the vertical view, with the bounds taken from the width.
		 */
		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			float lowValue = getValueForPosition(m_lowTrackerPosition);
			float highValue = getValueForPosition(m_highTrackerPosition);

			// Throws when the width cannot hold both trackers side by side.
			if (m_halfLowTrackerMaxWidth * 2 + m_halfHighTrackerMaxWidth * 2 > (right - left)) {
				throw new IllegalStateException("Too narrow");
			}

			// Example: width 300 with 20-pixel trackers gives low minimum 20 and high maximum 280,
			// so 0.5 maps to 20 + 260 * 0.5 = 150.
			m_lowTrackerMinPosition = m_halfLowTrackerMaxWidth * 2;
			m_highTrackerMaxPosition = getWidth() - m_halfHighTrackerMaxWidth * 2;

			if (m_lowInitialTrackerValue != UNASSIGNED_VALUE) {
				m_lowTrackerPosition = getPositionForValue(m_lowInitialTrackerValue);
				m_lowInitialTrackerValue = UNASSIGNED_VALUE;
			} else if (m_lowTrackerPosition == UNASSIGNED_POSITION) {
				m_lowTrackerPosition = m_lowTrackerMinPosition;
			} else {
				m_lowTrackerPosition = getPositionForValue(lowValue);
			}

			if (m_highInitialTrackerValue != UNASSIGNED_VALUE) {
				m_highTrackerPosition = getPositionForValue(m_highInitialTrackerValue);
				m_highInitialTrackerValue = UNASSIGNED_VALUE;
			} else if (m_highTrackerPosition == UNASSIGNED_POSITION) {
				m_highTrackerPosition = m_highTrackerMaxPosition;
			} else {
				m_highTrackerPosition = getPositionForValue(highValue);
			}

			updateLowMaxAndHighMinTrackerPositions();

			// Crossed when the low position lies right of the high one. With bounds 20 and 280 and
			// half widths 10, low 0.8 is 228 and high 0.3 is 98; since 0.8 is above 0.5, low moves
			// to 98 - 20 = 78.
			if (m_lowTrackerPosition > m_lowTrackerMaxPosition) {
				if (getValueForPosition(m_lowTrackerPosition) > 0.5) {
					m_lowTrackerPosition = m_highTrackerPosition - m_halfLowTrackerMaxWidth - m_halfHighTrackerMaxWidth;
				} else {
					m_highTrackerPosition = m_lowTrackerPosition + m_halfLowTrackerMaxWidth + m_halfHighTrackerMaxWidth;
				}

				updateLowMaxAndHighMinTrackerPositions();
			}
		}

		/**
		 * Same lazy rule as the vertical view, keyed on a non-zero height.
		 */
		private void recalculateDimensions() {
			calculateMaxTrackerWidths();
			calculateSuggestedHeight();

			if (m_suggestedHeight != 0) {
				m_recalculateDimensions = false;
			}
		}

		/**
		 * Clamps with smaller x as the low end: the low tracker stays between the low minimum and
		 * the high position, the high tracker between the low position and the high maximum. An
		 * unchanged position fires nothing.
		 */
		@Override
		protected void setTrackerPosition(int value) {
			if (m_trackingState == TRACKING_STATE_LOW) {
				if (value < m_lowTrackerMinPosition) {
					value = m_lowTrackerMinPosition;
				}

				if (value > m_lowTrackerMaxPosition) {
					value = m_lowTrackerMaxPosition;
				}

				if (m_lowTrackerPosition != value) {
					m_lowTrackerPosition = value;
					onTrackerPositionChanged();
				}
			} else if (m_trackingState == TRACKING_STATE_HIGH) {
				if (value < m_highTrackerMinPosition) {
					value = m_highTrackerMinPosition;
				}

				if (value > m_highTrackerMaxPosition) {
					value = m_highTrackerMaxPosition;
				}

				if (m_highTrackerPosition != value) {
					m_highTrackerPosition = value;
					onTrackerPositionChanged();
				}
			}
		}

		/**
		 * Cross size from the heights of every background and image. Only the base background is
		 * floored at 0 explicitly; the others rely on the running maximum starting at 0.
		 */
		private void calculateSuggestedHeight() {
			handleMissingBackgroundsAndImages();

			int ret = 0;

			if (m_BG != null) {
				int tmp = Math.max(0, m_BG.getDrawable().getIntrinsicHeight());
				ret = Math.max(ret, tmp);
			}

			if (m_focusedBG != null) {
				int tmp = m_focusedBG.getDrawable().getIntrinsicHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_disabledBG != null) {
				int tmp = m_disabledBG.getDrawable().getIntrinsicHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_fillBG != null) {
				int tmp = m_fillBG.getDrawable().getIntrinsicHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_fillFocusedBG != null) {
				int tmp = m_fillFocusedBG.getDrawable().getIntrinsicHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_fillDisabledBG != null) {
				int tmp = m_fillDisabledBG.getDrawable().getIntrinsicHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerImage != null) {
				int tmp = m_lowTrackerImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerFocusedImage != null) {
				int tmp = m_lowTrackerFocusedImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_lowTrackerDisabledImage != null) {
				int tmp = m_lowTrackerDisabledImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerImage != null) {
				int tmp = m_highTrackerImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerFocusedImage != null) {
				int tmp = m_highTrackerFocusedImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			if (m_highTrackerDisabledImage != null) {
				int tmp = m_highTrackerDisabledImage.getHeight();
				ret = Math.max(ret, tmp);
			}

			m_suggestedHeight = ret;
		}

		/**
		 * Widest image for each tracker, halved and rounded down; null images are skipped.
		 */
		private void calculateMaxTrackerWidths() {
			int maxTrackerWidth = 0;

			if (m_lowTrackerImage != null) {
				int tmp = Math.max(0, m_lowTrackerImage.getWidth());
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			if (m_lowTrackerFocusedImage != null) {
				int tmp = m_lowTrackerFocusedImage.getWidth();
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			if (m_lowTrackerDisabledImage != null) {
				int tmp = m_lowTrackerDisabledImage.getWidth();
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			m_halfLowTrackerMaxWidth = maxTrackerWidth / 2;
			maxTrackerWidth = 0;

			if (m_highTrackerImage != null) {
				int tmp = Math.max(0, m_highTrackerImage.getWidth());
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			if (m_highTrackerFocusedImage != null) {
				int tmp = m_highTrackerFocusedImage.getWidth();
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			if (m_highTrackerDisabledImage != null) {
				int tmp = m_highTrackerDisabledImage.getWidth();
				maxTrackerWidth = Math.max(maxTrackerWidth, tmp);
			}

			m_halfHighTrackerMaxWidth = maxTrackerWidth / 2;
		}

		/**
		 * In move mode, right adds one pixel toward the high end and left subtracts one; in
		 * selection mode both keys swap the highlighted tracker.
		 */
		@Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean retValue = false;

			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_LEFT:
					if (m_isNonTouchTrackerSelectionInProgress == true) {
						m_isPendingLowSelection = !m_isPendingLowSelection;
						m_trackingState = ((m_isPendingLowSelection) ? TRACKING_STATE_LOW : TRACKING_STATE_HIGH);
						invalidate();
					} else {
						setTrackerPosition(getTrackerPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? INCREMENT : -INCREMENT));
					}

					retValue = true;
					break;

				case KeyEvent.KEYCODE_DPAD_RIGHT:
					if (m_isNonTouchTrackerSelectionInProgress == true) {
						m_isPendingLowSelection = !m_isPendingLowSelection;
						m_trackingState = ((m_isPendingLowSelection) ? TRACKING_STATE_LOW : TRACKING_STATE_HIGH);
						invalidate();
					} else {
						setTrackerPosition(getTrackerPosition() + (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? INCREMENT : -INCREMENT));
					}

					retValue = true;
					break;

				default:
					retValue = super.onKeyDown(keyCode, event);
					break;
			}

			return retValue;
		}

		/**
		 * The low image ends at its position, so the hit span is the two half widths to its left,
		 * right edge included.
		 */
		@Override
		protected boolean isLowTrackerTouched(int x, int y) {
			return ((x <= m_lowTrackerPosition) && (x > m_lowTrackerPosition - m_halfLowTrackerMaxWidth - m_halfLowTrackerMaxWidth));
		}

		/**
		 * Strictly left of the low tracker image.
		 */
		@Override
		protected boolean isLowAreaTouched(int x, int y) {
			return (x < (m_lowTrackerPosition - m_halfLowTrackerMaxWidth - m_halfLowTrackerMaxWidth));
		}

		/**
		 * The high image starts at its position and extends right.
		 */
		@Override
		protected boolean isHighTrackerTouched(int x, int y) {
			return ((x >= m_highTrackerPosition) && (x < (m_highTrackerPosition + m_halfHighTrackerMaxWidth + m_halfHighTrackerMaxWidth)));
		}

		/**
		 * Strictly right of the high tracker image.
		 */
		@Override
		protected boolean isHighAreaTouched(int x, int y) {
			return (x > (m_highTrackerPosition + m_halfHighTrackerMaxWidth + m_halfHighTrackerMaxWidth));
		}

		/**
		 * Same offset rule as the vertical view, applied to x.
		 */
		@Override
		protected void handleTouchDown(int x, int y, int trackerPosition) {
			m_touchOffset = x - trackerPosition;
			invalidate();
			setTrackerPosition(x - m_touchOffset);
		}

		@Override
		protected void handleTouchMove(int x, int y) {
			setTrackerPosition(x - m_touchOffset);
		}

		@Override
		protected void handleTouchTap(int x, int y) {
			setTrackerPosition(x);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			m_graphics.setCanvas(canvas);

			BackgroundImpl background = hasFocus() == true ? m_focusedBG : isEnabled() == true ? m_BG : m_disabledBG;
			if (background != null) {
				int height = background.getDrawable().getIntrinsicHeight();
				if (height <= 0) {
					height = getHeight();
				}

				int y = height > 0 ? (getHeight() - height) / 2 : 0;
				background.paint(m_graphics, 0, y, getWidth(), height);
			}

			// The fill runs from half a low tracker left of the low position to half a high
			// tracker right of the high position, centred vertically at the background's intrinsic
			// height.
			background = hasFocus() == true ? m_fillFocusedBG : isEnabled() == true ? m_fillBG : m_fillDisabledBG;
			if (background != null) {
				int height = background.getDrawable().getIntrinsicHeight();
				if (height <= 0) {
					height = getHeight();
				}

				int y = height > 0 ? (getHeight() - height) / 2 : 0;
				background.paint(m_graphics, m_lowTrackerPosition - m_halfLowTrackerMaxWidth, y, m_highTrackerPosition + m_halfHighTrackerMaxWidth - (m_lowTrackerPosition - m_halfLowTrackerMaxWidth), height);
			}

			// Low image right edge at its position, centred vertically.
			ImageImpl image = (m_trackingState == TRACKING_STATE_LOW) ? m_lowTrackerFocusedImage : isEnabled() == true ? m_lowTrackerImage : m_lowTrackerDisabledImage;
			canvas.drawBitmap(image.getImage(), m_lowTrackerPosition - image.getWidth(), (getHeight() - image.getHeight()) / 2, null);

			// High image left edge at its position.
			image = (m_trackingState == TRACKING_STATE_HIGH) ? m_highTrackerFocusedImage : isEnabled() == true ? m_highTrackerImage : m_highTrackerDisabledImage;
			canvas.drawBitmap(image.getImage(), m_highTrackerPosition, (getHeight() - image.getHeight()) / 2, null);
		}
	}

	// Gauge background images and backgrounds
	private BackgroundImpl m_BG;
	/**
	 * The focused and disabled gauge backgrounds are optional; the focused and disabled fills fall
	 * back to m_fillBG during measurement.
	 */
	private BackgroundImpl m_focusedBG;
	private BackgroundImpl m_disabledBG;
	private BackgroundImpl m_fillBG;
	private BackgroundImpl m_fillFocusedBG;
	private BackgroundImpl m_fillDisabledBG;

	// Images for trackers
	private ImageImpl m_lowTrackerImage;
	/**
	 * Focused and disabled images fall back to the base image of the same tracker; both base
	 * images are required.
	 */
	private ImageImpl m_lowTrackerFocusedImage;
	private ImageImpl m_lowTrackerDisabledImage;
	private ImageImpl m_highTrackerImage;
	private ImageImpl m_highTrackerFocusedImage;
	private ImageImpl m_highTrackerDisabledImage;

	/**
	 * The vertical or horizontal view, also stored as the inherited m_view.
	 */
	private BaseRangedGaugeView m_rangedGaugeView;

	/**
	 * Pending start fractions, UNASSIGNED_VALUE when none; onLayout turns them into positions and
	 * resets them.
	 */
	private float m_lowInitialTrackerValue;
	private float m_highInitialTrackerValue;

	/**
	 * Set by the constructor and every image or background setter; the view clears it once it
	 * measures a non-zero cross size.
	 */
	private boolean m_recalculateDimensions;

	/**
	 * The flag fixes the axis for the control's lifetime; the view's context is the activity from
	 * the application's UI.
	 */
	public RangedGaugeControlImpl(RangedGaugeControl control, boolean vertical) {
		super(control);

        Activity context = ((ApplicationUI) control.getApplication().getUI()).getContext();
		if (vertical) {
			m_view = m_rangedGaugeView = new VerticalRangedGaugeView(context);
		} else {
			m_view = m_rangedGaugeView = new HorizontalRangedGaugeView(context);
		}

		m_lowInitialTrackerValue = UNASSIGNED_VALUE;
		m_highInitialTrackerValue = UNASSIGNED_VALUE;

		m_recalculateDimensions = true;
	}

	/**
	 * Only stores the fraction; it takes effect at the view's next onLayout.
	 */
	public void setLowInitialTrackerValue(float value, boolean reset) {
		m_lowInitialTrackerValue = value;
	}

	/**
	 * Fraction from 0 to 1 derived from the low tracker's current pixel position.
	 */
	public float getLowTrackerValue() {
        return m_rangedGaugeView.getLowTrackerValue();
	}

	public void setHighInitialTrackerValue(float value, boolean reset) {
		m_highInitialTrackerValue = value;
	}

	public float getHighTrackerValue() {
        return m_rangedGaugeView.getHighTrackerValue();
	}

	/**
	 * Each setter stores its argument cast to the platform type and marks the dimensions stale, so
	 * the next measure recomputes the cross size.
	 */
	public void setBackground(Background bg) {
		m_BG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	public void setFocusedBackground(Background bg) {
		m_focusedBG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	public void setDisabledBackground(Background bg) {
		m_disabledBG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	public void setFillBackground(Background bg) {
		m_fillBG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	public void setFillFocusedBackground(Background bg) {
		m_fillFocusedBG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	public void setFillDisabledBackground(Background bg) {
		m_fillDisabledBG = (BackgroundImpl) bg;
		m_recalculateDimensions = true;
	}

	/**
	 * A null base tracker image makes the next measure throw IllegalArgumentException.
	 */
	public void setLowTrackerImage(IImage image) {
		m_lowTrackerImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}

	public void setLowTrackerFocusedImage(IImage image) {
		m_lowTrackerFocusedImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}

	public void setLowTrackerDisabledImage(IImage image) {
		m_lowTrackerDisabledImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}

	public void setHighTrackerImage(IImage image) {
		m_highTrackerImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}

	public void setHighTrackerFocusedImage(IImage image) {
		m_highTrackerFocusedImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}

	public void setHighTrackerDisabledImage(IImage image) {
		m_highTrackerDisabledImage = (ImageImpl) image;
		m_recalculateDimensions = true;
	}
}
