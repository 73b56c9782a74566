package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;

/**
 * Listener argument order differs from TableViewActionCallback: onSelectionChanged, onEnterKey,
 * onMove and onCellSize take the section before the index. onCellInfo, onCellType,
 * onCellCreateInfo and the accessory and edit methods take the index first.
 */
public interface TableViewActionListener extends ControlActionListener {

    /**
     * Fire when {@link TableViewControl} selection changed.
     * 
     * @param table
     *            table control
     * @param index
     *            row index
     */
    void onSelectionChanged(TableViewControl table, int section, int index);

    /**
     * Fire when enter key down.
     * 
     * @param table
     *            table control
     * @param index
     *            row index
     */
    void onEnterKey(TableViewControl table, int section, int index);

    /**
     * Fire when {@link TableViewControl} needs a {@link CellInfo} instance.
     * 
     * @param table
     *            table control
     * @param item
     *            table cell
     * @param cellInfo
     *            cell info object
     */
    void onCellInfo(TableViewControl table, TableViewCell item, CellInfo cellInfo, int index,
            int section);

    /**
     * @param table
     * @param cellType
     */
    void onCellType(TableViewControl table, CellType cellType, int index, int section);

    /**
     * @param table
     * @param configure
     */
    void onCellConfigure(TableViewControl table, CellConfigurationInfo configure, int section);

    /**
     * @param table
     * @param cellCreate
     */
    void onCellCreateInfo(TableViewControl table, TableViewCellCreateInfo cellCreate, int index,
            int section);

    /**
     * The header and footer hooks receive the panel together with an info object to fill, keyed by
     * section only.
     */
    void onHeaderInfo(TableViewControl table, TableViewPanel panel, HeaderInfo headerInfo,
            int section);

    void onFooterInfo(TableViewControl table, TableViewPanel panel, FooterInfo footerInfo,
            int section);

    /**
     * @param table
     * @param configuration
     * @param section
     */
    void onHeaderConfigure(TableViewControl table, CellConfigurationInfo configuration, int section);

    /**
     * @param table
     * @param configuration
     * @param section
     */
    void onFooterConfigure(TableViewControl table, CellConfigurationInfo configuration, int section);

    /**
     * @param table
     * @param panelInfo
     * @param section
     */
    void onHeaderCreateInfo(TableViewControl table, TableViewPanelCreateInfo panelInfo, int section);

    /**
     * @param table
     * @param panelInfo
     * @param section
     */
    void onFooterCreateInfo(TableViewControl table, TableViewPanelCreateInfo panelInfo, int section);

    /**
     * Header and footer enter-key events carry only the section, since these rows have no index.
     */
    void onHeaderEnterKey(TableViewControl table, int section);

    void onFooterEnterKey(TableViewControl table, int section);

    /**
     * @param table
     * @param index
     * @param section
     */
    void onAccessory(TableViewControl table, int index, int section);

    /**
     * @param table
     * @param index
     * @param section
     */
    void onEditAction(TableViewControl table, int index, int section);

    /**
     * @param table
     * @param index
     * @param section
     */
    void onEditStart(TableViewControl table, int index, int section);

    /**
     * @param table
     * @param index
     * @param section
     */
    void onEditEnd(TableViewControl table, int index, int section);

    /**
     * @param table
     * @param fromSection
     * @param fromIndex
     * @param toSection
     * @param toIndex
     */
    void onMove(TableViewControl table, int fromSection, int fromIndex, int toSection, int toIndex);

    /**
     * Takes the section before the index, the reverse of getPreferredCellSize in the callback.
     */
    void onCellSize(TableViewControl tableViewControl, Dimension preferredCellSize, int section,
            int index);
}
