package com.telrebex.client.toolkit.platform;

import com.telrebex.common.toolkit.bl.io.ByteArrayOutputStream;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * This class buffers printed text for the standard and error streams and
 * hands each buffer over to {@link #write(boolean)} when a newline character
 * is detected or the buffer is full.
 */
public abstract class PlatformLogger
{
    public final static int MAX_LENGTH = 1024;

    protected final ByteArrayOutputStream m_stderr;
    protected final ByteArrayOutputStream m_stdout;
    
    /**
     * Initialization protected constructor.
     */
    protected PlatformLogger()
    {
        m_stderr = new ByteArrayOutputStream();
        m_stdout = new ByteArrayOutputStream();
        
        // Each buffer starts with one marker byte, 0 for the error stream and 1 for the standard
        // stream, so the receiver can tell them apart.
        initialize(true);
        initialize(false);
    }

    /**
     * Initializes the internal storage to notify the receiving end point
     * whether this is a <i>standard</i> or <i>error</i> message.
     *
     * @param stderr whether this is the standard error stream.
     */
    private void initialize(boolean stderr)
    {
        if (stderr)
        {
            m_stderr.reset();
            m_stderr.write(0);
        }
        else
        {
            m_stdout.reset();
            m_stdout.write(1);
        }
    }

    /**
     * Appends the specified text to the buffer of the selected stream.
     *
     * @param s         the text to print.
     * @param stderr    whether this is the error stream. 
     */
    public void print(String s, boolean stderr)
    {
        int i;
        char c;
        int length;
        ByteArrayOutputStream os;
        
        os = (stderr ? m_stderr : m_stdout);
        // A null string throws NullPointerException here.
        length = s.length();

        // We are also limiting the number of characters that we send out.
        // This could considerably reduces the number of printed information
        // but we still can print a lot of information without issues.
        for (i = 0; i < length; ++i)
        {
            // The marker byte counts toward the size. A buffer at 1023 bytes is handed over before
            // another character is added.
            if (os.size() == (MAX_LENGTH - 1))
                write(stderr);
            c = s.charAt(i);
            try
            {
                // A failed append becomes a newline, so the partial line is still handed over.
                os.print(c);
            }
            catch (IOException e)
            {
                // We then substitute the character in order to flush the
                // buffer as if a new line character had been printed.
                c = '\n';
            }

            // The newline is already in the buffer when it is handed over.
            if (c == '\n')
                write(stderr);
        }
    }

    /**
     * Subclasses override this to deliver the buffer. Only this base version resets it with a
     * fresh marker, so an override must call super.write or the text keeps piling up.
     */
    protected void write(boolean stderr)
    {
        initialize(stderr);
    }
}
