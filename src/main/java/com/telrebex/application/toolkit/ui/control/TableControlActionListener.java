package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.ItemInfo;

/**
 * {@link TableControl} actions listener.
 */
public interface TableControlActionListener extends ControlActionListener {

    /**
     * Fire when {@link TableControl} selection changed.
     * 
     * @param table
     *            table control
     * @param index
     *            row index
     */
    void onSelectionChanged(Control table, int index);

    /**
     * Fire when enter key down.
     * 
     * @param table
     *            table control
     * @param index
     *            row index
     */
    void onEnterKey(Control table, int index);

    /**
     * Fire when {@link TableControl} needs a @{link ItemInfo} instance.
     * 
     * @param table
     *            table control
     * @param index
     *            row index
     * @param fontIndex
     *            font index
     * @param focused
     *            whether cell is focused
     * @param info
     *            cell info object
     */
    void onCellInfo(Control table, int index, int fontIndex, boolean focused,
            ItemInfo info);
}
