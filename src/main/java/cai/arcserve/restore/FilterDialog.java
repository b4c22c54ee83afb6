/*
 * Dialog that edits restore filter settings through a FilterPanel, working on a copy of the filter
 * data kept in RestoreData. Each time it is shown, setVisible clones the current data into the
 * panel, and actionPerformed stores the copy back on OK, discards it on Cancel and opens help on
 * Help.
 */
package cai.arcserve.restore;

import cai.arcserve.jobmanager.ButtonDialog;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.FilterPanel;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class FilterDialog extends ButtonDialog
{

	RestoreData    theRestoreData;
	FilterPanel	     theFilterPanel;
	FilterData	     theFilterData;

	Dimension 		theDimension;

	public FilterDialog(Frame parent,String title,boolean modal,RestoreData theRestoreData)
	{
		super(parent,title,modal);
		init(theRestoreData);
	}

	private void init(RestoreData theRestoreData)
	{

		Debug.out(999, 
					  "FilterDialog::init() called");
		this.theRestoreData = theRestoreData;
		theFilterPanel = new FilterPanel(theRestoreData);
		setBackground(Color.lightGray);
		add("Center",theFilterPanel);

		pack();

		setSize(getPreferredSize());

		Debug.out(999, 
					  "FilterDialog::init() finished");

		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				Debug.out(888, 
						  "FilterDialog::windowClosing() called.");
			}
		});

	}

	public final void setVisible(boolean bool)
	{
		Debug.out(888, 
							"FilterDialog::setVisible() called");
		if (bool)
		{
			// Cloning means Cancel leaves the stored filter data as it was; the size is reset
			// after refresh because new content can change the preferred size.
			theFilterData = (FilterData)theRestoreData.theFilterData.clone();
			theFilterPanel.refresh(theFilterData);
			setSize(getPreferredSize());
		}
		super.setVisible(bool);
	}


	public final void actionPerformed(ActionEvent e)
	{
		// getButtonNo maps the event to a button number; the log messages tie 1, 2 and 3 to OK,
		// Cancel and Help, and any other number does nothing.
		if(getButtonNo(e) == 1)
		{

			Debug.out(888, 
								"FilterDialog::action() -> Clicked on OK Button");
			// Replaces the stored reference with the copy that was handed to the panel when the
			// dialog was last shown.
			theRestoreData.theFilterData = theFilterData;
			setVisible(false);

		}

		else if(getButtonNo(e) == 2)
		{

			Debug.out(888, 
								"FilterDialog::action() -> Clicked on Cancel Button");
			setVisible(false);

		}

		else if(getButtonNo(e) == 3)
		{

			Debug.out(888, 
								"FilterDialog::action() -> Clicked on Help Button");

			// Switch to on-line help
    	    if (theRestoreData.theHelpDir != null)
    	    {
    	        // Skipped when no help directory is set; the class name picks the help document.
    	        theRestoreData.theHelpDir.showDocument(getClass().getName(),"0");
    	    }
    	    
    	}
	}

	/**
	 * Unlike setVisible, passes the stored filter data itself instead of a clone, and leaves this
	 * dialog's copy untouched.
	 */
	public final void loadScript()
	{
		theFilterPanel.refresh(theRestoreData.theFilterData);
	}


}
