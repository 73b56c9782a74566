/*
 * String helpers that print GSIDs and sequence numbers as unsigned values, so negative ints and
 * shorts never appear.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.Unsigned;

public class CMFormat extends StringTools {
	public static String toStringGSID(int gsid) {
		return "g" + Unsigned.toStringUnsignedInt(gsid);
	}

	public static String toStringSeqNo(short seqNo) {
		return Unsigned.toStringUnsignedShort(seqNo);
	}
}
