/*
 * Combines several SectionDataModel sections into one table model and answers header, footer and
 * current-row queries from the selected section only. Sections keep their insertion order and are
 * never stored twice; the first one added is selected automatically, and select fires a data-row
 * change only when the selection actually moves. Index lookups outside the section list give null
 * or a zero count instead of failing. setParent hands the parent on to every stored section.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.GenericDataModel;
import com.telrebex.application.toolkit.ui.model.SectionDataModel;
import com.telrebex.application.toolkit.ui.model.SectionedTableModel;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class SectionedTableComponent extends GenericDataModel implements SectionedTableModel
{
    /**
     * Sections in insertion order; addModel keeps out null and any instance already present.
     */
    private ArrayImpl m_sections = new ArrayImpl();

    /**
     * Section whose data backs getRow, hasRow and the header and footer calls; null until the
     * first section is added.
     */
    SectionDataModel m_selected;

    public SectionedTableComponent(UIApplication context, String id)
    {
        super(context, id);
    }

    public void setParent(HasMetrics parent)
    {
        // The parent is not kept here; each stored section receives it instead.
        int count = m_sections.size();
        for ( int i = 0;  i < count;  ++i )
        {
            SectionDataModel section = getModel(i);
            if ( section != null )
                section.setParent(parent);
        }
    }

    public int getNumberOfGroups()
    {
        return m_sections.size();
    }

    public SectionDataModel getModel(int index)
    {
        // An index outside 0 to size-1, negative included, yields null; with two sections,
        // getModel(2) is null.
        return (index < 0 || index >= m_sections.size()) ? null : (SectionDataModel)m_sections.getElement(index);
    }
    public int getCurrentItemCount(int sectionIndex)
    {
        SectionDataModel section = getModel(sectionIndex);
        // A missing section counts as having no rows rather than raising an error.
        return (section != null) ? section.getRowCount() : 0;
    }

    public void addModel(SectionDataModel m)
    {
        if ( m != null )
        {
            // Adding the same instance again is ignored, so it keeps its first position.
            if ( !m_sections.contains(m) )
            {
                m_sections.add(m);
                // Only the first section added is selected automatically; later ones need an
                // explicit select call.
                if ( m_selected == null )
                    select(m);
            }
        }
    }

    public DataRow getFooterRow()
    {
        return (m_selected != null) ? m_selected.getFooterRow() : null;
    }

    public DataRow getHeaderRow()
    {
        return (m_selected != null) ? m_selected.getHeaderRow() : null;
    }

    /**
     * Left empty, so this class subscribes to no data source of its own.
     */
    protected void subscribeToDataChanges()
    {
    }

    protected void unsubscribeFromDataChanges()
    {
    }

    public void dataChanged(DataSource source, DataSourceEvent evt)
    {
    }

    public DataRow getRow() throws DataSourceException
    {
        return (m_selected != null) ? m_selected.getRow() : null;
    }

    public boolean hasFooterRow()
    {
        return (m_selected != null) ? m_selected.hasFooterRow() : false;
    }

    public boolean hasHeaderRow()
    {
        return (m_selected != null) ? m_selected.hasHeaderRow() : false;
    }

    public boolean hasRow() throws DataSourceException
    {
        return (m_selected != null) ? m_selected.hasRow() : false;
    }

    public void select(SectionDataModel m)
    {
        // Comparing by identity avoids firing a row change when the same section is selected
        // again; null is accepted and clears the selection.
        if ( m_selected != m )
        {
            m_selected = m;
            fireDataRowChange();
        }
    }

    public final void addMultiRowModel(MultiRowSectionComponent model)
    {
        addModel(model);
    }
    public final void addMultiValueModel(MultiValueSectionComponent model)
    {
        addModel(model);
    }
}
