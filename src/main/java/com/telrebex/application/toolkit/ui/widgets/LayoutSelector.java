package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IWidget;

/**
 * Widget that holds a number of layout containers and selects
 * one of them.
 *
 */
public interface LayoutSelector extends IWidget
{
    /**
     * Change the parent lifecycle listener component.
     * @param aParent New parent of the selector.
     * @param aListener New widget listener.
     * @param aType Type of the listener.
     */
    void updateListener(HasMetrics aParent, WidgetListener aListener, int aType);

    /**
     * Calculates the preferred dimensions for the given size.
     * @param aWidth Width to calculate preferred dimensions for.
     * @param aHeight Height to calculate preferred dimensions for.
     * @return The preferred dimensions.
     */
    Dimension getPreferredDimensions(int aWidth, int aHeight);

    /**
     * Retrieve the default component of the selector.
     * @return Default layout container.
     */
    LayoutContainer getDefault();
    
    /**
     * Retrieve the selected component of the selector.
     * @return Selected component.
     */
    LayoutContainer getSelected();

    /**
     * Select the index-th component of the selector.
     * @return True if successful.
     */
    boolean select(int aIndex);
    
    /**
     * Retrieves the border of the selector.
     * @return The selector border.
     */
    Border getBorder();
    
    /**
     * Tells whether the selector has elements.
     * @return Boolean indicating if the selector has elements.
     */
    boolean hasElements();
}
