package com.telrebex.application.toolkit.ui.model;

/**
 * The base event for table models; ids from 21 upward are defined per subclass and may overlap.
 */
public class TableDataModelChangeEvent extends DataModelChangeEvent {

    //indicates that selection has been changed
    public final static int SELECTION = 0;

    //lets the table view know that the count of the items visible in the table view needs to be re-calculated
    public final static int COUNT = 19;

    //lets the table view know that the columns have been changed and needs to be setup and structured once again
    public final static int COLUMNS = 20;

    public TableDataModelChangeEvent(TableDataModel source, int id) {
        super(source, id);
    }
}
