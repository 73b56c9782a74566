package com.telrebex.common.toolkit.bl;

/**
 * Unchecked. Unqualified uses inside this package resolve to this class, not to the java.lang one.
 */
public class IndexOutOfBoundsException extends RuntimeException
{
    /**
     * Constructs an <code>IndexOutOfBoundsException</code>
     * with no detail message.
     */
    public IndexOutOfBoundsException()
    {
    }

    /**
     * Constructs an <code>IndexOutOfBoundsException</code>
     * with the specified detail message.
     *
     * @param answer the detail message.
     */
    public IndexOutOfBoundsException(String answer)
    {
        super(answer);
    }
}
