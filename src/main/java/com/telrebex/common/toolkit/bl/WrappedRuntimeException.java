/*
 * Unchecked exception that keeps an optional throwable in m_t and returns it from getCause instead
 * of Throwable's own cause field.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.platform.Platform;

/***************************************
 * Unchecked wrapper for another throwable,
 * for cases where only unchecked exceptions
 * may be thrown.
 ***************************************/

public class WrappedRuntimeException extends RuntimeException implements WrapperException
{
  private final Throwable m_t;

  public WrappedRuntimeException(String sInfo)
  { this (sInfo,null); }
  public WrappedRuntimeException(Throwable t)
  { super((null==t ? null : (Platform.getClass(t).getName()+": "+t.getMessage())));
    m_t = t; }
  public WrappedRuntimeException(String sInfo, Throwable t)
  { super(sInfo);
    m_t = t; }
  @Override
  public Throwable getCause() { return (m_t); }
}
