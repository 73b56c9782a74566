/*
 * Defines the Integer value type as a lazily created singleton that turns values into text and
 * back, reads them out of a DataSegment, and orders them. compare accepts any mix of DataSegment,
 * String and IInteger operands and counts null as zero. Segment operands go to the segment's own
 * integer comparison, and every other pair is reduced to two ints. getComparator returns the type
 * itself, so this same compare serves every attribute, and all failures surface as
 * DataSourceException.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class IntegerType extends AbstractVDSCType
{
   /**
    * Created on the first getInstance call and reused after that; it is only read or written while
    * holding s_lock.
    */
   private static IntegerType s_instance = null;

   /**
    * Substituted for a null operand in compare, so null sorts exactly like 0.
    */
   private static IInteger s_zero = Platform.createInteger(0);

   public static IInteger MAX_VALUE = Platform.createInteger(Integer.MAX_VALUE);

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Private constructor to prohibit instantiation
    * externally.
    */
   private IntegerType()
   {
   }

   public int getTypeID()
   {
      return 5;
   }

   public String getName()
   {
      return "Integer";
   }

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of IntegerType
    **/
   public static VDSCType getInstance()
   {
      // Locking here means that concurrent first calls still produce one shared instance.
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new IntegerType();
         return s_instance;
      }
   }

   public String encodeString(Object obj) throws DataSourceException
   {
      try
      {
         return ((obj == null) ? null : Platform.toString(obj));
      }
      catch (Exception e)
      {
         throw DataSourceException.wrap(e, "encodeString", this);
      }
   }

   public Object decodeString(String value) throws DataSourceException
   {
      try
      {
         // Any parse failure is reported with the conversion error code, the offending text and
         // the type name "Integer".
         return ((value == null) ? null : Platform.createInteger(value, true));
      }
      catch (Exception e)
      {
         throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, getName(), e);
      }
   }

   public int compare(Object obj1, Object obj2) throws DataSourceException
   {
      try
      {
         if(obj1 == null) obj1 = s_zero;
         if(obj2 == null) obj2 = s_zero;

         // Only DataSegment and String are tested explicitly; any other operand is cast to
         // IInteger, and a failed cast is wrapped by the catch below.
         if(obj1 instanceof DataSegment)
         {
            if(obj2 instanceof DataSegment)
            {
               return ((DataSegment)obj1).compareIntegers((DataSegment)obj2);
            }
            else if(obj2 instanceof String)
            {
               return ((DataSegment)obj1).compareIntegers((String)obj2);
            }
            else
            {
               return ((DataSegment)obj1).compareIntegers((IInteger)obj2);
            }
         }
         else if(obj1 instanceof String)
         {
            if(obj2 instanceof DataSegment)
            {
               // The segment is the receiver here, so its result is negated to keep the
               // obj1-versus-obj2 order. If the segment holds 7 and obj1 is "3", the segment
               // reports positive and the negated result says obj1 is smaller.
               return -((DataSegment)obj2).compareIntegers((String)obj1);
            }
            else if(obj2 instanceof String)
            {
               // Only the sign of the result is meaningful; for example "3" against "5" gives
               // -1, meaning less.
               return compareInts(Platform.parseInt((String)obj1), Platform.parseInt((String)obj2));
            }
            else
            {
               return compareInts(Platform.parseInt((String)obj1), ((IInteger)obj2).intValue());
            }
         }
         else
         {
            if(obj2 instanceof DataSegment)
            {
               return -((DataSegment)obj2).compareIntegers((IInteger)obj1);
            }
            else if(obj2 instanceof String)
            {
               return compareInts(((IInteger)obj1).intValue(), Platform.parseInt((String)obj2));
            }
            else
            {
               return compareInts(((IInteger)obj1).intValue(), ((IInteger)obj2).intValue());
            }
         }
      }
      catch (Throwable e)
      {
         throw DataSourceException.wrap(e, "compare", this);
      }
   }

   private static int compareInts(int a, int b)
   {
      // Uses comparisons rather than a - b, because that subtraction overflows for operands far
      // apart, such as Integer.MAX_VALUE and -1.
      return (a < b) ? -1 : ((a == b) ? 0 : 1);
   }

   public final Object decodeDataSegment(DataSegment segment) throws DataSourceException
   {
      return segment.getInteger();
   }

   public Datum getDatum()
   {
      return Datum.INTEGER;
   }

   public final DataComparator getComparator(DataAttribute da)
   {
      // The attribute argument is ignored.
      return this;
   }
}
