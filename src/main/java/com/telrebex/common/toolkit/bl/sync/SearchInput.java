package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.toolkit.bl.NameValue;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

import java.util.Vector;

/**
 * Contains the information for a search on the server.
 */
public class SearchInput {

    private String m_name;
    private NameValue[] m_params;

    /**
     * Creates a <code>SearchInput</code> with the given input.
     * 
     * @param name the name of the saved search
     * @param params the parameters used for the saved search
     */
    public SearchInput(String name, NameValue[] params) {

        // Both fields are dereferenced later by encode and toString, so null is rejected up front.
        // An empty params array is accepted.
        if (name == null || params == null) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Null search name or params");
        }

        m_name = name;
        m_params = params;
    }

    /**
     * Parses the input and creates a <code>SearchInput</code>.
     * 
     * @param in the input from which the search data will be decoded
     * @throws IOException If a security violation occurs or a failure to
     *             decode.
     */
    public SearchInput(EncodableInput in) throws IOException {

        m_name = in.decodeString();

        // The wire layout is the name, then an int count, then that many name/value string pairs.
        // It must stay in step with encode.
        int length = in.decodeInt();
        // A count of zero yields an empty parameter array; a negative count aborts decoding.
        if (length < 0) {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException("Negative search parameter count");
        }

        Vector params = new Vector();
        for (int i = 0; i < length; i++) {
            // Java evaluates arguments left to right, so the first string decoded is the name and
            // the second is the value, matching encode.
            params.addElement(new NameValue(in.decodeString(), in.decodeString()));
        }

        // The array is sized to the pairs actually read.
        m_params = new NameValue[params.size()];
        params.copyInto(m_params);
    }

    /**
     * Encodes the <code>SearchInput</code>.
     * 
     * @param out the output into which the search bytes will be encoded
     * @throws IOException If a security violation occurs or a failure to
     *             encode.
     */
    public void encode(EncodableOutput out) throws IOException {

        out.encodeString(m_name);

        int length = m_params.length;
        out.encodeInt(length);

        for (int i = 0; i < length; i++) {
            out.encodeString(m_params[i].getName());
            out.encodeString(m_params[i].getValue());
        }
    }

    /**
     * Returns the string representation of this object.
     * 
     * @return the string representation of this object
     */
    public String toString() {
        // For example, a search named "contacts" with two parameters gives "contacts,2".
        return m_name + "," + m_params.length;
    }

    /**
     * Returns the name of the saved search.
     * 
     * @return the name of the saved search
     */
    public String getSearchName() {
        return m_name;
    }

    /**
     * Returns the search parameters for the saved search.
     * 
     * @return the search parameters for the saved search
     */
    public NameValue[] getSearchParameters() {
        return m_params;
    }
}
