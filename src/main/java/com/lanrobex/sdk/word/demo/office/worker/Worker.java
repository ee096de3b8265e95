/*
 * Thread base class that runs execute and reports the outcome to a WorkerListener; execute must
 * call checkCancelled for cancel to stop it.
 */
package com.lanrobex.sdk.word.demo.office.worker;

/**
 * Implements a basic runnable containing standard operations
 * 
 */
public abstract class Worker extends Thread
{
	protected WorkerListener listener;
	protected boolean cancelled;
	
	public Worker(WorkerListener listener)
	{
		this.listener = listener;
	}
	
	public void cancel()
	{
		cancelled = true;
	}

	public void checkCancelled()
	{
		if (cancelled)
			throw new CancelException();
	}
	
	/**
	 * Does the actual work; called from run()
	 */
	abstract public void execute() throws Exception;
	
	@Override
    public final void run()
    {
        try {
    		// Resetting here clears any cancel() made before the thread started; an exception
    		// thrown by onFinish also ends up in onError.
    		cancelled = false;
            execute();
            listener.onFinish();
        } catch (CancelException e) {
        	listener.onCancel();
        } catch (Throwable t) {
            listener.onError(t);
        }
    }
	
	public void launch()
	{
		start();
	}
};
