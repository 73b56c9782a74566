/*
 * Implements the page header used by tree managers: a leaf flag byte, then the first-slot index
 * and the previous and next page links as ints, with slot data from byte DATA on. Pages are
 * addressed by their position in the DataManager, and the root page index is kept by the DataRoot.
 * A subclass must set m_pageSize and m_dataSize before any page is created.
 */
package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.core.bl.datamanager.DataManager;
import com.telrebex.common.core.bl.datamanager.DataRoot;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

abstract class BTreeManager implements BManager
{

   static final int LEAF = 0;
   static final int FIRST = 1;
   static final int PREVIOUS = 5;
   static final int NEXT = 9;
   static final int DATA = 13;

   final DataManager m_data;
   final DataRoot m_root;
   /**
    * Both stay 0 until a subclass constructor sets them; create and delete use m_pageSize as the
    * allocation length.
    */
   int m_pageSize;
   int m_dataSize;

   BTreeManager( DataManager a_data, DataRoot a_root )
   {
      m_data = a_data;
      m_root = a_root;
   }

   @Override
   public final int getDataSize()
   {
      return m_dataSize;
   }

   @Override
   public final int getNext( int a_pageIndex ) throws DataSourceException
   {
      return m_data.getInt( a_pageIndex + NEXT );
   }

   @Override
   public final void setNext( int a_pageIndex, int a_next ) throws DataSourceException
   {
      m_data.setInt( a_pageIndex + NEXT, a_next );
   }

   @Override
   public final int getPrevious( int a_pageIndex ) throws DataSourceException
   {
      return m_data.getInt( a_pageIndex + PREVIOUS );
   }

   @Override
   public final void setPrevious( int a_pageIndex, int a_previous ) throws DataSourceException
   {
      m_data.setInt( a_pageIndex + PREVIOUS, a_previous );
   }

   @Override
   public final int getFirst( int a_pageIndex ) throws DataSourceException
   {
      return m_data.getInt( a_pageIndex + FIRST );
   }

   @Override
   public final void setFirst( int a_pageIndex, int a_first ) throws DataSourceException
   {
      m_data.setInt( a_pageIndex + FIRST, a_first );
   }

   @Override
   public final boolean isLeaf( int a_pageIndex ) throws DataSourceException
   {
      return m_data.getBoolean( a_pageIndex + LEAF );
   }

   /**
    * Starts every link and slot at 0 by clearing from PREVIOUS to the end of the page; first lies
    * before that range, so it survives.
    */
   @Override
   public final int create( boolean a_isLeaf, int a_first ) throws DataSourceException
   {
      int t_pageIndex = m_data.allocate( m_pageSize, false );
      m_data.setBoolean( t_pageIndex + LEAF, a_isLeaf );
      setFirst( t_pageIndex, a_first );
      m_data.clear( t_pageIndex + PREVIOUS, m_pageSize - PREVIOUS );
      return t_pageIndex;
   }

   @Override
   public final int getRoot() throws DataSourceException
   {
      return m_root.getRoot( m_data );
   }

   @Override
   public final void setRoot( int a_root ) throws DataSourceException
   {
      m_root.setRoot( m_data, a_root );
   }

   /**
    * Releases the same m_pageSize bytes that create allocated.
    */
   @Override
   public final void delete( int a_pageIndex ) throws DataSourceException
   {
      m_data.release( a_pageIndex, m_pageSize ); 
   }

}
