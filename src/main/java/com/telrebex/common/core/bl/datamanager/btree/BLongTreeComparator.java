package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * BLongTree.compare answers for a 0 offset or a null key without calling this.
 */
public interface BLongTreeComparator
{

   /**
    * Returns a negative integer, zero, or a positive integer as the first argument is less than, equal to,
    * or greater than the second.
    * 
    * @return a negative integer,  zero, or a positive integer
    */
   int compare( long a_offset, Object a_o, int a_type ) throws DataSourceException;

}
