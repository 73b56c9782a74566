package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.BarChartDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;

public class BarChartComponent extends ChartComponent implements BarChartDataModel {

    /**
     * BarChartComponent constructor.
     *
     * @param app the UIApplication instance
     * @param name the component name
     */
    public BarChartComponent(UIApplication app, String name) {
        super(app, name);
    }

    public void addAttribute(DataSourceAttribute attribute) {
        // Each series gets its own NumericComponent, with an empty name, bound to that one
        // attribute.
        NumericComponent component = new NumericComponent(super.getApplication(), "");
        component.addAttribute(attribute.getName());
        m_numericComponents.add(component);

        fireModelChangeEvent(DataModelChangeEvent.ALL);
    }

    public void setAttribute(int index, DataSourceAttribute attribute) {
        NumericComponent component = new NumericComponent(super.getApplication(), "");
        component.addAttribute(attribute.getName());
        // Pads the list with null entries until it holds index + 1 elements. For example, size 1 and
        // index 3 adds three nulls, making size 4.
        for (int i = m_numericComponents.size(); i <= index; i++) {
            m_numericComponents.add(null);
        }
        // setElement is called only after the padding loop has run.
        m_numericComponents.setElement(index, component);

        fireModelChangeEvent(DataModelChangeEvent.ALL);
    }

    public void fillItemInfo(int series, int row, boolean featured, ChartItemInfo info) {
        info.setValue(getValue(series, row));
    }

    public int getNSeries() {
        // One series per entry, and null padding slots count as series.
        return m_numericComponents.size();
    }

}
