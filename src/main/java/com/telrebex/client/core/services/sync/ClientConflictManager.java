/*
 * Stubs out conflict handling for client sync: findConflicts ignores both change sets, and resolve
 * accepts only the null set that findConflicts returns.
 */
package com.telrebex.client.core.services.sync;

import com.telrebex.common.core.bl.sync.ConflictManager;
import com.telrebex.common.core.bl.sync.ConflictResolution;
import com.telrebex.common.core.bl.sync.ConflictSet;
import com.telrebex.common.core.bl.sync.SyncUnsupportedException;
import com.telrebex.common.toolkit.bl.sync.ChangeSet;
import com.telrebex.common.toolkit.bl.sync.SyncException;

/** Conflict detection and resolution manager. */
public class ClientConflictManager implements ConflictManager
{
  /**
   * Client sync detects no conflicts, so this always returns null.
  */
  @Override
  public ConflictSet findConflicts(ChangeSet changeset, ChangeSet changesetSource)
    throws SyncException
  {
    return null;
  }

  /** Resolve conflicts. */
  @Override
  public ConflictResolution resolve(ConflictSet cfltst) throws SyncException
  {
    // A null set, which is what findConflicts returns, needs no resolution and yields null; any
    // non-null set is rejected as unsupported.
    if (cfltst != null)
    {
      throw new SyncUnsupportedException("Cannot resolve");
    }
    return null;
  }

}
