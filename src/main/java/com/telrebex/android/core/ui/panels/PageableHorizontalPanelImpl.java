/*
 * Horizontally paged container in which each page is a PanelImpl placed side by side, one
 * view-width apart, inside a HorizontalScrollView. Pages arrive lazily: m_components holds null
 * slots for pages not yet supplied, and preloadPages fires a page request to the toolkit panel for
 * the current page and its two neighbours. setPage fills or replaces a slot and attaches its view.
 * Touch releases and flings snap the scroll to the nearest page, update nCurrent, fire page
 * selection and preload around the new page. nCurrent and m_components are shared by the outer
 * panel and both inner view classes.
 */
package com.telrebex.android.core.ui.panels;

import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.DrawableImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.panel.PageableHorizontalPanel;
import com.telrebex.application.toolkit.ui.platform.IPageableHorizontalPanel;
import com.telrebex.application.toolkit.ui.platform.IPanel;

import java.util.ArrayList;

public class PageableHorizontalPanelImpl extends DrawableImpl implements IPageableHorizontalPanel {

    protected BackgroundImpl m_background;
    private Insets m_insets;
    /**
     * Slot i holds page i, and a null slot means that page has not been supplied yet. The list
     * size is the page count used by layout, snapping and range checks.
     */
    private ArrayList<PanelImpl> m_components;
    /**
     * Index of the shown page. The view's onLayout scrolls to it, layout() lays it out, and touch
     * snapping and smoothScrollToPage change it.
     */
    private int nCurrent;
    protected Container m_container;

    public PageableHorizontalPanelImpl(Container container) {
        super();
        nCurrent = 0;
        m_container = container;
        m_components = new ArrayList<PanelImpl>();
        Activity activity = ((ApplicationUI) m_container.getApplication().getUI()).getContext();
        m_view = new PageableHorizontalView(activity);
        // At construction the list is empty, so loadPage's range check suppresses all three
        // requests. Pages are first requested once setNumberOfPages or setPage creates slots.
        preloadPages(nCurrent);
    }

    @Override
    public Dimension getPreferredDimensions() {
        // Always asks for the full display size, whatever pages it holds.
        return new Dimension(Display.getWidth(), Display.getHeight());
    }

    PageableHorizontalView getPHView() {
        return (PageableHorizontalView) m_view;
    }

    PageableHorizontalPanel getPHP() {
        return (PageableHorizontalPanel) m_container;
    }

    public int getCurrentPageIndex() {
        return nCurrent;
    }

    public void disableHorizontalBounce(boolean isDisabled) {
    }

    public void scrollToPage(int pageIndex, boolean animate) {
        getPHView().smoothScrollToPage(pageIndex, animate);
    }

    public void setNumberOfPages(int nPages, boolean animate) {
        int currentCount = m_components.size();
        // Current page is clamped first: on 5 pages at page 4, shrinking to 3 moves it to page 2.
        // With nPages 0 it becomes 0.
        if (nCurrent >= nPages) {
            nCurrent = Math.max(nPages - 1, 0);
        }

        // Shrinking removes slots from the end backwards, detaching and disposing any page that
        // was loaded, and requests nothing.
        if (nPages < currentCount) {
            for (int i = currentCount - 1; i >= nPages; i--) {
                PanelImpl component = m_components.get(i);
                m_components.remove(i);
                if (component != null) {
                    getPHView().removeView(component.getView());
                    component.dispose();
                }
            }
        } else {
            // Growing, or keeping the same count, appends null slots and then requests around the
            // current page. For example, 2 slots at page 0 grown to 5 request pages 0 and 1.
            for (int i = currentCount; i < nPages; i++) {
                m_components.add(null);
            }
            preloadPages(nCurrent);
        }
    }

    /**
     * Requests nCurrent-1, nCurrent and nCurrent+1 whether or not those slots are already filled;
     * loadPage drops indices outside the list.
     */
    private void preloadPages(int nCurrent) {
        loadPage(nCurrent - 1);
        loadPage(nCurrent);
        loadPage(nCurrent + 1);
    }

    private void loadPage(int n) {
        if (n >= 0 && n < m_components.size()) {
            getPHP().fireRequestForPage(n);
        }
    }

    public void setPage(IPanel panel, int index) {
        // A negative index is ignored. Otherwise missing slots up to the index are created, so
        // setting page 7 on 3 slots raises the page count to 8.
        if (index >= 0) {
            // this fills up m_components with empty slots
            for (int i = m_components.size(); i <= index; i++) {
                m_components.add(null);
            }
            PanelImpl componentPanel = m_components.get(index);
            // The old page in this slot is detached and disposed before the new one takes its
            // place.
            if (componentPanel != null) {
                getPHView().removeView(componentPanel.getView());
                componentPanel.dispose();
            }
            componentPanel = (PanelImpl) panel;
            int widthMax = getWidth();
            // The page is positioned one full width per index, for example index 2 at width 480
            // starts at x 960.
            componentPanel.setDimensions(widthMax * index, 0, widthMax, getHeight());
            getPHView().addView(componentPanel.getView());
            m_components.set(index, componentPanel);
        }
    }

    public void setMenu(Menu menu) {
    }

    //--------------------------------------------------------------------- //
    //Layout #methods
    //--------------------------------------------------------------------- //
    public void layout() {
        // A missing slot at nCurrent, or a null slot (page not yet supplied), is skipped.
        PanelImpl component = nCurrent < m_components.size() ? m_components.get(nCurrent) : null;
        if (component != null) {
            component.layout();
        }
    }

    // --------------------------------------------------------------------- //
    // Container #methods
    // --------------------------------------------------------------------- //

    public void setBackground(Background background) {
        if (background != null && background instanceof BackgroundImpl) {
            m_background = (BackgroundImpl) background;
            m_view.setBackgroundDrawable(m_background.getDrawable());
        }
    }

    public void setOverlay(Overlay overlay) {
    }

    public void setInsets(Insets insets) {
        m_insets = insets;
    }

    public Drawable getDrawable() {
        return m_container instanceof Drawable ? (Drawable) m_container : null;
    }

    // --------------------------------------------------------------------- //
    // Layout and Scroll View
    // --------------------------------------------------------------------- //

    protected class PageableHorizontalLayout extends LinearLayout {

        public PageableHorizontalLayout(Context context) {
            super(context);
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            // Children default to wrapping their width and matching this layout's height.
            return new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LinearLayout.LayoutParams;
        }

        /**
         * Splits this layout's width evenly among all slots, including null ones. Because the
         * scroll view lays this layout out at its own width times the page count, each share is
         * one page width.
         */
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int initialX, initialY, widthMax, heightMax;
            initialX = initialY = 0;
            widthMax = r - l;
            heightMax = b - t;
            int clientWidth = widthMax;
            int size = m_components.size();
            if (size > 0) {
                clientWidth = clientWidth / size;
            }
            if (m_insets != null) {
                initialX = m_insets.getLeft();
                initialY = m_insets.getTop();
                // With insets, page i spans from clientWidth*i+left to
                // clientWidth*i+clientWidth-right. For example, with clientWidth 480 and left and
                // right insets of 10, page 1 runs from 490 to 950.
                widthMax = clientWidth - m_insets.getRight();
                heightMax = heightMax - m_insets.getBottom();
            } else {
                widthMax = clientWidth;
            }

            // Null slots and GONE views are skipped, and the other pages keep their positions
            // because each position depends only on its index.
            for (int i = 0; i < size; i++) {
                PanelImpl component = m_components.get(i);
                if (component != null) {
                    View view = component.getView();
                    if (view.getVisibility() != View.GONE) {
                        view.layout(clientWidth * i + initialX, initialY,
                                clientWidth * i + widthMax, heightMax);
                    }
                }
            }
        }
    }

    protected class PageableHorizontalView extends HorizontalScrollView {

        /**
         * Largest vertical travel, in pixels, that onFling still accepts as a horizontal swipe.
         */
        private static final int SWIPE_MAX_OFF_PATH = 120;
        private PageableHorizontalLayout m_layout;
        private GestureDetector gestureDetector;
        /**
         * Holds a page-width offset (+width or -width) set by onFling rather than a real velocity,
         * and onTouchEvent consumes it on the same event.
         */
        private int mFlingVelocity = 0;

        public PageableHorizontalView(Context context) {
            super(context);

            setAnimation(null);
            setHorizontalFadingEdgeEnabled(false);
            setHorizontalScrollBarEnabled(false);

            m_layout = new PageableHorizontalLayout(context);
            MarginLayoutParams props = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.FILL_PARENT);
            // All page views go into this single inner layout, because a HorizontalScrollView
            // hosts only one direct child.
            addView(m_layout, props);
            gestureDetector = new GestureDetector(new MyGestureDetectListener());
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The superclass does the free scrolling while the finger moves; snapping below runs
            // only for a fling or a release.
            super.onTouchEvent(ev);
            if (gestureDetector.onTouchEvent(ev)) {
                // mFlingVelocity has been set by the gesture detector. 
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            } else {
                // not a fling or a release, so leave the scroll position alone
                return true;
            }

            int width = getWidth();
            // A fling shifts the position by one page against the finger's direction. For example,
            // a rightward fling (+480) from scrollX 500 gives curX 20, which snaps to page 0
            // instead of page 1.
            int curX = getScrollX() - mFlingVelocity;
            if (curX < 0) {
                curX = 0;
            }
            mFlingVelocity = 0; // reset so the next release is not treated as a fling

            // Rounds to the nearest page. For example, at width 480, scrollX 500 gives
            // (500+240)/480 = 1.
            int curNum = (curX + (width / 2)) / width;
            // Clamps to the last page, and to 0 when there are no pages.
            if (curNum >= m_components.size()) {
                curNum = Math.max(m_components.size() - 1, 0);
            }

            // Selection and preloading fire only when the page actually changes, but the scroll
            // always snaps back to the page's exact offset.
            if (curNum != nCurrent) {
                nCurrent = curNum;
                getPHP().firePageSelection(nCurrent);
                preloadPages(nCurrent);
            }
            smoothScrollTo(width * nCurrent, 0);
            return true;
        }

        @Override
        public boolean arrowScroll(int direction) {
            // Left and right move by one page, and any other direction value is added to the index
            // as it stands. Out-of-range results are ignored by smoothScrollToPage.
            int page = nCurrent;
            if (direction == FOCUS_LEFT) {
                page -= 1;
            } else if (direction == FOCUS_RIGHT) {
                page += 1;
            } else {
                page += direction;
            }
            smoothScrollToPage(page, true);
            return true;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            // Asks each visible page view to lay out again after a resize, while null slots are
            // skipped.
            int clientWidth = w;
            int size = m_components.size();
            if (size > 0) {
                clientWidth = clientWidth / size;
            }

            for (int i = 0; i < size; i++) {
                View view = myGetChildView(i);
                if (view != null && view.getVisibility() != View.GONE) {
                    view.requestLayout();
                }
            }
        }

        /**
         * Returns null for a slot whose page has not been supplied yet.
         */
        View myGetChildView(int index) {
            PanelImpl component = m_components.get(index);
            return (component != null) ? component.getView() : null;
        }

        @Override
        public void addView(View v) {
            MarginLayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            m_layout.addView(v, params);
        }

        @Override
        public void removeView(View v) {
            m_layout.removeView(v);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Sizes the inner layout to one view-width per slot and scrolls back to the current
            // page, so a resize keeps the same page in view.
            m_layout.layout(0, 0, (r - l) * m_components.size(), b - t);

            scrollTo(nCurrent * getWidth(), 0);
        }

        /**
         * Ignores out-of-range targets and the current page. It updates nCurrent without firing
         * page selection, unlike touch snapping.
         */
        void smoothScrollToPage(int newPage, boolean animate) {
            if (newPage >= 0 && newPage < m_components.size() && newPage != nCurrent) {
                preloadPages(newPage);
                int width = getWidth();
                int scrollloc = newPage * width;
                if (animate) {
                    // start half a page away on the side we come from, then animate to the target
                    int halfwidth = width / 2;
                    int movescrollloc = scrollloc + ((nCurrent < newPage) ? -halfwidth : halfwidth);
                    scrollTo(movescrollloc, 0);
                    smoothScrollTo(scrollloc, 0);
                } else {
                    scrollTo(scrollloc, 0);
                }
                nCurrent = newPage;
            }
        }

        private class MyGestureDetectListener extends GestureDetector.SimpleOnGestureListener {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int width = getWidth();
                if (e2 != null) {
                    if (e2.getAction() != MotionEvent.ACTION_UP) {
                        return false;
                    }
                    if (e1 != null) {
                        if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
                            return false;
                        }
                        int min = width / 5;
                        if (Math.abs(e2.getX() - e1.getX()) < min) {
                            return false;
                        }
                    }
                }
                // Store off the fling velocity, and return to the on touch event. 
                if (2.0f * Math.abs(velocityX) > width * 3) {
                    // A positive velocity (finger moving right) stores +width, which onTouchEvent
                    // subtracts to move one page left.
                    mFlingVelocity = ((velocityX > 0) ? width : -width);
                    return true;
                }
                return false;
            }
        }
    }
}
