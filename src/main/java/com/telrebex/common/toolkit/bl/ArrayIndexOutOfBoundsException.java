package com.telrebex.common.toolkit.bl;

/**
 * Thrown when an array is accessed with an index outside its bounds.
 */
public class ArrayIndexOutOfBoundsException extends IndexOutOfBoundsException
{
    public ArrayIndexOutOfBoundsException()
    {
    }

    public ArrayIndexOutOfBoundsException(int index)
    {
        super("Array index out of range: " + index);
    }

    public ArrayIndexOutOfBoundsException(String message)
    {
        super(message);
    }
}
