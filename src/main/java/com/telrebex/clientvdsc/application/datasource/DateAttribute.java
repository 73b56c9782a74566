/*
 * Attribute for date values on a DataSourceObject's rows. It registers DateType as the attribute
 * type and uses DateType to convert between the string form and the date object. The typed getter
 * and setter pass through the base class getObject and setObject.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptException;
import com.telrebex.common.core.bl.vdsc.types.DateType;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 *  DataSourceAttribute for an IDate value.
 *
 *
 */
public class DateAttribute extends DataSourceAttribute {
    public DateAttribute(
            final DataSourceObject dataObject, final String name,
            final String displayName) throws DataSourceException
    {
        super(dataObject, name, DateType.getInstance(), displayName);
    }

    /**
     * A null string gives null without calling the decoder, so a missing value stays null.
     */
    @Override
    protected Object createValue(final String string) throws DataSourceException {
        return string != null ? DateType.getInstance().decodeString(string) : null;
    }

    /**
     * Works the other way from createValue: null stays null, and any other value is encoded by
     * DateType.
     */
    @Override
    protected String createString(final Object value) throws DataSourceException {
        return value != null ? DateType.getInstance().encodeString(value) : null;
    }

    /**
     * The cast assumes the row holds an IDate for this attribute; any other object type throws
     * ClassCastException.
     */
    public IDate getDateValue(final DataRow dataRow) throws VScriptException, DataSourceException {
        return (IDate)getObject(dataRow);
    }

    public void setDateValue(final IDate value, final DataRow dataRow) throws VScriptException, DataSourceException {
        this.setObject(value, dataRow);
    }

}
