/*
 * Lets a table-laid-out panel sit inside a window at a chosen size instead of filling all the
 * space around it. The constructor takes the Activity from the parent's application UI, creates
 * the inner view with this panel as its layout delegate, and builds a TableLayout for the given
 * rows and columns. setDimensions sizes that view through its layout params, and
 * getPreferredSizeFor measures it within the requested bounds. Both background setters write into
 * one shared state container and then reinstall its state-list drawable. The inner view can also
 * pass each touch to an underlying list view, shifted by its own top, so that list can scroll its
 * fixed headers and footers.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.controls.MultiStateDrawableContainer;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.platform.ITableViewPanel;

/**
 * Allows for TableLayout Panels to appear inside a Window and not fill all
 * available space.
 * 
 */
public class TableViewPanelImpl extends TablePanelImpl implements
        ITableViewPanel {

    /**
     * Shared by setBackground and setFocusedBackground, so each call rebuilds the state list from
     * every drawable set so far, including the ones the other setter added earlier.
     */
    private MultiStateDrawableContainer m_backgroundStateContainer = new MultiStateDrawableContainer();

    /**
     * Sets none of the container, view or layout manager fields itself.
     */
    protected TableViewPanelImpl() {
        super();
    }

    public TableViewPanelImpl(Container parent, boolean sorted, int rows,
            int cols) {
        super();
        m_container = parent;
        // The application's UI must be an ApplicationUI, or this cast throws ClassCastException.
        Activity activity = ((ApplicationUI) m_container.getApplication()
                .getUI()).getContext();
        // The panel passes itself as the view's ViewLayoutDelegate.
        m_view = new TableViewHdrFtrView(activity, this);
        m_layoutManager = new TableLayout(parent.getLog(), rows, cols);
    }

    @Override
    public void setDimensions(int alignment, int style, int width, int height) {
        ViewGroup.LayoutParams viewParams = m_view
                .getLayoutParams();

        // Changing fields on existing params does not trigger a layout pass by itself, so
        // requestLayout is needed for the new size to take effect.
        if (viewParams != null) {
            viewParams.width = width;
            viewParams.height = height;
            m_view.requestLayout();
        } else {
            // These are the params type AbsListView uses for its children, created only when the
            // view has no params yet.
            m_view.setLayoutParams(new AbsListView.LayoutParams(width, height));
        }
    }

    @Override
    public void setBackground(Background enabledBackground) {
        // A null background is ignored and the current drawable stays in place.
        if (enabledBackground != null) {
            m_backgroundStateContainer
                    .setEnabled(((BackgroundImpl) enabledBackground)
                            .getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer
                    .getStateListDrawable());
            // Lets the new state list pick its image for the view's current state right away,
            // without waiting for the next state change.
            m_view.refreshDrawableState();
        }
    }

    @Override
    public void setFocusedBackground(Background focusedBackground) {
        if (focusedBackground != null) {
            m_backgroundStateContainer
                    .setFocused(((BackgroundImpl) focusedBackground)
                            .getDrawable());
            // The same drawable is used for the focused and selected states, so both states look
            // the same.
            m_backgroundStateContainer
                    .setSelected(((BackgroundImpl) focusedBackground)
                            .getDrawable());
            m_view.setBackgroundDrawable(m_backgroundStateContainer
                    .getStateListDrawable());
            m_view.refreshDrawableState();
        }
    }

    @Override
    public Dimension getPreferredSizeFor(int width, int height) {
        Dimension preferredDim = null;

        if (m_view != null) {
            // AT_MOST lets the view report a size smaller than the offered width and height.
            m_view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            preferredDim = new Dimension(m_view.getMeasuredWidth(),
                    m_view.getMeasuredHeight());
        } else {
            // TODO: work with current layout manger to determine size before it
            // is rendered.
            preferredDim = new Dimension(width, height);
        }

        return preferredDim;
    }

    /**
     * Expand default behaviour to handle expected touch using window
     */
    public class TableViewHdrFtrView extends LayoutView {
        /**
         * Null until setTableViewTouchListener supplies a view; while null, touches take only the
         * normal dispatch path.
         */
        View m_underlyingListView = null;

        public TableViewHdrFtrView(Context context,
                ViewLayoutDelegate viewLayoutDelegate) {
            super(context, viewLayoutDelegate);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // send event to underlying ListView to handle footer/header scroll
            if (m_underlyingListView != null) {
                // getTop is this view's offset inside its parent; adding it moves the event's y
                // into the parent's coordinates. For example, with top 40 a touch at y 10 reaches
                // the list as 50.
                int top = getTop();

                // Adjust our touch event based on our position
                event.offsetLocation(0, top);

                m_underlyingListView.onTouchEvent(event);

                // Adjust for our touch event if we call our super class.
                event.offsetLocation(0, -top);
            }

            // The result reflects only this view's own dispatch, even when the list also handled
            // the event.
            return super.dispatchTouchEvent(event);
        }

        /**
         * For listviews that support fixed headders and footers, we must return
         * the touch events to it so it can handle appropriate scrolling.
         * 
         * @param underlyingList
         */
        public void setTableViewTouchListener(View underlyingList) {
            m_underlyingListView = underlyingList;
        }
    }
}
