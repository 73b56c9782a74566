/*
 * Insert outcome: entry offset, whether added, split page (0 none).
 */
package com.telrebex.common.core.bl.datamanager.btree;

class BLongTreeInsertResult extends BTreeResult
{

   boolean m_isInserted;
   long m_offset;
   int m_overflowPage;

}
