/*
 * Read-only file connection over an absolute path, created by the platform for permission 1. Each
 * openInputStream opens a new FileInputStream, and a missing file becomes the platform's
 * InputNotFoundException carrying the path.
 */
package com.telrebex.android.core.platform;

import com.telrebex.cldc2.core.platform.InputStreamImpl;
import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

final class InputConnectionImpl extends AbstractConnection implements InputConnection
{
    private String m_path;
    
    InputConnectionImpl( String path )
    {
        m_path = path;
    }
    
    public InputStream openInputStream() throws IOException
    {
        try
        {
            return new InputStreamImpl( new FileInputStream( m_path ) );
        }
        catch( FileNotFoundException e )
        {
            // The FileNotFoundException is turned into the platform exception so callers can tell
            // a missing file from other I/O errors.
            throw new InputNotFoundException( m_path );
        }
    }
    
    public void close() throws IOException
    {
        // The path is dropped before the base class close runs.
        m_path = null;
        super.close();
    }

}
