package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ItemInfo;

/**
 * {@link TableControl} actions.
 */
public interface TableControlActionCallback extends ControlActionCallback {

    /**
     * Fire when selection changed.
     * 
     * @param index
     *            row index
     */
    void fireSelectionChange(int index);

    /**
     * Fire when enter key down.
     * 
     * @param index
     *            row index
     */
    void fireEnterKeyDown(int index);

    /**
     * Fill {@link TableControl} cells cache.
     * 
     * @param index
     *            start row index
     * @param count
     *            row count
     */
    void fillCache(int index, int count);

    /**
     * Fill specified @{link TableControl} cell information.
     * 
     * @param index
     *            cell row
     * @param fontIndex
     *            font index
     * @param focused
     *            indicates whether cell is focused
     * @param info
     *            cell information
     */
    void fillItemInfo(int index, int fontIndex, boolean focused, ItemInfo info);
}
