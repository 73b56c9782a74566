/*
 * Operation codes passed as a_type to comparators; FIND makes insert lookup-only.
 */
package com.telrebex.common.core.bl.datamanager.btree;

public class BTreeConstants
{

   public static final int INSERT = 0;
   public static final int REMOVE = 1;
   public static final int FIND = 2;
   public static final int KEY = 3;
   public static final int GREATER = 4;

}
