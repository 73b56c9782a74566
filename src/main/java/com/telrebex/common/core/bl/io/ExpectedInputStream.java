/*
 * Compares a stream (brass) against a reference stream (gold) byte for byte and throws
 * BadExpectationException on any difference.
 */
package com.telrebex.common.core.bl.io;

import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.platform.Platform;

public final class ExpectedInputStream
{
	public static void checkInputStream(InputStream gold, InputStream brass)
		throws IOException
	{
		int offset = 0, golded, brassed;
		for (;; ++offset)
		{
			if ((golded = gold.read()) != (brassed = brass.read()) || golded < 0 || brassed < 0)
			{
				break;
			}
		}
		// The loop reads both in lockstep until a pair differs or one ends; equal ends pass.
		// Otherwise brass running longer is too many bytes, shorter is too few, else the pair is
		// reported, e.g. gold 01 02 vs brass 01 03 fails at offset 1.
		if (golded != brassed && (golded >= 0 || brassed >= 0))
		{
			if (golded < 0)
			{
				throw new BadExpectationException("Too many bytes for: "
					+ Platform.toString(brass));
			}
			if (brassed < 0)
			{
				throw new BadExpectationException("Too few bytes for: "
					+ Platform.toString(brass));
			}

			throw new BadExpectationException("Bad byte [@ 0-based offset = "
				+ offset + "]: 0x" + Platform.toHexString(brassed) + " != 0x"
				+ Platform.toHexString(golded) + "; brass=" + Platform.toString(brass));
		}
	}
}
