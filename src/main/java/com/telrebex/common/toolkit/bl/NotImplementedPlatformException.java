package com.telrebex.common.toolkit.bl;

/**
 * This exception is to be thrown where there is an unimplemented part to
 * a platform dependant part of the application. It would be preferrable to use
 * platform independant methods, but your will may vary...
 */
public class NotImplementedPlatformException extends RuntimeException
{
    /**
     * Basic constructor.
     * @param message Explanation of what is not implemented.
     */
    public NotImplementedPlatformException(String message)
    {
        // Unchecked, so it can be thrown from any method without changing signatures.
        super(message);
    }
}
