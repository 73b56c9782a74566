/*
 * Table model change event that also records a group index; GROUPS_CHANGED is 21, the id right
 * after the base class's COLUMNS.
 */
package com.telrebex.application.toolkit.ui.model;

public class RepeaterModelEvent extends TableDataModelChangeEvent {

    public final static int GROUPS_CHANGED = 21;

    private final int m_groupIndex;

    public RepeaterModelEvent(TableDataModel source, int id, int group) {
        super(source, id);
        m_groupIndex = group;
    }

    public int getGroupIndex() {
        return m_groupIndex;
    }
}
