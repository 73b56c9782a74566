/*
 * Stand-in bank server (stubs/server): the platform Log the shared comm and encryption classes
 * write to; lines at or above the threshold go to standard error.
 */
package bankserver;

import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.log.LogConstants;

final class ConsoleLog implements Log
{
    private final int m_threshold;

    ConsoleLog(int threshold)
    {
        m_threshold = threshold;
    }

    public boolean isPrintable(int severity)
    {
        return severity >= m_threshold;
    }

    public boolean isPrintable(int severity, String channel)
    {
        return isPrintable(severity);
    }

    private void print(int severity, String msg, Throwable cause)
    {
        if (!isPrintable(severity))
            return;
        System.err.println("[bank-server] " + msg);
        if (cause != null)
            cause.printStackTrace();
    }

    public void println(String msg, int severity)
    {
        print(severity, msg, null);
    }

    public void println(Object source, String tail, int severity, String message)
    {
        print(severity, tail + ": " + message, null);
    }

    public void println(Object source, String tail, int severity)
    {
        print(severity, tail, null);
    }

    public void println(Object source, String tail, int severity, Throwable cause)
    {
        print(severity, tail, cause);
    }

    public void println(Object source, String tail, int severity, Throwable cause, String custom)
    {
        print(severity, tail + " " + custom, cause);
    }

    public void println(Throwable cause)
    {
        print(LogConstants.ERROR, String.valueOf(cause), cause);
    }

    public void println(Throwable cause, int severity)
    {
        print(severity, String.valueOf(cause), cause);
    }

    public void println(String msg)
    {
        print(LogConstants.INFO, msg, null);
    }

    public void println(String msg, int severity, Throwable cause)
    {
        print(severity, msg, cause);
    }

    public void println(String msg, String channel)
    {
        print(LogConstants.INFO, msg, null);
    }

    public void println(String msg, int severity, String channel)
    {
        print(severity, msg, null);
    }

    public void println(Throwable cause, String channel)
    {
        print(LogConstants.ERROR, String.valueOf(cause), cause);
    }

    public void println(String msg, int severity, Throwable cause, String channel)
    {
        print(severity, msg, cause);
    }

    public void println(Throwable cause, int severity, String channel)
    {
        print(severity, String.valueOf(cause), cause);
    }
}
