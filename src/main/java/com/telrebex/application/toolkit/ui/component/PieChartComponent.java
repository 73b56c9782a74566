/*
 * A pie chart with a single data series: the first entry of the inherited numeric component list.
 * Each slice's value comes from that series at the slice's row.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.PieChartDataModel;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;

public class PieChartComponent extends ChartComponent implements PieChartDataModel {

    public PieChartComponent(UIApplication application, String label) {
        super(application, label);

    }

    public void setDataAttribute(DataSourceAttribute dataAttribute) {
        // The new NumericComponent is bound to the attribute by name. Slot 0 is filled or
        // replaced, so repeated calls still leave one series.
        NumericComponent valueComponent = new NumericComponent(super.getApplication(), "");
        valueComponent.addAttribute(dataAttribute.getName());
        if (m_numericComponents.size() == 0 ) {
            m_numericComponents.add(valueComponent);
        } else {
            m_numericComponents.setElement(0, valueComponent);
        }
        // Announces a full change, since the whole series is new.
        fireModelChangeEvent(DataModelChangeEvent.ALL);
    }

    @Override
    public void fillItemInfo(int row, boolean selected, ChartItemInfo info) {
        info.setValue(getValue(0, row));
    }

}
