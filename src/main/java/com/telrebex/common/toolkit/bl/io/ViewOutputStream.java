package com.telrebex.common.toolkit.bl.io;

/**
 * Output interface for an output stream that is part of a hierarchy
 * of view output streams.  Child views may be acquired by a call to
 * createView.
 *
 * This class is not thread-safe.
 */
public interface ViewOutputStream
    extends SizedOutputStream
{
    /**
     * Obtain a viewable subrange.  The subview starts at the current
     * writable position in the output stream.
     *
     * Note that once a subview is created the superview is closed for
     * writing.  Operations on the superview will result in corrupt
     * data being placed in the superview's output stream.  Also for
     * this reason, the entire hierarchy should be closed from the
     * bottom up.  Failure to do so will result in corrupt data being
     * placed in the less recently acquired views.
     *
     * Limited view streams will need to be used in situations where
     * data is written into atomic units.  For example, in CBXF
     * strings, a length must be prefixed before the actual data.  If
     * we were to completely unroot the code and not use views, then
     * strings would have to be fully buffered (or use complex seek
     * and backup operations on some kind of seekable stream, which
     * JAVA CLDC does not support) in order to place the string length
     * at the front.  Hierarchical views allow the text to be directly
     * streamed to the valid position without requiring space
     * manipulation of any kind.
     *
     * @return A viewable output stream.
     */
    ViewOutputStream createView() throws IOException;
    /**
     * Obtain a subview.  The subview semantics are different from
     * createView() in this call is <b>not guaranteed to start at the
     * current position in the output stream</b>.  This method is
     * provided to prevent the need to buffer the input data, and for
     * better performance.  When an empty stream is input into the
     * model, we already know how many bytes we will need to backtrack
     * in order to output the length.  However, all of the input data
     * that will output to the body must be skipped (without buffering
     * it) so that the length can be placed at the correct space.
     *
     * Essentially, <b>this method should not be used unless it is
     * known that the current output stream length will be aligned
     * with the length of the requested subview</b> minus the number
     * of bytes that would back up to set the length.  In the simple
     * case when this method will be used by FixedEncodableOutput,
     * this will be the result of the following computation:
     *
     * (sizeof(string-length-prefix) + num_bytes_in_body_of_string).
     *
     * It is the responsibility of users of this method to correct
     * guarantee this alignment.
     *
     * If this method is invoked by a ViewOutputStream whose size
     * aligns with the requested subview, then the semantics are
     * equivalent to createView(), and this method should be
     * guaranteed to do this if possible.
     *
     * @return a subview
     */
    ViewOutputStream createView (int iLength) throws IOException;
}
