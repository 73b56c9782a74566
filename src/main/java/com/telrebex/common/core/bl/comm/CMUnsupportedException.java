package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;

/**
 * Indicates that an unsupported CM protocol operation was requested.
 */
public class CMUnsupportedException extends CMException
{
}
