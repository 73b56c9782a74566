/*
 * Describes one named request/reply exchange as a name plus an input section and an output
 * section, each a ConfigImpl built from the NAME, INPUT and OUTPUT entries of a config element.
 * Each input or output metadata lookup, by index or by domain, is passed straight to the matching
 * ConfigImpl. Instances are ordered by name. An instance can be rebuilt from a Store by the
 * no-argument constructor followed by read, which takes the three fields in the same order that
 * write stores them.
 */
package com.telrebex.common.core.bl.datasource.config;

import com.telrebex.common.core.bl.Persistable;
import com.telrebex.common.core.bl.config.ConfigElement;
import com.telrebex.common.core.bl.config.ConfigException;
import com.telrebex.common.core.bl.objectstore.Storable;
import com.telrebex.common.core.bl.objectstore.Store;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.bl.vrpc.VRPCMetaData;
import com.telrebex.common.toolkit.bl.vssc.VSSCMetaData;
import com.telrebex.common.toolkit.platform.Platform;

public final class RequestReplyMetaData
    extends ConfigTags
    implements Storable, VRPCMetaData, VSSCMetaData, com.telrebex.common.toolkit.bl.Comparable, Persistable
{
    /**
     * All fields stay null until read fills them, so the metadata getters can only be used after
     * read.
     */
    RequestReplyMetaData()
    {
    }

    public RequestReplyMetaData(ConfigElement   element,
            boolean         flaggedEncryptCommands,
            boolean         validatePrimaryKeys,
            boolean         validateValues)

        throws DataSourceException, ConfigException
    {
        m_name = element.getRequiredValue("NAME");
        // Input and output get the same three flags, so both sections are parsed with the same
        // encryption and validation settings.
        m_input = new ConfigImpl(element.getRequiredElement("INPUT"),
                flaggedEncryptCommands, validatePrimaryKeys,
                validateValues);
        m_output = new ConfigImpl(element.getRequiredElement("OUTPUT"),
                flaggedEncryptCommands, validatePrimaryKeys,
                validateValues);
    }

    /**
     * Each section is printed with its own suffix on the indent, so input and output lines can be
     * told apart.
     */
    void print(String   indent)
        throws DataSourceException
    {
        Platform.println(indent + "name=" + getName());
        m_input.print(indent + ":input");
        m_output.print(indent + ":output");
    }

    public String getName()
    {
        return (m_name);
    }

    public int getInputObjectMetaDataCount()
    {
        return (m_input.getObjectMetaDataCount());
    }

    public DataObjectMetaData getInputObjectMetaData(int    index)
    {
        return (m_input.getObjectMetaData(index));
    }

    public DataObjectMetaData getInputObjectMetaData(String domain)
        throws DataSourceException
    {
        return (m_input.getObjectMetaData(domain));
    }

    public int getOutputObjectMetaDataCount()
    {
        return (m_output.getObjectMetaDataCount());
    }

    public DataObjectMetaData getOutputObjectMetaData(int   index)
    {
        return (m_output.getObjectMetaData(index));
    }

    public DataObjectMetaData getOutputObjectMetaData(String domain)
        throws DataSourceException
    {
        return (m_output.getObjectMetaData(domain));
    }

    /**
     * Either another RequestReplyMetaData or a plain String name is accepted, so a name can be
     * searched for directly; for example, comparing "alpha" with "beta" gives a negative result.
     */
    public int compareTo(Object metaData)
    {
        String  name = getName();

        if (metaData instanceof RequestReplyMetaData)
        {
            return (name.compareTo(((RequestReplyMetaData)
                                    metaData).getName()));
        }
        else
        {
            // Any argument that is not a RequestReplyMetaData is cast to String, so another type
            // throws ClassCastException.
            return (name.compareTo((String)metaData));
        }
    }

    //
    // Storable Interface
    //
    public int kind()
    {
        return (8);
    }

    public void write(Store         store,
            DataWriter    writer)

        throws IOException
    {
        // The order here (name, input, output) must match the order read uses.
        store.writeReference(m_name, writer);
        store.writeReference(m_input, writer);
        store.writeReference(m_output, writer);
    }

    public void read(Store          store,
            DataReader     reader)

        throws IOException
    {
        m_name = store.getString(reader);
        // Each casts the next stored object to ConfigImpl, which holds only if write produced it.
        m_input = (ConfigImpl)(store.getStorable(reader));
        m_output = (ConfigImpl)(store.getStorable(reader));
    }

    //
    // Members
    //
    private String      m_name;
    private ConfigImpl  m_input;
    private ConfigImpl  m_output;
}
