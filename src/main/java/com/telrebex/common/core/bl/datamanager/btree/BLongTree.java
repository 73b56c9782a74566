/*
 * Keeps long offsets sorted in a B+ tree built from fixed-size pages of a DataManager, with the
 * order decided by a caller-supplied comparator that ranks a stored offset against a key. Each
 * page fills its slots from the right end, occupying [first, m_size). Leaves hold the offsets and
 * are chained by previous/next links; inner pages hold child page indexes and no keys. An inner
 * search ranks each child by its largest entry, read from the last slot of its rightmost leaf. The
 * last leaf ends with a 0 entry that ranks above every key. Insert and remove recurse from the
 * root and report splits and underflows upward through result objects, and cursors read leaves
 * through the same manager.
 */
package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.core.bl.datamanager.LongInsertableData;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class BLongTree
{
   final BLongManager m_manager;
   /**
    * Slots per page, from the manager; the split and merge steps treat it as exactly 2 * m_half,
    * which BLongTreeManager ensures by rounding to an even count.
    */
   final int m_size;
   private final int m_size1;
   private final int m_size2;
   /**
    * Non-root pages keep first <= m_half, that is at least m_half entries; a page whose first
    * rises above it has underflowed.
    */
   private final int m_half;

   /**
    * Builds a new inner root after the old root split: the split-off page, which holds the lower
    * keys, goes in slot m_size2 and the old root in the last slot, so first is m_size2.
    */
   private int create( int a_offset0, int a_offset ) throws DataSourceException
   {
      int t_pageIndex = m_manager.create( false, m_size2 );
      m_manager.setData( t_pageIndex, m_size2, a_offset );
      m_manager.setData( t_pageIndex, m_size1, a_offset0 );
      return t_pageIndex;
   }

   /**
    * Builds the first leaf root: the new offset goes in slot m_size2 and the 0 end marker in the
    * last slot, which compare() ranks above every key.
    */
   private int create( long a_offset ) throws DataSourceException
   {
      int t_pageIndex = m_manager.create( true, m_size2 );
      m_manager.setData( t_pageIndex, m_size2, a_offset );
      m_manager.setData( t_pageIndex, m_size1, 0 );
      return t_pageIndex;
   }

   /**
    * Descends one page per call, following the child picked by the in-page search, and returns a
    * cursor whose next() yields the first entry not less than the key, or the 0 end marker.
    */
   private BLongCursor find( int a_pageIndex, BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      boolean t_isLeaf = m_manager.isLeaf( a_pageIndex );
      int t_index = find( a_pageIndex, t_isLeaf, a_comparator, a_key, a_type, null );
      return t_isLeaf ? new BLongTreeCursor( this, a_pageIndex, t_index ) : find( ( int ) m_manager.getData( a_pageIndex, t_index ), a_comparator, a_key, a_type );
   }

   /**
    * Follows the first occupied slot down to the leftmost leaf, so the cursor's next() returns the
    * smallest entry.
    */
   private BLongCursor first( int a_pageIndex ) throws DataSourceException
   {
      int t_index = m_manager.getFirst( a_pageIndex );
      return  m_manager.isLeaf( a_pageIndex ) ? new BLongTreeCursor( this, a_pageIndex, t_index ) : first( ( int ) m_manager.getData( a_pageIndex, t_index ) );
   }

   /**
    * Follows the last slot down to the last leaf and parks the cursor on the 0 end marker, so
    * previous() returns the largest real entry.
    */
   private BLongCursor last( int a_pageIndex ) throws DataSourceException
   {
      return  m_manager.isLeaf( a_pageIndex ) ? new BLongTreeCursor( this, a_pageIndex, m_size1 ) : last( ( int ) m_manager.getData( a_pageIndex, m_size1 ) );
   }

   /**
    * Opens slot a_index - 1 by moving entries [first, a_index) one slot left and lowering first.
    * Returns false with no change when first is 0, meaning the page is full and must split.
    * Example: first 5, a_index 7: slots 5 and 6 move to 4 and 5, first becomes 4, and slot 6 is
    * free.
    */
   private boolean insert( int a_pageIndex, int a_index ) throws DataSourceException
   {
      int t_index = m_manager.getFirst( a_pageIndex );
      if ( t_index > 0 )
      {
         m_manager.copy( a_pageIndex, t_index, a_pageIndex, t_index - 1, a_index - t_index );
         m_manager.setFirst( a_pageIndex, t_index - 1 );
         return true;
      }
      return false;
   }

   /**
    * Splits a full page (first 0) while adding a_offset before the entry at a_index. A new page of
    * the same kind takes the lowest m_half entries in its slots [m_half, m_size), and the original
    * keeps the upper m_half + 1 entries in [m_half - 1, m_size). With m_size 8, a_index 2 sends
    * old slots 0, 1, the new offset and old slot 2 to the new page and leaves old 3..7. With
    * a_index 6, old 0..3 leave, and old 4 and 5 shift down one so the new offset lands in slot 5.
    * Returns the new page.
    */
   private int insert( int a_pageIndex, boolean a_isLeaf, int a_index, long a_offset ) throws DataSourceException
   {
      int t_pageIndex = m_manager.create( a_isLeaf, m_half );
      if ( a_index < m_half )
      {
         m_manager.copy( a_pageIndex, 0, t_pageIndex, m_half, a_index );
         m_manager.setData( t_pageIndex, m_half + a_index, a_offset );
         m_manager.copy( a_pageIndex, a_index, t_pageIndex, m_half + a_index + 1, m_half - a_index - 1 );
      }
      else
      {
         m_manager.copy( a_pageIndex, 0, t_pageIndex, m_half, m_half );
         m_manager.copy( a_pageIndex, m_half, a_pageIndex, m_half - 1, a_index - m_half );
         m_manager.setData( a_pageIndex, a_index - 1, a_offset );
      }
      int t_first = m_half - 1;
      m_manager.setFirst( a_pageIndex, t_first );
      // Zeroes the vacated low slots so unused slots read as 0.
      m_manager.clear( a_pageIndex, 0, t_first );
      return t_pageIndex;
   }

   /**
    * At a leaf, either reports the existing match through existingData or, unless a_type is FIND,
    * asks newData for the offset and stores it, splitting the leaf if it is full. An inner page
    * forwards the call to the chosen child. If that child split, the inner page adds the new
    * page's index just left of the child's slot, splitting itself when full. A nonzero
    * m_overflowPage in the result tells the caller to do the same one level up.
    */
   private BLongTreeInsertResult insert( int a_pageIndex, BLongTreeComparator a_comparator, int a_type, LongInsertableData a_insertable ) throws DataSourceException
   {
      BLongTreeInsertResult t_result;
      if ( m_manager.isLeaf( a_pageIndex ) )
      {
         t_result = new BLongTreeInsertResult();
         int t_index = find( a_pageIndex, true, a_comparator, a_insertable, a_type, t_result );
         if ( t_result.m_found )
         {
            t_result.m_offset = m_manager.getData( a_pageIndex, t_index );
            a_insertable.existingData( t_result.m_offset );
         }
         else if ( a_type != BTreeConstants.FIND )
         {
            t_result.m_isInserted = true;
            if ( insert( a_pageIndex, t_index ) )
            {
               t_result.m_offset = a_insertable.newData();
               m_manager.setData( a_pageIndex, t_index - 1, t_result.m_offset );
            }
            else
            {
               t_result.m_offset = a_insertable.newData();
               int t_pageIndex = insert( a_pageIndex, true, t_index, t_result.m_offset );
               // The new leaf holds the lower keys, so it is spliced into the chain between the
               // old leaf and its predecessor; 0 means no neighbour.
               int t_pageIndex0 = m_manager.getPrevious( a_pageIndex );
               m_manager.setPrevious( t_pageIndex, t_pageIndex0 );
               m_manager.setNext( t_pageIndex, a_pageIndex );
               if ( t_pageIndex0 != 0 )
                  m_manager.setNext( t_pageIndex0, t_pageIndex );
               m_manager.setPrevious( a_pageIndex, t_pageIndex );
               t_result.m_overflowPage = t_pageIndex;
            }
         }
      }
      else
      {
         int t_index = find( a_pageIndex, false, a_comparator, a_insertable, a_type, null );
         t_result = insert( ( int ) m_manager.getData( a_pageIndex, t_index ), a_comparator, a_type, a_insertable );
         if ( t_result.m_isInserted && t_result.m_overflowPage != 0 )
         {
            int t_pageIndex = t_result.m_overflowPage;
            // Cleared first because this page may set it again for its own split.
            t_result.m_overflowPage = 0;
            if ( insert( a_pageIndex, t_index ) )
            {
               // The split-off child holds keys below the original child, so its index goes in the
               // slot just left of it.
               m_manager.setData( a_pageIndex, t_index - 1, t_pageIndex );
            }
            else
            {
               t_result.m_overflowPage = insert( a_pageIndex, false, t_index, t_pageIndex );
            }
         }
      }
      return t_result;
   }

   /**
    * Deletes the entry at a_index by moving [a_first, a_index) one slot right over it, zeroing the
    * vacated slot and raising first; returns the new first.
    */
   private int remove( int a_pageIndex, int a_first, int a_index )  throws DataSourceException
   {
      m_manager.copy( a_pageIndex, a_first, a_pageIndex, a_first + 1, a_index - a_first );
      m_manager.setData( a_pageIndex, a_first, 0 );
      m_manager.setFirst( a_pageIndex, ++a_first );
      return a_first;
   }

   /**
    * Removes the matching entry from its leaf and reports at each level whether the page
    * underflowed (first > m_half). A parent repairs an underflowed child with its right neighbour,
    * or its left one when the child is in the last slot. If that neighbour has more than m_half
    * entries, it hands over about half its surplus. Otherwise the two pages merge, the emptied
    * page is unlinked from the leaf chain and deleted, and its slot leaves the parent, which may
    * then underflow in turn.
    */
   private BTreeRemoveResult remove( int a_pageIndex, BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      BTreeRemoveResult t_result;
      int t_first = m_manager.getFirst( a_pageIndex );
      if ( m_manager.isLeaf( a_pageIndex ) )
      {
         t_result = new BTreeRemoveResult();
         int t_index = find( a_pageIndex, true, a_comparator, a_key, a_type, t_result );
         t_first = t_result.m_found ? remove( a_pageIndex, t_first, t_index ) : t_first;
      }
      else
      {
         int t_index = find( a_pageIndex, false, a_comparator, a_key, a_type, null );
         int t_pageIndex = ( int ) m_manager.getData( a_pageIndex, t_index );
         t_result = remove( t_pageIndex, a_comparator, a_key, a_type );
         if ( t_result.m_isUnderflow )
         {
            if ( t_index < m_size1 )
            {
               int t_pageIndex0 = ( int ) m_manager.getData( a_pageIndex, t_index + 1 );
               int t_first0 = m_manager.getFirst( t_pageIndex0 );
               // An underflowed child has exactly m_half - 1 entries at [m_half + 1, m_size),
               // since one removal raised its first from m_half. Example with m_size 8: child
               // first 5 and neighbour first 1 give t_m 2. The child's three entries move to slots
               // 3..5, the neighbour's two lowest fill slots 6 and 7, and both pages end with
               // first 3.
               if ( t_first0 < m_half )
               {
                  int t_first1 = m_manager.getFirst( t_pageIndex );
                  int t_m = ( m_half - t_first0 + 1 ) >>> 1;
                  m_manager.setFirst( t_pageIndex0, t_first0 + t_m );
                  m_manager.setFirst( t_pageIndex, t_first1 - t_m );
                  m_manager.copy( t_pageIndex, m_half + 1, t_pageIndex, m_half + 1 - t_m, m_half - 1 );
                  m_manager.copy( t_pageIndex0, t_first0, t_pageIndex, m_size - t_m, t_m );
                  m_manager.clear( t_pageIndex0, t_first0, t_m );
               }
               else
               {
                  m_manager.setFirst( t_pageIndex0, 1 );
                  m_manager.copy( t_pageIndex, m_half + 1, t_pageIndex0, 1, m_half - 1 );
                  t_first = remove( a_pageIndex, t_first, t_index );
                  int t_pageIndex1 = m_manager.getPrevious( t_pageIndex );
                  int t_pageIndex2 = m_manager.getNext( t_pageIndex );
                  if ( t_pageIndex1 != 0 )
                     m_manager.setNext( t_pageIndex1, t_pageIndex2 );
                  if ( t_pageIndex2 != 0 )
                  {
                     // A leaf's next page must be the right neighbour it merged into; inner pages
                     // never get links, so both reads are 0 for them.
                     if ( t_pageIndex2 != t_pageIndex0 )
                        throw new DataSourceException( t_pageIndex2 + " != " + t_pageIndex0 );
                     m_manager.setPrevious( t_pageIndex2, t_pageIndex1 );
                  }
                  m_manager.delete( t_pageIndex );
               }
            }
            else
            {
               int t_pageIndex0 = ( int ) m_manager.getData( a_pageIndex, t_index - 1 );
               int t_first0 = m_manager.getFirst( t_pageIndex0 );
               if ( t_first0 < m_half )
               {
                  int t_first1 = m_manager.getFirst( t_pageIndex );
                  int t_m = ( m_half - t_first0 + 1 ) >>> 1;
                  m_manager.setFirst( t_pageIndex0, t_first0 + t_m );
                  m_manager.setFirst( t_pageIndex, t_first1 - t_m );
                  m_manager.copy( t_pageIndex0, m_size - t_m, t_pageIndex, m_half + 1 - t_m, t_m );
                  m_manager.copy( t_pageIndex0, t_first0, t_pageIndex0, t_first0 + t_m, m_size - t_first0 - t_m );
                  m_manager.clear( t_pageIndex0, t_first0, t_m );
               }
               else
               {
                  m_manager.setFirst( t_pageIndex, 1 );
                  m_manager.copy( t_pageIndex0, m_half, t_pageIndex, 1, m_half );
                  t_first = remove( a_pageIndex, t_first, t_index - 1 );
                  int t_pageIndex1 = m_manager.getPrevious( t_pageIndex0 );
                  int t_pageIndex2 = m_manager.getNext( t_pageIndex0 );
                  if ( t_pageIndex1 != 0 )
                     m_manager.setNext( t_pageIndex1, t_pageIndex2 );
                  if ( t_pageIndex2 != 0 )
                  {
                     if ( t_pageIndex2 != t_pageIndex )
                        throw new DataSourceException( t_pageIndex2 + " != " + t_pageIndex );
                     m_manager.setPrevious( t_pageIndex2, t_pageIndex1 );
                  }
                  m_manager.delete( t_pageIndex0 );
               }
            }
         }
      }
      // Set on every level on the way back up; for an inner page t_first includes any child slot
      // removed by a merge.
      t_result.m_isUnderflow = t_first > m_half;
      return t_result;
   }

   /**
    * Binary search over the occupied slots [first, m_size) for the first entry not less than the
    * key, returning its slot. Each probed child of an inner page is ranked by its largest entry,
    * found by following last slots down to a leaf, so the slot returned names the first subtree
    * that can hold the key. An exact match stops early and sets m_found; among equal entries, the
    * slot returned is whichever one the probes hit.
    */
   private int find( int a_pageIndex, boolean a_isLeaf, BLongTreeComparator a_comparator, Object a_key, int a_type, BTreeResult a_result ) throws DataSourceException
   {
      int t_index0 = m_manager.getFirst( a_pageIndex ) - 1;
      int t_index1 = m_size;
      while ( t_index0 + 1 < t_index1 )
      {
         int t_index = ( t_index0 + t_index1 ) >>> 1;
         long t_offset0 = m_manager.getData( a_pageIndex, t_index );
         boolean t_isInnter = !a_isLeaf;
         while ( t_isInnter )
         {
            int t_pageIndex = ( int ) t_offset0;
            t_isInnter = !m_manager.isLeaf( t_pageIndex );
            t_offset0 = m_manager.getData( t_pageIndex, m_size1 );
         }
         int t_comparison = compare( t_offset0, a_comparator, a_key, a_type );
         if ( t_comparison < 0 )
            t_index0 = t_index;
         else
         {
            t_index1 = t_index;
            if ( t_comparison > 0 ) continue;
            if ( a_result != null ) a_result.m_found = true;
            break;
         }
      }
      return t_index1;
   }

   /**
    * The 0 end marker ranks above every key, and a null key ranks above every nonzero entry, so a
    * search for null lands on the end marker.
    */
   static int compare( long a_offset, BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      if ( a_offset == 0 )
         return 1;
      else if ( a_key == null )
         return -1;
      return a_comparator.compare( a_offset, a_key, a_type );
   }

   public BLongTree( DataManager a_dataManager, DataRoot a_dataRoot ) throws DataSourceException
   {
      this( new BLongTreeManager( a_dataManager, a_dataRoot ) );
   }

   public BLongTree( BLongManager a_manager )
   {
      m_manager = a_manager;
      m_size = m_manager.getDataSize();
      m_size1 = m_size - 1;
      m_size2 = m_size - 2;
      m_half = m_size >>> 1;
   }

   /**
    * Returns the offset of the matching entry if there is one, otherwise the offset newData
    * supplied, or 0 for FIND with no match. A negative root means an empty tree. A split at the
    * root adds a new root above both halves, the only step that makes the tree taller.
    */
   public long insert( BLongTreeComparator a_comparator, int a_type, LongInsertableData a_insertable ) throws DataSourceException
   {
      long t_offset;
      int t_pageIndex = m_manager.getRoot();
      if ( t_pageIndex < 0 )
      {
         // A lookup in an empty tree finds nothing and adds nothing.
         if ( a_type == BTreeConstants.FIND )
            return 0;
         t_offset = a_insertable.newData();
         m_manager.setRoot( create( t_offset ) );
      }
      else
      {
         BLongTreeInsertResult t_result = insert( t_pageIndex, a_comparator, a_type, a_insertable );
         if ( t_result.m_overflowPage != 0 )
            m_manager.setRoot( create( t_pageIndex, t_result.m_overflowPage ) );
         t_offset = t_result.m_offset;
      }
      return t_offset;
   }

   /**
    * Returns whether an entry matched. The root is exempt from the half-full rule. Once it holds a
    * single slot, an inner root is replaced by its only child, and a leaf root, now holding just
    * the end marker, is dropped so the tree becomes empty.
    */
   public boolean remove( BLongTreeComparator a_comparator, Object a_key ) throws DataSourceException
   {
      int t_pageIndex = m_manager.getRoot();
      if ( t_pageIndex < 0 )
         return false;
      BTreeRemoveResult t_result = remove( t_pageIndex, a_comparator, a_key, BTreeConstants.REMOVE );
      if ( t_result.m_isUnderflow && m_manager.getFirst( t_pageIndex ) == m_size1 )
      {
         m_manager.setRoot( m_manager.isLeaf( t_pageIndex ) ? -1 : ( int ) m_manager.getData( t_pageIndex, m_size1 ) );
         m_manager.delete( t_pageIndex );
      }
      return t_result.m_found;
   }

   public BLongCursor first() throws DataSourceException
   {
      int t_pageIndex = m_manager.getRoot();
      return t_pageIndex < 0 ? null : first( t_pageIndex );
   }

   public BLongCursor last() throws DataSourceException
   {
      int t_pageIndex = m_manager.getRoot();
      return t_pageIndex < 0 ? null : last( t_pageIndex );
   }

   /**
    * Null when the tree is empty.
    */
   public BLongCursor find( BLongTreeComparator a_comparator, Object a_key, int a_type ) throws DataSourceException
   {
      int t_pageIndex = m_manager.getRoot();
      return t_pageIndex < 0 ? null : find( t_pageIndex, a_comparator, a_key, a_type );
   }

   /**
    * Deletes pages bottom-up, children before their parent; the offsets stored in leaves are not
    * touched.
    */
   private void clear( int a_pageIndex ) throws DataSourceException
   {
      if ( !m_manager.isLeaf( a_pageIndex ) )
         for ( int t_index = m_manager.getFirst( a_pageIndex ); t_index < m_size; ++t_index )
            clear( ( int ) m_manager.getData( a_pageIndex, t_index ) );
      m_manager.delete( a_pageIndex );
   }

   public void clear() throws DataSourceException
   {
      int t_pageIndex = m_manager.getRoot();
      if ( t_pageIndex >= 0 )
      {
         clear( t_pageIndex );
         // A negative root marks the tree empty for every later call.
         m_manager.setRoot( -1 );
      }
   }

}
