/*
 * Table model change event for header changes; UIROW_CHANGED is an alias of HEADER_CHANGED, and
 * both share the value 21 with other event classes' ids.
 */
package com.telrebex.application.toolkit.ui.model;

public class RichTableModelEvent extends TableDataModelChangeEvent {

    public final static int HEADER_CHANGED = 21;
    public final static int UIROW_CHANGED  = HEADER_CHANGED;

    public RichTableModelEvent(TableDataModel source, int id) {
        super(source, id);
    }
}
