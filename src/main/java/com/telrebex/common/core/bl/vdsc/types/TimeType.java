/*
 * Defines the Time value type, a singleton built on the date-format base class that handles times
 * of day and respects that base class's isUTC flag. initialize builds the inherited formatter,
 * decodeString parses text into a date value, and decodeDataSegment reads a time directly from a
 * segment. compare accepts DataSegment, String and IDate operands and sorts null first. It sends
 * segment pairs to the segment's time comparison, and it parses a lone String so that the call
 * falls through to compareDates.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public final class TimeType extends DateFormatType
{
   private static TimeType s_instance = null;

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Private constructor to prohibit instantiation
    * externally.
    */
   private TimeType() {}

   public void initialize()
   {
      // Builds the inherited formatter with an hour, minute, second and fraction pattern and no
      // date part; the isUTC choice is passed along.
      m_format = Platform.createTimestampFormat("HH:mm:ss.S", isUTC());
   }

   public int getTypeID()
   {
      return 7;
   }

   public String getName()
   {
      return "Time";
   }

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of TimeType
    **/
   public static TimeType getInstance()
   {
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new TimeType();
         return s_instance;
      }
   }

   public final Object decodeString(String value) throws DataSourceException
   {
      try
      {
         // Every parse failure becomes a DataSourceException carrying the text and the type name
         // "Time".
         return Platform.parseTimeString(value, isUTC());
      }
      catch (Exception e)
      {
         throw new DataSourceException(ErrorCodes.ERR_DATASOURCE_STRING_CANNOT_BE_CONVERTED, value, getName(), e);
      }
   }

   public final int compare(Object obj1, Object obj2) throws DataSourceException
   {
      try
      {
         if (obj1 == null) return (obj2 == null) ? 0 : -1;
         if (obj2 == null) return 1;

         if(obj1 instanceof DataSegment)
         {
            if(obj2 instanceof DataSegment)
            {
               // isUTC is passed on each segment comparison so that segment values are read under
               // the same zone rule as parsed strings.
               return ((DataSegment)obj1).compareTimes((DataSegment)obj2, isUTC());
            }
            else if(obj2 instanceof String)
            {
               return ((DataSegment)obj1).compareTimes((String)obj2, isUTC());
            }
            else
            {
               return ((DataSegment)obj1).compareTimes((IDate)obj2, isUTC());
            }
         }
         else if(obj1 instanceof String)
         {
            if(obj2 instanceof DataSegment)
            {
               // Negated because obj2's segment performs the comparison, which restores
               // obj1-versus-obj2 order.
               return -((DataSegment)obj2).compareTimes((String)obj1, isUTC());
            }
            else if(obj2 instanceof String)
            {
               // Two strings are compared as text without being parsed, so the result follows
               // character order, not time value.
               return ((String)obj1).compareTo((String)obj2);
            }
            else
            {
               // Parses the string and calls compare again; the second pass has an IDate and an
               // IDate and ends in compareDates.
               return compare(Platform.parseTimeString((String)obj1, isUTC()), obj2);
            }
         }
         else
         {
            if(obj2 instanceof DataSegment)
            {
               return -((DataSegment)obj2).compareTimes((IDate)obj1, isUTC());
            }
            else if(obj2 instanceof String)
            {
               return compare(obj1, Platform.parseTimeString((String)obj2, isUTC()));
            }
            else
            {
               return compareDates((IDate)obj1, (IDate)obj2);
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
      return segment.getTime(isUTC());
   }
}
