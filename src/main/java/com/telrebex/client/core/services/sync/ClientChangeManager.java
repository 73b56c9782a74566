package com.telrebex.client.core.services.sync;

import com.telrebex.clientvdsc.toolkit.bl.VDSCConnection;
import com.telrebex.clientvdsc.toolkit.bl.VDSCObject;
import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataRowSet;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.bl.sync.LocationStep;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.platform.Platform;

/**
   Client change manager. Collects the added, modified and deleted rows of the
   VDSC connection into change entries sorted by location and lets them be
   traversed forward, one change type per pass.
  */
final class ClientChangeManager
{
  /** Before-first position of traversal of change entries. */
  private final static int PREPARED_POSITION = -1;

  /** Invalid position of traversal of change entries. */
  private final static int INVALID_POSITION = -2;

  /**
    * Shared entry search result, reused by every search.
    */
  private final static ClientChangeSearchResult s_searchRes = new ClientChangeSearchResult();

  private VDSCConnection m_vdsconn;
  /**
   * End of the time window already read; the next refresh reads from here.
   */
  private long m_lTimeMax;
  /** Change entries sorted by location. */
  private IVector /* ClientChangeManagerEntry */  m_vecEntries;
  /**
   * Non-empty row sets whose rows back the entries, kept open until reset or close.
   */
  private IVector /* DataRowSet */ m_vecvdscrwstPendingLogs;
  private int m_changeIDNext;
  /** 
    * Approximate, since this does not account for the number of properties that
    * had changed per node.
    */
  private int m_nTotalChangeCount;

  /**
   * PREPARED_POSITION means before the first entry; INVALID_POSITION holds after construction or a
   * refresh until getFirstChange is called.
   */
  private int m_nOffsetCur;
  /**
   * Type of the current pass: 70, then 71, then 72.
   */
  private int m_changeType;
  private SyncLog m_log;

  public ClientChangeManager(SyncLog log, VDSCConnection vdsconn) throws SyncException
  {
    super();

    if (vdsconn == null) throw new IllegalArgumentException("Null VDSCConnection");

    m_log = log;
    m_vdsconn = vdsconn;
    m_lTimeMax = 0;
    m_vecEntries = Platform.createVector();
    m_nTotalChangeCount = 0;
    m_vecvdscrwstPendingLogs = Platform.createVector();
    m_changeIDNext = 0;

    // Forces getFirstChange before any getNextChange.
    invalidateCurrentPosition();
  }

  /** Initialize for traversal from a specified time. The traversal
    * interfaces getFirstChange and getNextChange can only be used with
    * changes that were retrieved since this call.
    */
  void reset(long timeMax)
    throws SyncException
  {
    // Zero is accepted so that close can reset.
    if (timeMax < 0) throw new IllegalArgumentException("Bad time: " + timeMax);

    m_lTimeMax = timeMax;
    // Entries are dropped without expire, so their log rows are not deleted.
    m_vecEntries.removeAllElements();
    m_nTotalChangeCount = 0;
    m_changeIDNext = 0;

    releaseVDSCResources();
  }

  /** Refresh change lists. */
  void refresh(long timeMax)
    throws SyncException
  {
    if (timeMax <= 0) throw new IllegalArgumentException("Bad time: " + timeMax);

    // Entries may be inserted below, so a traversal in progress must restart with getFirstChange.
    invalidateCurrentPosition();

    // A time before the window already read is ignored, but the cursor is still invalidated.
    if (timeMax < m_lTimeMax)
    {
      return;
    }

    try
    {
      for (int i = 0, n = m_vdsconn.getObjectCount(); i < n; i++)
      {
        VDSCObject vdsco = m_vdsconn.getObject(i);

        // For each object, added rows are read before modified and deleted ones, so push sees an
        // update or delete after the add it follows.
        refresh(70, vdsco.getAddedRows(m_lTimeMax, timeMax));
        refresh(71, vdsco.getModifiedRows(m_lTimeMax, timeMax));
        refresh(72, vdsco.getDeletedRows(m_lTimeMax, timeMax));
      }

      // Advanced only once every object has been read; on failure the window start is kept, though
      // entries built so far remain.
      m_lTimeMax = timeMax;
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  /**
    Get a change given a location.

  @param      location            The location of the change target to get.
  @return     The corresponding historical change or null if none matches
              the location.
  @exception  IllegalArgumentException
                    if the supplied location does not represent a row's location
  @exception  SyncException an error occurs reading a change.
  */
  Change getChange(Location location)
    throws SyncException
  {
    // Only two-step row locations, as built by getLocation, are accepted.
    if (location.getStepCount() != 2) throw new IllegalArgumentException("Not row: " + Platform.toString(location));

    ClientChangeSearchResult ss = getEntryOffsetClosest(location);
    return !ss.isMatch() ? null : ((ClientChangeManagerEntry) m_vecEntries.elementAt(ss.getOffset()))
      .getChange();
  }

  ClientChangeManagerEntry getFirstChange() throws SyncException
  {
    // Restart from before the first entry with the added pass.
    m_nOffsetCur = PREPARED_POSITION;
    m_changeType = 70;
    return getNextChangeInternal();
  }

  ClientChangeManagerEntry getNextChange() throws SyncException
  {
    return getNextChangeInternal();
  }

  /** Delete changes. */
  void expireChanges(int[] aIDChanges)
    throws SyncException
  {
    // IDs are handled from last to first; an unknown ID throws after the IDs behind it have been
    // expired.
    for (int i = aIDChanges.length - 1; i >= 0; i--)
    {
      int nIDChange = aIDChanges[i];
      int nOff = getEntryOffset(nIDChange);
      if (nOff < 0) throw new SyncException("Invalid change ID: " + nIDChange);

      expireEntry(nOff);

      // Moves the cursor back so getNextChange returns the entry that followed the removed one.
      // Cursor values -1 and -2 never move, since nOff is at least 0.
      if (m_nOffsetCur >= nOff) m_nOffsetCur--;
    }
  }

  /** Get the number of change entries created since the last reset.
    * 
    * @return an approximate total number of changes.
    **/
  int getApproxTotalChangeCount()
    throws SyncException
  {
    return m_nTotalChangeCount;
  }

  /** Release resources held by this ClientChangeManager. */
  void close() throws SyncException
  {
    // Closes the pending row sets; the nulls below make any later call fail.
    reset(0);
    m_vdsconn = null;
    m_lTimeMax = 0;
    m_vecEntries = null;
    m_vecvdscrwstPendingLogs = null;
    m_changeIDNext = 0;
    invalidateCurrentPosition();
  }

  private void releaseVDSCResources() throws SyncException
  {
    try
    {
      // If a close fails, the remaining sets stay listed and open.
      for (int i = 0, n = m_vecvdscrwstPendingLogs.size(); i < n; i++)
      {
        DataRowSet set = (DataRowSet) m_vecvdscrwstPendingLogs.elementAt(i);
        set.close();
      }
      m_vecvdscrwstPendingLogs.removeAllElements();
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  /** Invalidate current change entry traversal position. */
  private void invalidateCurrentPosition()
  {
    m_nOffsetCur = INVALID_POSITION;
  }

  /** Refresh from one sub-resultset. */
  private void refresh(int changeType, DataRowSet rows) throws SyncException
  {
    if (rows != null)
    {
      boolean bempty = true;
      boolean bkept = false;
      try
      {
        VDSCRow vdscrw = (VDSCRow) rows.first();
        while (vdscrw != null)
        {
          bempty = false;
          refresh(changeType, vdscrw);
          vdscrw = (VDSCRow) rows.next();
        }

        if (bempty)
        {
          // empty row sets are not kept, so close them now.
          rows.close();
        }
        else
        {
          // Kept open because the entries hold its rows, which expire deletes.
          m_vecvdscrwstPendingLogs.addElement(rows);
        }
        bkept = true;
      }
      catch (DataSourceException dse)
      {
        throw SyncException.convertToSyncException(dse);
      }
      finally
      {
        // On failure the set is listed so that reset closes it.
        if (!bkept) m_vecvdscrwstPendingLogs.addElement(rows);
      }
    }
  }

  /** Refresh from one sync log. */
  private void refresh(int changeType, VDSCRow vdscrwstLog) throws SyncException
  {
    Location loc = getLocation(vdscrwstLog);
    ClientChangeSearchResult ss = getEntryOffsetClosest(loc);
    int offset = ss.getOffset();

    // A match that is not exact is rejected as an unsupported dimension.
    if (ss.isMatch())
    {
      ClientChangeManagerEntry entry = ((ClientChangeManagerEntry) m_vecEntries.elementAt(offset));
      if (!ss.isExactMatch())
      {
        throw new SyncException(
          "VDSC unsupported dim: " + entry.getChange().getLocation().getStepCount() + ", " + loc.getStepCount());
      }
      entry.push(changeType, vdscrwstLog);
    }
    else
    {
      ClientChangeManagerEntry newEntry = new ClientChangeManagerEntry(m_log,
        getUniqueChangeID(),
        changeType,
        loc,
        vdscrwstLog);
      // The offset equals the size when the location sorts after every entry.
      if (offset >= m_vecEntries.size())
      {
        m_vecEntries.addElement(newEntry);
      }
      else
      {
        m_vecEntries.insertElementAt(newEntry, offset);
      }
      // Counted only for new entries, not for logs pushed onto existing ones, hence approximate.
      m_nTotalChangeCount++;
    }
  }

  private int getUniqueChangeID() throws SyncException
  {
    // Checked before the increment, so the ID never wraps negative; the largest ID handed out is
    // 0x7ffffffe. Reset restarts at 0.
    if (m_changeIDNext == 0x7fffffff) throw new SyncException("Change ID overflow: " + m_changeIDNext);
    return m_changeIDNext++;
  }

  /** Binary search of the internal change entry container for a location.
  *
  * @return the offset for the change entry with a matching location or the
  * insertion point for the location w.r.t. the sort order, together with the
  * last comparison result.
  */
  private ClientChangeSearchResult getEntryOffsetClosest(Location loc)
  {
    // Example: entries at A, C, E and a search for D; center 1 (C < D) gives nBegin 2, center 2 (E
    // > D) gives nEnd 1, so the result is offset 2, before E.
    int nBegin = 0;
    int nCenter;
    int nEnd = m_vecEntries.size() - 1;
    // -3 lies outside -2..2, so an empty list reports no match.
    int cmp = -3;

    while (nBegin <= nEnd)
    {
      nCenter = (nBegin + nEnd) / 2;
      ClientChangeManagerEntry entry = (ClientChangeManagerEntry) m_vecEntries.elementAt(nCenter);
      cmp = entry.getLocation().compareTo(loc);
      if (cmp == 0)
      {
        // Ends the loop with nBegin on the matching offset.
        nEnd = nCenter - 1;
        nBegin = nCenter;
      }
      else if (cmp > 0)
      {
        nEnd = nCenter - 1;
      }
      else
      {
        nBegin = nCenter + 1;
      }
    }

    // Returns the one static result; the next search by any manager overwrites it, so read it
    // first.
    return s_searchRes.setAndReturn(nBegin, cmp);
  }

  private int getEntryOffset(int nIDChange)
  {
    // Linear, since entries are sorted by location, not by ID; -1 if absent.
    int nOff = -1;
    for (int i = 0, n = m_vecEntries.size(); i < n; i++)
    {
      ClientChangeManagerEntry entry = (ClientChangeManagerEntry) m_vecEntries.elementAt(i);
      if (entry.getChangeID() == nIDChange)
      {
        nOff = i;
        break;
      }
    }
    return nOff;
  }

  private ClientChangeManagerEntry getNextChangeInternal() throws SyncException
  {
    // Rejects traversal before getFirstChange, or after a refresh until getFirstChange is called
    // again.
    if (m_nOffsetCur <= INVALID_POSITION) throw new SyncException("Invalid cursor: " + m_nOffsetCur);

    int n = m_vecEntries.size();
    // A cursor past the end can remain after reset emptied the list.
    if (m_nOffsetCur > n) throw new SyncException("Invalid cursor: " + m_nOffsetCur + ", " + n);

    /**
      We must skip nodes that do not match the change type for the pass. We also need to expire
      NOP changes that we encounter.
    */
    for (boolean bSearch = true; m_nOffsetCur < n && bSearch;)
    {
      ++m_nOffsetCur;

      // At the end of a pass, rewind to before-first and take the next type; after the deleted
      // pass the cursor stays at n.
      if (m_nOffsetCur == n)
      {
        switch (m_changeType)
        {
          case 70:
            m_nOffsetCur = PREPARED_POSITION;
            m_changeType = 71;
            break;

          case 71:
            m_nOffsetCur = PREPARED_POSITION;
            m_changeType = 72;
            break;

          case 72:
            bSearch = false;
            break;
        }
      }
      else
      {
        ClientChangeManagerEntry entry = (ClientChangeManagerEntry) m_vecEntries.elementAt(m_nOffsetCur);
        Change change = entry.getChange();

        if (change == null)
        {
          if (m_log.isPrintable(LogConstants.FINE))
          {
            m_log.println(LogConstants.FINE,
              "Expiring NOP changes @ " + Platform.toString(entry.getLocation()));
          }
          this.expireEntry(m_nOffsetCur);
          // Step back so the entry that moved into this slot is examined next.
          m_nOffsetCur--;
          n--; // account for delta
        }
        else if (change.getChangeType() == m_changeType)
        {
          // found
          bSearch = false;
        }
      }
    }

    // Null once all three passes are done; further calls keep returning null until getFirstChange.
    return m_nOffsetCur == n ? null : (ClientChangeManagerEntry) m_vecEntries.elementAt(m_nOffsetCur);
  }

  private void expireEntry(int nOffset)
    throws SyncException
  {
    // Log rows are deleted before removal; if that fails the entry stays listed.
    ClientChangeManagerEntry entry = (ClientChangeManagerEntry) m_vecEntries.elementAt(nOffset);
    entry.expire();

    m_vecEntries.removeElementAt(nOffset);
  }

  /**
    Transform the row ID into a change target location.
  */
  static Location getLocation(DataRow row) throws SyncException
  {
    try
    {
      String keyString = row.getKeyString();

      int keyStepType = keyString.startsWith("_vdsc") ? 2 : 1;

      // Two steps: the object name with "1", then the object name plus "Row" with the key;
      // getChange relies on this shape.
      return new Location(new LocationStep[]{
        new LocationStep(row.getObjectMetaData().getName(), "1"),
        new LocationStep(row.getObjectMetaData().getName() + "Row", keyStepType, keyString)});
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  /** Update the ordering of the change node to reflect changes to its
    * location.
    */
  void reindex(Location locOld) throws SyncException
  {
    ClientChangeSearchResult ss = getEntryOffsetClosest(locOld);
    if (!ss.isMatch()) throw new SyncException("Unknown change entry to reindex: " + Platform.toString(locOld));

    // Read now, as the search at 457 overwrites the shared result.
    int nOffset = ss.getOffset();

    ClientChangeManagerEntry entryMatch = (ClientChangeManagerEntry) m_vecEntries.elementAt(nOffset);

    if (!ss.isExactMatch())
    {
      throw new SyncException("VDSC unsupported dim on change entry reindex: "
        + entryMatch.getChange().getLocation().getStepCount()
        + ", "
        + locOld.getStepCount());
    }

    if (!entryMatch.refreshLocation())
    {
      throw new SyncException("Location for change entry to reindex did not change: "
        + Platform.toString(entryMatch));
    }

    // If the check below throws, the entry is already removed and its location already changed.
    m_vecEntries.removeElementAt(nOffset);

    // After removal the old location must no longer be found.
    if (getEntryOffsetClosest(locOld).isMatch())
    {
      throw new SyncException("Unexpected duplicate change entry found for " + Platform.toString(entryMatch));
    }

    m_vecEntries.insertElementAt(entryMatch, getEntryOffsetClosest(entryMatch.getLocation()).getOffset());
  }

}
