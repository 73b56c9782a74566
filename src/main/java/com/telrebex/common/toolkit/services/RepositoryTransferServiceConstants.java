/*
 * Holds an operation code and two long expiry values at the extremes of the long range.
 */
package com.telrebex.common.toolkit.services;

public class RepositoryTransferServiceConstants
{
    public final static int DROP = 1;

    public final static long NEVER_EXPIRES = Long.MAX_VALUE;
    public final static long EXPIRES_IMMEDIATELY = Long.MIN_VALUE;
}
