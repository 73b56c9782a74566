package com.telrebex.common.toolkit.bl.log;

/**
* Generic logging interface.
*/
public interface Log
{
/**
 * Check for message at the given severity.  This method is subject
 * to channel filter semantics such that the actual outcome of a
 * message to be written to the log at this severity is
 * indeterministic.
 *
 * @param iSeverity Severity to test
 *
 * @return true if the message is loggable
 */
    boolean isPrintable (int iSeverity);

/**
 * Check for message at the given severity to the given channel.
 * This method is subject to channel filter semantics such that the
 * actual outcome of a message to be written to the log at this
 * severity and channel is indeterministic.
 *
 * @param iSeverity Severity to test
 * @param strChannelID Channel to test for the given severity
 *
 * @return true if the message is loggable
 */
    boolean isPrintable(int iSeverity, String strChannelID);

/**
 * Write a string to the generic channel at the given severity.
 *
 * @param strMsg Message to write to the channel
 * @param iSeverity Severity to write the message at
 */
    void println(String strMsg, int iSeverity);

/**
 * Write a string to the generic channel at the given severity.
 */
    void println(Object source, String strTail, int severity, String message);

/**
 * Write a string to the generic channel at the given severity.
 */
    void println(Object source, String strTail, int severity);
     
/**
 * Write a string to the generic channel at the given severity.
 */
    void println(Object source, String strTail, int severity, Throwable cause);

/**
 * Write a string to the generic channel at the given severity.
 */
    void println(Object source, String strTail, int severity, Throwable cause, String custom);

/**
 * Write an exception to the generic channel at an unspecified
 * severity.
 *
 * @param cause Exception to write
 */
    void println(Throwable cause);

/**
 * Write an exception to the generic channel at the given severity.
 *
 * @param cause Exception to provide supporting material
 * @param iSeverity Severity to write the generic message at
 */
    void println(Throwable cause, int iSeverity);

/**
 * Write a string to the generic channel at an unspecified
 * severity.
 *
 * @param strMsg Explicit message to write to the channel
 */
    void println(String strMsg);

/**
 * Write an exception to the generic channel at the given severity.
 *
 * @param strMsg Explicit message to write to the channel
 * @param iSeverity Severity to write the generic message at
 * @param cause Exception to provide supporting material
 */
    void println(String strMsg, int iSeverity, Throwable cause);

/**
 * Write a string to the given channel a no severity.
 *
 * @param strMsg Explicit message to write to the channel
 * @param strChannelID Channel to write the message to
 */
    void println(String strMsg, String strChannelID);

/**
 * Write a string to the given channel at the given severity.
 *
 * @param strMsg Explicit message to write to the channel
 * @param iSeverity Severity to write the message at
 * @param strChannelID Channel to write the message to
 */
    void println(String strMsg, int iSeverity, String strChannelID);

/**
 * Write an exception to the given channel at no severity.
 *
 * @param cause Exception to provide supporting material
 * @param strChannelID Channel to write the message to
 */
    void println(Throwable cause, String strChannelID);

/**
 * Write an exception to the given channel at the given severity.
 *
 * @param strMsg Explicit message to write to the channel
 * @param iSeverity Severity to write the generic message at
 * @param cause Exception to provide supporting material
 * @param strChannelID Channel to use when printing the log
 */
    void println(String strMsg, int iSeverity, Throwable cause, String strChannelID);
/**
 * Write an exception to the given channel at the given severity.
 *
 * @param cause Exception to provide supporting material
 * @param iSeverity Severity to write the generic message at
 * @param strChannelID Channel to use when printing the log
 */
    void println(Throwable cause, int iSeverity, String strChannelID);
}
