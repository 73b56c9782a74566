package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IBitSet;
import com.telrebex.common.toolkit.bl.io.DataReader;
import com.telrebex.common.toolkit.bl.io.DataWriter;
import com.telrebex.common.toolkit.bl.io.IOException;

/**
 * Bit set kept in 64-bit words; bit i is bit (i & 63) of word (i >> 6). It grows when a bit past
 * its end is set; bits past the end read as clear. External form: the word count as an int, then
 * the words as longs.
 */
public final class IBitSetImpl implements IBitSet
{
    private long[] m_words;

    public IBitSetImpl(long[] words)
    {
        m_words = words;
    }

    private void ensureWords(int wordCount)
    {
        if (wordCount > m_words.length)
        {
            long[] grown = new long[Math.max(wordCount, m_words.length * 2)];
            System.arraycopy(m_words, 0, grown, 0, m_words.length);
            m_words = grown;
        }
    }

    public void setItem(int index)
    {
        ensureWords((index >> 6) + 1);
        m_words[index >> 6] |= 1L << index;
    }

    public void clearItem(int index)
    {
        int w = index >> 6;
        if (w < m_words.length)
        {
            m_words[w] &= ~(1L << index);
        }
    }

    public boolean getItem(int index)
    {
        int w = index >> 6;
        return w < m_words.length && (m_words[w] & (1L << index)) != 0;
    }

    /** begin included, end excluded. */
    public void setItems(int begin, int end)
    {
        if (begin < end)
        {
            ensureWords(((end - 1) >> 6) + 1);
            for (int i = begin; i < end; i++)
            {
                m_words[i >> 6] |= 1L << i;
            }
        }
    }

    /** begin included, end excluded. */
    public void clearItems(int begin, int end)
    {
        int limit = Math.min(end, m_words.length << 6);
        for (int i = begin; i < limit; i++)
        {
            m_words[i >> 6] &= ~(1L << i);
        }
    }

    /**
     * @return the first set bit at or after index, or -1 when there is none
     */
    public int nextSetItem(int index)
    {
        int w = index >> 6;
        if (index < 0 || w >= m_words.length)
        {
            return -1;
        }
        long word = m_words[w] & (-1L << index);
        while (word == 0)
        {
            if (++w == m_words.length)
            {
                return -1;
            }
            word = m_words[w];
        }
        return (w << 6) + Long.numberOfTrailingZeros(word);
    }

    /**
     * @return the first clear bit at or after index (bits past the end are clear)
     */
    public int nextClearItem(int index)
    {
        int w = index >> 6;
        if (index < 0 || w >= m_words.length)
        {
            return index;
        }
        long word = ~m_words[w] & (-1L << index);
        while (word == 0)
        {
            if (++w == m_words.length)
            {
                return w << 6;
            }
            word = ~m_words[w];
        }
        return (w << 6) + Long.numberOfTrailingZeros(word);
    }

    public void writeExternalizable(DataWriter writer) throws IOException
    {
        writer.writeInt(m_words.length);
        for (int i = 0; i < m_words.length; i++)
        {
            writer.writeLong(m_words[i]);
        }
    }

    public void readExternalizable(DataReader reader) throws IOException
    {
        long[] words = new long[reader.readInt()];
        for (int i = 0; i < words.length; i++)
        {
            words[i] = reader.readLong();
        }
        m_words = words;
    }

    public int getExternalizableSize()
    {
        return 4 + 8 * m_words.length;
    }
}
