/*
 * Defines the Long value type as a lazily created singleton that mirrors the Integer type but uses
 * 64-bit values and ILong. compare accepts DataSegment, String or ILong operands in any pairing
 * and counts null as 0L. Pairs that include a segment go to the segment's long comparison, and
 * every other pair is parsed or unwrapped to two longs and ordered by compareLongValues. Parse,
 * cast and comparison failures are all rethrown as DataSourceException.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.core.bl.vdsc.datums.Datum;
import com.telrebex.common.toolkit.bl.ILong;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataComparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.vdsc.VDSCType;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class LongType extends AbstractVDSCType
{
   private static LongType s_instance = null;

   /**
    * Substituted for a null operand in compare, so null equals 0L and sorts below 1L.
    */
   private static ILong s_zero = Platform.createLong(0);

   /**
    * Exposes the largest long value wrapped as an ILong.
    */
   public static ILong MAX_VALUE = Platform.createLong(Long.MAX_VALUE);

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Private constructor to prohibit instantiation
    * externally.
    */
   private LongType()
   {
   }

   public int getTypeID()
   {
      return 11;
   }

   public String getName()
   {
      return "Long";
   }

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of LongType
    **/
   public static VDSCType getInstance()
   {
      // Locking here means that concurrent first calls still produce one shared instance.
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new LongType();
         return s_instance;
      }
   }

   public String encodeString(Object obj) throws DataSourceException
   {
      try
      {
         return (obj == null) ? null : Platform.toString(obj);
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
         // A text that cannot be turned into a long surfaces as the conversion error, carrying the
         // text and the name "Long".
         return ((value == null) ? null : Platform.createLong(value, true));
      }
      catch (Exception e)
      {
         throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, getName(), e);
      }
   }

   /**
    * Compares two long values directly, returning -1, 0 or 1.
    */
   private static int compareLongValues(long a, long b)
   {
      // Avoids a - b, which would overflow for values such as Long.MAX_VALUE and -1 and give the
      // wrong sign.
      return a < b ? -1 : (a > b ? 1 : 0);
   }

   public int compare(Object obj1, Object obj2) throws DataSourceException
   {
      try
      {
         if(obj1 == null) obj1 = s_zero;
         if(obj2 == null) obj2 = s_zero;

         // Any operand that is neither DataSegment nor String is cast to ILong, and a
         // ClassCastException from that cast is wrapped by the catch below.
         if(obj1 instanceof DataSegment)
         {
            if(obj2 instanceof DataSegment)
            {
               return ((DataSegment)obj1).compareLongs((DataSegment)obj2);
            }
            else if(obj2 instanceof String)
            {
               return ((DataSegment)obj1).compareLongs((String)obj2);
            }
            else
            {
               return ((DataSegment)obj1).compareLongs((ILong)obj2);
            }
         }
         else if(obj1 instanceof String)
         {
            if(obj2 instanceof DataSegment)
            {
               // The segment does the comparing, so the result is negated to report obj1 against
               // obj2 rather than the reverse.
               return -((DataSegment)obj2).compareLongs((String)obj1);
            }
            else if(obj2 instanceof String)
            {
               // For example, "3" against "5" parses to 3 and 5 and returns -1.
               return compareLongValues(Platform.parseLong((String)obj1), Platform.parseLong((String)obj2));
            }
            else
            {
               return compareLongValues(Platform.parseLong((String)obj1), ((ILong)obj2).longValue());
            }
         }
         else
         {
            if(obj2 instanceof DataSegment)
            {
               return -((DataSegment)obj2).compareLongs((ILong)obj1);
            }
            else if(obj2 instanceof String)
            {
               return compareLongValues(((ILong)obj1).longValue(), Platform.parseLong((String)obj2));
            }
            else
            {
               return compareLongValues(((ILong)obj1).longValue(), ((ILong)obj2).longValue());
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
      // The segment performs the decoding itself, so no text parsing is involved.
      return segment.getLong();
   }

   public Datum getDatum()
   {
      return Datum.LONG;
   }

   public final DataComparator getComparator(DataAttribute da)
   {
      return this;
   }
}
