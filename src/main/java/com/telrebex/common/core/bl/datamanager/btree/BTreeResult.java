/*
 * Records whether a search found an entry ranked equal.
 */
package com.telrebex.common.core.bl.datamanager.btree;

class BTreeResult
{

   boolean m_found;

}
