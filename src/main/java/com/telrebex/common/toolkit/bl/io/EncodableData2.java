package com.telrebex.common.toolkit.bl.io;

/**
 * Data that writes itself to an EncodableOutput and reads itself back from an EncodableInput.
 */
public interface EncodableData2
    extends EncodableData
{
    void encode(EncodableOutput out)
        throws IOException;

    void decode(EncodableInput in)
        throws IOException;
}
