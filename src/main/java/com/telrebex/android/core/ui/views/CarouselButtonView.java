/*
 * A ButtonElementView that also stores a carousel slot: an index, x, y and z coordinates, an angle
 * and a drawn flag. The setX, setY and setZ overrides keep these values in the view's own fields
 * instead of passing them to View, so setting them does not move the view. Sorting puts views with
 * larger z first, and the view neither consumes touches nor performs clicks itself.
 */
package com.telrebex.android.core.ui.views;

import android.content.Context;
import android.view.MotionEvent;

import com.telrebex.application.toolkit.ui.control.ButtonElement;

/**
 * Represents a view that also tracks position in 3D space.
 * 
 */
public class CarouselButtonView extends ButtonElementView implements
        Comparable<CarouselButtonView> {
    private int m_index;
    private float m_xPos, m_yPos, m_zPos;
    private float m_angle;
    private boolean m_wasDrawn;

    public CarouselButtonView(Context context, ButtonElement buttonElement) {
        super(context, buttonElement);
    }

    public void setIndex(int index) {
        m_index = index;
    }

    public int getIndex() {
        return m_index;
    }

    @Override
    public void setX(float x) {
        // Only stores the value; View's own setX would move the view.
        m_xPos = x;
    }

    @Override
    public float getX() {
        return m_xPos;
    }

    @Override
    public void setY(float y) {
        m_yPos = y;
    }

    @Override
    public float getY() {
        return m_yPos;
    }

    @Override
    public void setZ(float z) {
        m_zPos = z;
    }

    @Override
    public float getZ() {
        return m_zPos;
    }

    public void setAngle(float angle) {
        m_angle = angle;
    }

    public float getAngle() {
        return m_angle;
    }

    public void setDrawn(boolean wasDrawn) {
        m_wasDrawn = wasDrawn;
    }

    public boolean wasDrawn() {
        return m_wasDrawn;
    }

    @Override
    public int compareTo(CarouselButtonView another) {
        // Sorts by z in descending order, so a view at z 5 comes before one at z 2; Float.compare
        // gives NaN a consistent place in the order.
        return Float.compare(another.m_zPos, m_zPos);
    }

    @Override
    public boolean performClick() {
        // Reports that no click was handled, and fires no click.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch to the parent's dispatch.
        return false;
    }
}
