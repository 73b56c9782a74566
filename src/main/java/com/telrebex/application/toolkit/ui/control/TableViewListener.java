package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.widgets.RepeatableCell;

/**
 * Index arguments here are row positions inside the given RepeatableCell.
 */
public interface TableViewListener {
    /**
     * Fire when table control selection changed.
     * 
     * @param list
     *            table control
     * @param index
     *            row index
     */
    void onSelectionChanged(RepeatableCell list, int index);

    /**
     * Fire when enter key down.
     * 
     * @param list
     *            table control
     * @param index
     *            row index
     */
    void onEnterKey(RepeatableCell list, int index);

    /**
     * Fire when list control needs a @{link CellInfo} instance.
     * 
     * @param list
     *            table control
     * @param index
     *            row index
     * @param info
     *            cell info object
     */
    void onCellInfo(RepeatableCell list, int index, CellInfo info, boolean calculateChildren);
}
