/*
 * Rotates about the vertical axis through a pivot and switches which of the two views is visible
 * at the halfway point, so the second view appears as the back of the first.
 */
package com.telrebex.android.core.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends BaseViewBasedAnimation
{
    private Camera  m_camera;
    private float   m_centerX;
    private float   m_centerY;
    private boolean m_wasViewSwapped;
    private boolean m_isForward;

    FlipAnimation(final View view1, final View view2, final float centerX, final float centerY,boolean isForward)
    {
        super(view1, view2);

        m_centerX = centerX;
        m_centerY = centerY;
        m_isForward = isForward;

        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    @Override
    public void initialize(final int width, final int height, final int parentWidth, final int parentHeight)
    {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation uses this camera, so it relies on initialize having run first, which
        // the framework does before any frame.
        m_camera = new Camera();
    }

    @Override
    protected void applyTransformation(final float interpolatedTime, final Transformation transform)
    {
        // degrees runs from 0 to 90 over the first half. From interpolatedTime 0.5 it drops by
        // 180, so 0.5 gives -90 and 1.0 gives 0, and the swapped-in view is never drawn mirrored.
        final double radianValue = interpolatedTime * Math.PI;
        float degrees = (float) (180.0 * radianValue / Math.PI);

        if (interpolatedTime >= 0.5f)
        {
            degrees -= 180.f;

            if (m_wasViewSwapped == false)
            {
            	if(m_isForward) {
            		m_view1.setVisibility(View.GONE);
            		m_view2.setVisibility(View.VISIBLE);
            	} else {
            		m_view2.setVisibility(View.GONE);
            		m_view1.setVisibility(View.VISIBLE);
            	}
                m_wasViewSwapped = true;
            }
        }
        
        if(!m_isForward) {
        	degrees *= -1;
        }

        final Matrix matrix = transform.getMatrix();
        m_camera.save();
        // Moves the view back by up to 310 units at the midpoint, since sin(pi/2) is 1, and
        // returns it to 0 at both ends.
        m_camera.translate(0.0f, 0.0f, (float) (310 * Math.sin(radianValue)));
        m_camera.rotateY(degrees);
        m_camera.getMatrix(matrix);
        m_camera.restore();

        // Moves the pivot to the origin before the rotation and back afterwards, so the view turns
        // about (centerX, centerY) and not its top-left corner.
        matrix.preTranslate(-m_centerX, -m_centerY);
        matrix.postTranslate(m_centerX, m_centerY);
    }
}
