package com.telrebex.common.toolkit.bl.io;

/**
 * Input stream from which limited views of the following data can be
 * obtained.
 *
 * This hierarchy implementation is not thread-safe.
 */
public interface ViewInputStream
    extends InputStream
{
    /**
     * Obtain a limited view with the given length.  Data may be
     * read from this view by performing read operations on the view
     * instance.  However, to pass back control to the parent stream,
     * the close() must be called on the child view instance.  Failure
     * to do so may result in deadlock or corrupt data.
     *
     * @param iLen Length of the view
     *
     * @return A view of the read data
     */
    ViewInputStream skipGetView (int iLen) throws IOException;
}
