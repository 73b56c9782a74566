package com.telrebex.common.toolkit.bl.io;

/**
 * Object with a binary form written by a DataWriter and read by a DataReader;
 * getExternalizableSize() is the number of bytes writeExternalizable() writes.
 */
public interface Externalizable
{
    void writeExternalizable(DataWriter writer)
        throws IOException;

    void readExternalizable(DataReader reader)
        throws IOException;

    int getExternalizableSize();
}
