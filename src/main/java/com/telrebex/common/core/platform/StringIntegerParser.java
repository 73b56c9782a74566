package com.telrebex.common.core.platform;

/**
 * Helper class to parse integers from a string.
 * 
 * General purpose class.
 */
public final class StringIntegerParser extends IntegerParser {
    private final String m_string;
    private int m_offset;
    private final int m_length;
    
    /**
     * Constructor.
     * @param string string to parse
     */
    public StringIntegerParser(String string) {
        m_string = string;
        m_offset = 0;
        m_length = string.length();
    }
    
    /**
     * Return next number made of consecutive digits.
     * @return next number or -1 if no digit is available.
     */
    public int next() {
        int digit;
        // Stays -1 when the current character is not a digit, and the offset does not move.
        // Callers step over separators with skip(). For "12.5": next() gives 12, skip('.') gives
        // true, next() gives 5, then next() gives -1.
        int result = -1;
        while (m_offset < m_length
                    && (digit = m_string.charAt(m_offset) - '0') >= 0
                    && digit <= 9) {
            if (result == -1) result = 0;
            result *= 10;
            result += digit;
            m_offset++;
        }
        return result;
    }
    
    /**
     * Skip the next character from the stream.
     * @param ch character to skip.
     * @return true if skipped successfully.
     */
    public boolean skip(char ch) {
        // Does not advance when the character differs or the input is used up.
        boolean bContinue = m_offset < m_length && m_string.charAt(m_offset) == ch;
        if (bContinue) m_offset++;
        return bContinue;
    }
    
    /**
     * Return the input string.
     * @return input string
     */
    public String getString() { return m_string; }
}
