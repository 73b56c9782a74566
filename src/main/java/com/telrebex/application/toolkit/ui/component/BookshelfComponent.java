/*
 * Table component that fills in bookshelf items. Three optional setters each build a new
 * TextComponent bound to one data source attribute. prefillItemInfo loads the row at an index into
 * each bound component and copies its value into a BookshelfItemInfo. A setter must run before
 * prefillItemInfo for its field to be filled; an unset component leaves that field of the info
 * untouched.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.BookshelfDataModel;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.clientvdsc.toolkit.bl.MutableDataQuery;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class BookshelfComponent extends TableComponent implements BookshelfDataModel {

    private Component m_urlComponent;
    private Component m_titleComponent;

    private Component m_actionTitleComponent;

    public BookshelfComponent(UIApplication app, String name) {
        super(app, name);
    }

    public void setURLAttribute(DataSourceAttribute attr) {
        // Each call replaces the previous component; a null attr still creates one, just with no
        // field added.
        m_urlComponent = new TextComponent(getApplication(), "URL");
        if (attr != null) {
            m_urlComponent.addField(attr);
        }
    }

    public void setTitleAttribute(DataSourceAttribute attr) {
        m_titleComponent = new TextComponent(getApplication(), "Title");
        if (attr != null) {
            m_titleComponent.addField(attr);
        }
    }

    public void setActionTitleAttribute(DataSourceAttribute attr) {
        m_actionTitleComponent = new TextComponent(getApplication(), "ActionTitle");
        if (attr != null) {
            m_actionTitleComponent.addField(attr);
        }
    }

    public void prefillItemInfo(int index, BookshelfItemInfo info) {
        try {
            DataRow row = getRow(index);
            if (row != null) {
                if (m_urlComponent != null) {
                    // The same component is reused for every row, so its row and value are
                    // overwritten on each call.
                    m_urlComponent.setRowSilentAndUpdateValue(row);
                    info.setUrl(m_urlComponent.getValue());
                }
                if (m_titleComponent != null) {
                    m_titleComponent.setRowSilentAndUpdateValue(row);
                    info.setTitle(m_titleComponent.getValue());
                }
                if (m_actionTitleComponent != null) {
                    m_actionTitleComponent.setRowSilentAndUpdateValue(row);
                    info.setActionTitle(m_actionTitleComponent.getValue());
                }
            }
        } catch (Exception ex) {
            // The exception is logged, not rethrown, so fields set before the failure stay in info
            // and the rest keep their old values.
            getLog().println(LogConstants.ERROR, "Error in BookshelfComponent getUrl", ex);
        }
    }


    public int getItemCount() {
        return super.getCurrentItemCount();
    }

    /**
     * sets the rows for this table component.
     *
     * @param q the MutableDataQuery containing the rows.
     */
    public final void setRows(MutableDataQuery q) throws DataSourceException {
        super.setRows(q);
    }

}
