package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.core.bl.sync.SequenceMap;
import com.telrebex.common.toolkit.bl.IVector;

/**  Result from DataConnector.submitChanges

    @see  DataConnector
 */
public final class DataSubmitResult
{
  private final ChangeSet m_csUpdates;
  private final SequenceMap m_seqmap;
  private final IVector m_vErrors;
  
  /**
   * All three arguments are stored as given, with no null check or copy; the getters return them
   * unchanged.
   */
  public DataSubmitResult(final ChangeSet p_csUpdates, final SequenceMap p_seqmap, final IVector p_vErrors)
  {
    super();
    m_csUpdates = p_csUpdates;
    m_seqmap = p_seqmap;
    m_vErrors = p_vErrors;
  }
  
  /**  Updates to submitted changes.

       @return  updates to the input change data in the form of a ChangeSet
   */
  public ChangeSet getUpdateChanges() { return m_csUpdates; }

  /**  Mappings from input to output IDs.

       @return  identifier mappings
   */
  public SequenceMap getSequenceMap() { return m_seqmap; }

  /**  List of synchronization errors encountered.

       @return  synchronization errors
   */
  public IVector getSyncErrors() { return m_vErrors; }
}
