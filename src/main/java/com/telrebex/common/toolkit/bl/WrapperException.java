/*
 * Exposes a wrapped throwable, which WrappedException.getErrorCode follows when looking for error
 * codes.
 */
package com.telrebex.common.toolkit.bl;

public interface WrapperException
{
  public Throwable getCause ();
}
