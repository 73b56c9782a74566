package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Dimension;

/**
 * A child a layout manager can measure and place. setDimensions is called by the manager with the
 * position and size it assigned; a component that is not visible takes no space.
 */
public interface ILayoutComponent
{
    public float getAlignmentX();

    public float getAlignmentY();

    public Dimension getDimensions();

    public int getX();

    public int getY();

    public int getWidth();

    public int getHeight();

    public Dimension getPreferredDimensions();

    public Dimension getMinimumDimensions();

    public Dimension getMaximumDimensions();

    public boolean isPreferredDimensionSet();

    public boolean isMinimumDimensionSet();

    public boolean isMaximumDimensionSet();

    public void setPreferredDimensions(Dimension preferred);

    public void setMinimumDimensions(Dimension minimum);

    public void setMaximumDimension(Dimension maximum);

    public void setComponentSize(int width, int height);

    public void setDimensions(int x, int y, int width, int height);

    public boolean isComponentVisible();

    public void setComponentVisible(boolean visible);

    public void invalidateLayout();

    public void validateLayout();
}
