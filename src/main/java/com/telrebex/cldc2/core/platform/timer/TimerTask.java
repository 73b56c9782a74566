/*
 * Wraps a callback with an initial delay and an optional fixed delay between runs. It also carries
 * the link and due-time fields that TimerQueue uses to keep it in its sorted list. start queues
 * the task at now plus the initial delay. After each run the queue requeues it while m_delay is
 * non-negative, and stop clears m_delay to end that.
 */
package com.telrebex.cldc2.core.platform.timer;

import com.telrebex.common.toolkit.bl.IRunnable;

public final class TimerTask
{
   private final IRunnable m_runnable;
   private final int m_initialDelay;
   /**
    * -1 means no rescheduling, which is the one-shot case or the state after stop.
    */
   int m_delay = -1;
   private int m_period = -1;

   // Below fields accessed only from TimerQueue
   long m_expirationTime;
   TimerTask m_nextTask;

   public TimerTask(IRunnable runnable,
                    int initialDelayMs)
   {
      if (initialDelayMs < 0)
      {
         throw new IllegalArgumentException("Invalid initial delay: " + initialDelayMs);
      }
      m_runnable = runnable;
      m_initialDelay = initialDelayMs;
   }

   public TimerTask(IRunnable runnable,
                    int initialDelayMs,
                    int delayMs)
   {
      this(runnable, initialDelayMs);

      if (delayMs < 0)
      {
         throw new IllegalArgumentException("Invalid delay: " + delayMs);
      }
      m_delay = delayMs;
      // m_period keeps the delay so start can restore m_delay after stop. For example, initial 500
      // and delay 1000 gives a first run 500 ms after start, and each later run 1000 ms after the
      // previous one returns.
      m_period = delayMs;

   }

   public void start(TimerQueue queue)
   {
      m_delay = m_period;
      queue.addTask(this, System.currentTimeMillis() + m_initialDelay, true);
   }

   public void stop(TimerQueue queue)
   {
      queue.removeTask(this, true);
      m_delay = -1;
   }

   void run()
   {
      // A null runnable makes each run do nothing, but a periodic task is still requeued.
      if (m_runnable != null)
      {
         try
         {
            m_runnable.run();
         }
         catch (Exception x)
         {
            x.printStackTrace();
         }
         catch (Throwable x)
         {
            x.printStackTrace();
         }
      }
   }
}
