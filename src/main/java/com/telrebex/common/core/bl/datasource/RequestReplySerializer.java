/*
 * Converts a three-level nesting of Arrays whose innermost elements are strings to and from an
 * encodable stream, writing each level's size before its contents. encode and decode carry the
 * strings inline. encode2 and decode2 first write a table of names and then stand for each leaf by
 * an int, with zero for null. Each decode method must read the stream written by its matching
 * encode method.
 */
package com.telrebex.common.core.bl.datasource;

import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class RequestReplySerializer {

    public static Array decode(EncodableInput in)
	throws IOException {
	int n = in.decodeInt();
	Array array = new Array(n);
	for (int i = 0; i < n; i++) {
	    int m = in.decodeInt();
	    Array childArray = new Array(m);
	    array.add(childArray);
	    for (int j = 0; j < m; j++) {
		int k = in.decodeInt();
		Array grandChildArray = new Array(k);
		childArray.add(grandChildArray);
		for (int l = 0; l < k; l++)
		    grandChildArray.add(in.decodeString());
	    }
	}
	return array;
    }

    public static void encode(Array array, EncodableOutput out)
	throws IOException {
	// A null array is written as a count of zero, so decode returns an empty Array; the nested
	// child arrays themselves must not be null.
	int n = array == null ? 0 : array.size();
	out.encodeInt(n);
	for (int i = 0; i < n; i++) {
	    Array childArray = (Array) array.getElement(i);
	    int m = childArray.size();
	    out.encodeInt(m);
	    for (int j = 0; j < m; j++) {
		Array grandChildArray = (Array) childArray.getElement(j);
		int l = grandChildArray.size();
		out.encodeInt(l);
		for (int k = 0; k < l; k++)
		    out.encodeString((String) grandChildArray.getElement(k));
	    }
	}
    }

    public static Array decode2(EncodableInput in)
	throws IOException {
	int n = in.decodeInt();
	String names[] = new String[n];
	for (int i = 0; i < n; i++)
	    names[i] = in.decodeString();
	n = in.decodeInt();
	Array array = new Array(n);
	for (int i = 0; i < n; i++) {
	    int m = in.decodeInt();
	    Array childArray = new Array(m);
	    array.add(childArray);
	    for (int j = 0; j < m; j++) {
		int l = in.decodeInt();
		Array grandChildArray = new Array(l);
		childArray.add(grandChildArray);
		for (int k = 0; k < l; k++) {
		    int index = in.decodeInt();
		    // An index k of 1 or more maps to names[k-1] and 0 yields null, so with names
		    // {"a","b"} an index of 2 gives "b".
		    grandChildArray.add(index != 0 ? names[index - 1] : null);
		}

	    }

	}

	return array;
    }

    public static void encode2(String names[], Array array, EncodableOutput out)
	throws IOException {
	int n = names.length;
	out.encodeInt(n);
	for (int i = 0; i < n; i++)
	    out.encodeString(names[i]);
	n = array == null ? 0 : array.size();
	out.encodeInt(n);
	for (int i = 0; i < n; i++) {
	    Array childArray = (Array) array.getElement(i);
	    int m = childArray.size();
	    out.encodeInt(m);
	    for (int j = 0; j < m; j++) {
		Array grandChildArray = (Array) childArray.getElement(j);
		int l = grandChildArray.size();
		out.encodeInt(l);
		for (int k = 0; k < l; k++) {
		    Object val = grandChildArray.getElement(k);
		    // Each non-null leaf is written as its hashCode plus one, which decode2 reads as a
		    // 1-based position in the names table; null is written as 0.
		    out.encodeInt(val == null ? 0 : val.hashCode() + 1);
		}

	    }

	}

    }
}
