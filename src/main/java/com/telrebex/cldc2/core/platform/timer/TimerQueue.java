/*
 * Runs timed callbacks on its own thread. Pending TimerTask objects sit in a singly linked list
 * sorted by expiration time, and the head is the next one to fire. Other threads call addTask and
 * removeTask (through TimerTask.start and stop) while holding this object's monitor, and notify
 * wakes the worker so it recomputes its wait. The worker loop in run alternates processTasks,
 * which fires every expired head, with a timed wait until the next head is due. close sets a flag
 * and interrupts the thread so the loop ends.
 */
package com.telrebex.cldc2.core.platform.timer;

public class TimerQueue extends Thread
{
   private boolean m_isClosed;
   private TimerTask m_firstTask;

   public TimerQueue(Object vip)
   {
      super(vip + "-TimerQueue");
      // The thread starts here, so the worker loop may already be running before the constructor
      // returns.
      start();
   }

   synchronized void addTask(TimerTask newTask, long expirationTimeMs, boolean signalNewTask)
   {
      // Using a simple linear approach.
      TimerTask prevTask = null;
      TimerTask currTask = m_firstTask;
      while (currTask != null)
      {
         // The comparison is strict, so a new task lands after queued tasks with the same
         // expiration time, and equal times fire in insertion order.
         if (currTask.m_expirationTime > expirationTimeMs)
         {
            break;
         }

         TimerTask nextTask = currTask.m_nextTask;
         prevTask = currTask;
         currTask = nextTask;
      }

      if (prevTask == null)
      {
         m_firstTask = newTask;
      }
      else
      {
         prevTask.m_nextTask = newTask;
      }

      newTask.m_expirationTime = expirationTimeMs;
      newTask.m_nextTask = currTask;

      // The timer thread passes false when it reschedules a task, because it is not waiting at
      // that point.
      if (signalNewTask)
      {
         notify();
      }
   }

   synchronized void removeTask(TimerTask task, boolean signalTaskRemoval)
   {
      // Using linear search

      TimerTask prevRec = null;
      TimerTask currRec = m_firstTask;
      boolean found = false;
      while (currRec != null)
      {
         if (currRec == task)
         {
            found = true;
            break;
         }

         TimerTask nextRec = currRec.m_nextTask;
         prevRec = currRec;
         currRec = nextRec;
      }

      if (found)
      {
         if (prevRec == null)
         {
            m_firstTask = task.m_nextTask;
         }
         else
         {
            prevRec.m_nextTask = task.m_nextTask;
         }

         // Clearing the fields marks the task as unqueued. A task that is not in the list is left
         // untouched and no notify is sent.
         task.m_expirationTime = 0;
         task.m_nextTask = null;

         if (signalTaskRemoval)
         {
            notify();
         }
      }
   }

   long processTasks()
   {
      long ret = -1;
      while (true)
      {
         TimerTask readyTask = null;
         synchronized (this)
         {
            TimerTask task = m_firstTask;
            if (task == null)
            {
               // An empty queue returns 0, which run turns into wait(0), meaning a wait with no
               // timeout until addTask notifies.
               ret = 0;
               break;
            }

            // For example, a head due at now+250 ms gives 250, so the loop stops without firing
            // anything.
            ret = task.m_expirationTime - System.currentTimeMillis();
            if (ret > 0)
            {
               break;
            }

            removeTask(task, false);
            readyTask = task;
         }

         // The task runs outside the monitor, so other threads can add or remove tasks while its
         // callback executes.
         if (readyTask != null)
         {
            try
            {
               readyTask.run();
            }
            catch (Throwable x)
            {
               x.printStackTrace();
            }
            // m_delay is -1 for one-shot tasks and after stop, so such a task is not queued again.
            // For a periodic task the delay counts from the end of this run, not from the previous
            // due time.
            if (readyTask.m_delay >= 0)
            {
               addTask(readyTask, System.currentTimeMillis() + readyTask.m_delay, false);
            }
         }
      }

      return ret;
   }

   public synchronized void close()
   {
      m_isClosed = true;
      // The interrupt breaks a pending wait. The InterruptedException is swallowed and the loop
      // then rechecks the flag.
      interrupt();
   }

   private synchronized boolean isClosed()
   {
      return m_isClosed;
   }

   public void run()
   {
      while (!isClosed())
      {
         long waitTime = processTasks();

         synchronized (this)
         {
            try
            {
               // The head is read again under the lock because tasks may have been added since
               // processTasks returned. A head that is already due skips the wait.
               if (m_firstTask == null)
               {
                  waitTime = 0;
               }
               else
               {
                  waitTime = m_firstTask.m_expirationTime - System.currentTimeMillis();
                  if (waitTime <= 0)
                  {
                     continue;
                  }
               }
               wait(waitTime);
            }
            catch (InterruptedException ix)
            {
               // Empty by design
            }
         }
      }
   }
}
