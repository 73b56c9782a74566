/*
 * Formats an IDouble as text with a sign, prefix, grouped integer part, fixed-length fraction and
 * suffix, all driven by mutable settings. format works on the absolute value: it writes the sign
 * or opening parenthesis and the prefix, then calls formatPositiveNumber or
 * formatPositiveNumberShort. Both of those round through roundValue and write the decimals through
 * formatFraction. Settings are read on each call, so changing them affects later format calls.
 */
package com.telrebex.clientvdsc.application.toolkit;

import com.telrebex.common.toolkit.bl.IDouble;
import com.telrebex.common.toolkit.platform.Platform;

public class NumberFormat implements INumberFormat {

    private int m_style = 0;
    /**
     * -1 means unset; format then uses 3 decimals in full display and 1 in shortened display.
     */
    private int m_precision = -1;
    private boolean m_negativeAsParentheses;
    private boolean m_shortenedDisplay;
    private boolean m_roundedValue = true;
    private String m_prefix = "";
    private String m_suffix = "";
    private String m_decimalSeparator = ".";
    private String m_groupSeparator = ",";
    private String m_positiveSign = "";
    private String m_negativeSign = "-";
    
    /**
     * Shortened display divides by 1000 per step and appends one of these letters. Values of 1000
     * trillion or more therefore still end in T, with a longer integer part.
     */
    private static final char[] s_suffixes = {'K', 'M', 'B', 'T'}; 
    /**
     * The double whose bit pattern is 1, the smallest positive double. It is added in place of the
     * rounder when rounding is off, so digits are cut rather than rounded.
     */
    private static final double MIN_VALUE = Platform.longBitsToDouble(1L);

    public NumberFormat(int style) {
        m_style = style;
    }
    
	/**
	 * Style 0 gets 0 decimals; any other style gets 2.
	 */
	public static NumberFormat createFormatWithStyle(int style) {
        NumberFormat f = new NumberFormat(style);
        if(style==0) {
            f.setPrecision(0);
        }
        else {
            f.setPrecision(2);
        }
        return f;
	}
    
    public String format(Object o) {
        // Any object that does not implement IDouble causes a ClassCastException here.
        IDouble d = (IDouble)o;
        return format(d);
    }
    
    public String format(IDouble d) {
        boolean isNeg = false;
        double v = d.doubleValue();
        StringBuffer b = new StringBuffer();
        // Zero, including -0.0, gets no sign. The sign or parenthesis goes before the prefix, and
        // the value is made positive for the digit code.
        if (v < 0.0) {
            v = -v;
            isNeg = true;
            if (m_negativeAsParentheses) {
                b.append('(');
            }
            else {
                b.append(m_negativeSign);
            }
        }
        else if (v > 0.0) {
            b.append(m_positiveSign);
        }
        b.append(m_prefix);
        
        //add a tiny value to counter floating point rounding errors
        v+=1.0e-13;

        if (m_shortenedDisplay) {
            formatPositiveNumberShort(v, b, m_precision<0?1:m_precision);
        }
        else {
            formatPositiveNumber(v, b, m_precision<0?3:m_precision);
        }

        b.append(m_suffix);
        if ((isNeg) && (m_negativeAsParentheses)) {
            b.append(')');
        }
        return b.toString();
    }
    
    private double roundValue(double v, int precision) {

        if (m_roundedValue) {
            double rounder = 0.5;
            // Adds half a unit of the last shown digit: precision 2 gives 0.005, so 1.235 becomes
            // about 1.240 and prints as 1.24 once the fraction is truncated.
            for(int i = 0; i < precision; i++) {
                rounder /= 10.0;
            }
            v+=rounder;
        }
        else {
            v+=MIN_VALUE;
        }
        return v;
    }
    
    private void formatPositiveNumber(double v, StringBuffer b, int precision) {
        // round upward
        v = roundValue(v, precision);
        // grouping
        String s = Platform.toString((long)v);
        int l = s.length();

        // Counts the digits before the first separator. For "1234567" (length 7), commaPos starts
        // at 2, so one digit is written, then a separator precedes each group of three, giving
        // 1,234,567. With length 6 it starts at 3, and the i>0 test suppresses a leading
        // separator.
        int commaPos = 3-(l%3);
        
        for(int i = 0; i < l; i++) {
            if(commaPos==3) {
                if(i>0)
                    b.append(m_groupSeparator);
                commaPos = 0;
            }
            b.append(s.charAt(i));
            commaPos++;
        }
        // right part
        formatFraction(b, v-Platform.floor(v), precision);
    }

    private void formatPositiveNumberShort(double v, StringBuffer b, int precision) {
        // Below 1000 the full format is used with the short precision, and no letter is added.
        if(v<1000f) {
            formatPositiveNumber(v, b, precision);
        }
        else {
            int i = -1;
            // Each division moves up one letter: 1234567 becomes 1.234567 with i=1 (M), and
            // precision 1 prints 1.2M.
            while(v>=1000 && i<s_suffixes.length-1) {
                v/=1000;
                i++;
            }
            v = roundValue(v, precision);
            // Rounding can carry up to 1000. For example, 999960 gives 999.96 and then 1000.01, so
            // one more division prints 1.0M rather than 1000.0K.
            if(v>=1000 && i<s_suffixes.length-1) {
                v/=1000;
                i++;
            }

            b.append((long)v);
            formatFraction(b, v-Platform.floor(v), precision);
            b.append(s_suffixes[i]);
        }
    }

    private void formatFraction(StringBuffer b, double d, int count) {

        // The fraction is scaled by 10 per digit, truncated and left-padded with zeros: 0.0712
        // with count 3 gives 71, written as 071. A count of 0 writes no separator at all.
        if(count>0) {
            b.append(m_decimalSeparator);
            for(int i = 0; i < count; i++) {
                d*=10;
            }
            String s = Platform.toString((long)d);
            for(int i = s.length(); i < count; i++) {
                b.append('0');
            }
            b.append(s);
        }
    }

	public String format(Object[] params) {
		return null;
	}

    public int getStyle() {
        return m_style;
    }

    public void setPrecision(int p) {
        m_precision = p;
    }

    public int getPrecision() {
        return m_precision;
    }

    public void setNegativeAsParentheses( boolean f ) {
        m_negativeAsParentheses = f;
    }

    public boolean getNegativeAsParentheses() {
        return m_negativeAsParentheses;
    }

    public void setShortenedDisplay( boolean f ) {
        m_shortenedDisplay = f;
    }

    public boolean getShortenedDisplay() {
        return m_shortenedDisplay;
    }

    public void setRoundedValue( boolean f ) {
        m_roundedValue = f;
    }

    public boolean getRoundedValue() {
        return m_roundedValue;
    }

    public void setPrefix( String p ) {
        m_prefix = p;
    }

    public String getPrefix( ) {
        return m_prefix;
    }

    public void setSuffix( String p ) {
        m_suffix = p;
    }

    public String getSuffix( ) {
        return m_suffix;
    }
    
    public void setDecimalSeparator(String sep) {
        m_decimalSeparator = sep;
    }

    public String getDecimalSeparator() {
        return m_decimalSeparator;
    }

    public void setGroupSeparator(String sep) {
        m_groupSeparator = sep;
    }

    public String getGroupSeparator() {
        return m_groupSeparator;
    }

    public void setPositiveSign(String sign) {
        m_positiveSign = sign;
    }

    public String getPositiveSign() {
        return m_positiveSign;
    }
    public void setNegativeSign(String sign) {
        m_negativeSign = sign;
    }

    public String getNegativeSign() {
        return m_negativeSign;
    }
}
