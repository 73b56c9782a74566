package com.telrebex.application.toolkit.ui.layout;

import com.telrebex.application.toolkit.ui.Insets;

/**
 * A layout component that holds children and has a layout manager. getInsets may return null.
 */
public interface ILayoutContainer extends ILayoutComponent
{
    public ILayoutComponent getComponent(int index);

    public int getComponentCount();

    public ILayoutComponent[] getComponents();

    public Insets getInsets();

    public ILayoutManager getLayout();

    public boolean isHorizontal();

    public boolean isLeftToRight();
}
