/*
 * Static string helpers in several groups: null-tolerant equality, backslash escaping and its
 * inverse, tokenizing into arrays, short class names, hex dumps of byte ranges, error-code
 * formatting, debug rendering of objects, and a UTF-8 style byte codec. escapeString and
 * unescapeString share the escape constants and a four-digit hex form for other characters. Both
 * allocate a buffer through getStringBuffer only once the first changed character is seen. The
 * hex-dump overloads all end in one private toString, which the limited and marked variants call
 * with different report limits and marker positions. encodeUTF8String writes no length, so a
 * reader must pass decodeUTF8String a byte count; getEncodeUTF8StringLength computes that count
 * with the same size rules.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.ToStringable;
import com.telrebex.common.toolkit.bl.io.EOFException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.bl.io.OutputStream;
import com.telrebex.common.toolkit.bl.io.UTFDataFormatException;
import com.telrebex.common.toolkit.platform.Platform;

public class StringTools
{
  /**
   * Raw characters that escapeString rewrites as a backslash followed by the matching ESC_ letter
   * below.
   */
  private static final char EOL1 = '\n';

  private static final char EOL2 = '\r';

  private static final char FEED = '\f';

  private static final char TAB  = '\t';

  private static final char ESC  = '\\';

  /**
   * Letters written after a backslash for each raw character above; ESC_HEX instead introduces
   * four hex digits.
   */
  private static final char ESC_FEED = 'f';

  private static final char ESC_EOL1 = 'n';

  private static final char ESC_EOL2 = 'r';

  private static final char ESC_TAB  = 't';

  private static final char ESC_ESC  = '\\';

  private static final char ESC_HEX  = 'u';

  /***************************************
   * String Comparison APIs
   ***************************************/

  /**
   * Returns whether the given strings are equal.
   *
   * @param s1  the first string to compare, or <code>null</code>.
   * @param s2  the second string to compare, or <code>null</code>.
   * @return  <code>true</code> if the given strings are equal; <code>false</code> if not.
   */
  public static boolean equals (String s1, String s2)
  {
    // Identical references, including two nulls, are equal; a null s1 against a non-null s2 is
    // not, and otherwise String.equals decides, which is false for a null s2.
    return (s1 == s2 ? true : (s1 == null ? false : s1.equals (s2)));
  }

  /**
   * Returns whether the given strings are equal, optionally ignoring case.
   *
   * @param s1  the first string to compare, or <code>null</code>.
   * @param s2  the second string to compare, or <code>null</code>.
   * @param bIgnoreCase  <code>true</code> to ignore case.  <code>false</code> to perform case
   *                     sensitive comparison.
   * @return  <code>true</code> if the given strings are equal; <code>false</code> if not.
   */
  public static boolean equals (String s1, String s2, boolean bIgnoreCase)
  {
    // Same null handling as the two-argument form; only the case-insensitive branch delegates to
    // Platform.compareStringsIgnoreCase, and it treats a zero result as equal.
    return (s1 == s2 ? true : (!bIgnoreCase ? (s1 == null ? false : s1.equals (s2))
                              : (s1 == null ? false
                                            : (Platform.compareStringsIgnoreCase (s1, s2) == 0))));
  }

  /***************************************
   * Escaping APIs
   ***************************************/

  public static String escapeString (String sIn)
  {
    // A null input gives len -1, so the loop is skipped and null comes back; an input with nothing
    // to escape is returned as the same instance because sb stays null.
    String    s_sRet      = null;
    StringBuffer  sb        = null;
    final int len       = (null == sIn ? -1 : sIn.length ());
    for (int i = 0; i < len; i++)
    {
      final char ch = sIn.charAt (i);
      switch (ch)
      {
        case FEED:
          // On the first changed character, getStringBuffer copies the unchanged prefix before
          // index i so that later appends continue from the right place; every case repeats this
          // step.
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          sb.append (ESC);
          sb.append (ESC_FEED);
          break;

        case EOL1:
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          sb.append (ESC);
          sb.append (ESC_EOL1);
          break;

        case EOL2:
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          sb.append (ESC);
          sb.append (ESC_EOL2);
          break;

        case TAB:
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          sb.append (ESC);
          sb.append (ESC_TAB);
          break;

        case ESC:
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          sb.append (ESC);
          sb.append (ESC_ESC);
          break;

        default:
          // Characters below space or above 255 become a backslash, the letter u and four
          // uppercase hex digits, e.g. char 0x1B becomes backslash, u, 001B; DEL and 128 to 255
          // pass through unchanged.
          if (ch < ' ' || ch >= 256)
          {
            if (null == sb)
                sb = getStringBuffer (sIn,i,len);
            sb.append (ESC);
            sb.append (ESC_HEX);
            sb.append (charToHexString (ch));
          }
          else if (null != sb)
              sb.append (ch);
          break;
      }
    }
    if (null == sb)
    {
      s_sRet = sIn;
    }
    else
    {
      s_sRet = sb.toString ();
    }
    return (s_sRet);
  }

  public static String unescapeString (String sIn)
    throws IOException
  {
    // Same lazy-buffer scheme as escapeString: null returns null, and text without backslashes
    // returns the same instance.
    String    s_sRet      = null;
    StringBuffer  sb        = null;
    final int len       = (null == sIn ? -1 : sIn.length ());
    for (int i = 0; i < len; i++)
    {
      final char ch = sIn.charAt (i);
      switch (ch)
      {
        case ESC:
          if (null == sb)
              sb = getStringBuffer (sIn,i,len);
          // Steps onto the code letter; a backslash as the final character has no letter after it
          // and is rejected.
          i++;
          if (i >= len)
              throw new IOException ("Unmatched escape: " + sIn);
          switch (sIn.charAt (i))
          {
            case ESC:
              sb.append (ESC);
              break;

            case ESC_FEED:
              sb.append (FEED);
              break;

            case ESC_EOL1:
              sb.append (EOL1);
              break;

            case ESC_EOL2:
              sb.append (EOL2);
              break;

            case ESC_TAB:
              sb.append (TAB);
              break;

            case ESC_HEX:
              // Moves to the first hex digit and requires all four digits, at i through i+3, to
              // lie inside the string before parsing.
              i++;
              if (i + LEN_HEXSTRING - 1 >= len)
                  throw new IOException ("Unmatched hex escape sequence (" + sIn.substring (i - 1)
                                         + ")");
              try
              {
                sb.append (hexStringToChar (sIn.substring (i,i + LEN_HEXSTRING)));
                // Leaves i on the last digit so the loop increment lands after the sequence; for
                // the text a, backslash, u0041, b, i goes 1, 2, 3, then 6, and the next read is b
                // at 7, giving aAb.
                i += LEN_HEXSTRING - 1;
              }
              catch (Throwable e)
              {
                // hexStringToChar reports a bad digit with FormatException; any failure here
                // becomes an IOException showing the text from the u onward.
                throw new IOException ("Unknown escape sequence (" + sIn.substring (i - 1) + ")");
              }
              break;

            default:
              // Any other letter is rejected, so only sequences escapeString can produce are
              // accepted, except that hex digits may also be lowercase here.
              throw new IOException ("Unknown escape sequence (" + sIn.substring (i - 1) + ")");
          }
          break;

        default:
          if (null != sb)
              sb.append (ch);
          break;
      }
    }
    if (null == sb)
    {
      s_sRet = sIn;
    }
    else
    {
      s_sRet = sb.toString ();
    }
    return (s_sRet);
  }

  /**
   * Number of hex digits in a u escape; hexStringToChar reads four digits on its own, so the two
   * must agree.
   */
  private static final int LEN_HEXSTRING = 4;

  private static String charToHexString (char ch)
  {
    // Left-pads the platform hex form with zeros to four digits, or keeps its last four if longer,
    // then uppercases, so a platform result of 1b becomes 001B.
    String s_sRet = Platform.toHexString (ch);
    final int slen = s_sRet.length ();
    if (slen < LEN_HEXSTRING)
    {
      StringBuffer sb = new StringBuffer ();
      for (int i = 0; i < LEN_HEXSTRING - slen; i++)
      {
        sb.append ('0');
      }
      s_sRet = sb.toString () + s_sRet;
    }
    else
    {
      s_sRet = s_sRet.substring (slen - LEN_HEXSTRING);
    }
    s_sRet = s_sRet.toUpperCase ();
    return (s_sRet);
  }

  private static char hexStringToChar (String sHex)
  {
    // Each digit value is shifted into its nibble, most significant first, e.g. 20AC gives 2<<12 |
    // 0<<8 | 10<<4 | 12 = 0x20AC; only the first four characters are read.
    char ch = 0;
    for (int i = 0; i < 4; i++)
    {
      final char cHex = sHex.charAt (i);
      char cVal;
      if (cHex >= '0' && cHex <= '9')
      {
        cVal = (char) (cHex - '0');
      }
      else if (cHex >= 'A' && cHex <= 'F')
      {
        cVal = (char) (10 + (cHex - 'A'));
      }
      else if (cHex >= 'a' && cHex <= 'f')
      {
        cVal = (char) (10 + (cHex - 'a'));
      }
      else
      {
        throw new FormatException ("Invalid hex char: " + cHex);
      }
      ch = (char) (ch | (char) (cVal << (4 - i - 1) * 4));
    }
    return (ch);
  }

  /**
   * Sized to the input length and pre-filled with the first leadLen characters, the part already
   * scanned and left unchanged.
   */
  private static StringBuffer getStringBuffer (String sIn, int leadLen, int capacity)
  {
    StringBuffer sb = new StringBuffer (capacity);
    if (leadLen >= 0)
        sb.append (sIn.substring (0,leadLen));
    return (sb);
  }

  /***************************************
   * Similar to toString(t) APIs defined below
   ***************************************/

  public static String toStringTerse (Throwable t)
  {
    // Short class name, then ': ' and the message only when getMessage is non-null, e.g.
    // a.b.FooException with message x gives FooException: x.
    String    s_sRet      = null;
    final String sThr        = toStringTerse (Platform.getClass (t));
    final String sMsg        = t.getMessage ();
    if (null == sMsg)
    {
      s_sRet = sThr;
    }
    else
    {
      s_sRet = new StringBuffer (sThr).append (": ").append (sMsg).toString ();
    }
    return (s_sRet);
  }

  public static String[] splitString (String sInput)
  {
    String[]  s_apsRet    = null;
    String    s_sInput    = sInput;
    if (null == s_sInput)
    {
      s_apsRet = null;
    }
    else
    {
      // Counts tokens first to size the array, then takes exactly that many; a null input gives
      // null rather than an empty array.
      final StringTokenizer st = new StringTokenizer (s_sInput);
      final int count = st.countTokens ();
                s_apsRet  = new String [count];
      for (int i = 0; i < count; i++)
      {
        s_apsRet[i] = st.nextToken ();
      }
    }
    return (s_apsRet);
  }

  public static String[] splitString (String sInput, String sDelims)
  {
    String[]  s_apsRet    = null;
    String    s_sInput    = sInput;
    if (null == s_sInput)
    {
      s_apsRet = null;
    }
    else
    {
      // Same as the one-argument form, except that the caller's delimiter set is passed to the
      // tokenizer.
      final StringTokenizer st = new StringTokenizer (s_sInput,sDelims);
      final int count = st.countTokens ();
                s_apsRet  = new String [count];
      for (int i = 0; i < count; i++)
      {
        s_apsRet[i] = st.nextToken ();
      }
    }
    return (s_apsRet);
  }

  /***************************************
   * toString(c)
   *   Returns short [usually to the last
   *   period '.' in the name] class string.
   *
   *   Input string will be assumed to be a
   *   fully qualified name ending in the
   *   class name.
   ***************************************/

  protected static String getShortClassName (String sns)
  {
    // Takes everything after the last dot; with no dot lastIndexOf gives -1 and the whole name is
    // returned, so both a.b.C and C give C.
    return (sns.substring (sns.lastIndexOf ('.') + 1));
  }

  public static String toStringTerse (IClass myClass)
  {
    return (getShortClassName (myClass.getName ()));
  }

  /***************************************
   * toString(b) APIs
   ***************************************/

  /**
   * Return a hex dump, enumerating the specified range
   * of bytes from the provided byte array.
   */

  public static String toString (byte[] abBuf)
  {
    // Full dump with no marker: toStringLimited is called with the report limit equal to the
    // length, and it passes marker -1.
    return (toString (abBuf, 0, abBuf.length));
  }

  public static String toString (byte[] abBuf, int iOff, int iLen)
  {
    return (toStringLimited (abBuf, iOff, iLen, iLen));
  }

  private static String toString (byte[] abBuf, int iOff, int iLen, int iReportLimit, int iMarker)
  {
    // Only iReportLimit bytes are listed even when iLen is larger; the loop advances iOff itself,
    // so afterwards iOff equals iMaxOff.
    final int iMaxOff  = iOff + iReportLimit;
    StringBuffer sRet = new StringBuffer ();

    boolean bFirst = true;

    sRet.append ('(');
    sRet.append (iLen);
    // A marker of -1, as toStringLimited passes, fails this test for any non-negative iOff, so no
    // @ part appears.
    if (iMarker >= iOff)
    {
      sRet.append ('@');
      sRet.append (iMarker - iOff);
    }
    sRet.append (") [");
    for (; iOff < iMaxOff; iOff++)
    {
      if (!bFirst)
          sRet.append (' ');
      if (iOff == iMarker)
          sRet.append ('<');
      // Only the first byte gets the 0x head; bytes 12 34 56 with the marker on the second print
      // (3@1) [0x12 <34> 56].
      sRet.append (toPaddedHexString (abBuf[iOff],bFirst));
      if (iOff == iMarker)
        sRet.append('>');
      if (bFirst)
        bFirst = false;
    }

    // Signals bytes left out; a 20-byte buffer passed to toStringLimited(byte[]) lists 8 bytes and
    // then ' ..'.
    if (iReportLimit < iLen)
      sRet.append(" ..");

    // A marker at or past the end of the listed bytes has no byte to bracket, so an empty <> is
    // added; a marker at iOff+3 for three bytes gives (3@3) [0x12 34 56<>].
    if (iOff <= iMarker)
      sRet.append("<>");

    sRet.append(']');

    return(sRet.toString());
  }
  /**
   * Default number of bytes shown by toStringLimited(byte[]).
   */
  public static final int MAX_LIMITED_LEN  = 8;

  public static String toStringLimited (byte[] abBuf)
  {
    // The limit is the smaller of the length and 8, so short buffers are shown whole with no '
    // ..'.
    return (toStringLimited (abBuf, 0, abBuf.length,Math.min (abBuf.length,MAX_LIMITED_LEN)));
  }

  public static String toStringLimited (byte[] abBuf, int iOff, int iLen, int iReportLimit)
  {
    return (toString (abBuf, iOff, iLen, iReportLimit, -1));
  }

  public static String toStringMarked (byte[] abBuf, int iOff, int iLen, int iMarker)
  {
    // iMarker is an absolute index into abBuf; the header shows it relative to iOff.
    return (toString (abBuf, iOff, iLen, iLen, iMarker));
  }

  public static String toPaddedHexString (byte b)
  {
    return (toPaddedHexString (b, true));
  }

  protected static String toPaddedHexString (byte b, boolean bFirst)
  {
    // Masking with 0xFF maps negative bytes to 0 to 255, so (byte)-1 is formatted as 255, padded
    // to two digits.
    return (toPaddedHexString (((int) b) & 0xFF, 1, bFirst));
  }

  /**
   * Return a string representing the int as a hexadecimal number padded to
   * be at least 8 digits long. The hexadecimal literal is prefaced with
   * 0x indicating it is hexadecimal.
   *
   *@param i value to be converted.
   *
   *@return An 8 digit (or longer) hexadecimal string value preceded by 0x.
   */
  public static String toPaddedHexString (int i)
  {
    // Four bytes means eight digits, e.g. 5 gives 0x00000005.
    return (toPaddedHexString (i, 4, true));
  }

  public static String toPaddedHexString (int i, int iByteLenPadded)
  {
    return (toPaddedHexString (i, iByteLenPadded, true));
  }

  private static String toPaddedHexString (int   i, int iByteLenPadded, boolean bHead)
  {
    String    s_sRet      = null;
    final String sBase       = Platform.toHexString (i);
    final int baseLen   = sBase.length ();
    final int padLen    = iByteLenPadded * 2;
    // Zeros fill up to iByteLenPadded*2 digits and a longer hex form is never cut; with no head
    // and no padding needed, e.g. value 31 at one byte, the platform string is returned as is.
    if ((padLen > baseLen) || bHead)
    {
      StringBuffer sb = new StringBuffer (padLen + 2);
      if (bHead)
          sb.append ("0x");
      for (int iPadLen = padLen; iPadLen > baseLen; iPadLen--)
        sb.append ('0');
      sb.append (sBase);
      s_sRet = sb.toString ();
    }
    else
    {
      s_sRet = sBase;
    }
    return (s_sRet);
  }

  public static String toErrorCodeString (int iError)
  {
    final StringBuffer sb = new StringBuffer ();
    // The 8-digit hex form, then decimal fields: the top byte, bits 8 to 23, and the low byte, so
    // 0x01020304 gives 0x01020304=1:515:4; the masks strip sign extension from negative codes.
    sb.append (StringTools.toPaddedHexString (iError));
    sb.append ('=');
    sb.append ((iError >> 24) & 0xFF);
    sb.append (':');
    sb.append ((iError >> 8) & 0xFFFF);
    sb.append (':');
    sb.append (iError & 0xFF);
    return (sb.toString ());
  }

  /***************************************
   * toString(o) APIs
   ***************************************/

  public static void toString (StringBuffer sb, Object objToStore, int iplDepth)
  {
    // ToStringable objects render themselves and receive iplDepth; for anything else the depth is
    // ignored and Platform.toString is appended.
    if (objToStore instanceof ToStringable)
    {
      ((ToStringable) objToStore).appendTo (sb,iplDepth);
    }
    else
    {
      sb.append (Platform.toString (objToStore));
    }
  }

  /***************************************
   * Information tracing APIs
   **************************************/

  public static String info (Object obj)
  {
    String sRet;
    if (obj == null)
      sRet = "null";
    else if (obj instanceof Object [])
    {
      final StringBuffer sb = new StringBuffer ();
      sb.append ('{');
      final Object[]  abo    = (Object[]) obj;
      final int len     = abo.length;
      for (int i = 0; i < len; i++)
      {
        if (i > 0)
          sb.append (',');
        sb.append (info(abo[i]));
      }
      sb.append ('}');
      sRet = sb.toString ();
    }
    else
      sRet = Platform.toString(obj)+"["+Platform.getClass(obj).getName()+"]";
    return (sRet);
  }

  /***************************************
   * Encode / decode utilities
   ***************************************/

  private static int readUTF8Char (InputStream in, StringBuffer stringbuffer)
      throws IOException
  {
    // A negative read means end of input and is passed back before anything is appended; otherwise
    // the result is the number of bytes used, 1 to 3.
    int i = in.read ();
    if (i < 0)
      return (i);
    int j;
    if (i < 128)
      j = 1;
    else
    {
      int iByte2;
      int iByte3;
      // The high nibble of the lead byte picks the length: 12 or 13 means two bytes, 14 means
      // three, and 8 to 11 or 15 are rejected.
      switch (i >> 4)
      {
        default:
        throw new UTFDataFormatException ();

        case 12:
        case 13:
        iByte2 = in.read ();
        // End of input inside a character returns a negative count with nothing appended.
        if (iByte2 < 0)
          return (iByte2);
        // continuation bytes must have the form 10xxxxxx
        if ((iByte2 & 0xC0) != 0x80)
          throw new UTFDataFormatException ();
        i = ((i & 31) << 6) | (iByte2 & 63);
        j = 2;
        break;

        case 14:
        iByte2 = in.read ();
        if (iByte2 < 0)
          return (iByte2);
        if ((iByte2 & 0xC0) != 0x80)
          throw new UTFDataFormatException ();
        iByte3 = in.read ();
        if (iByte3 < 0)
          return (iByte3);
        if ((iByte3 & 0xC0) != 0x80)
          throw new UTFDataFormatException ();
        // E.g. E2 82 AC gives (2<<12)|(2<<6)|44 = 0x20AC and a count of 3.
        i = ((i & 15) << 12) | ((iByte2 & 63) << 6) | (iByte3 & 63);
        j = 3;
        break;
      }
    }
    stringbuffer.append ((char) i);
    return (j);
  }

  public static String decodeUTF8String (InputStream in, int strlen)
      throws IOException
  {
    final StringBuffer stringbuffer = new StringBuffer ();
    // strlen counts bytes, not characters; each call subtracts the bytes it used, so strlen 4 over
    // 41 E2 82 AC reads A, then char 0x20AC. A character running past strlen drives it below zero
    // and ends the loop, and zero or less yields an empty string.
    for (; strlen > 0;)
    {
      final int j = readUTF8Char (in, stringbuffer);
      // Input that ends before strlen bytes are consumed is reported as EOFException.
      if (j < 0)
        throw new EOFException ();
      strlen -= j;
    }
    return (stringbuffer.toString ());
  }

  private static void writeUTF8Char (OutputStream out, int i)
      throws IOException
  {
    // Zero falls to the two-byte branch and is written C0 80, which readUTF8Char decodes back to
    // 0; 128 to 2047 take two bytes and larger values three, so each surrogate of a pair gets its
    // own three-byte group.
    if (i > 0 && i < 128)
      out.write (i);
    else if (i > 2047)
    {
      out.write (0xe0 | (i >> 12) & 0xf);
      out.write (0x80 | (i >> 6) & 0x3f);
      out.write (0x80 | (i) & 0x3f);
    }
    else
    {
      out.write (0xc0 | (i >> 6) & 0x1f);
      out.write (0x80 | (i) & 0x3f);
    }
  }

  private static int getUTF8CharLength (int i)
  {
    int iRet = 0;
    // Mirrors the ranges in writeUTF8Char exactly, including two bytes for zero, so lengths
    // computed here match the bytes written.
    if (i > 0 && i < 128)
      iRet = 1;
    else if (i > 2047)
      iRet = 3;
    else
      iRet = 2;
    return (iRet);
  }

  public static void encodeUTF8String (OutputStream out, String s)
      throws IOException
  {
    // Writes only the bytes and no length, so the reader must learn the byte count elsewhere, such
    // as from getEncodeUTF8StringLength.
    final int i = s.length ();
    for (int j = 0; j < i; j++)
    {
      writeUTF8Char (out, s.charAt (j));
    }
  }

  public static int getEncodeUTF8StringLength (String s)
  {
    // Returns -1 for null, 0 for empty, else the summed per-character sizes, e.g. A followed by
    // char 0 gives 1+2 = 3.
    int rc = -1;
    if (null != s)
    {
      int i = s.length () - 1;
      rc = 0;
      for (; i >= 0; i--)
      {
        rc += getUTF8CharLength (s.charAt (i));
      }
    }
    return (rc);
  }
}
