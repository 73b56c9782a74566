/*
 * Holds a single double, decoding strings into it and encoding it back out through the DoubleType
 * codec. setValue(String) always ends in setDouble, and setDouble fires a VALUE change only when
 * the stored number really differs. The label is also kept here and can be changed apart from the
 * superclass.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.NumericDataModel;
import com.telrebex.common.core.bl.vdsc.types.DoubleType;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.DataType;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.platform.Platform;

public class NumericComponent extends Component implements NumericDataModel {

    private double m_value;

    private DataType m_doubleType = DoubleType.getInstance();

    private String m_label;

    public NumericComponent(UIApplication application, String label) {
        super(application, label);
        m_label = label;

    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        // Empty input, a null decode result or a decode error all leave this at 0.
        double doubleValue = 0;
        try {
            if (!isEmpty(value)) {
                IDouble result = (IDouble) m_doubleType.decodeString(value);
                doubleValue = result != null ? result.doubleValue() : 0;
            }
        } catch (DataSourceException e) {
            getLog().println(LogConstants.ERROR, "error converting double string: " + value, e);
        } finally {
            // Runs in finally, so a failed parse still resets the value to 0 instead of keeping
            // the old one.
            setDouble(doubleValue);
        }

    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    @Override
    public String getValue() {
        String valueString = "";
        try {
            // On an encode error the log gets the raw double and the caller gets "".
            valueString = m_doubleType.encodeString(Platform.createDouble(m_value));
        } catch (DataSourceException e) {
            getLog().println(LogConstants.ERROR, "Error converting double to string: " + Platform.toString(m_value), e);
        }

        return valueString;
    }

    public double getDouble() {
        return m_value;
    }

    @Override
    public float getFloat() {
        return (float) m_value;
    }

    public void setDouble(double value) {
        // NaN never equals itself, so setting NaN fires an event every time.
        if (m_value != value) {
            m_value = value;
            fireModelChangeEvent(DataModelChangeEvent.VALUE);
        }
    }

    @Override
    public void setFloat(float value) {
        setDouble(value);
    }

}
