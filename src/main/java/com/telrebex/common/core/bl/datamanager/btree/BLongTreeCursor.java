/*
 * Walks the leaf chain of a BLongTree in either direction. The cursor sits between slots: next()
 * reads m_index and steps past it, and previous() steps back and reads m_index - 1, so alternating
 * next() and previous() returns the same entry twice. Crossing a page edge follows the leaves'
 * next and previous links, where 0 means none. Reaching the end marker or running off either end
 * yields 0. greater() and less() skip forward or back with a binary search inside each leaf.
 */
package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

final class BLongTreeCursor implements BLongCursor
{

   private final BLongManager m_manager;
   private final int m_size;
   private int m_page;
   private int m_index;
   /**
    * Value last returned, or 0 after reaching an end.
    */
   private long m_offset;

   private BLongTreeCursor( BLongManager a_manager, int a_size, int a_page, int a_index, long a_offset )
   {
      m_manager = a_manager;
      m_size = a_size;
      m_page = a_page;
      m_index = a_index;
      m_offset = a_offset;
   }

   private BLongTreeCursor( BLongTree a_tree, int a_page, int a_index, long a_offset )
   {
      this( a_tree.m_manager, a_tree.m_size, a_page, a_index, a_offset );
   }

   BLongTreeCursor( BLongTree a_tree, int a_page, int a_index )
   {
      this( a_tree, a_page, a_index, 0 );
   }

   /**
    * The copy moves independently of this cursor.
    */
   @Override
   public BLongCursor mark()
   {
      return new BLongTreeCursor( m_manager, m_size, m_page, m_index, m_offset );
   }

   @Override
   public long offset()
   {
      return m_offset;
   }

   @Override
   public boolean hasNext() throws DataSourceException
   {
      return m_index < m_size && m_manager.getData( m_page, m_index ) != 0 || m_manager.getNext( m_page ) != 0;
   }

   @Override
   public long next() throws DataSourceException
   {
      if ( m_index < m_size )
      {
         // At the end marker the cursor stays where it is and returns 0.
         if ( m_manager.getData( m_page, m_index ) == 0 )
         {
            m_offset = 0;
            return 0;
         }
      }
      else
      {
         int t_page = m_manager.getNext( m_page );
         if ( t_page == 0 )
         {
            m_offset = 0;
            return 0;
         }
         m_page = t_page;
         m_index = m_manager.getFirst( m_page );
      }
      long t_offset = m_manager.getData( m_page, m_index++ );
      m_offset = t_offset;
      return t_offset;
   }

   @Override
   public boolean hasPrevious() throws DataSourceException
   {
      return m_index > m_manager.getFirst( m_page ) || m_manager.getPrevious( m_page ) != 0;
   }

   @Override
   public long previous() throws DataSourceException
   {
      // Before a page's first entry, continues from the last slot of the previous leaf.
      if ( m_index <= m_manager.getFirst( m_page ) )
      {
         int t_page = m_manager.getPrevious( m_page );
         if ( t_page == 0 )
         {
            m_offset = 0;
            return 0;
         }
         m_page = t_page;
         m_index = m_size;
      }
      long t_offset = m_manager.getData( m_page, --m_index );
      m_offset = t_offset;
      return t_offset;
   }

   /**
    * Moves forward to the first entry at or after the cursor that ranks greater than the key,
    * crossing leaves, returns it and steps past it, or returns 0 if there is none. A page whose
    * last entry is not greater is skipped whole. Example: slots 4..7 hold 10, 20, 30, 40, m_index
    * is 4 and the key is 25. The last entry is greater, the search settles on slot 6, 30 is
    * returned and m_index becomes 7.
    */
   @Override
   public long greater( BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      boolean t_found = false;
      while ( !t_found )
      {
         if ( m_index < m_size )
         {
            int t_index1 = m_size;
            if ( BLongTree.compare( m_manager.getData( m_page, t_index1 - 1 ), a_comparator, a_key, a_type ) > 0 )
            {
               int t_index0 = m_index - 1;
               while ( t_index0 + 1 < t_index1 )
               {
                  int t_index = ( t_index0 + t_index1 ) >>> 1;
                  if ( BLongTree.compare( m_manager.getData( m_page, t_index ), a_comparator, a_key, a_type ) > 0 )
                     t_index1 = t_index;
                  else
                     t_index0 = t_index;
               }
            }
            m_index = t_index1;
         }
         if ( m_index < m_size )
            t_found = true;
         else
         {
            int t_page = m_manager.getNext( m_page );
            if ( t_page == 0 )
               break;
            m_page = t_page;
            m_index = m_manager.getFirst( m_page );
         }
      }
      m_offset = t_found ? m_manager.getData( m_page, m_index++ ) : 0;
      return m_offset;
   }

   /**
    * Moves back to the last entry before the cursor that ranks less than the key and leaves the
    * cursor on it, so next() would return it again. With the slots above, m_index 8 and key 35,
    * the search ends at slot 6 and returns 30. If a page's first entry is not less, the loop goes
    * on to the previous page.
    */
   @Override
   public long less( BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      boolean t_found = false;
      int t_first = m_manager.getFirst( m_page );
      while ( !t_found )
      {
         if ( m_index <= t_first )
         {
            int t_page = m_manager.getPrevious( m_page );
            if ( t_page == 0 )
               break;
            m_page = t_page;
            m_index = m_size;
            t_first = m_manager.getFirst( m_page );
         }
         int t_index0 = t_first - 1;
         if ( BLongTree.compare( m_manager.getData( m_page, t_first ), a_comparator, a_key, a_type ) < 0 )
         {
            int t_index1 = m_index;
            while ( t_index0 + 1 < t_index1 )
            {
               int t_index = ( t_index0 + t_index1 ) >>> 1;
               if ( BLongTree.compare( m_manager.getData( m_page, t_index ), a_comparator, a_key, a_type ) < 0 )
                  t_index0 = t_index;
               else
                  t_index1 = t_index;
            }
         }
         m_index = t_index0;
         t_found = m_index >= t_first;
      }
      m_offset = t_found ? m_manager.getData( m_page, m_index ) : 0;
      return m_offset;
   }

}
