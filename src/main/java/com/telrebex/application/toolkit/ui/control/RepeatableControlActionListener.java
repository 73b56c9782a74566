package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.widgets.RepeatableCell;

/**
 * 
 *
 * The listener interface for receiving 
 * {@link RepeatableControl RepeatableControl} event
 *
 * <pre>
 *
 *  void onCellConfigure(RepeatableControl control, CellConfigurationInfo cfg, int group);
 *  void onCellCreate(RepeatableControl control, RepeatableCell cell, int type);
 *  void onCellInfo(RepeatableControl control, RepeatableCell cell, CellInfo info, int group, int row, boolean selected);
 *
 *  void onSelectionChanged(RepeatableControl control, int group, int row);
 *  void onEnterKey(RepeatableControl control, int group, int row);
 *
 * </pre>
 * 
 */
public interface RepeatableControlActionListener extends ControlActionListener {

    /**
     * This event is generated when framework requests for cell configuration
     * 
     * @param control The calling 'RepeatableControl' object
     * @param cfg the configuration of a particular cell
     * @param group The cell's group
     */
    void onCellConfigure(RepeatableControl control, CellConfigurationInfo cfg, int group);

    /**
     * @param control
     * @param cell 
     * @param type 
     */
    void onCellCreate(RepeatableControl control, RepeatableCell cell, int type);

    /**
     * Fired when cell data are supplied
     *
     * @param control
     * @param cell 
     * @param info 
     * @param group 
     * @param row
     * @param selected
     */
    void onCellInfo(RepeatableControl control, RepeatableCell cell, CellInfo info, int group, int row, boolean selected);

    /**
     * Called with the group and row the Enter key applies to. RepeatableControl only delivers its
     * events to listeners that implement this interface; other ControlActionListeners registered
     * on it receive none.
     */
    void onEnterKey(RepeatableControl control, int group, int row);

    /**
     * This event is generated when data rows selection is changed
     * 
     * @param control the calling 'RepeatableControl' object
     * @param group the group number 
     * @param row the row number 
     */
    void onSelectionChanged(RepeatableControl control, int group, int row);
}
