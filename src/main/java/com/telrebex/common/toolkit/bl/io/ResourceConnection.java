package com.telrebex.common.toolkit.bl.io;

import com.telrebex.common.core.platform.AbstractConnection;
import com.telrebex.common.toolkit.bl.HasResources;

/**
 * Connection with Resources.
 */
public class ResourceConnection extends AbstractConnection implements InputConnection
{
    /** The source of the resource */
    private final HasResources m_source;
    /** The Resource Name */
    private final String       m_resource;
/**
 * Public constructor
 * @param source interface to aquire resources.
 * @param resource the resource
 */
    public ResourceConnection(final HasResources source, final String resource)
    {
        m_source = source;
        m_resource = resource;
    }
/** 
 * Open and return a stream to the connection's resource.
 *
 * @return an input stream for reading from the resource.
 *
 * @throws IOException if an I/O error occurs.
 */
    public InputStream openInputStream()
    throws IOException
    {
        // A missing source is reported the same way as a missing resource, with the resource name
        // as the message.
        if (m_source == null) throw new InputNotFoundException(m_resource);
        InputStream istream = m_source.getResourceAsStream(m_resource);
        // A null stream means the resource was not found, so this method never returns null.
        if (istream == null) throw new InputNotFoundException(m_resource);
        return istream;
    }
}
