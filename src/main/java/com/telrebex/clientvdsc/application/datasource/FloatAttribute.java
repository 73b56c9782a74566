/*
 * Attribute for float values on a DataSourceObject's rows. It uses FloatType as its type and for
 * converting to and from strings, and returns null for null input in both directions. The typed
 * accessors pass through the base class getObject and setObject. The primitive setter first wraps
 * its argument as an IFloat.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.FloatType;
import com.telrebex.common.toolkit.bl.IFloat;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 *  DataSourceAttribute for a IFloat value.
 *
 *
 */
public class FloatAttribute extends DataSourceAttribute {
    public FloatAttribute(
            final DataSourceObject dataObject,
            final String name,
            final String displayName) throws DataSourceException {
        super(dataObject, name, FloatType.getInstance(), displayName);
    }

    /**
     * Null is returned as null; only non-null values are encoded by FloatType.
     */
    @Override
    protected String createString(final Object value) throws DataSourceException {
        return value != null ? FloatType.getInstance().encodeString(value) : null;
    }

    /**
     * Null text stays null; only non-null strings are decoded by FloatType.
     */
    @Override
    protected Object createValue(final String string) throws DataSourceException {
        return string != null ? FloatType.getInstance().decodeString(string) : null;
    }

    /**
     * The cast needs the row's value for this attribute to be an IFloat or null, or it throws
     * ClassCastException.
     */
    public IFloat getFloatValue(final DataRow dataRow) throws VScriptException, DataSourceException {
        return (IFloat)getObject(dataRow);
    }

    public void setFloatValue(final IFloat value, final DataRow dataRow) throws VScriptException, DataSourceException {
        this.setObject(value, dataRow);
    }

    /**
     * Platform.createFloat boxes the primitive into an IFloat, so this setter stores the same kind
     * of object as setFloatValue.
     */
    public void setFloat(final float value, final DataRow dataRow) throws VScriptException, DataSourceException {
        this.setFloatValue(Platform.createFloat(value), dataRow);
    }
}
