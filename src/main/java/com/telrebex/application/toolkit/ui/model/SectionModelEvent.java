/*
 * Table model change event with five section ids, 21 to 25, placed above the base ids SELECTION,
 * COUNT and COLUMNS.
 */
package com.telrebex.application.toolkit.ui.model;

public class SectionModelEvent extends TableDataModelChangeEvent {

    public final static int RELOAD_SECTION_START = 21;
    public final static int RELOAD_SECTION_END = 22;
    public final static int CELL_LAYOUT_CHANGED = 23;
    public final static int HEADER_LAYOUT_CHANGED = 24;
    public final static int FOOTER_LAYOUT_CHANGED = 25;

    public SectionModelEvent(TableDataModel source, int id) {
        super(source, id);
    }
}
