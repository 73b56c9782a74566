/*
 * Holds an object name paired with a search configuration name. It is built either from two
 * non-null strings or by decoding them from an EncodableInput, and encode writes them back in the
 * same order.
 */
package com.telrebex.common.core.bl.sync;

import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class SearchResultConfig
{
    private String m_objName;
    private String m_configName;

    public SearchResultConfig(String objName, String configName) {
        if (objName == null || configName == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null search result config args");
        }
        m_objName = objName;
        m_configName = configName;
    }

    /**
     * Reads the object name and then the configuration name, matching the order encode writes
     * them. Unlike the other constructor, it does no null check on the decoded values.
     */
    public SearchResultConfig(EncodableInput i)
        throws IOException
    {
        m_objName = i.decodeString();
        m_configName = i.decodeString();
    }

    public void encode(EncodableOutput o)
        throws IOException
    {
        o.encodeString(m_objName);
        o.encodeString(m_configName);
    }

    @Override
    public String toString()
    {
        return m_objName + ":" + m_configName;
    }

    public String getObjectName()
    {
        return m_objName;
    }

    public String getSearchConfigName()
    {
        return m_configName;
    }
}
