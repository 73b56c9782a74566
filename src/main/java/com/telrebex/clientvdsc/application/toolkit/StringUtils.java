/*
 * Static string helpers. Equality and escaping delegate to StringTools, and the index searches
 * delegate to the platform from CorePlatformRegistry, with null mapped to -1. replace,
 * replaceIgnoreCase and starts do their own null-tolerant work, and replaceIgnoreCase is an
 * instance method, so it needs a StringUtils object.
 */
package com.telrebex.clientvdsc.application.toolkit;

import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.StringTools;

public class StringUtils {
	
	public static String unescapeString(String source) throws Exception {
		return StringTools.unescapeString(source);
	}

	public static String escapeString(String source) {
		return StringTools.escapeString(source);
	}

	public static boolean equals(String s1, String s2, boolean caseSensitive) {
		return StringTools.equals(s1, s2, caseSensitive);
	}

	public static boolean equals(String s1, String s2) {
		return StringTools.equals(s1, s2);
	}
	
	public static boolean starts(String s1, String s2) {
		// True when both are null, or when s1 is non-null and s2 is null or a prefix of s1; a null
		// s1 with a non-null s2 gives false.
		if((s1 == null && s2 == null) || (s1 != null && (s2==null || s1.startsWith(s2)))) {
			return true;
		}
		return false;
	}
	
	public static int indexOfNonLetter(String s) {
		return indexOfNonLetter(s, 0);
	}
	
	public static int indexOfNonDigit(String s) {
		return indexOfNonDigit(s, 0);
	}
	
	public static int indexOfNonLetterOrDigit(String s) {
		return indexOfNonLetterOrDigit(s, 0);
	}
	
	public static int indexOfNonLetter(String s, int fromIndex) {
		return (s==null) ? -1 : CorePlatformRegistry.getPlatform().indexOfNonLetter(s, fromIndex);
	}

	public static int indexOfNonDigit(String s, int fromIndex) {
		return (s==null) ? -1 : CorePlatformRegistry.getPlatform().indexOfNonDigit(s, fromIndex);
	}

	public static int indexOfNonLetterOrDigit(String s, int fromIndex) {
		return (s==null) ? -1 : CorePlatformRegistry.getPlatform().indexOfNonLetterOrDigit(s, fromIndex);
	}
    
    public static String replace(String s, String s1, String s2) {
        // Any null returns s unchanged. An empty s1 would match at every position without
        // advancing, and an s1 equal to s2 changes nothing, so both also return early.
        if(s==null || s1 == null || s2 == null)
            return s;
        if(s1.length() == 0 || s1.equals(s2))
            return s;
        StringBuffer b = new StringBuffer();
        int i = s.indexOf(s1);
        int l = s1.length();

        int p = 0;
        // Matches are replaced left to right without overlap, each search starting just past the
        // last match: replace("aaa", "aa", "b") gives "ba".
        while(i!=-1) {
            b.append(s.substring(p, i)).append(s2);
            p = i+l;
            i = s.indexOf(s1, p);
        }
        return b.append(s.substring(p, s.length())).toString();
    }

    public String replaceIgnoreCase(String source, String search, String replace) {
        if(source == null || search == null || replace == null) {
            return source;
        }
        if(search.length() == 0 || search.equals(replace)) {
            return source;
        }
        // Matching runs on upper-case copies while text is copied from source, so unmatched parts
        // keep their case: replacing "ab" with "x" in "cABd" gives "cxd".
        String testSource = source.toUpperCase();
        String testSearch = search.toUpperCase();
        StringBuffer b = new StringBuffer();
        int ndx = testSource.indexOf(testSearch);
        int len = search.length();

        int prev = 0;
        while(ndx!=-1) {
            b.append(source.substring(prev, ndx)).append(replace);
            prev = ndx+len;
            ndx = testSource.indexOf(testSearch, prev);
        }
        return b.append(source.substring(prev, source.length())).toString();
    }

	/**
	 * Plain wrappers around String.substring, keeping its exceptions for a null string or
	 * out-of-range indices.
	 */
	public static String substring( String s, int start, int e ) {
	    return s.substring(start,e);
	}

	public static String substring( String s, int start ) {
	    return s.substring(start);
	}
}
