/*
 * Attribute for double values on a DataSourceObject's rows. It registers DoubleType as the type
 * and uses it for both string conversions, with null passed straight through. Reads and writes go
 * through the base class getObject and setObject. A primitive double is wrapped into an IDouble
 * first.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.DoubleType;
import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 *  DataSourceAttribute for a IDouble value.
 *
 *
 */
public class DoubleAttribute extends DataSourceAttribute {
    public DoubleAttribute(
            final DataSourceObject dataObject, final String name,
            final String displayName) throws DataSourceException
    {
        super(dataObject, name, DoubleType.getInstance(), displayName);
    }

    /**
     * A null value yields a null string and never reaches the encoder.
     */
    @Override
    protected String createString(final Object value) throws DataSourceException {
        return value != null ? DoubleType.getInstance().encodeString(value) : null;
    }

    /**
     * A null string yields a null value, so decoding is only tried on real text.
     */
    @Override
    protected Object createValue(final String string) throws DataSourceException {
        return string != null ? DoubleType.getInstance().decodeString(string) : null;
    }

    /**
     * Casts whatever the base class returns, so the row must hold an IDouble or null for this
     * attribute.
     */
    public IDouble getDoubleValue(final DataRow dataRow) throws VScriptException, DataSourceException {
        return (IDouble)getObject(dataRow);
    }

    public void setDoubleValue(final IDouble value, final DataRow dataRow) throws VScriptException, DataSourceException {
        this.setObject(value, dataRow);
    }

    /**
     * Wraps the primitive with Platform.createDouble and then takes the same path as
     * setDoubleValue, so both setters store the same kind of object.
     */
    public void setDouble(final double value, final DataRow dataRow) throws VScriptException, DataSourceException {
        this.setDoubleValue(Platform.createDouble(value), dataRow);
    }
}
