/*
 * Draws a progress bar as an Android view: a background chosen by view state across the whole
 * view, and a fill chosen the same way that covers the part from the start edge to the current
 * pixel position. The fill runs left to right for direction 0 and bottom to top otherwise. The
 * outer control holds the six backgrounds and the direction, and each background setter raises
 * m_recalculateDimensions, which the inner view consumes during measurement to size the bar's
 * thickness from the drawables' intrinsic sizes. Progress is stored only as a pixel position and
 * converted to and from a 0.0 to 1.0 fraction through m_positionMin and m_positionMax, which are
 * reset on every layout. A value set before the view has a width is parked in m_initialValue and
 * applied at the next layout.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.ProgressIndicatorControl;
import com.telrebex.application.toolkit.ui.platform.IProgressIndicatorControl;

/**
 * The following class is the core implementation of the Progress Indicator
 * control. A progress indicator control can be oriented horizontal or
 * vertical. In the horizontal orientation, an indicator is drawn over the
 * background and expands from the left to the right as the progress goes from
 * 0.0 to 1.0. In the vertical orientation, the indicator is drawn from the
 * bottom to the top as the progress goes from 0.0 to 1.0.
 */
public class ProgressIndicatorControlImpl extends ControlImpl implements
        IProgressIndicatorControl {
    /**
     * Background drawn across the full length of the view when it is enabled and unfocused; onDraw
     * picks between this and the focused and disabled slots below by view state.
     */
    private BackgroundImpl m_BG;
    private BackgroundImpl m_focusedBG;
    private BackgroundImpl m_disabledBG;
    /**
     * Fill drawn over the background up to the current position; during a dimension scan it is
     * copied into the focused and disabled fill slots if those are still null.
     */
    private BackgroundImpl m_fillBG;
    private BackgroundImpl m_fillFocusedBG;
    private BackgroundImpl m_fillDisabledBG;
    /**
     * The view tests only for 0, so every other stored value is drawn and measured as vertical.
     */
    private int m_direction;
    /**
     * Raised by construction and by every background setter, and cleared by
     * calculateSuggestedHeightForHorizontal or calculateSuggestedWidthForVertical, so the
     * intrinsic-size scan reruns only after a background changed.
     */
    protected boolean m_recalculateDimensions;

    /**
     * Runs the shared initialisation first, then rejects any direction other than 0 and 3 with
     * IllegalArgumentException before creating the drawing view from the application's UI context.
     * setValue and getValue cast m_view to ProgressIndicatorView, so they rely on a view created
     * this way.
     */
    public ProgressIndicatorControlImpl(ProgressIndicatorControl control,
            int direction) {
        this(control, direction, false);

        // 0 is horizontal, 3 is vertical
        if (direction == 0 || direction == 3) {
            m_view = new ProgressIndicatorView(((ApplicationUI) control
                    .getApplication().getUI()).getContext());
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Stores the direction and marks the dimensions for recalculation; it does not create m_view,
     * which the two-argument constructor does next.
     */
    public ProgressIndicatorControlImpl(ProgressIndicatorControl control,
            int direction, boolean expandingUI) {
        super(control);
        m_direction = direction;
        m_recalculateDimensions = true;
    }

    /**
     * Forwards to the view, which turns the fraction into a clamped pixel position, or keeps it
     * for later if the view has no width yet.
     */
    public void setValue(float currentProgress, boolean fireEvent) {
        ((ProgressIndicatorControlImpl.ProgressIndicatorView) m_view)
                .setValue(currentProgress);
    }

    public float getValue() {
        // The value is read back from the pixel position, so it carries pixel rounding: on a
        // 400-pixel horizontal bar, setting 0.333 stores position 133 and reads back 0.3325.
        return ((ProgressIndicatorControlImpl.ProgressIndicatorView) m_view)
                .getValue();
    }

    public void setFillBackground(Background bg) {
        // Each setter only replaces its slot and raises m_recalculateDimensions; the view picks up
        // the change at its next measure and draw, since no invalidate or requestLayout is issued
        // here.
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

    /**
     * View that draws the progress indicator
     */
    protected class ProgressIndicatorView extends View {
        protected static final boolean DBG = false;
        /**
         * Thickness in pixels used when none of the six backgrounds reports a positive intrinsic
         * size.
         */
        private static final int DEFAULT_PIXEL_SIZE = 50;
        /**
         * Sentinel meaning no deferred value is waiting.
         */
        private static final float UNASSIGNED_INITIAL_VALUE = Float.MAX_VALUE;
        /**
         * Current fill edge in view pixels: for horizontal bars the x where the fill ends, for
         * vertical bars the y where the fill starts.
         */
        protected int m_position;
        /**
         * Pixel position for value 0.0; for vertical bars this is the view height while
         * m_positionMax is 0, so min is numerically the larger of the two.
         */
        protected int m_positionMin;
        protected int m_positionMax;
        /**
         * Value given to setValue before the view had a width; updatePositionAfterLayout applies
         * it once.
         */
        protected float m_initialValue;
        protected GraphicsImpl m_graphics;
        /**
         * Cached results of the intrinsic-size scans, reused while m_recalculateDimensions stays
         * false.
         */
        protected int m_suggestedHeightForHorizontal;
        protected int m_suggestedWidthForVertical;

        public ProgressIndicatorView(Context context) {
            super(context);

            m_initialValue = UNASSIGNED_INITIAL_VALUE;
            m_graphics = new GraphicsImpl();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Ignores the parent's measure specs and takes the suggested minimum sizes, recording
            // them in the outer control's m_preferred as well, so a horizontal bar asks for the
            // full display width and a vertical one for the full display height.
            ProgressIndicatorControlImpl.this.m_preferred.m_width = this
                    .getSuggestedMinimumWidth();
            ProgressIndicatorControlImpl.this.m_preferred.m_height = this
                    .getSuggestedMinimumHeight();
            this.setMeasuredDimension(
                    ProgressIndicatorControlImpl.this.m_preferred.m_width,
                    ProgressIndicatorControlImpl.this.m_preferred.m_height);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right,
                int bottom) {
            // Order matters: the value is read with the old min and max before they are replaced
            // for the new size, so the bar keeps its fraction on resize; e.g. position 100 on a
            // 200-pixel bar is 0.5 and becomes 150 on a 300-pixel bar.
            float currentValue = this.getValueForPosition(this.m_position);
            this.updateMinMaxPositionsAfterLayout();
            this.updatePositionAfterLayout(currentValue);
        }

        /**
         * Maps 0.0 and 1.0 to pixel edges: horizontal runs from x 0 to the width, and vertical
         * runs from y at the height up to y 0.
         */
        protected void updateMinMaxPositionsAfterLayout() {
            if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                m_positionMin = 0;
                m_positionMax = this.getWidth();
            } else {
                // we have to start from the Bottom as Top is 0
                m_positionMin = this.getHeight();
                m_positionMax = 0;
            }
        }

        protected void updatePositionAfterLayout(float currentValue) {
            // A deferred value wins over the value carried by the old position, and the sentinel
            // is restored so the deferred value applies only once.
            if (this.m_initialValue != UNASSIGNED_INITIAL_VALUE) {
                this.m_position = this.getPositionForValue(this.m_initialValue);
                this.m_initialValue = UNASSIGNED_INITIAL_VALUE;
            } else {
                this.m_position = this.getPositionForValue(currentValue);
            }
        }

        @Override
        protected int getSuggestedMinimumWidth() {
            int result = 0;

            // Horizontal bars stretch to the display width, while vertical bars take the widest
            // background, rescanning only when a background was changed.
            if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                result = Display.getWidth();
            } else {
                if (ProgressIndicatorControlImpl.this.m_recalculateDimensions) {
                    this.calculateSuggestedWidthForVertical();
                }

                result = m_suggestedWidthForVertical;
            }

            return result;
        }

        @Override
        protected int getSuggestedMinimumHeight() {
            int result = 0;

            // Horizontal bars take the tallest background, rescanning only when needed, while
            // vertical bars stretch to the display height.
            if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                if (ProgressIndicatorControlImpl.this.m_recalculateDimensions) {
                    this.calculateSuggestedHeightForHorizontal();
                }
                result = this.m_suggestedHeightForHorizontal;
            } else {
                result = Display.getHeight();
            }

            return result;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paints in two passes, background then fill, choosing a slot for each the same way:
            // focus first, then enabled, otherwise the disabled slot. A null slot for the current
            // state skips that pass.
            this.m_graphics.setCanvas(canvas);

            /**
             * 1. Paint the background image or solid color
             */
            BackgroundImpl bg;

            if (hasFocus()) {
                bg = ProgressIndicatorControlImpl.this.m_focusedBG;
            } else if (isEnabled()) {
                bg = ProgressIndicatorControlImpl.this.m_BG;
            } else {
                bg = ProgressIndicatorControlImpl.this.m_disabledBG;
            }

            if (bg != null) {
                if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                    int height = bg.getDrawable().getIntrinsicHeight();
                    // A drawable without an intrinsic height (Android reports -1) falls back to
                    // the view height, giving top 0; otherwise it is centred, e.g. a 20-pixel
                    // drawable in a 60-pixel view gets top 20, and a drawable taller than the view
                    // gets a negative top.
                    height = (height > 0 ? height : this.getHeight());

                    // center the background if required
                    int top = (height > 0 ? ((this.getHeight() - height) / 2)
                            : 0);

                    bg.paint(this.m_graphics, 0, top, this.getWidth(), height);
                } else {
                    // Same centring across the width for vertical bars: a 30-pixel wide drawable
                    // in a 50-pixel view starts at left 10.
                    int width = bg.getDrawable().getIntrinsicWidth();
                    width = (width > 0 ? width : this.getWidth());

                    // center the background if required
                    int left = (width > 0 ? ((this.getWidth() - width) / 2) : 0);

                    bg.paint(this.m_graphics, left, 0, width,
                            this.getHeight());
                }
            }

            /**
             * 2. Paint the fill background image or solid color
             */
            BackgroundImpl fillBG;

            if (hasFocus()) {
                fillBG = ProgressIndicatorControlImpl.this.m_fillFocusedBG;
            } else if (isEnabled()) {
                fillBG = ProgressIndicatorControlImpl.this.m_fillBG;
            } else {
                fillBG = ProgressIndicatorControlImpl.this.m_fillDisabledBG;
            }

            if (fillBG != null) {
                if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                    int height = fillBG.getDrawable().getIntrinsicHeight();
                    height = (height > 0 ? height : this.getHeight());

                    // center the background if required
                    int top = (height > 0 ? ((this.getHeight() - height) / 2)
                            : 0);

                    // The fill's width is the position itself, the pixel distance from the left
                    // edge; e.g. value 0.5 on a 400-pixel bar paints 200 pixels.
                    fillBG.paint(this.m_graphics, 0, top, this.m_position,
                            height);
                } else {
                    // The vertical fill spans from the position down to the bottom; with height
                    // 200 and value 0.25 the position is 150, so a 50-pixel tall fill is painted
                    // at y 150.
                    int width = fillBG.getDrawable().getIntrinsicWidth();
                    width = (width > 0 ? width : this.getWidth());

                    // center the background if required
                    int left = (width > 0 ? ((this.getWidth() - width) / 2) : 0);

                    // the vertical progress bar runs upward
                    fillBG.paint(this.m_graphics, left, this.m_position, width,
                            this.getHeight() - this.m_position);
                }
            }
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction,
                Rect previouslyFocusedRect) {
            // Keeps the default focus handling, then reports the change to the toolkit control's
            // listeners.
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

            if (gainFocus) {
                ProgressIndicatorControlImpl.this.m_control.fireOnFocusGained();
            } else {
                ProgressIndicatorControlImpl.this.m_control.fireOnFocusLost();
            }
        }

        /**
         * Clamps to the range between the two end positions; the comparisons are swapped for
         * vertical bars because m_positionMin is the larger number there, e.g. with height 200 a
         * position of 250 becomes 200 and -10 becomes 0.
         */
        protected int ensureValidPosition(int position) {
            if (ProgressIndicatorControlImpl.this.m_direction == 0) {
                // Ensure position is between max and min
                position = (position < this.m_positionMin ? this.m_positionMin
                        : (position > this.m_positionMax ? this.m_positionMax
                                : position));
            } else {
                // Ensure position is between max and min
                position = (position > this.m_positionMin ? this.m_positionMin
                        : (position < this.m_positionMax ? this.m_positionMax
                                : position));
            }

            return position;
        }

        /*
         * set the pixel position
         * 
         * @param position the pixel position within the view
         * 
         * @return true if the value bar changed
         */
        protected boolean setPosition(int position) {
            boolean changed;

            position = this.ensureValidPosition(position);

            // A redraw is requested only when the clamped position actually differs, so setting
            // the same value again costs nothing.
            if (this.m_position != position) {
                this.m_position = position;
                invalidate();
                changed = true;
            } else {
                changed = false;
            }

            return changed;
        }

        /**
         * Linear map from fraction to pixels, truncated toward zero by the int cast: width 400 and
         * value 0.5 give 0 + 200 = 200, and height 200 with value 0.25 gives 200 + (int)(-50.0) =
         * 150. Values outside 0.0 to 1.0 are clamped only on the setPosition path.
         */
        private int getPositionForValue(float value) {
            return this.m_positionMin
                    + (int) (value * (this.m_positionMax - this.m_positionMin));
        }

        /**
         * Inverse of getPositionForValue. When min equals max, as before the first layout, the
         * float division yields NaN, which getPositionForValue then casts to a position equal to
         * m_positionMin.
         */
        private float getValueForPosition(int position) {
            return ((float) (position - this.m_positionMin))
                    / (this.m_positionMax - this.m_positionMin);
        }

        private float getValue() {
            return this.getValueForPosition(this.m_position);
        }

        // Used to set the dimension dependent value
        public void setValue(float value) {
            // Before the first layout the width is 0 and min and max are not yet set, so the value
            // is kept for updatePositionAfterLayout instead.
            if (this.getWidth() > 0) {
                this.setPosition(this.getPositionForValue(value));
            } else {
                this.m_initialValue = value;
            }
        }

        /**
         * Takes the largest intrinsic height among all six backgrounds, so the bar is tall enough
         * for any state; drawables without one report -1 and leave the maximum unchanged. For
         * example, backgrounds of 12 and 18 pixels give 18, and none at all gives 50. Missing fill
         * variants are first copied from the plain fill so they take part in the scan.
         */
        protected void calculateSuggestedHeightForHorizontal() {
            int suggestedMinimumHeight = 0;
            this.handleMissingFillBackground();

            if (ProgressIndicatorControlImpl.this.m_BG != null) {
                suggestedMinimumHeight = Math.max(suggestedMinimumHeight,
                        ProgressIndicatorControlImpl.this.m_BG.getDrawable()
                                .getIntrinsicHeight());
            }

            if (ProgressIndicatorControlImpl.this.m_focusedBG != null) {
                suggestedMinimumHeight = Math
                        .max(suggestedMinimumHeight,
                                ProgressIndicatorControlImpl.this.m_focusedBG
                                        .getDrawable().getIntrinsicHeight());
            }

            if (ProgressIndicatorControlImpl.this.m_disabledBG != null) {
                suggestedMinimumHeight = Math
                        .max(suggestedMinimumHeight,
                                ProgressIndicatorControlImpl.this.m_disabledBG
                                        .getDrawable().getIntrinsicHeight());
            }

            if (ProgressIndicatorControlImpl.this.m_fillBG != null) {
                suggestedMinimumHeight = Math
                        .max(suggestedMinimumHeight,
                                ProgressIndicatorControlImpl.this.m_fillBG
                                        .getDrawable().getIntrinsicHeight());
            }

            if (ProgressIndicatorControlImpl.this.m_fillFocusedBG != null) {
                suggestedMinimumHeight = Math
                        .max(suggestedMinimumHeight,
                                ProgressIndicatorControlImpl.this.m_fillFocusedBG
                                        .getDrawable().getIntrinsicHeight());
            }

            if (ProgressIndicatorControlImpl.this.m_fillDisabledBG != null) {
                suggestedMinimumHeight = Math
                        .max(suggestedMinimumHeight,
                                ProgressIndicatorControlImpl.this.m_fillDisabledBG
                                        .getDrawable().getIntrinsicHeight());
            }

            if (suggestedMinimumHeight == 0) {
                suggestedMinimumHeight = ProgressIndicatorView.DEFAULT_PIXEL_SIZE;
            }

            this.m_suggestedHeightForHorizontal = suggestedMinimumHeight;
            ProgressIndicatorControlImpl.this.m_recalculateDimensions = false;
        }

        /**
         * Mirror of the height scan, using intrinsic widths for vertical bars; both scans clear
         * m_recalculateDimensions when done.
         */
        protected void calculateSuggestedWidthForVertical() {
            int suggestedMinimumWidth = 0;
            this.handleMissingFillBackground();

            if (ProgressIndicatorControlImpl.this.m_BG != null) {
                suggestedMinimumWidth = Math.max(suggestedMinimumWidth,
                        ProgressIndicatorControlImpl.this.m_BG.getDrawable()
                                .getIntrinsicWidth());
            }

            if (ProgressIndicatorControlImpl.this.m_focusedBG != null) {
                suggestedMinimumWidth = Math
                        .max(suggestedMinimumWidth,
                                ProgressIndicatorControlImpl.this.m_focusedBG
                                        .getDrawable().getIntrinsicWidth());
            }

            if (ProgressIndicatorControlImpl.this.m_disabledBG != null) {
                suggestedMinimumWidth = Math
                        .max(suggestedMinimumWidth,
                                ProgressIndicatorControlImpl.this.m_disabledBG
                                        .getDrawable().getIntrinsicWidth());
            }

            if (ProgressIndicatorControlImpl.this.m_fillBG != null) {
                suggestedMinimumWidth = Math
                        .max(suggestedMinimumWidth,
                                ProgressIndicatorControlImpl.this.m_fillBG
                                        .getDrawable().getIntrinsicWidth());
            }

            if (ProgressIndicatorControlImpl.this.m_fillFocusedBG != null) {
                suggestedMinimumWidth = Math
                        .max(suggestedMinimumWidth,
                                ProgressIndicatorControlImpl.this.m_fillFocusedBG
                                        .getDrawable().getIntrinsicWidth());
            }

            if (ProgressIndicatorControlImpl.this.m_fillDisabledBG != null) {
                suggestedMinimumWidth = Math
                        .max(suggestedMinimumWidth,
                                ProgressIndicatorControlImpl.this.m_fillDisabledBG
                                        .getDrawable().getIntrinsicWidth());
            }

            if (suggestedMinimumWidth == 0) {
                suggestedMinimumWidth = ProgressIndicatorView.DEFAULT_PIXEL_SIZE;
            }

            this.m_suggestedWidthForVertical = suggestedMinimumWidth;
            ProgressIndicatorControlImpl.this.m_recalculateDimensions = false;
        }

        /**
         * Makes the plain fill the fallback for the focused and disabled states, so onDraw still
         * paints a fill in those states when only setFillBackground was called. It runs only
         * inside a dimension scan, so the copy is made at measurement time, not in the setter.
         */
        private void handleMissingFillBackground() {
            if (ProgressIndicatorControlImpl.this.m_fillFocusedBG == null) {
                ProgressIndicatorControlImpl.this.m_fillFocusedBG = ProgressIndicatorControlImpl.this.m_fillBG;
            }

            if (ProgressIndicatorControlImpl.this.m_fillDisabledBG == null) {
                ProgressIndicatorControlImpl.this.m_fillDisabledBG = ProgressIndicatorControlImpl.this.m_fillBG;
            }
        }
    };
}
