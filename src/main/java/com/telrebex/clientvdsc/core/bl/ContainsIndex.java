/*
 * Value index for contains searches: each value is split into its upper-cased substrings of one,
 * two and three characters, sorted with the given comparator, and the index reports its contains
 * attribute as the value attribute.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.toolkit.bl.Arrays;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class ContainsIndex extends ObjectValueIndex
{
    /**
     * Matches the three-character pattern limit that ConstrainedRowSetCursor applies to contains
     * values.
     */
    static final boolean CONTAINS_INDEX_USES_THREE_CHARACTERS = true;

    public ContainsIndex(MainObject object, IndexImpl impl)
    throws DataSourceException
    {
        super(object, impl);
    }

    // All upper-cased substrings of one, two and three characters, sorted.
    final String[] getPatterns(String s, Comparator comparator)
    {
        String patterns[] = null;
        int length = s.length();
        // For "abcd" there are 4 singles, 3 pairs and 2 triples, giving an array of 9; an empty
        // string gives an empty array, and one character gives a single entry.
        int pairCount = length - 1;
        int tripleCount = pairCount - 1;

        int size;
        if (pairCount > 0)
            size = length + pairCount;
        else
            size = length;
        if (tripleCount > 0)
            size += tripleCount;
        patterns = new String[size];
        int count = 0;
        int start = 0;
        for (int pos = 0; start < length; pos++)
        {
            patterns[pos] = s.substring(start, start + 1).toUpperCase();
            start++;
            count++;
        }

        int pairStart = 0;
        for (int pos = count; pairStart < pairCount; pos++)
        {
            patterns[pos] = s.substring(pairStart, pairStart + 2).toUpperCase();
            pairStart++;
            count++;
        }

        int tripleStart = 0;
        for (int pos = count; tripleStart < tripleCount; pos++)
        {
            patterns[pos] = s.substring(tripleStart, tripleStart + 3).toUpperCase();
            tripleStart++;
            count++;
        }

        // Duplicates are kept, so "aa" yields A, A and AA.
        Arrays.sort(patterns, comparator);
        return patterns;
    }

    final int getValueAttributeIndex()
    {
        return getContainsAttributeIndex();
    }
}
