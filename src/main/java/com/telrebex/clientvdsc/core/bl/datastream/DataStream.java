package com.telrebex.clientvdsc.core.bl.datastream;

import com.telrebex.clientvdsc.core.bl.strings.StringsPlatformRegistry;
import com.telrebex.common.toolkit.bl.io.Connection;
import com.telrebex.common.toolkit.bl.io.DataInputStream;
import com.telrebex.common.toolkit.bl.io.EOFException;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.io.InputConnection;
import com.telrebex.common.toolkit.bl.io.InputNotFoundException;
import com.telrebex.common.toolkit.bl.io.InputStream;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Byte stream reading a resource split into numbered parts, each optionally GZIP compressed.
 */
public final class DataStream extends DataInputStream
{

	/**
	 * GZIP zip magic value: 0x8b1F.
	 */
	private static final int GZIP_MAGIC = 35615;

	/**
	 * Directory in the form of a Class or URL. When null, parts are opened through
	 * Platform.createConnection.
	 */
	private Object m_source;
	
	/**
	 * Base name. Parts are read in sequence as name.1, name.2, and so on.
	 */
	private String m_resource;

	/**
	 * Current data stream.
	 */
	private InputStream m_stream;

	/**
	 * Index of current data input stream.
	 */
	private int m_index = -1;
	
	/**
	 * Read byte.
	 * @param rs InputStream.
	 * @return byte.
	 * @throws IOException
	 */
	private static int readByte(InputStream rs) throws IOException
	{
		int r = rs.read();
		if (r == -1)
		{
			throw new EOFException();
		}
		return r;
	}

	/**
	 * Skip GZIP header from input stream.
	 * @param rs InputStream.
	 * @throws IOException
	 */
	private static void readHeader(InputStream rs) throws IOException
	{
		if (readByte(rs) != 31) // magic number
		{
			throw new IOException("Not in GZIP format");
		}
		// Octal 0213 is 0x8b, the second gzip ID byte.
		if (readByte(rs) != 0213) // magic number
		{
			throw new IOException("Not in GZIP format");
		}
		if (readByte(rs) != 8) // compression method
		{
			throw new IOException("Unsupported compression method");
		}
		// Only flags 0 are accepted, so no optional fields follow and the header has a fixed size.
		if (readByte(rs) != 0) // gzip flags 
		{
			throw new IOException("Unsupported compression GZIP flags");
		}
		// Four bytes of modification time, then one byte of extra flags and one byte of OS.
		for (int i = 0 ; i < 6 ; i++) // skip modification-time, extra flags and OS 
		{
			readByte(rs); 
		}
	}

	/**
	 * Open InputStream for the specified resource, using the source virtual directory if set.
	 * @param name archive resource name.
	 * @throws IOException
	 */
	private InputStream getStream(String name) throws IOException
	{
        Connection ic;
        if (m_source != null) {
            ic = StringsPlatformRegistry.getPlatform().createResourceConnection(m_source, name);
        } else {
            ic = Platform.createConnection(name);
        }       
        InputStream s = null; 
        if (ic instanceof InputConnection) {
        	try
    		{
                s = ((InputConnection) ic).openInputStream();
        		// Each part starts with one marker byte. 0 means raw data follows. Any other value
        		// means a gzip stream follows, beginning with its own ID bytes.
        		int b = s.read();
        		if (b != -1 && b != 0)
        		{
        			readHeader(s);
        			s = Platform.decompressStream(s, (byte)1);
        		}
            }
            catch (InputNotFoundException e) {
                // continue
            }
            catch (IOException e) {
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                        // keep the original exception
                    }
                }
                throw e;
            }
        }
        return s;
	}

	/**
	 * Create new data stream starting at the beginning of the specified resource archive and
     * using specified directory.
	 * @param source directory in the form of Class or URL.
	 * @param name resource archive name.
	 * @throws IOException
	 */
	public DataStream(Object source, String name) throws IOException
	{
	    m_source = source;
	    m_resource = name;
		String iname= name + ".1";
		m_stream = getStream(iname);
		// Only part 1 is required. Later parts may be absent.
		if (m_stream == null) {
		    throw new InputNotFoundException(iname);
        }
		m_index = 1;
	}
	
    /**
     * Create new data stream starting at the beginning of the specified resource archive.
     * @param name resource archive name.
     * @throws IOException
     */
    public DataStream(String name) throws IOException
    {
        this(null, name);
    }
    
	/**
	 * Read the next character.
	 */
	@Override
	public int read() throws IOException
	{
		int result;
		if (m_stream != null)
		{
			result = m_stream.read();
			if (result != -1)
            {
			    return result;
            }
			m_stream.close();
			m_stream = null;
		} else {
		    result = -1;
        }
		// When the current part is exhausted, the next numbered part is opened.
		if (m_index >= 0) { // the stream has not been closed
    		String name = m_resource + "." + ++m_index;
    		m_stream = getStream(name);
        }
		if (m_stream != null) {
		    // Recursing skips parts that are empty.
		    result = read();
		}
		return result;
	}

	/**
	 * Read as many characters as possible into the specified byte array.
	 * @param buf byte buffer to read into.
	 * @param off start read offset.
	 * @param len maximum number of bytes to read.
	 * @return number of bytes actually read, or -1 if at EOF.
	 * @throws IOException
	 */
	@Override
	public int read(byte[] buf, int off, int len) throws IOException
	{
		int result;
		if (m_stream != null)
		{
			// A single read never spans two parts, so it may return fewer than len bytes before
			// the end.
			result = m_stream.read(buf, off, len);
			if (result != -1) {
				return result;
            }
			m_stream.close();
			m_stream = null;
		} else {
		    result = -1;
        }
		if (m_index >= 0) {  // the stream has not been closed
    		String name = m_resource + "." + ++m_index;
    		m_stream = getStream(name);
        }
		if (m_stream != null) {
		    // Recursing moves on to the next part once the current one is exhausted.
		    result = read(buf, off, len);
		}
		return result;
	}	

    /**
     * Close the stream.
     */
    @Override
    public void close() throws IOException {
    	if (m_stream != null) {
    		m_stream.close();
        	m_stream = null;
        	m_index = -1;
    	}
	}
}
