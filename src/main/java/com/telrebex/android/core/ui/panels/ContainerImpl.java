/*
 * Base for Android-backed containers that wraps a toolkit Container in a view chosen from the
 * container's type and a scroll flag. It keeps an ordered list of child drawables in step with the
 * ViewGroup's children and exposes that list to a layout manager through ILayoutContainer.
 * Subclasses supply m_layoutManager and register children with it. layoutComponents records this
 * container's size and then lets the manager position the children. invalidateLayout cascades from
 * this container down through every child. Insets come from an explicit setInsets value, otherwise
 * from the background's border insets.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.OverlayImpl;
import com.telrebex.android.core.ui.ScreenImpl;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.views.HasOverlay;
import com.telrebex.android.core.ui.views.HorizontalScrollableLayoutView;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.android.core.ui.views.ScrollableLayoutView;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.layout.ILayoutContainer;
import com.telrebex.application.toolkit.ui.layout.ILayoutManager;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.panel.HorizontalPanel;
import com.telrebex.application.toolkit.ui.panel.ScrollableHorizontalPanel;
import com.telrebex.application.toolkit.ui.platform.IContainer;

import java.util.ArrayList;

public abstract class ContainerImpl extends DrawableImpl implements IContainer,
        ILayoutContainer, ViewLayoutDelegate {

    /**
     * Kept so getInsets can fall back to this background's border insets when no explicit insets
     * were set.
     */
    protected BackgroundImpl m_background;
    /**
     * Explicit insets; when set, they take precedence over the background's border insets.
     */
    private Insets m_insets;
    /**
     * Assigned by subclasses. The preferred-size methods tolerate null, but layoutComponents
     * dereferences it directly, so it must be set before layout.
     */
    protected ILayoutManager m_layoutManager;
    /**
     * Index n is the nth drawable passed to addDrawable, matching the order of the child views
     * added to m_view.
     */
    private ArrayList<ILayoutComponent> m_components;
    protected Container m_container;

    /**
     * Leaves m_container and m_view unset, so a subclass using this constructor must create and
     * assign m_view itself.
     */
    protected ContainerImpl() {
        super();
        m_components = new ArrayList<ILayoutComponent>();
    }

    public ContainerImpl(Container container, boolean scroll) {
        super();
        m_components = new ArrayList<ILayoutComponent>();
        m_container = container;
        Activity activity = ((ApplicationUI) m_container.getApplication().getUI()).getContext();
        // Screen is tested first, so a Screen gets ScreenLayoutView even when scroll is true. A
        // scrolling HorizontalPanel must also be a ScrollableHorizontalPanel for the cast to
        // succeed, and any other scrolling container gets ScrollableLayoutView.
        if (container instanceof Screen)
            m_view = new ScreenImpl.ScreenLayoutView(activity, this);
        else if (container instanceof HorizontalPanel && scroll)
            m_view = new HorizontalScrollableLayoutView(activity, this, (ScrollableHorizontalPanel) m_container);
        else if (scroll)
            m_view = new ScrollableLayoutView(activity, this);
        else
            m_view = new LayoutView(activity, this);
    }

    public View getView() {
        return m_view;
    }

    /**
     * Adds the child to the component list and attaches its view, which requires m_view to be a
     * ViewGroup. It does not register the child with the layout manager, so callers must do that
     * as well.
     */
    protected void addDrawable(DrawableImpl drawable) {
        m_components.add(drawable);
        ((ViewGroup) m_view).addView(drawable.getView());
    }

    public void layout() {
        this.invalidateLayout();
    }

    @Override
    public void invalidateLayout() {
        // Invalidates this container before its children. A child that is itself a ContainerImpl
        // repeats this, so the whole subtree is covered.
        super.invalidateLayout();
        for (ILayoutComponent component : m_components) {
            ((DrawableImpl) component).invalidateLayout();
        }
    }

    public void setBackground(Background background) {
        // A null or non-BackgroundImpl background is ignored, and the previous background and its
        // border insets stay in effect.
        if (background != null && background instanceof BackgroundImpl) {
            m_background = (BackgroundImpl) background;
            m_view.setBackgroundDrawable(m_background.getDrawable());
        }
    }

    /**
     * Requires the chosen view to implement HasOverlay and the overlay to be an OverlayImpl.
     */
    public void setOverlay(Overlay overlay) {
        ((HasOverlay) m_view).setOverlay((OverlayImpl) overlay);
    }

    public void setInsets(Insets insets) {
        m_insets = insets;
    }

    // --------------------------------------------------------------------- //
    // ILayoutContainer #methods
    // --------------------------------------------------------------------- //

    public ILayoutComponent getComponent(int n) {
        return m_components.get(n);
    }

    public DrawableImpl getDrawableComponent(int n) {
        return (DrawableImpl) m_components.get(n);
    }

    public int getComponentCount() {
        return m_components.size();
    }

    public ILayoutComponent[] getComponents() {
        return m_components.toArray(new ILayoutComponent[m_components.size()]);
    }

    public Insets getInsets() {
        // Resolution order: explicit insets, then the background's border insets, then null when
        // neither exists.
        return m_insets != null ? m_insets : (m_background != null ? m_background.getBorderInsets() : null);
    }

    public ILayoutManager getLayout() {
        return m_layoutManager;
    }

    public boolean isHorizontal() {
        return false;
    }

    public boolean isLeftToRight() {
        return true;
    }

    // --------------------------------------------------------------------- //
    // Layout #methods
    // --------------------------------------------------------------------- //

    @Override
    public Dimension getPreferredDimensions() {
        // Without a layout manager the preferred size is an empty Dimension rather than an
        // exception.
        return m_layoutManager != null ? m_layoutManager.preferredLayoutDimensions(this) : new Dimension();
    }

    @Override
    public Dimension getPrefContentDimensions() {
        // Assumes the layout manager is a TableLayout; the cast fails for other managers such as
        // FlowLayout.
        return m_layoutManager != null ? ((TableLayout) m_layoutManager).getMinSizeWithoutFill(this) : new Dimension();
    }

    /**
     * The size is recorded first so the manager, which receives this container, lays out the
     * children against the new width and height.
     */
    public void layoutComponents(int width, int height) {
        setComponentSize(width, height);
        m_layoutManager.layoutContainer(this);
    }

    @Override
    public String toString() {
        // Prefixes the toolkit container's id when one is attached, which makes the component
        // dumps below easier to match to containers.
        if (m_container != null) {
            return m_container.getId() + ": " + super.toString();
        }
        return super.toString();
    }

    public void printComponentsInfo() {
        for (int i = 0, len = m_components.size(); i < len; i++) {
            // Writes each child's index and description to standard output, in the order the
            // children were added.
            System.out.println("[" + i + "]:" + m_components.get(i).toString());
        }
    }

    public Drawable getDrawable() {
        // Returns the wrapped container only when it is itself a Drawable; otherwise returns null.
        return m_container instanceof Drawable ? (Drawable) m_container : null;
    }

}
