/*
 * Adds whether the page fell below half after a removal.
 */
package com.telrebex.common.core.bl.datamanager.btree;

class BTreeRemoveResult extends BTreeResult
{

   boolean m_isUnderflow;

}
