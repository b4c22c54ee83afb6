/*
 * Runs QmPanel.recover on the given context, discarding any exception it throws.
 */
package cai.arcserve.queue;

public class QmRecovery implements Runnable
{
	Object				context;

	public QmRecovery(Object context)
	{
		this.context = context;
	}
	
	public void run()
	{
		try { ((QmPanel)context).recover(); } catch(Exception e) {}
	}
}
