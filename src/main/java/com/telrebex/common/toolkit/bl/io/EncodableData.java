package com.telrebex.common.toolkit.bl.io;

/**
 * Data that writes itself to an EncodableOutput.
 */
public interface EncodableData
{
    void encode(EncodableOutput out)
        throws IOException;
}
