/*
 * Runs after a client failure: unless disabled, it either empties the job query's background and
 * log tables and drops its background reference, or asks the panel to recover.
 */
package cai.arcserve.queue;

public class CBClientFail implements Runnable
{
	Object context;
	boolean enabled;
	boolean background;
	boolean retried;

	/**
	 * Defaults to panel recovery, so context must be a QmPanel or run will fail on the cast.
	 */
	public CBClientFail(Object context)
	{
		this(context, false);
	}

	public CBClientFail(Object context, boolean background)
	{
		this.context = context;
		enabled = true;
		this.background = background;
	}


	public void setEnabled(boolean b)
	{
		enabled = b;
	}


	@Override
	public void run()
	{
		if(enabled)
		{
			if(background)
			{
				QmJobView.server(context).getQmJobQuery().scTableBg.clear();
				QmJobView.server(context).getQmJobQuery().logTable.clear();
				QmJobView.server(context).getQmJobQuery().ccBackground = null;
			}
			else
				((QmPanel) context).recover();
		}
	}
}
