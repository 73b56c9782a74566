/*
 * Wraps an IProperty as a tree node. The key names are read into a List once, in the constructor.
 * getData wraps the child property for a key in a new PushedData, and toString prints the node as
 * name=value followed by its children in braces.
 */
package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.common.toolkit.bl.IProperty;
import com.telrebex.common.toolkit.platform.Platform;

public class PushedData {

    private IProperty m_property;
    private List m_keys;

    public PushedData(IProperty property) {
        m_property = property;
        // m_keys is set only here, so it holds the keys as they were at construction; a null key
        // array leaves it null and getKeys returns null.
        String[] keys = property.getKeys();
        if (keys != null) {
            m_keys = new List(keys);
        }
    }

    public List getKeys() {
        return m_keys;
    }

    public String getName() {
        return m_property.getName();
    }

    public String getValue() {
        return m_property.getValue();
    }

    public PushedData getData(String key) {
        IProperty property = m_property.getProperty(key);
        if (property == null) {
            return null;
        }
        return new PushedData(property);
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        String name = getName();
        String value = getValue();
        // For name a, value 1 and no keys the result is a=1{}; a null name drops the a= part.
        if (name != null) {
            buf.append(name).append('=');
        }
        if (value != null) {
            buf.append(value);
        }
        buf.append('{');
        if (m_keys != null) {
            int numkeys = m_keys.size();
            for (int ctr = 0; ctr < numkeys; ctr++) {
                if (ctr > 0) {
                    buf.append(',');
                }
                PushedData data = new PushedData(m_property.getProperty(m_keys.getItem(ctr)));
                buf.append(Platform.toString(data));
            }
        }
        buf.append('}');
        return buf.toString();
    }
}
