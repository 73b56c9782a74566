/*
 * Animates a single angle over time, either as a linear move from a start to a target over a fixed
 * duration, or as a fling that slows under constant deceleration and stops inside a min/max range.
 * A caller starts a run with startRotate or fling, then calls computeAngleOffset on each frame and
 * reads getCurrentAngle. All timing uses AnimationUtils.currentAnimationTimeMillis. The start
 * methods, computeAngleOffset and abortAnimation share the same mutable fields, so one instance
 * drives one animation at a time.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

public class Rotator 
{
    /**
     * Chooses which formula computeAngleOffset uses, SCROLL_MODE or FLING_MODE, and is set by the
     * last start call.
     */
    private int m_mode;

    private float m_startAngle;
    private float m_finalAngle;
    private float m_maxAngle;
    private float m_minAngle;

    /**
     * Scale from fling distance in pixels to angle; fling sets it to 0.2, so a 500-pixel fling
     * turns the angle by 100.
     */
    private float m_coefficientAngle;

    private boolean m_isFinished;
    private float m_currentAngle;
    private long m_startTime;
    private int m_duration;
    private float m_deltaAngle;
    private float m_deceleration;
    private float m_velocity;

    private static final int DEFAULT_DURATION = 250;
    private static final int SCROLL_MODE = 0;
    private static final int FLING_MODE = 1;

    public Rotator(Context context) 
    {
        m_isFinished = true;
        // Pixels per inch: with density 2.0 this is 320.
        final float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        // Deceleration in pixels per second squared: gravity in m/s², times 39.37 inches per
        // meter, times pixels per inch, times the platform scroll friction.
        m_deceleration = SensorManager.GRAVITY_EARTH * 39.37f * ppi
                * ViewConfiguration.getScrollFriction();
    }

    public final boolean isFinished() 
    {
        return m_isFinished;
    }

    public final void forceFinished(boolean finished) 
    {
        m_isFinished = finished;
    }

    public final int getDuration() 
    {
        return m_duration;

    }

    public final float getCurrentAngle() 
    {
        return m_currentAngle;
    }

    public final float getStartAngle()
    {
        return m_startAngle;
    }

    public final float getFinalAngle() 
    {
        return m_finalAngle;
    }

    public float getCurrVelocity() 
    {
        return m_velocity - m_deceleration * timePassed() / 2000.0f;
    }

    /**
     * Retargets a running animation by recomputing the delta, so scroll mode heads to the new
     * angle from the original start, and marks the run unfinished.
     */
    public void setFinalAngle(int newFinal) 
    {
        m_finalAngle = newFinal;
        m_deltaAngle = m_finalAngle - m_startAngle;
        m_isFinished = false;
    }

    /**
     * Moves the current angle to the present time and returns true, including on the frame that
     * reaches the end; it returns false only when the run had already finished, so callers can
     * loop until false.
     */
    public boolean computeAngleOffset() 
    {
        if (m_isFinished)
        {
            return false;
        }

        int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - m_startTime);
        if (timePassed < m_duration) 
        {
            switch (m_mode)
            {
            case SCROLL_MODE:
                // Linear progress: for start 30, delta 60 and duration 250, at 125 ms the fraction
                // is 0.5 and the angle is 30 + 30 = 60.
                final float sc = (float)timePassed / m_duration;
                m_currentAngle = m_startAngle + Math.round(sc * m_deltaAngle);
                break;

            case FLING_MODE:
                final float timePassedSeconds = timePassed / 1000.0f;
                // Distance covered under constant deceleration, v·t − d·t²/2, computed on the
                // speed and then given the velocity's sign.
                float distance = (Math.abs(m_velocity)) * timePassedSeconds - (m_deceleration
                        * timePassedSeconds * timePassedSeconds / 2.0f);
                distance = m_velocity < 0 ? -distance : distance;
                m_currentAngle = m_startAngle + Math.round(distance * m_coefficientAngle);
                m_currentAngle = Math.min(m_currentAngle, m_maxAngle);
                m_currentAngle = Math.max(m_currentAngle, m_minAngle);
                // Ends the fling early once the clamped angle meets the precomputed final angle,
                // for example when it hits a bound.
                if (m_currentAngle == m_finalAngle)
                {
                    m_isFinished = true;
                }
                break;
            }
        }
        else 
        {
            // Past the duration the angle snaps exactly to the final value, so rounding never
            // leaves it short.
            m_currentAngle = m_finalAngle;
            m_isFinished = true;
        }
        return true;
    }

    public void startRotate(float start, float delta, int duration) 
    {
        m_mode = SCROLL_MODE;
        m_isFinished = false;
        m_duration = duration;
        m_startTime = AnimationUtils.currentAnimationTimeMillis();
        m_startAngle = start;
        m_finalAngle = start + delta;
        m_deltaAngle = delta;
    }

    public void startRotate(float start, float delta) 
    {
        startRotate(start, delta, DEFAULT_DURATION);
    }

    public void fling(final float start, final float velocity, final float minAngle, final float maxAngle) 
    {
        m_mode = FLING_MODE;
        m_isFinished = false;
        m_velocity = velocity;
        // Time in ms for the speed to reach zero under m_deceleration, which is |v|/d seconds.
        m_duration = (int) (1000 * Math.abs(velocity) / m_deceleration);
        m_startTime = AnimationUtils.currentAnimationTimeMillis();
        m_startAngle = start;

        m_coefficientAngle = 0.2f;

        // Total stopping distance v²/(2d), the same value the per-frame formula reaches at t =
        // duration; rounding and clamping then match the per-frame path.
        float distance = (velocity * velocity) / (2 * m_deceleration);
        distance = velocity < 0 ? -distance : distance;

        m_minAngle = minAngle;
        m_maxAngle = maxAngle;
        m_finalAngle = start + Math.round(distance * m_coefficientAngle);

        m_finalAngle = Math.min(m_finalAngle, m_maxAngle);
        m_finalAngle = Math.max(m_finalAngle, m_minAngle);        
    }

    public void abortAnimation()
    {
        m_currentAngle = m_finalAngle;
        m_isFinished = true;
    }

    public void extendDuration(int extend) 
    {
        // The new duration counts from the original start time, so the run ends extend ms from
        // now; scroll progress is recomputed against the longer duration.
        int passed = timePassed();
        m_duration = passed + extend;
        m_isFinished = false;
    }

    public int timePassed() 
    {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - m_startTime);
    }
}
