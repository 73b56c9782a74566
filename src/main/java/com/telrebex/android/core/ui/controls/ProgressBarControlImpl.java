/*
 * A horizontal progress bar whose toolkit range min..max is shifted to the Android range
 * 0..(max-min): setValue stores value-min and getValue adds min back. The filled part is drawn by
 * ClippedColorDrawable, which clips a solid colour to the progress fraction of the width.
 * Foreground colours are collected in a MultiStateDrawableContainer, whose state list drawable
 * becomes the progress drawable. The bar is measured to the full display width.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.control.ProgressBarControl;
import com.telrebex.application.toolkit.ui.platform.IProgressBarControl;

public class ProgressBarControlImpl
    extends ControlImpl
        implements IProgressBarControl 
{
    private static final int DEFAULT_MAX = 100;

    // instance data
    private int m_min;
    /**
     * Starts at 0..100.
     */
    private int m_max = DEFAULT_MAX;
    private MultiStateDrawableContainer m_foreColorStateContainer = new MultiStateDrawableContainer();

    /*
    * Android specific implementation
    * ----------------------------------------------------------------------- */

    private class ProgressBarView
        extends ProgressBar
    {
        ProgressBarView(final Context context)
        {
            // Uses the platform's horizontal progress bar style.
            super(context, null, android.R.attr.progressBarStyleHorizontal);

            setFocusable(false);
            setFocusableInTouchMode(false);
            setBackgroundDrawable(null);

            // Light gray fill until a foreground colour is set.
            setProgressDrawable(new ClippedColorDrawable(Color.LTGRAY));
            setMax(m_max);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Ignores the measure specs and takes the display width and the style's minimum
            // height, which also become the preferred size.
            m_preferred.m_width = getSuggestedMinimumWidth();
            m_preferred.m_height = getSuggestedMinimumHeight();
            setMeasuredDimension(m_preferred.m_width, m_preferred.m_height);
        }

        @Override
        protected int getSuggestedMinimumWidth()
        {
            return Display.getWidth();
        }

        @Override
        protected int getSuggestedMinimumHeight()
        {
            return super.getSuggestedMinimumHeight();
        }

        private void updateMinMax()
        {
            // For example, min 20 and max 120 give an Android max of 100.
            setMax(m_max - m_min);
        }
    }

    private class ClippedColorDrawable
        extends ColorDrawable
    {
        private Rect m_rect = new Rect();

        private ClippedColorDrawable(int color)
        {
            super(color);
        }

        @Override
        public void draw(Canvas canvas)
        {
            copyBounds(m_rect);
            // The fill's right edge is progress times width over the range. With progress 50,
            // width 400 and range 100, right = 200. The long cast keeps progress × width from
            // overflowing an int.
            m_rect.right = (int)((long)((ProgressBarView)m_view).
                getProgress() * getWidth() / (m_max - m_min));
            canvas.clipRect(m_rect);

            super.draw(canvas);
        }
    }

    public ProgressBarControlImpl(final ProgressBarControl control)
    {
        super(control);

        m_view = new ProgressBarView(((ApplicationUI)control.getApplication().getUI()).getContext());
    }

    private void updateProgessDrawables()
    {
        ((ProgressBarView)m_view).setProgressDrawable(
            m_foreColorStateContainer.getStateListDrawable());
    }

    /*
    * IProgressBarControl
    * ----------------------------------------------------------------------- */

    @Override
    public int getMin()
    {
        return m_min;
    }

    @Override
    public void setMin(final int min)
    {
        // min must stay below max, so the range is at least 1 and the division in draw never
        // divides by zero.
        if (min >= m_max)
            throw new IllegalArgumentException(min + ">=" + m_max);

        m_min = min;
        ((ProgressBarView)m_view).updateMinMax();
    }

    @Override
    public int getMax()
    {
        return m_max;
    }

    @Override
    public void setMax(final int max)
    {
        // max must stay above min for the same reason as in setMin.
        if (max <= m_min)
            throw new IllegalArgumentException(max + "<=" + m_min);

        m_max = max;
        ((ProgressBarView)m_view).updateMinMax();
    }

    @Override
    public int getValue()
    {
        // With min 20 and stored progress 50, the value is 70.
        return ((ProgressBarView)m_view).getProgress() + m_min;
    }

    /**
     * With min 20, setValue(70) stores progress 50. The ProgressBar itself keeps progress within
     * 0..max.
     */
    @Override
    public void setValue(final int value)
    {
        ((ProgressBarView)m_view).setProgress(value - m_min);
        ((ProgressBarView)m_view).invalidate();
    }

    @Override
    public void setForeColor(final ApplicationColor color)
    {
        if (color != null)
        {
            // Replacing an entry clears the container's cached state list, so
            // updateProgessDrawables installs a rebuilt one.
            m_foreColorStateContainer.setEnabled(new ClippedColorDrawable(color.getValue()));
            updateProgessDrawables();
        }
    }

    @Override
    public void setDisabledForeColor(final ApplicationColor color)
    {
        if (color != null)
        {
            m_foreColorStateContainer.setDisabled(new ClippedColorDrawable(color.getValue()));
            updateProgessDrawables();
        }
    }

    // the progress bar is not focusable
    @Override
    public void setFocusedForeColor(final ApplicationColor color)
    {
        // The bar is made non-focusable in its constructor, so a focused colour is rejected.
        throw new IllegalStateException("Not focusable.");
    }
}
