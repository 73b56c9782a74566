package com.telrebex.common.toolkit.bl.log;

/**
 * Simple log interface.
 */
public interface ILog
{
      /**
       * Check wether the given severity will print or not.
       *
       * @param iSeverity Severity to check
       *
       * @return true if the severity would print out.
       */
    boolean isPrintable(final int iSeverity);
/**
 * Prints the message at the given severity.
 *
 * @param iSeverity severity to print at
 * @param strMsg message to print
 */
    void println(final int iSeverity, final String strMsg);

/**
 * Prints the message at the given severity.
 *
 * @param iSeverity severity to print at
 * @param strMsg message to print
 * @param cause Supporting throwable
 */
    void println(final int iSeverity, final String strMsg, final Throwable cause);
}
