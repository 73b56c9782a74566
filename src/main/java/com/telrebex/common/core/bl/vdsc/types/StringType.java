/*
 * Defines the String value type as a singleton whose text encoding and decoding are identity
 * conversions. compare orders null before any value and sends segment operands to the segment's
 * string comparison. Two plain strings are compared after trimming and ignoring case. The
 * constructor is protected, so subclasses can reuse this behavior.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.Platform;

public class StringType extends AbstractVDSCType
{
   private static StringType s_instance = null;

   /**
    * A one-character string holding the highest char value.
    */
   public static final String MAX_VALUE = new String(new char[]{0xffff});

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Protected constructor to prohibit instantiation
    * externally.
    */
   protected StringType() {}

   public int getTypeID()
   {
      return 6;
   }

   public String getName()
   {
      return "String";
   }

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of StringType
    **/
   public static VDSCType getInstance()
   {
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new StringType();
         return s_instance;
      }
   }

   public final String encodeString(Object obj) throws DataSourceException
   {
      try
      {
         // A non-String argument fails this cast, and the catch turns the failure into a
         // DataSourceException.
         return (String)obj;
      }
      catch (Exception e)
      {
         throw DataSourceException.wrap(e, "encodeString", this);
      }
   }

   public final Object decodeString(String value)
   {
      return value;
   }

   private static int compare(String s1, String s2)
   {
      // Trimming first makes " abc " and "ABC" compare as equal (0).
      return Platform.compareStringsIgnoreCase(s1.trim(), s2.trim());
   }

   public int compare(Object obj1, Object obj2) throws DataSourceException
   {
      try
      {
         // Two nulls are equal, and null sorts before any non-null value.
         if (obj1 == null) return (obj2 == null) ? 0 : -1;
         if (obj2 == null) return 1;

         // Anything that is not a DataSegment is treated as a String.
         if(obj1 instanceof DataSegment)
         {
            if(obj2 instanceof DataSegment)
            {
               return ((DataSegment)obj1).compareStrings((DataSegment)obj2);
            }
            else
            {
               return ((DataSegment)obj1).compareStrings((String)obj2);
            }
         }
         else
         {
            if(obj2 instanceof DataSegment)
            {
               // Negated because obj2's segment is the receiver, which keeps the result in
               // obj1-versus-obj2 order.
               return -((DataSegment)obj2).compareStrings((String)obj1);
            }
            else
            {
               return compare((String)obj1, (String)obj2);
            }
         }
      }
      catch (Throwable e)
      {
         throw DataSourceException.wrap(e, "compare", this);
      }
   }

   public final Object decodeDataSegment(DataSegment segment) throws DataSourceException
   {
      return segment.getString();
   }

   public final DataComparator getComparator(DataAttribute da)
   {
      return this;
   }
}
