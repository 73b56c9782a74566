/*
 * Calendar date type, created once and lazily, that writes dates as year-month-day text. It parses
 * and compares dates given as data segments, strings or IDate objects. Every parse, decode and
 * segment comparison passes isUTC, which it inherits as false, so all of them use the same zone
 * setting.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class DateType extends DateFormatType {
    private static DateType s_instance = null;
    private static final Object s_lock = new Object();

    private DateType() {
        // empty
    }
    
    /**
     * Called from the DateFormatType constructor. The pattern writes a four-digit year, a
     * two-digit month and a two-digit day joined by hyphens.
     */
    public void initialize() {
        this.m_format = Platform.createTimestampFormat("yyyy-MM-dd", this.isUTC());
    }

    public int getTypeID() { return 2; }
    
    public String getName() { return "IDate"; }
    
    /**
     * The one instance is created on the first call while holding s_lock, so concurrent first
     * callers all receive the same object.
     */
    public static DateType getInstance() { 
        synchronized (DateType.s_lock) {
            if (DateType.s_instance == null) {
                DateType.s_instance = new DateType();
            }
            return DateType.s_instance;
        }
    }
    
    /**
     * Text that Platform cannot parse as a date becomes a conversion error naming the value and
     * this type.
     */
    public final Object decodeString(String value) throws DataSourceException {
        try {
            return Platform.parseDateString(value, this.isUTC());
        } catch (Exception ex) {
            throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, this.getName(), ex);
        }
    }
    
    public final  int compare(Object left, Object right) throws DataSourceException {
        try {
            // Null sorts before any value. Two strings are compared as plain text, without
            // parsing. A string paired with an IDate is parsed and this method is called again, so
            // it ends in the branch that compares two IDate times. When only the right side is a
            // segment, its result is negated to keep left-versus-right order.
            return  left == null
                    ? (right == null ? 0 : -1)
                    : (right == null
                    ? 1
                    : left instanceof DataSegment
                    ? (right instanceof DataSegment
                        ?   ((DataSegment)left).compareDates((DataSegment)right, this.isUTC())
                        : (right instanceof String
                        ?   ((DataSegment)left).compareDates((String)right, this.isUTC())
                        :   ((DataSegment)left).compareDates(   (IDate)right, this.isUTC())))
                    : (left instanceof String
                    ? (right instanceof DataSegment
                        ? -((DataSegment)right).compareDates((String)left, this.isUTC())
                        : (right instanceof String
                        ? ((String)left).compareTo((String)right)
                        : this.compare(Platform.parseDateString((String)left, this.isUTC()), right)))
                    : (right instanceof DataSegment
                        ? -((DataSegment)right).compareDates(   (IDate)left, this.isUTC())
                        : (right instanceof String
                        ?   this.compare(left, Platform.parseDateString((String)right, this.isUTC()))
                        :   DateFormatType.compareDates((IDate)left, (IDate)right)))));
        } catch (Throwable ex) {
            throw DataSourceException.wrap(ex, "compare", this);
        }
    }
    
    /**
     * The segment is decoded with the same isUTC setting that compare and decodeString use, so all
     * three agree on zone.
     */
    public final Object decodeDataSegment(DataSegment data) throws DataSourceException {
        return data.getDate(this.isUTC());
    }
}
