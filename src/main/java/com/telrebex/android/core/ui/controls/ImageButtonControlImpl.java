/*
 * Shows a button with per-state bitmap images and forwards focus changes and clicks to the owning
 * Control. Each image setter turns the IImage into a BitmapDrawable, stores it in a
 * MultiStateDrawableContainer and reinstalls the container's state-list drawable on the
 * ImageButton. Draw-mode codes map to ImageView scale types. Layout is re-requested after an image
 * or mode change only once requestAutomaticLayout has been called, and onMeasure writes the
 * measured size into m_preferred.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IImageButtonControl;

/**
 * Android implementation of a button control that displays an image.
 */
public class ImageButtonControlImpl extends ControlImpl implements IImageButtonControl {

    private ImageButtonView m_buttonView;
    private MultiStateDrawableContainer m_imageStateContainer;
    /**
     * The default of 3 matches the FIT_CENTER scale type set in the constructor, so
     * getImageDrawMode agrees with the view before any setImageDrawMode call.
     */
    private int m_drawMode = 3;
    /**
     * Set by requestAutomaticLayout and never cleared here; gates the requestLayout calls in
     * setImage and setImageDrawMode.
     */
    private boolean autoLayout = false;

    /**
     * Constructor.
     * 
     * @param control control for the button.
     */
    public ImageButtonControlImpl(Control control) {
        super(control);
        m_buttonView = new ImageButtonView(getContext());
        m_view = m_buttonView;
        m_imageStateContainer = new MultiStateDrawableContainer();
        m_buttonView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void requestAutomaticLayout() {
        autoLayout = true;
    }

    @Override
    protected boolean needAutomaticLayout() {
        return autoLayout;
    }

    private class ImageButtonView extends ImageButton implements View.OnClickListener {
        public ImageButtonView(Context context) {
            super(context);
            // A transparent background and zero padding leave only the image visible and keep
            // padding out of the measured size.
            setBackgroundColor(Color.TRANSPARENT);
            setOnClickListener(this);
            setPadding(0, 0, 0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Each measure pass copies the measured size into the control's preferred size.
            m_preferred.m_width = this.getMeasuredWidth();
            m_preferred.m_height = this.getMeasuredHeight();
        }

        @Override
        protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
            if (gainFocus) {
                getControl().fireOnFocusGained();
            } else {
                getControl().fireOnFocusLost();
            }
        }

        @Override
        public void onClick(View v) {
            getControl().fireOnClick();
        }
    }

    @Override
    public void setImage(IImage image) {
        // Only the plain image setter requests layout; the focused, selected and disabled setters
        // change the drawable without doing so.
        m_imageStateContainer.setEnabled(getBitmapDrawable(image));

        m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
        // Request layout update if this control has automatic preferred size calculation
        if (this.needAutomaticLayout()) {
            m_buttonView.requestLayout();
        }
    }

    @Override
    public void setFocusedImage(IImage image) {
        m_imageStateContainer.setFocused(getBitmapDrawable(image));
        // The state-list drawable is set again after every update so the view reflects the
        // container's current set of images.
        m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
    }

    @Override
    public void setSelectedImage(IImage image) {
        m_imageStateContainer.setSelected(getBitmapDrawable(image));
        m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
    }

    @Override
    public void setDisabledImage(IImage image) {
        m_imageStateContainer.setDisabled(getBitmapDrawable(image));
        m_buttonView.setImageDrawable(m_imageStateContainer.getStateListDrawable());
    }

    private BitmapDrawable getBitmapDrawable(IImage image) {
        BitmapDrawable imageDrawable = null;
        if (image != null) {
            // A null image yields a null drawable for that state. Any IImage that is not an
            // ImageImpl throws ClassCastException.
            imageDrawable = new BitmapDrawable(getContext().getResources(), ((ImageImpl) image).getImage());
        }

        return imageDrawable;
    }

    @Override
    public void setSelectedForeColor(ApplicationColor color) {
        // Not needed for Image Button
    }

    @Override
    public void setImageDrawMode(int drawMode) {
        m_drawMode = drawMode;

        // Codes 0, 4, 2 and 3 map to FIT_START, CENTER, FIT_XY and FIT_CENTER; any other code is
        // stored but leaves the previous scale type in place.
        if (m_drawMode == 0) {
            m_buttonView.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (m_drawMode == 4) {
            m_buttonView.setScaleType(ImageView.ScaleType.CENTER);
        } else if (m_drawMode == 2) {
            m_buttonView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (m_drawMode == 3) {
            m_buttonView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        if (this.needAutomaticLayout()) {
            m_buttonView.requestLayout();
        }
    }

    @Override
    public int getImageDrawMode() {
        return m_drawMode;
    }
}
