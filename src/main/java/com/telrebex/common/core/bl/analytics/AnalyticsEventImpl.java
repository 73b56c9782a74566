/*
 * Holds one analytics event: its source, a process-unique id, the id of an optional parent event,
 * creation and submit timestamps, and a list of named string parameters. The two-argument
 * constructor builds a live event. The no-argument one yields an empty shell that decode fills
 * from a stream. Parameters are added and looked up by name through the list, using this class's
 * compare, which orders parameters by name. encode and decode must keep the same field order:
 * source, uid, parent, create time, submit time, parameter count, then each parameter.
 */
package com.telrebex.common.core.bl.analytics;

import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent;
import com.telrebex.common.toolkit.bl.analytics.AnalyticsEventParameter;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public final class AnalyticsEventImpl implements AnalyticsEvent, Comparator
{
    private String m_source;
    private long m_uid;
    /**
     * Stays 0 when the event was created without a parent.
     */
    private long m_parent;
    private long m_createTime;
    /**
     * Zero means not yet submitted, and submit relies on this.
     */
    private long m_submitTime;
    private ArrayImpl m_parameters;

    /**
     * Highest uid issued by any instance in this process; read and written only under s_uidLock.
     */
    private static long s_uid      = 0L;
    private static final Object s_uidLock = new Object();

    /**
     * Leaves every scalar field at its default so that decode can fill it.
     */
    public AnalyticsEventImpl()
    {
        m_parameters = new ArrayImpl();
    }

    public AnalyticsEventImpl(String source, AnalyticsEvent parent)
    {
        m_source = source;

        m_uid = Platform.getCurrentTime();
        synchronized (s_uidLock)
        {
            // If the clock has not moved past the last issued uid, the new uid is one more than
            // that, so ids never repeat. Example: three events read clock 1000 in turn; the first
            // gets 1000, the second sees s_uid 1000 and gets 1001, and the third gets 1002.
            if (s_uid >= m_uid)
            {
                m_uid = ++s_uid;
            }
            else
            {
                s_uid = m_uid;
            }
        }

        m_createTime = Platform.getCurrentTime();

        if (parent != null)
            m_parent = parent.getUID();

        m_parameters = new ArrayImpl();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getSource()
     */
    public String getSource()
    {
        return m_source;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getUID()
     */
    public long getUID()
    {
        return m_uid;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getParentUID()
     */
    public long getParentUID()
    {
        return m_parent;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getCreateTime()
     */
    public long getCreateTime()
    {
        return m_createTime;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getSubmitTime()
     */
    public long getSubmitTime()
    {
        return m_submitTime;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#submit()
     */
    public boolean submit()
    {
        boolean result = false;
        // Only the first call stamps the time and returns true; later calls return false and keep
        // the first time.
        if (m_submitTime == 0)
        {
            m_submitTime = Platform.getCurrentTime();
            result = true;
        }
        return result;
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getParameterCount()
     */
    public int getParameterCount()
    {
        return m_parameters.size();
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getParameter(int)
     */
    public AnalyticsEventParameter getParameter(int index)
    {
          return (AnalyticsEventParameter)m_parameters.getElement(index);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#addParameter(java.lang.String, java.lang.String)
     */
    public void addParameter(String name, String value)
    {
        AnalyticsEventParameterImpl analParam = new AnalyticsEventParameterImpl(name);
        // The list is given this object as comparator, and the value is then set on the element
        // stored at the returned index rather than on the local instance.
        int idx = m_parameters.add(analParam,this);
        analParam = (AnalyticsEventParameterImpl)getParameter(idx);
        analParam.setValue(value);
    }

    /* (non-Javadoc)
     * @see com.telrebex.common.toolkit.bl.analytics.AnalyticsEvent#getParameter(java.lang.String)
     */
    public AnalyticsEventParameter getParameter(String name)
    {
        AnalyticsEventParameter nValue = null;
        // A name-only probe is enough because compare looks only at names; the method returns null
        // when no parameter matches.
        AnalyticsEventParameterImpl analParam = new AnalyticsEventParameterImpl(name);
        int idx = m_parameters.indexOf((AnalyticsEventParameter)analParam,this);
        if (idx >= 0)
        {
           nValue = getParameter(idx);
        }
        return nValue;
    }

    public void decode(EncodableInput encIn) throws IOException
    {
        m_source = encIn.decodeString();
        m_uid = encIn.decodeLong();
        m_parent = encIn.decodeLong();
        m_createTime = encIn.decodeLong();
        m_submitTime = encIn.decodeLong();

        int count = encIn.decodeInt();
        for (int i=0; i<count; i++)
        {
            AnalyticsEventParameterImpl analParam = new AnalyticsEventParameterImpl();
            analParam.decode(encIn);
            // Parameters are appended in stream order with plain add, without the comparator that
            // addParameter passes.
            m_parameters.add(analParam);
        }
    }

    public void encode(EncodableOutput encOut) throws IOException
    {
        encOut.encodeString(m_source);
        encOut.encodeLong(m_uid);
        encOut.encodeLong(m_parent);
        encOut.encodeLong(m_createTime);
        encOut.encodeLong(m_submitTime);
        encOut.encodeInt(getParameterCount());

        int count = getParameterCount();
        for (int i=0; i<count; i++)
        {
            // The cast holds because both addParameter and decode store only
            // AnalyticsEventParameterImpl instances in the private list.
            AnalyticsEventParameterImpl analParam = (AnalyticsEventParameterImpl)getParameter(i);
            analParam.encode(encOut);
        }
    }

    /**
     * Orders two parameters by name with String.compareTo, so both names must be non-null.
     */
    public int compare(Object arg0, Object arg1)
    {
        return ((AnalyticsEventParameter)arg0).getName().compareTo((((AnalyticsEventParameter)arg1).getName()));
    }

}
