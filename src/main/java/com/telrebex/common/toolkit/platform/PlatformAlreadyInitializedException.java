package com.telrebex.common.toolkit.platform;

/**
 * Thrown when a second, different core platform is installed after one has already been set.
 */
public class PlatformAlreadyInitializedException extends RuntimeException
{
    public PlatformAlreadyInitializedException()
    {
        super("Platform already initialized");
    }
}
