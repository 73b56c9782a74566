package com.telrebex.android.core.platform.jzlib;

import java.io.InputStream;

/**
 * Inflating input stream: the JZlib 1.0.7 stream (com.jcraft:jzlib) under this package's name.
 * nowrap = true reads raw deflate data, without the zlib header and checksum.
 */
public class ZInputStream extends com.jcraft.jzlib.ZInputStream
{
    public ZInputStream(InputStream in, boolean nowrap)
    {
        super(in, nowrap);
    }
}
