/*
 * Defines the Timestamp value type, a date-and-time singleton built on the same base class as
 * Time, whose behavior is driven by isUTC. initialize builds the formatter, decodeString and
 * decodeDataSegment produce date values, and compare orders DataSegment, String and IDate operands
 * with null first. The constructor is protected so that UTCTimestampType can extend this class and
 * override isUTC to return true. That override switches formatting, parsing, segment comparisons
 * and decoding to UTC.
 */
package com.telrebex.common.core.bl.vdsc.types;

import com.telrebex.common.core.bl.datamanager.DataSegment;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;
import com.telrebex.common.toolkit.platform.Platform;

public class TimestampType extends DateFormatType
{
   /**
    * UTCTimestampType keeps its own separate instance, so each class's getInstance returns an
    * object of that class.
    */
   private static TimestampType s_instance = null;

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Protected constructor to prohibit instantiation
    * externally.
    */
   protected TimestampType() {}

   public void initialize()
   {
      // Builds the inherited formatter for full date and time with fractional seconds; the isUTC
      // choice is passed along.
      m_format = Platform.createTimestampFormat("yyyy-MM-dd HH:mm:ss.S", isUTC());
   }

   public int getTypeID()
   {
      return 8;
   }

   public String getName()
   {
      return "Timestamp";
   }

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of TimestampType
    **/
   public static TimestampType getInstance()
   {
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new TimestampType();
         return s_instance;
      }
   }

   public final Object decodeString(String value) throws DataSourceException
   {
      try
      {
         // A failure here is reported under the type name returned by getName, which is
         // "Timestamp" for both this class and its UTC subclass.
         return Platform.parseTimestampString(value, isUTC());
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
               // Segment comparisons receive isUTC so that they interpret stored timestamps the
               // same way parsing does.
               return ((DataSegment)obj1).compareTimestamps((DataSegment)obj2, isUTC());
            }
            else if(obj2 instanceof String)
            {
               return ((DataSegment)obj1).compareTimestamps((String)obj2, isUTC());
            }
            else
            {
               return ((DataSegment)obj1).compareTimestamps((IDate)obj2, isUTC());
            }
         }
         else if(obj1 instanceof String)
         {
            if(obj2 instanceof DataSegment)
            {
               // The segment is the receiver, so its result is negated to keep the
               // obj1-versus-obj2 order.
               return -((DataSegment)obj2).compareTimestamps((String)obj1, isUTC());
            }
            else if(obj2 instanceof String)
            {
               // Two plain strings are compared as text; they are not parsed into timestamps
               // first.
               return ((String)obj1).compareTo((String)obj2);
            }
            else
            {
               // After parsing, the recursive call finds two date operands and resolves through
               // compareDates, or it throws if obj2 is not an IDate.
               return compare(Platform.parseTimestampString((String)obj1, isUTC()), obj2);
            }
         }
         else
         {
            if(obj2 instanceof DataSegment)
            {
               return -((DataSegment)obj2).compareTimestamps((IDate)obj1, isUTC());
            }
            else if(obj2 instanceof String)
            {
               return compare(obj1, Platform.parseTimestampString((String)obj2, isUTC()));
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
      // The stored value is read under the same UTC rule as parsed text.
      return segment.getTimestamp(isUTC());
   }
}
