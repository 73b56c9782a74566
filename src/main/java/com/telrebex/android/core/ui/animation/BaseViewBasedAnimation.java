/*
 * Keeps the drawing caches of both views on while an animation that swaps them runs, remembering
 * each view's earlier setting. reset() restores those settings after the framework's own reset.
 * The duration comes from Animator, and fill-after keeps the last frame applied once the animation
 * ends.
 */
package com.telrebex.android.core.ui.animation;

import android.view.View;
import android.view.animation.Animation;

public class BaseViewBasedAnimation extends Animation
{
    protected View           m_view1;
    protected View           m_view2;
    private boolean          m_wasDrawingCacheEnabledForView1;
    private boolean          m_wasDrawingCacheEnabledForView2;

    public BaseViewBasedAnimation(final View view1, final View view2)
    {
        m_view1 = view1;
        m_view2 = view2;

        m_wasDrawingCacheEnabledForView1 = m_view1.isDrawingCacheEnabled();
        m_wasDrawingCacheEnabledForView2 = m_view2.isDrawingCacheEnabled();

        m_view1.setDrawingCacheEnabled(true);
        m_view2.setDrawingCacheEnabled(true);

        setDuration(Animator.ANIMATION_DURATION);
        
        setFillAfter(true);
    }

    @Override
    public void reset()
    {
        super.reset();

        m_view1.setDrawingCacheEnabled(m_wasDrawingCacheEnabledForView1);
        m_view2.setDrawingCacheEnabled(m_wasDrawingCacheEnabledForView2);
    }
}
