/*
 * Calls TickerControl implements to walk its cached ticker items and to have listeners fill new
 * ones.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.TickerItemInfo;

public interface TickerControlActionCallback extends ControlActionCallback {
    public TickerItemInfo getFirstVisibleItem();
    public TickerItemInfo getNextItem();

    /**
     * TickerControl wraps this back to index 0 once the last item is reached.
     */
    public void advanceFirstVisibleItem();

    public void callFillFirstItem(TickerItemInfo itemInfo);
    public void callFillNextItem(TickerItemInfo itemInfo);
}
