/*
 * Base for the events queued on a session. It holds one of six event type codes and writes the
 * type by name into the text built by appendToUndecorated.
 */
package com.telrebex.common.core.bl.comm;

import com.telrebex.common.core.bl.AbstractToStringable;

class CMSessionEvent extends AbstractToStringable
{
    static final int EVENT_DECRYPT = 0;

    static final int EVENT_RECEIVED = 1;

    static final int EVENT_CONFIRMED = 2;

    static final int EVENT_BOUNCED = 3;

    static final int EVENT_CLOSE = 4;

    static final int EVENT_BEGIN_CLOSE = 5;

    /**
     * Type code, one of the EVENT_ constants; subclasses use it in log text, and getType returns
     * it.
     */
    protected final int m_type;

    CMSessionEvent(int type)
    {
        m_type = type;
    }

    @Override
    protected int getFormatFlags()
    {
        return (0);
    }
    
    @Override
    public void appendToUndecorated(StringBuffer sb, int nFormatFlags)
    {
        int nNextFlags = (nFormatFlags+1);
        super.appendToUndecorated(sb, nFormatFlags);
        // The type name follows whatever the superclass appended, for example EVENT_CLOSE for type
        // 4.
        sb.append(toStringType(m_type));
    }
    
    static String toStringType(int type)
    {
        String str;
        switch (type)
        {
            case EVENT_DECRYPT:
                str = "EVENT_DECRYPT";
                break;
                
            case EVENT_RECEIVED:
                str = "EVENT_RECEIVED";
                break;
                
            case EVENT_CONFIRMED:
                str = "EVENT_CONFIRMED";
                break;
                
            case EVENT_BOUNCED:
                str = "EVENT_BOUNCED";
                break;
                
            case EVENT_CLOSE:
                str = "EVENT_CLOSE";
                break;
                
            case EVENT_BEGIN_CLOSE:
                str = "EVENT_BEGIN_CLOSE";
                break;
                
            default:
                // Unknown codes print as ?(n), so type 9 shows as ?(9) instead of failing.
                str = "?("+type+")";
                break;
        }

        return (str);
    }

    int getType()
    {
        return m_type;
    }

}
