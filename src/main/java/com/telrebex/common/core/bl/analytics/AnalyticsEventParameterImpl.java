/*
 * Holds one name/value pair of an analytics event. The constructors and setValue are
 * package-private, so only code in this package creates or changes parameters. The name is fixed
 * at construction or by decode, and the value is set afterwards. encode writes the name and then
 * the value, the order that decode reads back.
 */
package com.telrebex.common.core.bl.analytics;

import com.telrebex.common.toolkit.bl.analytics.AnalyticsEventParameter;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public final class AnalyticsEventParameterImpl implements AnalyticsEventParameter
{
    private String m_name;
    private String m_value;

    AnalyticsEventParameterImpl()
    {
    }

    AnalyticsEventParameterImpl(String name)
    {
        m_name = name;
    }

    void decode(EncodableInput encIn) throws IOException
    {
        m_name = encIn.decodeString();
        m_value = encIn.decodeString();
    }

    void encode(EncodableOutput encOut) throws IOException
    {
        encOut.encodeString(m_name);
        encOut.encodeString(m_value);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEventParameter#getName()
     */
    public String getName()
    {
        return m_name;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEventParameter#getValue()
     */
    public String getValue()
    {
        return m_value;
    }

    void setValue(String value)
    {
        m_value= value;
    }
}
