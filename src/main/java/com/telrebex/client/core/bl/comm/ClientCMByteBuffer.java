package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMByteBuffer;
import com.telrebex.common.toolkit.bl.CheckException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * This class provides a client-optimal version of a CMByteBuffer.
 */
final class ClientCMByteBuffer implements CMByteBuffer {

	/**
	 * Byte array used to contain data in the buffer
	 */
	private final byte[] m_backing;

	/**
	 * Current position of the buffer used for future data accesses (put or
	 * get).
	 */
	private int m_nPos;

	/**
	 * Maximum limit of the buffer used to read from buffer during future data
	 * accesses.
	 */
	private int m_nLimit;

	/**
	 * CTOR
	 * 
	 * @param limit
	 *            the size (in bytes) of the buffer
	 */
	ClientCMByteBuffer(int limit) {
		// A new buffer is ready for writing, with position 0 and limit equal to capacity.
		m_backing = new byte[limit];
		m_nPos = 0;
		m_nLimit = limit;
	}

	@Override
	public final String toString() {
		// Only bytes up to the limit are shown, with the current position marked among them.
		return StringTools.toStringMarked(m_backing, 0, m_nLimit, m_nPos);
	}

	/**
	 * Resets the buffer by setting the current position to the beginning of the
	 * buffer and the limit the buffer extent.
	 */
	@Override
	public final void clear() {
		m_nPos = 0;
		m_nLimit = m_backing.length;
	}

	/**
	 * Resets the buffer by setting the current position to the beginning of the
	 * buffer.
	 */
	@Override
	public final void rewind() {
		m_nPos = 0;
	}

	/**
	 * Flips the buffer by setting the limit to the current position then
	 * rewinding the buffer.
	 */
	@Override
	public final void flip() {
		// After writing 12 bytes, flip gives limit 12 and position 0, so exactly those 12 bytes
		// can be read back.
		m_nLimit = m_nPos;
		m_nPos = 0;
	}

	/**
	 * Accessor
	 * 
	 * @return the current position
	 */
	@Override
	public final int position() {
		return m_nPos;
	}

	/**
	 * Mutator
	 * 
	 * @param pos
	 *            the new position
	 */
	@Override
	public final void position(int pos) {
		// The position may equal the limit, leaving nothing remaining, but never pass it.
		if (pos < 0 || pos > m_nLimit) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad position: " + pos);
		}
		m_nPos = pos;
	}

	/**
	 * Accessor
	 * 
	 * @return the current limit
	 */
	@Override
	public final int limit() {
		return m_nLimit;
	}

	@Override
	public final void limit(int limit) {
		// The limit is checked against the capacity only, not against the current position.
		if (limit < 0 || limit > m_backing.length) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Bad limit: " + limit);
		}
		m_nLimit = limit;
	}

	/**
	 * Accessor
	 * 
	 * @return the current capacity
	 */
	@Override
	public final int capacity() {
		return m_backing.length;
	}

	/**
	 * Determines if there are remaining elements to retrieve within the current
	 * buffer limit
	 * 
	 * @return true if another element could be read
	 */
	@Override
	public final boolean hasRemaining() {
		return remaining() > 0;
	}

	/**
	 * Calculates the number of remaining elements based on the current position
	 * and limit
	 * 
	 * @return the number of remaining elements
	 */
	@Override
	public final int remaining() {
		return m_nLimit - m_nPos;
	}

	/**
	 * @return whether there is an array underlying this buffer
	 */
	@Override
	public final boolean hasArray() {
		return true;
	}

	/**
	 * @return the offset within the underlying array to the first element
	 */
	@Override
	public final int arrayOffset() {
		return 0;
	}

	/**
	 * @return the underling byte array for this buffer
	 */
	@Override
	public final byte[] array() {
		return m_backing;
	}

	@Override
	public final void setElement(byte element) {
		// Writes stop at the limit, not the capacity; call clear() first to write up to the full
		// array.
		if (remaining() <= 0) {
			throw new CheckException("overflow");
		}
		m_backing[m_nPos] = element;
		m_nPos += 1;
	}

	@Override
	public final void setElement(byte[] bytes, int off, int len) {
		// The whole run must fit before any byte is copied, so an overflow leaves contents and
		// position unchanged.
		if (remaining() < len) {
			throw new CheckException("overflow");
		}
		Platform.arraycopy(bytes, off, m_backing, m_nPos, len);
		m_nPos += len;
	}

	@Override
	public final void getElement(byte[] dest) {
		final int nLen = dest.length;

		if (remaining() < nLen) {
			throw new CheckException("underflow");
		}

		// Unlike setElement, this leaves the position where it was; a caller reading further must
		// advance it with position(int).
		Platform.arraycopy(m_backing, m_nPos, dest, 0, nLen);
	}
}
