package com.telrebex.common.core.bl.datamanager.btree;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * Paged slot store behind the tree. Slots [getFirst, getDataSize) of a page are in use. Previous
 * and next link leaves, and 0 means none.
 */
public interface BManager
{

   int getDataSize();

   int getNext( int a_pageIndex ) throws DataSourceException;

   void setNext( int a_pageIndex, int a_next ) throws DataSourceException;

   int getPrevious( int a_pageIndex ) throws DataSourceException;

   void setPrevious( int a_pageIndex, int a_previous ) throws DataSourceException;

   int getFirst( int a_pageIndex ) throws DataSourceException;

   void setFirst( int a_pageIndex, int a_first ) throws DataSourceException;

   boolean isLeaf( int a_pageIndex ) throws DataSourceException;

   /**
    * a_first is the first used slot of the new page.
    */
   int create( boolean a_isLeaf, int a_first ) throws DataSourceException;

   /**
    * Negative when the tree is empty.
    */
   int getRoot() throws DataSourceException;

   void setRoot( int a_pageIndex ) throws DataSourceException;

   void delete( int a_pageIndex ) throws DataSourceException;

   /**
    * Clears a_count elements of a page, beginning at a_index.
    * 
    * @param a_pageIndex a page index
    * @param a_index a subscript
    * @param a_count a number of elements
    * 
    * @throws DataSourceException
    */
   void clear( int a_pageIndex, int a_index, int a_count ) throws DataSourceException;

   /**
    * Copies n elements between pages.
    * 
    * @param a_srcPageIndex a page index
    * @param a_srcIndex a index
    * @param a_dstPageIndex a page index
    * @param a_dstIndex a index
    * @param a_count a number of elements
    * 
    * @throws DataSourceException
    */
   void copy( int a_srcPageIndex, int a_srcIndex, int a_dstPageIndex, int a_dstIndex, int a_count ) throws DataSourceException;

}
