package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.InvalidApplicationUIException;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.TickerItemInfo;
import com.telrebex.application.toolkit.ui.platform.ITickerControl;
import com.telrebex.common.toolkit.bl.Array;

/**
 * Keeps a cache of items filled by listeners. m_firstVisibleItemIndex marks the item shown first,
 * and m_cursorIndex walks forward from it. An item reporting isLast acts as an end marker and is
 * never handed out by getNextItem.
 */
public class TickerControl extends LightweightControl implements TickerControlActionCallback {
    /*--------------------------------------------------------------------------------

        P U B L I C    C O N S T A N T S

    --------------------------------------------------------------------------------*/

    public static final int SCROLL_TYPE_PIXELS = 0;
    public static final int SCROLL_TYPE_ITEMS = 1;
    public static final int SCROLL_TYPE_VISIBLE_ITEMS = 2;



    /*--------------------------------------------------------------------------------

        P R I V A T E   D A T A   M E M B E R S

    --------------------------------------------------------------------------------*/

    private final Object s_itemsLock = new Object();
    /**
     * Guarded by s_itemsLock, together with both indices. The lock belongs to each instance.
     */
    private Array m_items;
    private int m_firstVisibleItemIndex;
    private int m_cursorIndex;



    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    public TickerControl(UIApplication application, String name) {
        super(application, name);
        m_widget = UIPlatform.getControlFactory().createTickerControl(this);

        m_items = new Array();
        // -1 means no first visible item is known yet. getNextItem and advanceFirstVisibleItem
        // throw while it stays -1.
        m_firstVisibleItemIndex = -1;
        m_cursorIndex = -1;
    }



    /**
     * A ticker has no value to write back into a data model.
     */
    @Override
    protected void setModelValueFromControl(int durationFeedbackMode) {
    }

    private ITickerControl getTickerControl() {
        return (ITickerControl)m_widget;
    }



    /*--------------------------------------------------------------------------------

        M E T H O D S

    --------------------------------------------------------------------------------*/


    /**
     * Sets the height of the control.
     * 
     * @param height new height of the control
     */
    public void setHeight(int height) {
        getTickerControl().setHeight(height);
    }


    /**
     * Sets the gap between ticker items.
     * 
     * @param interItemGap gap between items
     */
    public void setInterItemGap(int interItemGap) {
        getTickerControl().setInterItemGap(interItemGap);
    }


    /**
     * Sets the gap inside a ticker item.
     * 
     * @param intraItemGap gap inside an item
     */
    public void setIntraItemGap(int intraItemGap) {
        getTickerControl().setIntraItemGap(intraItemGap);
    }


    /**
     * Sets the scroll interval.
     * 
     * @param scrollInterval scroll interval
     */
    public void setScrollInterval(int scrollInterval) {
        getTickerControl().setScrollInterval(scrollInterval);
    }


    /**
     * Sets the scroll type, i.e. when scrolling is invoked, it will scroll
     * by the specified number of pixels or by items.
     * 
     * @param scrollType one of {@link #SCROLL_TYPE_PIXELS}, {@link #SCROLL_TYPE_ITEMS},
     *                   {@link #SCROLL_TYPE_VISIBLE_ITEMS}
     * @param scrollSize number of pixels or items to scroll
     */
    public void setScrollType(int scrollType, int scrollSize) {
        getTickerControl().setScrollType(scrollType, scrollSize);
    }


    /**
     * Starts text scrolling.
     */
    public void startScrolling() {
        getTickerControl().startScrolling();
    }


    /**
     * Stops text scrolling.
     */
    public void stopScrolling() {
        getTickerControl().stopScrolling();
    }


    /**
     * Empties the cache of TickerItemInfos.
     */
    public void invalidateCachedItems() {
        synchronized (s_itemsLock) {
            // The next getFirstVisibleItem call finds the cache empty and asks the listeners for
            // the first item again.
            m_items.clear();

            m_firstVisibleItemIndex = -1;
            m_cursorIndex = -1;
        }
    }


    /**
     * Only called with s_itemsLock held, so listeners run under the lock. The item is cached even
     * when it reports isLast.
     */
    private TickerItemInfo fillFirstTickerItemInfo() {
        TickerItemInfo itemInfo = new TickerItemInfo();

        callFillFirstItem(itemInfo);

        m_items.add(itemInfo);

        return itemInfo;
    }


    private TickerItemInfo fillNextTickerItemInfo() {
        TickerItemInfo itemInfo = new TickerItemInfo();

        callFillNextItem(itemInfo);

        m_items.add(itemInfo);

        return itemInfo;
    }


    /*
     * @see TickerControlActionCallback#getFirstVisibleItem()
     */
    @Override
    public TickerItemInfo getFirstVisibleItem() {
        synchronized (s_itemsLock) {
            TickerItemInfo firstVisibleItem;

            // An empty cache means no item has been filled yet.
            if (m_items.size() == 0) {
                // there is no first visible item, i.e. it's the first time this function is called
                // query first item

                firstVisibleItem = fillFirstTickerItemInfo();
                // When the very first item is already the end marker, the ticker is empty. That
                // marker still sits in m_items, so later calls take the else branch and keep
                // returning null while the index stays -1.
                if (firstVisibleItem.isLast()) {
                    // there is not a single item, return null and keep first visible item index
                    // invalid
                    firstVisibleItem = null;
                }
                else {
                    // set first visible item index
                    m_firstVisibleItemIndex = 0;

                    // move cursor to first visible item
                    m_cursorIndex = 0;
                }
            }
            else {
                // Here -1 can only remain from an empty ticker detected on the first call.
                if (m_firstVisibleItemIndex == -1) {
                    firstVisibleItem = null;
                }
                else {
                    firstVisibleItem = (TickerItemInfo)m_items.getElement(m_firstVisibleItemIndex);
                }

                // move cursor to first visible item
                m_cursorIndex = m_firstVisibleItemIndex;
            }

            return firstVisibleItem;
        }
    }


    /*
     * @see TickerControlActionCallback#getNextItem()
     */
    @Override
    public TickerItemInfo getNextItem() {
        synchronized (s_itemsLock) {
            TickerItemInfo nextItem;

            // Callers must have obtained a first visible item before walking on.
            if (m_firstVisibleItemIndex == -1) {
                throw new InvalidApplicationUIException();
            }

            // go to next item
            m_cursorIndex++;

            // Items are filled lazily, one per step past the end of the cache.
            if (m_cursorIndex >= m_items.size()) {
                // next item is not yet on stock, fill
                nextItem = fillNextTickerItemInfo();
            }
            else {
                nextItem = (TickerItemInfo)m_items.getElement(m_cursorIndex);
            }

            // Reaching the end marker wraps to the first cached item. For example, with A, B and
            // marker E at 0, 1, 2 and the cursor at 1, the cursor moves to 2, sees E, resets to 0
            // and returns A. E stays cached, so later passes wrap without refilling.
            if (nextItem.isLast()) {
                // move cursor to the first item
                m_cursorIndex = 0;
                nextItem = (TickerItemInfo)m_items.getElement(0);
            }

            return nextItem;
        }
    }


    /*
     * @see TickerControlActionCallback#advanceFirstVisibleItem()
     */
    @Override
    public void advanceFirstVisibleItem() {
        synchronized (s_itemsLock) {
            if (m_firstVisibleItemIndex == -1) {
                throw new InvalidApplicationUIException();
            }

            // If the first visible item is the end marker, the window starts over at index 0.
            if (((TickerItemInfo)m_items.getElement(m_firstVisibleItemIndex)).isLast()) {
                // reset first visible item index to first index
                m_firstVisibleItemIndex = 0;

                // move cursor to first visible item
                m_cursorIndex = 0;
            }
            else {
                // shift first visible item index
                m_firstVisibleItemIndex++;
                if (m_firstVisibleItemIndex < m_items.size()
                        && ((TickerItemInfo)m_items.getElement(m_firstVisibleItemIndex)).isLast()) {
                    m_firstVisibleItemIndex = 0;
                }

                // move cursor to first visible item
                m_cursorIndex = m_firstVisibleItemIndex;
            }
        }
    }


    /*
     * @see TickerControlActionCallback#callFillFirstItem(TickerItemInfo)
     */
    @Override
    public final void callFillFirstItem(TickerItemInfo itemInfo) {
        // Only TickerControlActionListener instances fill the item. With none registered, the item
        // stays as constructed.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof TickerControlActionListener) {
                ((TickerControlActionListener)listener).onFillFirstItem(this, itemInfo);
            }
        }
    }


    /*
     * @see TickerControlActionCallback#callFillNextItem(TickerItemInfo)
     */
    @Override
    public final void callFillNextItem(TickerItemInfo itemInfo) {
        // Same dispatch as callFillFirstItem, used for every item after the first.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof TickerControlActionListener) {
                ((TickerControlActionListener)listener).onFillNextItem(this, itemInfo);
            }
        }
    }
}
