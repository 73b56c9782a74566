/*
 * Splits written data into segments of up to MAX_SEGMENT_LEN (65536) bytes, and compresses each
 * segment separately with Platform.compressStream over a variable-encoded output. The constructor
 * creates one-byte views for the flags and the segment count before the first segment, so these
 * header fields come before the data. Their values are written into them only at close. write
 * fills the current segment and moves to a new one when it is full. close writes the count and
 * flag 3 into the views, then closes the segment and the core.
 */
package com.telrebex.common.core.bl.comm.compress;

import com.telrebex.common.core.bl.AbstractToStringable;
import com.telrebex.common.core.bl.ToStringable;
import com.telrebex.common.core.bl.VariableEncoder;
import com.telrebex.common.toolkit.bl.BufferOverflowException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.DataOutputStream;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.VariableEncodableOutput;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Segment compressed output stream. Data emitted:
 * a flags byte, the segment count, then one compressed chunk per segment.
 */
final class SegmentCompressStream extends DataOutputStream implements ToStringable {

	private final BasicCMCompressor   m_compressor;
	private boolean                   m_bClosed;
	private final EncodableOutput     m_core;
	private OutputStream              m_viewFlags;
	private int                       m_nSegCount;
	private EncodableOutput           m_viewForCount;
	private OutputStream              m_segment;
	private int                       m_nRemainInSeg;


	public SegmentCompressStream(BasicCMCompressor compressor, OutputStream baseOutputStream)
	throws IOException
	{
		m_compressor	= compressor;
		m_bClosed		= false;
		m_core			= new VariableEncodableOutput(m_compressor.isEmulateShortBug(), baseOutputStream);
		m_viewFlags		= m_core.createView(1);
		m_nSegCount		= 0;
		// The count view is taken after the flags view, so the flags byte comes first in the
		// output.
		m_viewForCount	= (EncodableOutput) m_core.createView(1);
		m_segment		= null;
		// One segment is opened at once, so even a stream closed with no data reports a count of
		// 1.
		nextSegment();
	}

	// extension of ToStringable
	public final String toString()
	{
		return AbstractToStringable.toString(this);
	}

	// extension of ToStringable
	public final void appendTo(StringBuffer buf, int indent)
	{
		AbstractToStringable.appendTo(this, buf, indent);
	}

	// extension of ToStringable
	public void appendToUndecorated(StringBuffer buf, int indent)
	{
		indent++;
		buf.append('(');
		buf.append(m_bClosed ? 'c' : ' ');
		buf.append(')');
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("seg_#=");
		buf.append(m_nSegCount);
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("remain=");
		buf.append(m_nRemainInSeg);
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("flags_view=");
		StringTools.toString(buf, m_viewFlags, indent);
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("count_view=");
		StringTools.toString(buf, m_viewForCount, indent);
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("segment=");
		StringTools.toString(buf, m_segment, indent);
		AbstractToStringable.appendIndent(buf, indent);
		buf.append("core=");
		StringTools.toString(buf, m_core, indent);
	}

	// extension of DataOutputStream
	public void close()
	throws IOException
	{
		if (!m_bClosed) {
			try {
				m_bClosed	= true;
				try {
					try {
						// The count is known only now. If it overflows the one-byte view, the
						// exception is rethrown with a message that gives the byte limit.
						m_viewForCount.encodeInt(m_nSegCount);
					} catch (BufferOverflowException bufOverflow)
					{
						throw new BufferOverflowException("Cannot encode more than " + ( (m_nSegCount-1) * BasicCMCompressor.MAX_SEGMENT_LEN ) + " bytes",  bufOverflow);
					}
					m_viewForCount.close();
					m_viewFlags.write(3);
					m_viewFlags.close();
					// The last compressed segment is closed before the core, so its compressed
					// tail reaches the core.
					m_segment.close();
				} finally {
					// The core is closed even when writing the header or closing the segment
					// fails.
					m_core.close();
				}
			} finally {
				super.close();
			}
		}
	}

	private void nextSegment()
	throws IOException
	{
		if (m_segment != null) {
			m_segment.close();
		}

		// Each segment gets its own compressor over a fresh segment of the core, and the byte
		// budget resets to 65536.
		m_segment			= Platform.compressStream(m_core.encodeSegment(), m_compressor.m_type);
		m_nRemainInSeg		= BasicCMCompressor.MAX_SEGMENT_LEN;
		m_nSegCount++;

		// don't allow too many segments
		int len = VariableEncoder.getEncodedSizeInt(m_nSegCount); 
		// The count view is one byte, so the encoded count must fit in one byte, and anything
		// longer fails at once.
		if (len > 1)
		{
			throw new IOException("Too many segments: " + m_nSegCount);
		}
	}

	// overrides DataOutputStream
	public void write(int data)
	throws IOException
	{
		// A new segment starts only when more data arrives, so a segment filled exactly is not
		// followed by an empty one.
		if (m_nRemainInSeg <= 0) {
			nextSegment();
		}
		m_segment.write(data);
		m_nRemainInSeg--;
	}

	// overrides DataOutputStream
	public void write(byte[] buffer, int offset, int length)
	throws IOException
	{
		while (length > 0) {
			// If the current segment is already full, n is 0, and the loop just opens the next
			// segment.
			int n = Math.min(length, m_nRemainInSeg);
			m_segment.write(buffer, offset, n);
			m_nRemainInSeg	-= n;
			offset	+= n;
			length	-= n;
			// For example, writing 65546 bytes into a fresh segment fills it with 65536 bytes,
			// opens a second segment and puts 10 bytes there.
			if (length > 0) {
				nextSegment();
			}
		}
	}

}
