package com.telrebex.common.toolkit.bl;

/**
 * Interface that represents the deffered execution facility.
 * A timer can be posted an arbitrary job with a delay.
 * The implementation must start the execution of the job
 * once the provided delay has lapsed. The implementation
 * may be a dedicated task thread, a job scheduler, or some
 * other platform specific construct.
 */
public interface ITimer
{
    /**
     * Schedule the execution of the job.
     * Once the job is executed it is removed.
     * @param id An identifier to allow canceling.
     * @param job The execution content.
     * @param timeOut Duration in millis.
     */
    public void schedule(long id, IRunnable job, int timeOut);

    /**
     * Schedule the execution of the job.
     * Once the job is executed it is removed.
     * @param id An identifier to allow canceling.
     * @param job The execution content.
     * @param timeOut Duration in millis.
     * @param period Period in millies.
     */
    public void schedule(long id, IRunnable job, int timeOut, int period);

    /**
     * Cancel the execution of the job.
     * @param id Identifier provided when posting for execution.
     */
    public void cancel(long id);
}
