/*
 * Holds an immutable pair of a base ID and an optional domain, whose text form is "domain\id", or
 * just the id when the domain is null. parse and flatten convert between the pair and that text,
 * and their IVector overloads apply the same mapping element by element, keeping null vectors and
 * null elements as null. encode and the EncodableInput constructor write and read the base ID and
 * then the domain, in that order.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * <p>
 * An immutable class which represents a String id which has
 * had a domain preposed to it, separated with a back-slash, '\\'.
 * &nbsp;
 */
public class QualifiedID implements EncodableData
{
    /**
     * Construct from id and possible domain.
     */
    public QualifiedID(String baseID, String domain)
    {
        // Only the base ID is checked; rejecting a backslash here keeps flatten and parse inverse
        // to each other, e.g. ("bob","corp") flattens to "corp\bob" and parses back to the same
        // pair.
        if (baseID == null || baseID.indexOf(DELIM) >= 0) {
            throw new IllegalArgumentException("Bad base ID: " + baseID);
        }
        m_baseID = baseID;
        m_domain = domain;
    }

    /**
     * Reads the fields in the same order encode writes them, without the delimiter check applied
     * by the other constructor.
     */
    public QualifiedID(EncodableInput ein) throws IOException
    {
        m_baseID = ein.decodeString();
        m_domain = ein.decodeString();
    }

    public void encode(EncodableOutput out) throws IOException
    {
        out.encodeString(m_baseID);
        out.encodeString(m_domain);
    }

    /**
     * Flattened form.
     */
    public String toString() {
        return flatten();
    }

    public boolean equals(Object obj)
    {
        QualifiedID o = (obj instanceof QualifiedID) ? (QualifiedID)obj : null;
        // The domain may be null, so it is compared through StringTools.equals rather than by
        // calling equals on it.
        return o != null && m_baseID.equals(o.m_baseID)
                && StringTools.equals(m_domain, o.m_domain);
    }

    public int hashCode()
    {
        // A null domain contributes 0, so objects that are equal under equals always share a hash.
        return m_baseID.hashCode() + (m_domain == null ? 0 : m_domain.hashCode());
    }

    /**
     * Parse out the qualified form into a QualifiedID.
     */
    public static QualifiedID parse(String str)
    {
        QualifiedID result;
        int start = str.indexOf(DELIM);
        if (start < 0) {
            result = new QualifiedID(str, null);
        }
        else
        {
            // Exactly one delimiter is allowed, e.g. "a\b\c" is rejected; for "corp\bob", start is
            // 4, giving domain "corp" and base "bob", while "\bob" gives an empty, not null,
            // domain.
            if (start != str.lastIndexOf(DELIM)) {
                throw new IllegalArgumentException("Too many delimeters: " + str);
            }
            result = new QualifiedID(str.substring(start + 1, str.length()), str.substring(0, start));
        }
        return result;
    }

    public static IVector parse(IVector strings)
    {
        IVector result;
        if (strings == null) {
            result = null;
        }
        else
        {
            int size = strings.size();
            // Each result position matches its input position, because a null string is carried
            // through as a null entry rather than skipped.
            result = Platform.createVector(size);
            for (int i = 0; i < size; ++i)
            {
                String str = (String)strings.elementAt(i);
                result.addElement(str == null ? null : parse(str));
            }
        }
        return result;
    }

    /**
     * Get the qualified form.
     * Form is "domain\id".
     */
    public String flatten()
    {
        return (m_domain == null ? "" : (m_domain + DELIM)) + m_baseID;
    }

    /**
     * Get an array of qualified IDs into an array of strings.
     */
    public static IVector flatten(IVector qIds)
    {
        IVector result;
        if (qIds == null) {
            result = null;
        }
        else
        {
            int size = qIds.size();
            result = Platform.createVector(size);
            for (int i = 0; i < size; ++i)
            {
                QualifiedID qId = (QualifiedID)qIds.elementAt(i);
                result.addElement(qId == null ? null : qId.flatten());
            }
        }
        return result;
    }

    /**
     * Get the ID base string.
     */
    public String getBaseID() {
        return m_baseID;
    }

    /**
     * Get the domain qualifier string.
     */
    public String getDomain() {
        return m_domain;
    }

    /**
     * Returns a normalized name.
     */
    public static String normalizeName(String name)
    {
        // Lower-cases with String.toLowerCase, so the result follows the default locale's case
        // rules.
        return name.toLowerCase();
    }

    private static final char DELIM = '\\';

    private final String m_baseID;
    private final String m_domain;
}
