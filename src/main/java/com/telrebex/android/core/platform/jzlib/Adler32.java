package com.telrebex.android.core.platform.jzlib;

/**
 * Class for computing the Adler32 checksum for a given stream
 * of data. This checksum is used by the ZLIB protocol to calculate
 * the current checksum for all data that has been compressed/decompressed.
 */
final class Adler32
{
	private static final int BASE = 65521;
	private static final int NMAX = 5552;
	
	long adler32(long adler, byte[] buf, int index, int len)
	{
		long s1;
		long s2;
		int k;
		long returnValue;
		int pointer;

		if (buf == null)
	    {
			returnValue = 1L;
		}
		else
		{
			s1 = adler & 0xFFFF;
			s2 = (adler >> 16) & 0xFFFF;
			pointer = index;
	 
			while(len > 0)
			{
				k = len < NMAX ? len : NMAX;
				len -= k;
				
				while(k >= 16)
				{
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					s1 += buf[pointer++] & 0xFF;
					s2 += s1;
					k -= 16;
				}
				if(k != 0)
				{
					do
				    {
						s1 += buf[pointer++] & 0xFF;
						s2 += s1;
					}
					while(--k != 0);
				}
	 
				s1 %= BASE;
				s2 %= BASE;
			}
			returnValue = s2 << 16 | s1;
		}
		return returnValue;
	}
}
