/*
 * Layout contract used by containers: components are registered with constraints or an index and
 * removed again, the preferred, minimum and maximum sizes and the alignments are computed for a
 * target ILayoutContainer, and layoutContainer then places its components.
 */
package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Dimension;

/**
 * Measures and places the components of an ILayoutContainer.
 */
public interface ILayoutManager
{
    public void addLayoutComponent(ILayoutComponent comp, Object constraints);

    public void addLayoutComponent(ILayoutComponent comp, int index);

    public void removeLayoutComponent(ILayoutComponent comp);

    public void invalidateLayout();

    public Dimension preferredLayoutDimensions(ILayoutContainer target);

    public Dimension minimumLayoutDimensions(ILayoutContainer target);

    public Dimension maximumLayoutDimensions(ILayoutContainer target);

    public float getLayoutAlignmentX(ILayoutContainer target);

    public float getLayoutAlignmentY(ILayoutContainer target);

    public void layoutContainer(ILayoutContainer target);
}
