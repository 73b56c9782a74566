/*
 * A FrameLayout button that draws a single-line, ellipsized label and an image, each placed by a
 * gravity built from its own pair of horizontal and vertical alignment codes. onMeasure adds or
 * takes the larger of the child sizes, depending on whether those codes differ, and passes the
 * result to the owning BaseButtonControlImpl. Clicks, long presses and focus changes are all sent
 * to that same parent. A GestureDetector notices long presses, and the release that ends one is
 * swallowed so that no click follows it. Per-state color filters can tint the background as the
 * drawable state changes. After requestAutomaticLayout, changes to text, font, image and alignment
 * also request a new layout.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrebex.android.core.ui.AlignmentUtils;
import com.telrebex.android.core.ui.FontProvider;
import com.telrebex.android.core.ui.controls.BaseButtonControlImpl;
import com.telrebex.android.core.ui.controls.ControlState;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Dimension;

import java.util.HashMap;
import java.util.Map;

/**
 * View in charge of rendering text and image for a button element
 */
public class ButtonView extends FrameLayout implements GestureDetector.OnGestureListener,
        View.OnClickListener {

    /**
     * These alignment fields are codes for AlignmentUtils.getGravityForAlignment. Label and image
     * start with the same pair, so onMeasure overlaps them until one of the setters changes a
     * code.
     */
    protected int m_horizontalImageAlignmentType = 0;
    protected int m_horizontalTextAlignmentType = 0;
    protected int m_verticalImageAlignmentType = 1;
    protected int m_verticalTextAlignmentType = 1;
    /**
     * Only requestAutomaticLayout sets this, and nothing in this class turns it off again.
     */
    private boolean autoLayout = false;
    private TextView m_labelView;
    private ImageView m_imageView;
    private BaseButtonControlImpl m_parent;
    private boolean m_ignoreBackgroundPadding;
    /**
     * Set by onLongPress, and cleared both by onDown and when the release after a long press is
     * consumed.
     */
    private boolean m_longPressOccurred;
    /**
     * Created lazily by getColorFilterMap; while it is null, drawableStateChanged applies no
     * filter.
     */
    private Map<ControlState, ColorFilter> m_backColorFilters;
    private GestureDetector m_gestureDetector;

    public ButtonView(Context context, BaseButtonControlImpl parent) {
        super(context);

        m_parent = parent;
        // Focus stays on the button itself, and the children still show its state through
        // duplicate-parent-state.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setClickable(true);
        setOnClickListener(this);
        // The detector reports gestures back to this view's own listener callbacks.
        m_gestureDetector = new GestureDetector(this);
        m_gestureDetector.setIsLongpressEnabled(true);

        m_labelView = new TextView(context);
        m_imageView = new ImageView(context);
        // Lets the label's color state list and the image's drawable state follow the button's
        // pressed and focused state.
        m_labelView.setDuplicateParentStateEnabled(true);
        m_imageView.setDuplicateParentStateEnabled(true);

        m_labelView.setEllipsize(TextUtils.TruncateAt.END);
        m_labelView.setSingleLine(true);

        // The label is added first and the image second, so FrameLayout draws the image over the
        // label wherever they overlap.
        addView(m_labelView,
                getAlignmentBasedLayoutParams(m_horizontalTextAlignmentType,
                        m_verticalTextAlignmentType));
        addView(m_imageView,
                getAlignmentBasedLayoutParams(m_horizontalImageAlignmentType,
                        m_verticalImageAlignmentType));
    }

    public void requestAutomaticLayout() {
        autoLayout = true;
    }

    private LayoutParams getAlignmentBasedLayoutParams(int horizontalAlignment,
            int verticalAlignment) {
        int alignment = AlignmentUtils.getGravityForAlignment(
                horizontalAlignment, verticalAlignment);
        return new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, alignment);
    }

    public TextView getLabelView() {
        return m_labelView;
    }

    public ImageView getImageView() {
        return m_imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Determine appropriate size
        measureChild(m_labelView, widthMeasureSpec, heightMeasureSpec);
        measureChild(m_imageView, widthMeasureSpec, heightMeasureSpec);

        // Example: a label of 80x20 and an image of 24x24 with different horizontal codes but
        // equal vertical codes give 104x24. Padding of 4 on every side makes that 112x32, which is
        // then raised to the suggested minimum if that is larger. The result is not clamped to the
        // incoming measure specs.
        int width = 0;
        int height = 0;

        // Are we using the same alignment type?
        if (m_horizontalTextAlignmentType != m_horizontalImageAlignmentType) {
            width = m_labelView.getMeasuredWidth()
                    + m_imageView.getMeasuredWidth();
        } else {
            width = Math.max(m_labelView.getMeasuredWidth(),
                    m_imageView.getMeasuredWidth());
        }

        // Are we using the same alignment type?
        if (m_verticalTextAlignmentType != m_verticalImageAlignmentType) {
            height = m_labelView.getMeasuredHeight()
                    + m_imageView.getMeasuredHeight();
        } else {
            height = Math.max(m_labelView.getMeasuredHeight(),
                    m_imageView.getMeasuredHeight());
        }

        width = width + (getPaddingLeft() + getPaddingRight());
        height = height + (getPaddingTop() + getPaddingBottom());

        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        Dimension preferredSize = new Dimension(width, height);
        // The parent control is told the preferred size on every measure pass.
        m_parent.setPreferredDimensions(preferredSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Determine appropriate size
        measureChildren(MeasureSpec.makeMeasureSpec(r - l,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(b - t,
                MeasureSpec.EXACTLY));
        super.onLayout(changed, l, t, r, b);
    }

    public void setText(String text) {
        // With null text the previous single-line mode is left unchanged.
        if (text != null) {
            // Allow multiple lines only when the text contains a line break
            boolean multiline = (text.indexOf("\n") != -1);
            m_labelView.setSingleLine(!multiline);
        }
        m_labelView.setText(text);
        invalidate();

        if (autoLayout) {
            requestLayout();
        }
    }

    public String getText() {
        return m_labelView.getText().toString();
    }

    /**
     * A null font changes nothing and requests no layout.
     */
    public void setFont(ApplicationFont font) {
        if (font != null) {
            m_labelView.setTypeface(FontProvider.getTypeFaceForFont(font),
                    FontProvider.getStyleForFont(font));

            int initFlags = m_labelView.getPaintFlags();
            // Underline and strike-through are each set or cleared on the current flags, so every
            // other paint flag is kept.
            int newFlags = font.isUnderlined() ? initFlags
                    | Paint.UNDERLINE_TEXT_FLAG : initFlags
                    & ~Paint.UNDERLINE_TEXT_FLAG;
            newFlags = font.isStrikeThrough() ? newFlags
                    | Paint.STRIKE_THRU_TEXT_FLAG : newFlags
                    & ~Paint.STRIKE_THRU_TEXT_FLAG;

            m_labelView.setPaintFlags(newFlags);
            // The font size is treated as scaled pixels, so it follows the user's font scale.
            m_labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.getSize());
            invalidate();

            if (autoLayout) {
                requestLayout();
            }
        }
    }

    public void setForeColor(ColorStateList foreColor) {
        m_labelView.setTextColor(foreColor);
    }

    /**
     * Returns the same map object on every call, and callers fill it in place; creating it
     * switches on filtering in drawableStateChanged.
     */
    public Map<ControlState, ColorFilter> getColorFilterMap() {
        if (m_backColorFilters == null) {
            m_backColorFilters = new HashMap<ControlState, ColorFilter>();
        }

        return m_backColorFilters;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (m_backColorFilters != null) {
            // If no state matches, or the matched state has no filter, the background keeps
            // whatever filter it already had.
            ControlState key = ControlState.matchState(getDrawableState());

            if (key != null) {
                ColorFilter colorFilter = m_backColorFilters.get(key);
                Drawable background = getBackground();

                if (colorFilter != null && background != null) {
                    background.setColorFilter(colorFilter);
                }
            }
        }
    }

    public void setIngoreBackgroundPadding(boolean ignorePadding) {
        m_ignoreBackgroundPadding = ignorePadding;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Setting a background normally replaces the view's padding with the drawable's padding,
        // so the padding is saved and put back. This flag has to be set before the background is.
        if (m_ignoreBackgroundPadding) {
            int left = getPaddingLeft();
            int right = getPaddingRight();
            int top = getPaddingTop();
            int bottom = getPaddingBottom();
            super.setBackgroundDrawable(drawable);
            setPadding(left, top, right, bottom);
        } else {
            super.setBackgroundDrawable(drawable);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        m_imageView.setImageDrawable(drawable);

        if (autoLayout) {
            requestLayout();
        }

        invalidate();
    }

    public void setHorizontalImageAlignment(int horizontalImageAlignmentType) {
        m_horizontalImageAlignmentType = horizontalImageAlignmentType;
        updateLayoutForAlignment(m_imageView, m_horizontalImageAlignmentType,
                m_verticalImageAlignmentType);
    }

    public void setHorizontalTextAlignment(int horizontalTextAlignmentType) {
        m_horizontalTextAlignmentType = horizontalTextAlignmentType;
        updateLayoutForAlignment(m_labelView, m_horizontalTextAlignmentType,
                m_verticalTextAlignmentType);
    }

    public void setVerticalImageAlignment(int verticalImageAlignmentType) {
        m_verticalImageAlignmentType = verticalImageAlignmentType;
        updateLayoutForAlignment(m_imageView, m_horizontalImageAlignmentType,
                m_verticalImageAlignmentType);
    }

    public void setVerticalTextAlignment(int verticalTextAlignmentType) {
        m_verticalTextAlignmentType = verticalTextAlignmentType;
        updateLayoutForAlignment(m_labelView, m_horizontalTextAlignmentType,
                m_verticalTextAlignmentType);
    }

    public int getHorizontalImageAlignment() {
        return m_horizontalImageAlignmentType;
    }

    public int getHorizontalTextAlignment() {
        return m_horizontalTextAlignmentType;
    }

    public int getVerticalImageAlignment() {
        return m_verticalImageAlignmentType;
    }

    public int getVerticalTextAlignment() {
        return m_verticalTextAlignmentType;
    }

    private void updateLayoutForAlignment(View view,
            int horizontalAlignmentType, int verticalAlignmentType) {
        // New layout params built from both codes replace the child's old params, so the child
        // moves to the new gravity.
        updateViewLayout(view,
                getAlignmentBasedLayoutParams(horizontalAlignmentType,
                        verticalAlignmentType));

        if (autoLayout) {
            requestLayout();
        }

        invalidate();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
            Rect previouslyFocusedRect) {
        // The base class runs first, so the focus state has already changed when the control's
        // listeners are called.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {

            m_parent.getControl().fireOnFocusGained();
        } else {
            m_parent.getControl().fireOnFocusLost();
        }
    }

    @Override
    public void onClick(View v) {
        // This is reached through the setOnClickListener(this) call in the constructor, after the
        // base onTouchEvent detects a click.
        m_parent.onButtonClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returnVal = false;

        // The release ending a long press is consumed so it does not also trigger onClick; the
        // pressed state that the base view would clear on release is cleared here.
        if (event.getAction() == MotionEvent.ACTION_UP && m_longPressOccurred) {
            m_longPressOccurred = false;
            setPressed(false);
            returnVal = true;
        } else if (m_gestureDetector.onTouchEvent(event)) {
            returnVal = true;
        } else {
            returnVal = super.onTouchEvent(event);
        }

        return returnVal;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing the flag at the start of each gesture means a long press from an earlier,
        // cancelled gesture cannot swallow the next release.
        m_longPressOccurred = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Not needed
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The flag is set before the parent is notified, so the ACTION_UP that follows is consumed
        // by onTouchEvent.
        m_longPressOccurred = true;
        m_parent.onButtonLongPress();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
            float velocityX, float velocityY) {
        return false;
    }
}
