package com.telrebex.common.toolkit.bl;

/**
 * Unchecked. Unqualified uses inside this package resolve to this class, not to the java.lang one.
 */
public class IllegalArgumentException extends RuntimeException
{
    /**
     * Constructs an <code>IllegalArgumentException</code>
     * with no detail message.
     */
    public IllegalArgumentException()
    {
    }

    /**
     * Constructs an <code>IllegalArgumentException</code>
     * with the specified detail message.
     *
     * @param answer the detail message.
     */
    public IllegalArgumentException(String answer)
    {
        super(answer);
    }
}
