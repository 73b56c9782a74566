package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.bl.TextObfuscatorImpl;
import com.telrebex.common.toolkit.bl.io.IOException;

public class TextObfuscator
{
  public static String encode (String txt)
    throws IOException
  { return (TextObfuscatorImpl.encode (txt)); }

  public static String decode (String enctxt)
    throws IOException
  { return (TextObfuscatorImpl.decode (enctxt)); }
}
