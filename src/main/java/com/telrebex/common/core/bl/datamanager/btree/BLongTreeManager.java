/*
 * Stores each page's slots as 8-byte longs after the BTreeManager header, with slot i of a page at
 * pageIndex + DATA + 8 * i in the DataManager. The constructor fits as many slots as the
 * DataManager's page size allows, rounded down to an even count, and uses only that many bytes per
 * page. Example: a 4096-byte page leaves 4083 bytes for slots, which gives 510 slots and a page
 * size of 4093.
 */
package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class BLongTreeManager extends BTreeManager implements BLongManager
{

   public BLongTreeManager( DataManager a_dataManager, DataRoot a_dataRoot ) throws DataSourceException
   {
      super( a_dataManager, a_dataRoot );
      int t_dataSize = a_dataManager.getPageSize() - DATA;
      if ( t_dataSize > 0 )
      {
         t_dataSize >>>= 3;
         // An even count keeps m_size at exactly twice m_half in BLongTree; a single slot rounds
         // to 0 and is rejected.
         if ( t_dataSize > 0 && ( t_dataSize & 1 ) == 1 )
            --t_dataSize;
      }
      if ( t_dataSize <= 0 )
         throw new DataSourceException( "page size " + a_dataManager.getPageSize() + " is too small!" );
      m_dataSize = t_dataSize;
      m_pageSize = ( t_dataSize << 3 ) + DATA;
   }

   @Override
   public long getData( int a_pageIndex, int a_index ) throws DataSourceException
   {
      return m_data.getLong( a_pageIndex + DATA + ( a_index << 3 ) );
   }

   @Override
   public void setData( int a_pageIndex, int a_index, long a_offset ) throws DataSourceException
   {
      m_data.setLong( a_pageIndex + DATA + ( a_index << 3 ), a_offset );
   }

   @Override
   public void clear( int a_pageIndex, int a_index, int a_size ) throws DataSourceException
   {
      if ( a_size != 0 )
         m_data.clear( a_pageIndex + DATA + ( a_index << 3 ), a_size << 3 );
   }

   @Override
   public void copy( int a_srcPageIndex, int a_srcIndex, int a_dstPageIndex, int a_dstIndex, int a_size ) throws DataSourceException
   {
      if ( a_size != 0 )
         m_data.copy( a_srcPageIndex + DATA + ( a_srcIndex << 3 ), a_dstPageIndex + DATA + ( a_dstIndex << 3 ), a_size << 3 );
   }

}
