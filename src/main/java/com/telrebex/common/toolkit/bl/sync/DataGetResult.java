package com.telrebex.common.toolkit.bl.sync;

import com.telrebex.common.toolkit.bl.vdsc.VDSCChangeMarker;

/**  Result from DataConnector.getChanges

     The VDSCChangeMarker <em>nextMarker</em> denotes the change at the
     location following the last one returned.

    @see  DataConnector
 */
public final class DataGetResult
{
  private final ChangeSet m_chst;
  private final VDSCChangeMarker m_nextMarker;
  
  /**
   * Both arguments are stored as given, with no null check or copy, and returned unchanged by the
   * getters.
   */
  public DataGetResult(final  ChangeSet p_chst, final VDSCChangeMarker p_nextMarker)
  {
    super();
    m_chst = p_chst;
    m_nextMarker = p_nextMarker;
  }

  /**  getChanges result.
   
       @return  Changes in the form of a ChangeSet
       @see  ChangeSet
   */
  public ChangeSet getChangeSet() { return m_chst; }

  /**  getChanges result marker.
   
       @return  This is the changemarker following the last change.
       @see VDSCChangeMarker
   */
  public VDSCChangeMarker getNextChangeMarker() { return m_nextMarker; }
  
}
