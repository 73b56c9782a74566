package com.telrebex.android.core.platform.jzlib;

import java.io.OutputStream;

/**
 * Deflating output stream: the JZlib 1.0.7 stream (com.jcraft:jzlib) under this package's name.
 * level -1 is zlib's default level; nowrap = true writes raw deflate data. close() finishes the
 * data and closes the underlying stream.
 */
public class ZOutputStream extends com.jcraft.jzlib.ZOutputStream
{
    public ZOutputStream(OutputStream out, int level, boolean nowrap)
    {
        super(out, level, nowrap);
    }
}
