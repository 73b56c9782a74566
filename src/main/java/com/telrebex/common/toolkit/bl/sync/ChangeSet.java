package com.telrebex.common.toolkit.bl.sync;

/**
 * A set of change records.
 */
public interface ChangeSet
{
    /**
     * Adds a Change to this ChangeSet.
     */
    public void add(Change chg) throws SyncException;
    
    /**
     * Adds changes to this ChangeSet.
     */
    public void add(ChangeSet chst) throws SyncException;
    
    /**
     * Gets number of changes in this ChangeSet.
     *
     * @return number of changes contained in this ChangeSet
     */
    public int getChangeCount();
    
    /**
     *  Tells whether this ChangeSet contains no changes.
     */
    public boolean isEmpty();
    
    /**
     *  Gets access to the contained changes.
     */
    public Change first() throws SyncException;
    
    /**
     *  Gets access to the contained changes.
     */
    public Change next() throws SyncException;

  /**
   *  Removes the current Change from the ChangeSet.
   */
  public void removeCurrent() throws SyncException;
    
    /**
     * Empties the set in one call, instead of stepping through it with first, next and
     * removeCurrent.
     */
    public void clear() throws SyncException;
}
