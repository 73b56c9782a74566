package com.telrebex.common.toolkit.bl;

/**
 * A very simple string tokenizer.
 */
public final class StringTokenizer
{
    /**
     * Constructs a <code>StringTokenizer</code> for the parameter string
     * using the default delimiter set <code>" \t\n\r"</code>.
     */
    public StringTokenizer(String str)
    {
        // Default delimiters: space, tab, newline, carriage return.
        this(str, " \t\n\r", false);
    }

    /**
     * Constructs a <code>StringTokenizer</code> for the parameter string
     * using the delimiter set parameter <code>delim</code>.
     */
    public StringTokenizer(String str, String delim)
    {
        this (str, delim, false);
    }
    /**
     * Constructs a <code>StringTokenizer</code> for the parameter string
     * using the new delimiter set parameter <code>delim</code> and so returns
     * delimiters as tokens if parameter <code>retDelims</code> is true.
     */
    private StringTokenizer(String str, String delim, boolean retDelims)
    {
        // Both public constructors pass false, so delimiters are always skipped, never returned as
        // tokens.
        m_str = str;
        m_maxPosition = str.length();
        m_delimiters = delim;
        m_retTokens = retDelims;
    }

    /**
     * Skips the delimiters starting from the current position.
     */
    private void skipDelimiters()
    {
        // Skipping is turned off when delimiters are to be returned as tokens.
        while (!m_retTokens && m_currentPosition < m_maxPosition &&
                m_delimiters.indexOf(m_str.charAt(m_currentPosition)) >= 0)
            m_currentPosition++;
    }

    /**
     * @return <code>true</code> if there are more tokens,
     *     <code>false</code> if there aren't any.
     *     This method scans the string starting from the current position.
     *     If it finds a character that is not a delimiter, it will return
     *     true, otherwise it will return false.
     */
    public boolean hasMoreTokens()
    {
        // Moves the position past leading delimiters. The next token is unchanged, but the state
        // is.
        skipDelimiters();
        return m_currentPosition < m_maxPosition;
    }

    /**
     * Returns the next token from this string tokenizer,
     * or null if there are no more.
     */
    public String nextToken()
    {
        // Returns null rather than throwing once input is exhausted. Empty tokens are never
        // produced: "a,,b" with "," gives "a" then "b".
        skipDelimiters();
        if (m_currentPosition >= m_maxPosition)
            return null;

        int start = m_currentPosition;
        while (m_currentPosition < m_maxPosition &&
               m_delimiters.indexOf(m_str.charAt(m_currentPosition)) < 0)
            m_currentPosition++;

        // With delimiters as tokens, a delimiter at the start becomes its own one-character token.
        if (m_retTokens && start == m_currentPosition &&
                m_delimiters.indexOf(m_str.charAt(m_currentPosition)) >= 0)
            m_currentPosition++;
        return m_str.substring(start, m_currentPosition);
    }

    /**
     * Returns the next token in this string tokenizer's string. First, the set
     * of characters considered to be delimiters by this
     * <code>StringTokenizer</code> object is changed to be the characters in
     * the string <code>delim</code>. Then the next token in the string after
     * the current position is returned. The current position is advanced beyond
     * the recognized token.  The new delimiter set remains the default after
     * this call.
     */
    public String nextToken(String delim)
    {
        // The new delimiter set stays in force for all later calls.
        m_delimiters = delim;
        return nextToken();
    }

    /**
     * Calculates the number of times that this tokenizer's
     * <code>nextToken</code> method can be called before it returns
     * null. The current position is not advanced.
     */
    public int countTokens()
    {
        // Runs the same scan as nextToken on a local copy, so m_currentPosition is untouched. For
        // example, "a  b" counts 2.
        int count = 0;
        int currpos = m_currentPosition;
        while (currpos < m_maxPosition) {
            /*
             * Skip delimiters.
             */
            while (!m_retTokens && (currpos < m_maxPosition) && (m_delimiters.indexOf(m_str.charAt(currpos)) >= 0)) {
                currpos++;
            }
            if (currpos >= m_maxPosition)
                break;
            int start = currpos;
            while ((currpos < m_maxPosition) && (m_delimiters.indexOf(m_str.charAt(currpos)) < 0))
                currpos++;
            if (m_retTokens && start == currpos && m_delimiters.indexOf(m_str.charAt(currpos)) >= 0) {
                currpos++;
            }
            count++;
        }
        return count;
    }

    /* Current position in the String */
    private int m_currentPosition = 0;
    /* the string to be scanned */
    private final String m_str;
    /* length of the string */
    private final int m_maxPosition;
    /* the delimiters for parsing */
    private String m_delimiters;
    /* flag indicating whether to return the delimiters as token or not */
    private final boolean m_retTokens;
}
