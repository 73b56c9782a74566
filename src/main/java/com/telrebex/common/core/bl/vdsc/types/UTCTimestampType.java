package com.telrebex.common.core.bl.vdsc.types;

/**
 * Inherits all of TimestampType's parsing, formatting and comparison, with the zone fixed to UTC.
 */
public final class UTCTimestampType extends TimestampType
{
   /**
    * This field is separate from TimestampType's own singleton, so the local and UTC instances
    * exist side by side.
    */
   private static TimestampType s_instance = null;

   // single Object instance for synchronization
   private static final Object s_lock = new Object();

   /**
    * Private constructor to prohibit instantiation
    * externally.
    */
   private UTCTimestampType() {}

   /**
    * Singleton accessor
    *
    * @return VDSCType implementation of TimestampType
    **/
   public static TimestampType getInstance()
   {
      synchronized (s_lock)
      {
         if (s_instance == null) s_instance = new UTCTimestampType();
         return s_instance;
      }
   }

   /**
    * Every inherited call to isUTC(), including the one in initialize(), now selects UTC.
    */
   protected boolean isUTC() { return true; }
}
