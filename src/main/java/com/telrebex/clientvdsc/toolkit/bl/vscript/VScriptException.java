/*
 * An exception for VScript errors whose constructors forward to the matching WrappedException
 * constructors. Only the String form supplies an error code of its own.
 */
package com.telrebex.clientvdsc.toolkit.bl.vscript;

import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.WrappedException;

/**
 * This class represents an exception related to VScripts.
 *
 */
public class VScriptException extends WrappedException
{
    public VScriptException(int error)
    {
        super(error);
    }

    public VScriptException(String error)
    {
        // Uses CLIENT_VSCRIPT_MASK, the same value as ERR_VSCRIPT_GENERAL, as the code for a
        // message-only error.
        super(error, ClientVDSCErrorCodes.CLIENT_VSCRIPT_MASK);
    }

    public VScriptException(int error, Object prm)
    {
        super(error, prm);
    }

    public VScriptException(int error, String msg, Object prm, Throwable e)
    {
        super(error, msg, prm, e);
    }

    public VScriptException(int error, Object prm, Throwable e)
    {
        super(error, prm, e);
    }

    /**
     * Protected, so only subclasses and this package can pass several parameters as an array.
     */
    protected VScriptException(int error, Object[] prm, Throwable e)
    {
        super(error, prm, e);
    }

}
