/*
 * Holds an integer error code and an optional cause next to the message. The message comes from
 * Platform.getErrorString for a code and its parameters, or else from a summary of the cause.
 * Every constructor except the no-argument one ends in one of two that set m_error and
 * m_throwable. When compress is on, and by default it follows the platform registry, a
 * WrappedException cause is replaced by its own inner cause so that wrappers do not stack.
 * getCause and initCause work on m_throwable rather than on Throwable's own cause.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.platform.Platform;

/***************************************
 * Custom exception for wrapping error codes
 * and exceptions. Supports chaining for error aggregation
 * and handling.
 *
 * Suggested use is to wrap an exception and/or an error
 * with an overlying context specific static error code.
 ***************************************/

public class WrappedException extends Exception implements com.telrebex.common.toolkit.bl.WrapperException
{
  /**
   * Default for the compress flag in constructors that take none, read once from the core platform
   * when the class loads.
   */
  private static final boolean s_compress = CorePlatformRegistry.getPlatform().compressWrappedException();
  /**
   * Error code used when a cause supplies none.
   */
  private static final int UNKNOWN = 1;

  /**
   * Leaves the message and cause null and m_error at 0, not UNKNOWN.
   */
  protected WrappedException() { }
  protected int       m_error;
  protected Throwable m_throwable;

  /**
   * One level only: a WrappedException cause that has its own cause is replaced by it, so wrapping
   * W(IOException) stores the IOException; a WrappedException without a cause is kept as it is.
   */
  private static Throwable getCompressedCause(Throwable cause, boolean compress)
  {
    Throwable t = cause;
    if (null!=t && compress && (t instanceof WrappedException)
        && (null!=((WrappedException)t).m_throwable))
      t = ((WrappedException)t).m_throwable;
    return (t);
  }

  /**
   * The message is the summary of the cause, and the error code is taken from the cause through
   * getErrorCode.
   */
  public WrappedException(Throwable cause, boolean compress)
  { this(getSummary(cause),cause,compress); }
  public WrappedException(Throwable cause, int error)
  { this(cause,error,s_compress); }
  public WrappedException(Throwable cause)
  { this(cause,s_compress); }
  public WrappedException(int error)
  { this(error,(Object[])null); }
  public WrappedException(int error, Object[] msgparms)
  { this(error,msgparms,(Throwable)null); }
  public WrappedException(int error, Object[] msgparms, Throwable cause, boolean compress)
  { super(Platform.getErrorString(error,msgparms));
    m_error     = error;
    m_throwable = getCompressedCause(cause,compress); }
  public WrappedException(int error, Object[] msgparms, Throwable cause)
  { this(error,msgparms,cause,s_compress); }
  /**
   * A single parameter is turned into its string form first; an argument whose static type is
   * Object[] selects the array overload instead.
   */
  public WrappedException(int error, Object parm1)
  { this(error,new Object [] { Platform.toString(parm1) }); }
  public WrappedException(int error, String sPrefix, Object parm1)
  { this(error, new Object [] {sPrefix, Platform.toString(parm1)}); }
  public WrappedException(int error, Object parm1, Throwable cause, boolean compress)
  { this(error,new Object [] { Platform.toString(parm1) }, cause, compress); }
  public WrappedException(int error, Object parm1, Throwable cause)
  { this(error,parm1,cause,s_compress); }
  public WrappedException(int error, String sPrefix, Object parm1, Throwable cause, boolean compress)
  { this(error,new Object [] {sPrefix,Platform.toString(parm1)}, cause, compress); }
  public WrappedException(int error, String sPrefix, Object parm1, Throwable cause)
  { this(error,sPrefix, parm1, cause, s_compress); }
  protected WrappedException(String msg, Throwable cause, int error, boolean compress)
  { super(msg);
    m_throwable = getCompressedCause(cause,compress);
    m_error     = error; }
  /**
   * A WrappedException yields its own m_error; another WrapperException is followed through
   * getCause unless it returns itself; null or any other throwable yields UNKNOWN.
   */
  private static int getErrorCode(Throwable cause)
  {
    int error = UNKNOWN;
    if (null!=cause)
    {
      if (cause instanceof com.telrebex.common.toolkit.bl.WrapperException)
      {
        if (cause instanceof WrappedException)
        { WrappedException wexcause = (WrappedException) cause;
          error = wexcause.m_error; }
        else
        {
          Throwable subcause = ((com.telrebex.common.toolkit.bl.WrapperException) cause).getCause();
          if (subcause!=cause)
            error = getErrorCode(subcause);
        }
      }
    }
    return (error);
  }
  protected WrappedException(String msg, Throwable cause, boolean compress)
  { this(msg,cause,getErrorCode(cause),compress); }
  protected WrappedException(String msg, Throwable cause, int error)
  { this(msg,cause,error,s_compress); }
  protected WrappedException(String msg, Throwable cause)
  { this(msg,cause,s_compress); }
  protected WrappedException(String msg, int error)
  { this(msg,(Throwable)null,error); }
  protected WrappedException(String msg)
  { this(msg,(Throwable)null); }
  protected WrappedException(Throwable throwable, int error, boolean compress)
  { this(getSummary(throwable),throwable,error,compress); }
  /**
   * Full class name plus ': message' when the message is non-null; t must not be null because
   * getMessage is called on it.
   */
  private static String getSummary(Throwable t)
  { String sThr = Platform.getClass(t).getName();
    String sMsg = t.getMessage();
    return (sThr + (null==sMsg ? "" : (": "+sMsg))); }
  /**
   * Never null: with no stored cause, the exception itself is returned.
   */
  public final Throwable getThrowable ()
  { return ((null==m_throwable) ? this : m_throwable); }
  public final int getError () { return (m_error); }
  /**
   * Reads m_throwable; these constructors pass only a message to super, so Throwable's own cause
   * stays unset.
   */
  @Override
  public final Throwable getCause () { return (m_throwable); }
  /**
   * Unlike Throwable.initCause, this can be called more than once and simply replaces m_throwable.
   */
  @Override
  public final synchronized Throwable initCause (Throwable cause)
  { m_throwable = cause; return this; }
}
