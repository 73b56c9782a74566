package com.telrebex.client.core.services.sync;

/** Result from a search within ClientChangeManager. */
class ClientChangeSearchResult
{
  private int m_nOffset;
  private int m_cmp;

  ClientChangeSearchResult setAndReturn(int nOffset, int cmp)
  {
    m_nOffset = nOffset;
    m_cmp = cmp;
    return this;
  }

  /** Get the offset of the match, or the insertion point if there is none.
    */
  int getOffset()
  {
    return m_nOffset;
  }

  boolean isExactMatch()
  {
    return m_cmp == 0;
  }

  /** The last comparison result lies within -2..2.
    */
  boolean isMatch()
  {
    // A non-zero result in this range still counts as a match; only 0 is exact. The search's
    // starting -3 never matches.
    return (m_cmp >= -2) && (m_cmp <= 2);
  }
}
