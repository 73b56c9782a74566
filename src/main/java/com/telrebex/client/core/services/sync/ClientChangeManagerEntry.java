package com.telrebex.client.core.services.sync;

import com.telrebex.clientvdsc.toolkit.bl.VDSCRow;
import com.telrebex.common.core.bl.sync.SyncLog;
import com.telrebex.common.toolkit.bl.IVector;
import com.telrebex.common.toolkit.bl.IllegalArgumentException;
import com.telrebex.common.toolkit.bl.StringTools;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataObjectMetaData;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.datasource.config.LinkedAttribute;
import com.telrebex.common.toolkit.bl.log.LogConstants;
import com.telrebex.common.toolkit.bl.sync.Change;
import com.telrebex.common.toolkit.bl.sync.ChangeValue;
import com.telrebex.common.toolkit.bl.sync.Location;
import com.telrebex.common.toolkit.bl.sync.SyncException;
import com.telrebex.common.toolkit.bl.vscript.datasource.VScriptAttribute;
import com.telrebex.common.toolkit.platform.Platform;

/**
  * Every location has a collection of sync logs for the node. Each of those
  * sync logs contains an abbridged summary of property changes of the node.
  * From those logs, the change manager constructs localized property changes
  * for (created, modified, deleted) scenarios.
  */
final class ClientChangeManagerEntry
{
  private final boolean m_bNop;
  private Change m_change;
  /**
   * Log rows in push order; the first is the row the entry was built from and gives its location.
   */
  private IVector /* <VDSCRow> */  m_vrwLogs;
  /**
   * Latest timestamp among the logs.
   */
  private long m_lTimestamp;
  private SyncLog m_log;

  /**
  * Construct entry for a change location.
  *
  * @param log a logger
  * @param nIDChange change id
  * @param nTypeChange change type
  * @param loc change location
  * @param vrwrLog first sync log to construct the change entry.
  */
  ClientChangeManagerEntry(SyncLog log, int nIDChange, int nTypeChange, Location loc, VDSCRow vrwrLog)
    throws SyncException
  {
    super();
    m_log = log;
    m_bNop = false;
    try
    {
      m_lTimestamp = vrwrLog.getTimestamp();
      // Null for a delete; for an add all counted attributes, for an update only the updated ones.
      ChangeValue changeval = getChangeValue(nTypeChange, vrwrLog);

      m_change = new Change(nIDChange, nTypeChange, loc, changeval);

      m_vrwLogs = Platform.createVector();
      m_vrwLogs.addElement(vrwrLog);
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  void expire() throws SyncException
  {
    try
    {
      // If a delete fails, earlier rows are already deleted and the fields stay set.
      for (int i = 0, n = m_vrwLogs.size(); i < n; i++)
      {
        DataRow row = (DataRow) m_vrwLogs.elementAt(i);
        row.delete();
      }

      // After expire, getLocation and getChangeID can no longer be used.
      m_vrwLogs = null;
      m_change = null;
      m_log = null;
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  /**
   * Never throws: a failure reading the name or key is written into the text, so this can be used
   * while building error messages.
   */
  private static String getChangeDescription(int nTypeChange, DataRow row)
  {
    final StringBuffer sb = new StringBuffer();
    sb.append(Change.toStringChangeType(nTypeChange));
    sb.append(" for ");

    try
    {
      sb.append(row.getObjectMetaData().getName());
    }
    catch (DataSourceException dse)
    {
      sb.append("???(");
      sb.append(StringTools.toStringTerse(dse));
      sb.append(")");
    }

    sb.append(" with key attr ");
    try
    {
      sb.append(row.getKeyString());
    }
    catch (DataSourceException dse)
    {
      sb.append("???(");
      sb.append(StringTools.toStringTerse(dse));
      sb.append(")");
    }
    return sb.toString();
  }

  // change category: old -> new
  private static String getUnexpectedChangeErrorMessage(int nTypeChangeOld, int nTypeChangeNew, DataRow row)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Unexpected ");
    sb.append(Change.toStringChangeType(nTypeChangeNew));
    sb.append(" encountered after ");
    sb.append(getChangeDescription(nTypeChangeOld, row));
    return sb.toString();
  }

  /** Push a change. Pushed changes are always more recent than the history of
    * changes retrieved earlier.
    */
  void push(int nTypeChange, VDSCRow vrwr) throws SyncException
  {
    // On a read failure the log is not recorded.
    try
    {
      final int nTypeChangeOld = m_change.getChangeType();

      // Once deleted, later logs leave the change as is but are still recorded below and deleted
      // on expire.
      if (nTypeChangeOld == 72)
      {
        if (m_log.isPrintable(LogConstants.WARNING))
        {
          m_log.println(LogConstants.WARNING, "Ignoring: " + getUnexpectedChangeErrorMessage(nTypeChangeOld, nTypeChange, vrwr));
        }
      }
      else
      {
        switch (nTypeChange)
        {
          case 70 :
            if (m_log.isPrintable(LogConstants.WARNING))
            {
              m_log.println(LogConstants.WARNING, "Ignoring: " + getUnexpectedChangeErrorMessage(nTypeChangeOld, nTypeChange, vrwr));
            }

            // A later add replaces the type and data with all counted attributes of the new row.
            m_change.setChangeType(nTypeChange);
            m_change.setData(getChangeValue(nTypeChange, vrwr));
            break;

          case 71 :
            // The type is kept, so an added row stays an add with updated values. Data is not null
            // here since the entry is not a delete. Example: data 0="a", 1="b" with attribute 1
            // updated to "c" gives 0="a", 1="c".
            boolean bupd = false;
            int nAttrIDTotal = getTotalAttributeCount(vrwr);
            final ChangeValue changeValue = m_change.getData();

            for (int i = 0; i < nAttrIDTotal; i++)
            {
              if (vrwr.isUpdated(i))
              {
                bupd = true;
                final int nOff = changeValue.getOffsetForAttributeID(i);
                final String strValue = vrwr.getString(i);

                if (nOff >= 0)
                {
                  changeValue.setAttributeString(nOff, strValue);
                }
                else
                {
                  changeValue.addAttribute(i, strValue);
                }
              }
            }

            if (!bupd)
            {
              throw new SyncException("No attr changed for " + getChangeDescription(nTypeChange, vrwr));
            }
            break;

          case 72 :
            // Data is kept; only the type becomes delete.
            m_change.setChangeType(nTypeChange);
            break;

          default :
            throw new IllegalArgumentException("Bad change type for " + getChangeDescription(nTypeChange, vrwr));
        }
      }
    // keep the timestamp of the most recent log and remember the log.
    {
      // Runs for every pushed log, ignored ones included, so expire deletes them all.
      long lTime = vrwr.getTimestamp();
      if (lTime > m_lTimestamp)
      {
        m_lTimestamp = lTime;
      }
      m_vrwLogs.addElement(vrwr);
    }
    }
    catch (DataSourceException dse)
    {
      // unexpected
      throw new SyncException("Cannot push new " + getChangeDescription(nTypeChange, vrwr), dse);
    }
  }

  /**
    Get the change from the DataRow's location.

  @return     The historical or proposed change
              or null if this is a NOP change
              (that is there is really no change
              but this object has a valid ChangeLog entry).
  */
  Change getChange()
  {
    return !m_bNop ? m_change : null;
  }

  Location getLocation()
  {
    return m_change.getLocation();
  }

  int getChangeID()
  {
    return m_change.getChangeID();
  }

  /**
   * Get the timestamp of the most recent changelog that was used to
   * construct this ChangeManagerEntry.
   */
  long getTimestamp()
  {
    return m_lTimestamp;
  }

  /** Get the total number of attributes of this object that is capable of
    * change.
    */
  private static int getTotalAttributeCount(DataRow row)
    throws SyncException
  {
    try
    {
      int n = 0;
      final DataObjectMetaData doo = row.getObjectMetaData();

      // Counts leading attributes up to the first linked or script attribute; later ones are never
      // considered. Example: plain, plain, linked, plain gives 2. Attribute IDs are these indices.
      for (final int nTotal = doo.getAttributeCount(); n < nTotal; n++)
      {
        final DataAttribute attr = doo.getAttribute(n);
        if (attr instanceof LinkedAttribute || attr instanceof VScriptAttribute)
        {
          break;
        }
      }

      return n;
    }
    catch (DataSourceException dse)
    {
      throw SyncException.convertToSyncException(dse);
    }
  }

  /** Construct the appropriate ChangeValue from the row contents.
    */
  private static ChangeValue getChangeValue(int nTypeChange, DataRow row)
    throws SyncException
  {
    ChangeValue chval;
    int i = 0;

    if (nTypeChange == 72)
    {
      chval = null;
    }
    else
    {
      try
      {
        int nAttrIDTotal = getTotalAttributeCount(row);
        int[] aAttrIDUpdated = new int[nAttrIDTotal];
        String[] astrValUpdated = new String[nAttrIDTotal];
        int nAttrUpdated = 0;

        for (; i < nAttrIDTotal; i++)
        {
          // An add takes every counted attribute, an update only those marked updated.
          if (nTypeChange == 70 || row.isUpdated(i))
          {
            aAttrIDUpdated[nAttrUpdated] = i;
            astrValUpdated[nAttrUpdated] = row.getString(i);
            nAttrUpdated++;
          }
        }

        // For an add this happens only when the count above is zero.
        if (nAttrUpdated == 0)
        {
          throw new SyncException("No attributes changed for " + getChangeDescription(nTypeChange, row));
        }

        // Trim to the updated count. Example: five attributes with 1 and 3 updated give IDs [1,
        // 3].
        if (nAttrUpdated != nAttrIDTotal)
        {
          int[] aAttrIDUpdatedTrimmed = new int[nAttrUpdated];
          String[] astrValUpdatedTrimmed = new String[nAttrUpdated];

          Platform.arraycopy(aAttrIDUpdated, 0, aAttrIDUpdatedTrimmed, 0, nAttrUpdated);
          Platform.arraycopy(astrValUpdated, 0, astrValUpdatedTrimmed, 0, nAttrUpdated);

          aAttrIDUpdated = aAttrIDUpdatedTrimmed;
          astrValUpdated = astrValUpdatedTrimmed;
        }

        chval = new ChangeValue(aAttrIDUpdated, astrValUpdated);
      }
      catch (DataSourceException dse)
      {
        throw new SyncException("Cannot retrieve changed attr vals for "
          + getChangeDescription(nTypeChange, row), dse);
      }
    }
    return chval;
  } // getChangeValue

  /**
    Refresh the change location from the first sync log's row.

  @return   true if the location changed.
  */
  boolean refreshLocation() throws SyncException
  {
    final Location locOld = m_change.getLocation();
    // The first log row is the one the entry was built from.
    final Location locNew = ClientChangeManager.getLocation((DataRow) m_vrwLogs.elementAt(0));

    final boolean badata = !locOld.equals(locNew);

    if (badata)
    {
      m_change.setLocation(locNew);
    }
    return badata;
  }

}
