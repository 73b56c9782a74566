/*
 * Reinterprets signed values as unsigned by widening and masking before Platform.toString, so
 * (short)-1 gives 65535 and int -1 gives 4294967295.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.platform.Platform;

public class Unsigned
{
  public static final int USHORT_MAX_VALUE = 0xFFFF;

  public static int unsignedShortToInt (short s_s) { return (((int) s_s) & 0xFFFF); }

  public static String toStringUnsignedShort (short s_s)
  { return (Platform.toString (((int) s_s) & 0xFFFF)); }

  public static String toStringUnsignedInt (int i)
  { return (Platform.toString (((long) i) & 0xFFFFFFFFL)); }
}
