package com.telrebex.android.core.ui.controls;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * This class is a container for multiple Drawables accessible by state.
 */
public class MultiStateDrawableContainer
{
    /**
     * The Drawable used during the disabled state.
     */
    private Drawable m_disabled;
    /**
     * The Drawable used during the enabled state.
     */
    private Drawable m_enabled;
    /**
     * The Drawable used for the focused state.
     */
    private Drawable m_focused;
    /**
     * The Drawable used for the selected state.
     */
    private Drawable m_selected;
    /**
     * All of the state drawables, built lazily.
     */
    private StateListDrawable m_stateListDrawable;

    public Drawable getDisabledDrawable()
    {
        return m_disabled;
    }

    public Drawable getEnabledDrawable()
    {
        return m_enabled;
    }

    public Drawable getFocusedDrawable()
    {
        return m_focused;
    }

    public Drawable getSelectedDrawable()
    {
        return m_selected;
    }

    /**
     * @param disabled New drawable used in the disabled state.
     */
    public void setDisabled(Drawable disabled)
    {
        m_disabled = disabled;
        // Each setter drops the cached list, so the next getStateListDrawable call rebuilds it. A
        // StateListDrawable obtained earlier keeps the old drawables.
        m_stateListDrawable = null;
    }

    /**
     * @param enabled New drawable used in the enabled state.
     */
    public void setEnabled(Drawable enabled)
    {
        m_enabled = enabled;
        m_stateListDrawable = null;
    }

    /**
     * @param focused New drawable used in the focused state.
     */
    public void setFocused(Drawable focused)
    {
        m_focused = focused;
        m_stateListDrawable = null;
    }

    /**
     * @param selected New drawable used in the selected state.
     */
    public void setSelected(Drawable selected)
    {
        m_selected = selected;
        m_stateListDrawable = null;
    }


    /**
     * Returns a state list drawable built from the state drawables. It is cached
     * until one of the state drawables is changed.
     *
     * @return The StateListDrawable for the current state drawables.
     */
    public StateListDrawable getStateListDrawable()
    {
        if (m_stateListDrawable == null)
        {
            m_stateListDrawable = new StateListDrawable()
            {
                @Override
                public void draw(Canvas canvas)
                {
                    // The current drawable gets the container's bounds on every draw, so it always
                    // fills the area given to the container.
                    if (getCurrent() != null)
                    {
                        getCurrent().setBounds(getBounds());
                    }
                    super.draw(canvas);
                }
            };

            // order is important
            m_stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                    (m_selected));
            // The first entry whose states all match wins. Selected takes priority over pressed
            // and focused, and those over plain enabled. Pressed shares the focused drawable.
            m_stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                    (m_focused));
            m_stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                    (m_focused));
            m_stateListDrawable.addState(new int[]{android.R.attr.state_enabled},
                    (m_enabled));
            m_stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                    (m_disabled));
            // An empty state set matches any state, so it must stay last. It falls back to the
            // enabled drawable.
            m_stateListDrawable.addState(new int[]{},
                    (m_enabled));
        }

        return m_stateListDrawable;
    }
}
