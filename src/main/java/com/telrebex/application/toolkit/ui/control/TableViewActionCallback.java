package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * {@link TableViewControl} actions callback interface.
 */
public interface TableViewActionCallback extends ControlActionCallback {

    /**
     * Indicates whether {@link TableViewControl} has more items.
     * 
     * @param index
     *            last visible row
     * @return <code>true</code> if control has more items available.
     */
    boolean hasMore(int index);

    /**
     * Indicates whether {@link TableViewControl} has more items.
     * 
     * @param section
     *            last visible row
     * @param itemCount
     *            items in the control cache
     */
    boolean prefetchMoreRowsIfNeeded(int section, int itemCount);

    /**
     * Fill {@link TableViewControl} cells cache.
     * 
     * @param section
     *            start section index
     * @param index
     *            start row index
     * @param count
     *            row count
     */
    void fillCache(int section, int index, int count);

    /**
     * Fire when selection changed.
     * 
     * @param section
     *            section index
     * @param index
     *            row index
     */
    void fireSelectionChanged(int index, int section);

    /**
     * Fire when selection changed.
     * 
     * @param section
     *            section index
     */
    void fireHeaderSelectionChanged(int section);

    /**
     * Fire when selection changed.
     * 
     * @param section
     *            section index
     */
    void fireFooterSelectionChanged(int section);

    /**
     * Fire when enter key down.
     * 
     * @param section
     *            section index
     * @param index
     *            row index
     */
    void fireEnterKeyDown(int index, int section);

    /**
     * Fire when enter key down.
     * 
     * @param section
     *            section index
     */
    void fireHeaderEnterKeyDown(int section);

    /**
     * Fire when enter key down.
     * 
     * @param section
     *            section index
     */
    void fireFooterEnterKeyDown(int section);

    /**
     * Returns the type of the specified cell.
     * 
     * @param section
     *            section index
     * @param index
     *            row index
     */
    int getCellType(int section, int index);

    /**
     * Row-level methods here take different argument orders: getCellType, configure and create
     * take (section, index), while the fire methods and getPreferredCellSize take (index,
     * section). Mixing them up still compiles, because both are int.
     */
    int getCellTypeForGroup(int section);

    /**
     * Declared to throw DataSourceException, so a failing data source can interrupt configuration.
     */
    void configure(TableViewCell cell, int section, int index) throws DataSourceException;

    /**
     * Create a new cell with given index.
     * 
     * @param section
     *            section
     * @param index
     *            index
     * @return new cell ({@link TableViewCell})
     * @throws DataSourceException
     */
    TableViewCell create(int section, int index) throws DataSourceException;

    /**
     * Create a new header with given index.
     * 
     * @param section
     *            section
     * @return new header ({@link TableViewPanel})
     * @throws DataSourceException
     */
    TableViewPanel createHeader(int section) throws DataSourceException;

    /**
     * Create a new footer with given index.
     * 
     * @param section
     *            section
     * @return new footer ({@link TableViewPanel})
     * @throws DataSourceException
     */
    TableViewPanel createFooter(int section) throws DataSourceException;

    /**
     * The selection, move and edit checks apply per section, not per row.
     */
    boolean isCouldBeSelected(int section);

    boolean isHeaderCouldBeSelected(int section);

    boolean isFooterCouldBeSelected(int section);

    boolean isCouldBeMoved(int section);

    /**
     * Like the other fire methods, takes the row first and the section second.
     */
    void fireAccessory(int index, int section);

    /**
     * @param fromRow
     * @param fromSection
     * @param toRow
     * @param toSection
     */
    void fireMove(int fromRow, int fromSection, int toRow, int toSection);

    /**
     * Per section: every row in a section shares the same editability.
     */
    boolean isCouldBeEdited(int section);

    void fireEdit(int index, int section);

    void fireEditStart(int index, int section);

    void fireEditEnd(int index, int section);

    /**
     * Header and footer sizes are asked for by section only, since each section has at most one of
     * each.
     */
    Dimension getPreferredCellSize(int index, int section);

    Dimension getPreferredHeaderSize(int section);

    Dimension getPreferredFooterSize(int section);
}
