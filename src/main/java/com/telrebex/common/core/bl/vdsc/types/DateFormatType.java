/*
 * Base for date types that hold a format built by the subclass and use it to write non-null values
 * as text. Subclasses create the format in initialize. Subclasses may override isUTC, which is
 * false here, to change the zone setting they pass to formatting and parsing.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.IFormat;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class DateFormatType extends AbstractVDSCType {
    public static IDate MAX_VALUE = Platform.createDate(Long.MAX_VALUE);
    IFormat m_format;

    /**
     * initialize runs from this constructor, before any subclass field initializers, so it may
     * only use state that is already set at that point.
     */
    DateFormatType() {
        this.initialize();
    }

    public abstract void initialize();
    
    /**
     * Null stays null. Any other value is formatted by m_format, and a failure, for example from a
     * value the format cannot handle, is rethrown wrapped.
     */
    public final String encodeString(Object value) throws DataSourceException {
        try {
            return value == null ? null : this.m_format.format(value);
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }

    protected static int compareDates(IDate left, IDate right) {
        long leftTime = left.getTime();
        long rightTime = right.getTime();
        
        // Compares the long values directly and maps the result to -1, 0 or 1, because a difference
        // cast to int, or a subtraction of far-apart values, could lose the sign.
        return leftTime < rightTime ? -1 : (leftTime > rightTime ? 1 : 0);
    }

    protected boolean isUTC() { return false; }
    
    public final DataComparator getComparator(DataAttribute meta) { return this; }
}
