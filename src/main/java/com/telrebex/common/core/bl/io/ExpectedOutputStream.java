/*
 * Acts as an output sink that checks each written byte against a gold input stream and fails with
 * BadExpectationException on the first extra or different byte. The first ignorePrefixCount bytes
 * are counted but not compared. When a history stream is given, written bytes are copied there so
 * error messages can show the output so far. close reports output that ended early, and reset
 * rearms the object for a new comparison.
 */
package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.io.ByteArraySource;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.SizedOutputStream;
import com.telrebex.common.toolkit.platform.Platform;

public class ExpectedOutputStream implements SizedOutputStream
{
	private boolean m_bKeepHistory;
	private InputStream m_gold;
	private int m_nIgnoreLen, m_nSize;
	private OutputStream m_outHistory;

	public ExpectedOutputStream()
	{
		this(null);
	}

	public ExpectedOutputStream(InputStream gold)
	{
		this(gold, 0);
	}

	public ExpectedOutputStream(InputStream gold, int ignorePrefixCount)
	{
		this(gold, ignorePrefixCount, null);
	}

	public ExpectedOutputStream(InputStream gold, int ignorePrefixCount,
		OutputStream outHistory)
	{
		reset(gold, ignorePrefixCount, outHistory);
	}

	@Override
	public final void close()
		throws IOException
	{
		if (m_bKeepHistory)
		{
			m_outHistory.close();
		}
		// Fails if the prefix was never fully written or gold still has a byte; this check
		// consumes one gold byte, and it needs a gold stream once the prefix is reached.
		if (m_nSize < m_nIgnoreLen
			|| (m_nSize >= m_nIgnoreLen && m_gold.read() >= 0))
		{
			throw new BadExpectationException(
				"Too few bytes"
					+ (m_bKeepHistory ? ": history="
						+ Platform.toString(m_outHistory) : ""));

		}
		// else valid, nothing to do here
	}

	@Override
	public final void flush()
		throws IOException
	{
		if (m_bKeepHistory)
		{
			m_outHistory.flush();
		}
	}

	@Override
	public final void write(int b)
		throws IOException
	{
		// History is written before checking, so an error message already contains the offending
		// byte.
		if (m_bKeepHistory)
		{
			m_outHistory.write(b);
		}

		// m_nSize counts ignored bytes too, so the reported offset is zero-based within the whole
		// output.
		if (++m_nSize > m_nIgnoreLen)
		{
			int goldInt = m_gold.read();
			if (goldInt < 0)
			{
				throw new BadExpectationException(
					"Too many bytes"
						+ (m_bKeepHistory ? ": history="
							+ Platform.toString(m_outHistory) : ""));
			}

			// Note that goldInt is an unsigned byte
			if (goldInt != (b & 0xff))
			{
				throw new BadExpectationException("Bad byte [@ 0-based offset = "
					+ (m_nSize - 1) + "]: 0x"
					+ Platform.toHexString(b).toUpperCase()
					+ " != 0x"
					+ Platform.toHexString(goldInt).toUpperCase()
					+ (m_bKeepHistory ? "; history="
						+ Platform.toString(m_outHistory) : ""));
			}
		}
		// else valid, nothing to do here
	}

	@Override
	public void write(byte[] buf)
		throws IOException
	{
		write(buf, 0, buf.length);
	}

	@Override
	public final void write(byte[] buf, int off, int len)
		throws IOException
	{
		if (len < 0 || off + len > buf.length)
		{
			throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException();
		}
		else if (len > 0)
		{
			if (m_bKeepHistory)
			{
				m_outHistory.write(buf, off, len);
			}

			// Zero or negative once the prefix is passed, and then the whole slice is compared.
			// Example: ignore 4, 2 bytes already written, a 5-byte slice at off 0 sets size 7 and
			// compares only buf[2..4].
			int nIgnoreRemaining = m_nIgnoreLen - m_nSize;
			m_nSize += len;
			if (len > nIgnoreRemaining)
			{
				int nOffEndLast = off + len;

				if (nIgnoreRemaining > 0)
				{
					off += nIgnoreRemaining;
					len -= nIgnoreRemaining;
				}

				// Fast path: compare directly against the backing array
				if (m_gold instanceof ByteArraySource)
				{
					ByteArraySource gold = (ByteArraySource) m_gold;
					byte goldBuf[] = gold.getBacking();
					int goldPos = gold.position();
					int nGoldRemaining = gold.endPosition() - goldPos;
					// Failing here consumes nothing from gold; the message gives how many bytes
					// exceed what gold still holds.
					if (nGoldRemaining < len )
					{
						throw new BadExpectationException(
								"Too many (" + (len - nGoldRemaining) + ") bytes"
								+ ((m_bKeepHistory) ? (": history=" + Platform.toString(m_outHistory)):""));
					}
					// A nonzero result means some of the len bytes differ; the message shows both
					// ranges instead of an offset.
					int nCompareResult = Platform.arraycompare(buf, off, goldBuf, goldPos, len);
					if (nCompareResult != 0)
					{
						throw new BadExpectationException(
								StringTools.toString(buf, off, len) + " != " + StringTools.toString(goldBuf, goldPos, len));
					}
					// Skip past what we've read
					m_gold.skip(len);
				}
				else
				{
					// Runs from the adjusted off to the slice's original end; in the example above
					// off 2 is checked first and reported as offset 7 - (5 - 2) = 4, the first
					// byte after the prefix.
					for (; off < nOffEndLast; ++off)
					{
						int goldInt = m_gold.read();
						if (goldInt < 0)
						{
							throw new BadExpectationException(
								"Too many bytes"
									+ (m_bKeepHistory ? ": history="
										+ Platform.toString(m_outHistory) : "")
									);
						}

						// goldInt is unsigned byte
						if (goldInt != (buf[off] & 0xff))
						{
							throw new BadExpectationException(
								"Bad byte [@ 0-based offset = "
									+ (m_nSize - (nOffEndLast - off))
									+ "]: 0x"
									+ Platform.toHexString(buf[off] & 0xff).toUpperCase()
									+ " != 0x"
									+ Platform.toHexString(goldInt).toUpperCase()
									+ (m_bKeepHistory ? "; history="
										+ Platform.toString(m_outHistory) : ""));
						}
					}
				}
			}
			// else valid, nothing to do here
		}
		// else valid, nothing to do here
	}

	@Override
	public int size()
	{
		return m_nSize;
	}

	public void reset(InputStream gold)
	{
		reset(gold, 0);
	}

	public void reset(InputStream gold, int ignorePrefixCount)
	{
		reset(gold, ignorePrefixCount, null);
	}

	/**
	 * Zeroing the count lets one instance be reused; history is kept only when outHistory is
	 * non-null.
	 */
	public void reset(InputStream gold, int ignorePrefixCount,
		OutputStream outHistory)
	{
		m_gold = gold;
		m_nIgnoreLen = ignorePrefixCount;
		m_nSize = 0;

		m_outHistory = outHistory;
		m_bKeepHistory = (outHistory != null);
	}
}
