/*
 * Currency value type, created once and lazily, that reuses DoubleType's parsing, comparison,
 * segment decoding and datum. It changes only how text is written: it keeps at most two digits
 * after the decimal point.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.Platform;

public final class CurrencyType extends DoubleType {
    private static CurrencyType s_instance = null;
    private static final Object s_lock = new Object();
    
    private CurrencyType() {
        // empty
    }
    
    public int getTypeID() { return 1; }
    
    public String getName() { return "Currency"; }
    
    /**
     * This class has its own instance and lock, separate from DoubleType's, so the two getInstance
     * methods return different objects.
     */
    public static VDSCType getInstance() { 
        synchronized (CurrencyType.s_lock) {
            if (CurrencyType.s_instance == null) {
                CurrencyType.s_instance = new CurrencyType();
            }
            return CurrencyType.s_instance;
        }
    }
    
    /**
     * Extra fraction digits are cut off, not rounded. For example, "12.3456" becomes "12.34",
     * while "12.5" is too short to cut and stays as it is. Text in exponent form, such as
     * "1.0E10", is returned untouched, because cutting it would drop the exponent.
     */
    public final String encodeString(Object value) throws DataSourceException {
        try {
            if (value == null) {
                return  null;
            } else {
                String formatted = Platform.toString(value);
                if (formatted.indexOf('E') == -1) {         // no exponent
                    int decimalPoint = formatted.indexOf('.');
                    if (decimalPoint >= 0  &&  (decimalPoint + 3) < formatted.length()) {
                        formatted = formatted.substring(0, decimalPoint + 3);
                    }
                }
                
                return formatted;
            }
        } catch (Exception ex) {
            throw DataSourceException.wrap(ex, "encodeString", this);
        }
    }
}
