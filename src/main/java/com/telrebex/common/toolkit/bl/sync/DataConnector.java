package com.telrebex.common.toolkit.bl.sync;

/**
 * The connector interface to a data source.  This interface is used by the sync engine
 * to connect to data source(s).
 *
 *
 * @see ChangeSet
 */
public interface DataConnector
{
    /**  Query number of changes available from this connector.

          @return total change count
          @see  #getChanges(int)
        */
    public int getApproxTotalChangeCount() throws SyncException;

    /** Get changes directly from the DSC.

        @param nMaxChanges maximum number of changes to return
        @return the changes and the marker of the next change
        @see  #getApproxTotalChangeCount()
     */
    public DataGetResult getChanges(int nMaxChanges) throws SyncException;

    /**
     * Submits a change set to this DS connector.
     *
     * @param  chstChanges changes to be submitted to underlying data source
     *
     * @see  ChangeSet
     */
    public DataSubmitResult submitChanges(ChangeSet chstChanges) throws SyncException;

    /**
     * Gets changes from the DS connector from the given list of locations.
     *
     * @param  aLocs list of locations which were changed since the last sync
     *
     * @see  ChangeSet
     */
    public ChangeSet getChanges(Location[] aLocs) throws SyncException;
      
  /**
   * Expire changes from the internal cache.
   *
   * @param  aExpirations array of change ids to mark expired
   */
  public void expireChanges(int[] aExpirations) throws SyncException;

  /**
   * Commit pending changes, after successful completion of a full change set.
   */
  public void commit() throws SyncException;
  
  /**
   * Shutdown this data connector.
   */
  public void shutdown() throws SyncException;
  
}
