package com.telrebex.android.core.ui;

import android.view.View;

import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.platform.IDrawable;

/////
//
// Class: DrawableImpl
//
// Implements IDrawable interface and contains the base implementation for setting up
// drawables.
//
/////
public abstract class DrawableImpl extends WidgetImpl implements IDrawable, ILayoutComponent {

   public abstract Drawable getDrawable();

   /**
    * component size
    */
   private Dimension m_size = new Dimension();

    /**
     * preferred dimensions for the drawable (0,0 - default will cause it to fill container)
     */
    protected Dimension m_preferred = new Dimension();

   @Override
   public void setVisible(boolean bVisible){
      m_view.setVisibility(bVisible ? View.VISIBLE : View.GONE);
   }

   public float getAlignmentX()
   {
      return 0;
   }

    public float getAlignmentY()
    {
        return 0;
    }

    public Dimension getDimensions()
    {
        m_size.m_width = m_view.getWidth();
        m_size.m_height = m_view.getHeight();

        return m_size;
    }

    public int getHeight()
    {
        return m_view.getHeight();
    }

    public Dimension getMaximumDimensions()
    {
        // this is a leaf node so just return the preferred size
        return getPreferredDimensions();
    }

    public Dimension getMinimumDimensions()
    {
        // this is a leaf node so just return the preferred size
        return getPreferredDimensions();
    }

    public Dimension getPreferredDimensions()
    {
        // return the preferred size
        return m_preferred;
    }

    public int getWidth()
    {
        return m_view.getWidth();
    }

    public int getX()
    {
        return m_view.getLeft();
    }

    public int getY()
    {
        return m_view.getTop();
    }

    public void invalidateLayout()
    {
        // invalidate the layout
        m_view.requestLayout();
    }

    public boolean isComponentVisible()
    {
        // just check to see if we are visible or not
        return (m_view.getVisibility() == View.VISIBLE);
    }

    public boolean isMaximumDimensionSet()
    {
        // we don't set max dimension
        return false;
    }

    public boolean isMinimumDimensionSet()
    {
        // minimum dimension is our preferred dimension
        return isPreferredDimensionSet();
    }

    public boolean isPreferredDimensionSet()
    {
        // check to see if the width or height differ from the default (0,0)
        return (m_preferred.m_width != 0 ||
                m_preferred.m_height != 0);
    }

    public void requestAutomaticLayout()
    {
    }

    @Override
    public void setComponentSize(int w, int h)
    {
        m_size.m_width = w;
        m_size.m_height = h;
    }

    @Override
    public void setComponentVisible(boolean bVisible)
    {
        setVisible(bVisible);
    }

    @Override
    public void setDimensions(int x, int y, int w, int h)
    {
        m_view.setLayoutParams(new LayoutView.LayoutParams(x, y, w, h));
    }

    public void setMaximumDimension(Dimension d)
    {
        // we don't set max size so just ignore this
    }

    public void setMinimumDimensions(Dimension d)
    {
        // we don't set min size so just ignore this
    }

    public void setPreferredDimensions(Dimension d)
    {
        // set the preferred size
        m_preferred = d;
    }

    public void validateLayout()
    {
        // ignore this
    }

    protected boolean needAutomaticLayout()
    {
        return false;
    }

    /**
     * @brief toString
     *
     * Outputs object description as a string.
     *
     * @return The string describing the object.
     */
    public String toString()
    {
        String strRetVal = super.toString();

        if (m_view != null)
        {
            strRetVal += "params: " +
                    String.valueOf(m_view.getLayoutParams()) +
                    " | actual: x=" + m_view.getLeft() +
                    " y=" + m_view.getTop() +
                    " w=" + m_view.getWidth() +
                    " h=" + m_view.getHeight();
        }// end of if()

        return strRetVal;
    }// end of toString()
}
