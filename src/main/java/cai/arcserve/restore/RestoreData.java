package cai.arcserve.restore;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQRestoreJob;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.FilterData;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.login.SharedApplet;

import java.awt.Button;
import java.awt.Frame;

/**
 * RestoreData is a data structure used by a restore manager applet and
 * application.
 */
public class RestoreData extends ManagerData
{
	/** Top frame of Restore Manager */
	RestoreManagerTopFrame theTopFrame;

	/** Top panel of Restore Manager */
	RestorePanel theRestorePanel;

	// Reference to Source Tab on Restore Manager

	/** Reference to ShowCardPanel on Source Tab on Restore Manager */
	ShowCardPanel theSourceCardPanel;

	/** Reference to SourcePanel on Source Tab on Restore Manager */
	SourcePanel theSourcePanel;

	/** Reference to SourceViewPanel on Source Tab on Restore Manager */
	SourceViewPanel theSourceViewPanel;

	/** Reference to SourceFileSystemPanel on Source Tab on Restore Manager */
	SourceFileSystemPanel theSourceFileSystemPanel;

	/** Reference to SourceTapePanel on Source Tab on Restore Manager */
	SourceTapePanel theSourceTapePanel;

	/** Reference to SourceDevicePanel on Source Tab on Restore Manager */
	SourceDevicePanel theSourceDevicePanel;

	/** Reference to Find Button on Restore Manager */
	Button theFindButton;

	/** Reference to Versions Button on Restore Manager */
	Button theVersionButton;

	/** SourceData */
	SourceData theSourceData;

	// Reference to Destination Tab on Restore Manager

	/** Reference to ShowCardPanel on Destination Tab on Restore Manager */
	ShowCardPanel theDestCardPanel;

	/** Reference to DestinationViewPanel on Destination Tab on Restore Manager */
	DestinationViewPanel theDestinationViewPanel;

	/** Reference to DestinationPanel on Destination Tab for Restore Manager */
	DestinationPanel theDestinationPanel;

	/** DestinationData */
	DestinationData theDestinationData;

	// Restore Data structure
	/** FilterData */
	FilterData theFilterData;

	/** PrePostData */
	PrePostData thePrePostData;

	/** MediaRuleData */
	MediaRuleData theMediaRuleData;

	/** LogData */
	LogData theLogData;

	/** SessionPasswordData */
	SessionPasswordData theSessionPasswordData;

	/** OptionDestinationData */
	OptionDestinationData theOptionDestinationData;

	/** Current job */
	ASQRestoreJob theJob;

	/** Loaded job */
	ASQRestoreJob theLoadedJob;

	/** Constructed job */
	ASQRestoreJob theConstructedJob;

	/**
	 * Constructor without a SharedApplet
	 */
	public RestoreData()
	{
		// Passes no applet, so ManagerData is built with a null SharedApplet.
		this(null);
	}

	/**
	 * Constructor with SharedApplet
	 * @param  theSharedApplet SharedApplet
	 */
	public RestoreData(SharedApplet theSharedApplet)
	{
		// The superclass is set up first, then the flags and per-tab data below.
		super(theSharedApplet);
		// Setup client requirements
		needASQD = true;
		needASMEDIAD = true;
		needASDBD = true;
		// Source tab
		theSourceData = new SourceData();
		// Destination tab
		theDestinationData = new DestinationData();
		// Saved Restore Data
		theMediaRuleData = new MediaRuleData();
		// All tab data objects are created up front, so dialogs can cache them, as PostLoginDialog
		// does with theDestinationData. Frame and panel references are not set here and stay null
		// until assigned.
		thePrePostData = new PrePostData();
		theLogData = new LogData();
		theSessionPasswordData = new SessionPasswordData();
		theOptionDestinationData = new OptionDestinationData();
		theFilterData = new FilterData();
	}

	/**
	 * get TopFrame
	 * @return Frame
	 */
	public Frame getTopFrame()
	{
		// Returns null until theTopFrame is assigned.
		return theTopFrame;
	}

	/**
	 * getTopPanel from ManagerData
	 * @return TopPanel
	 */
	public TopPanel getTopPanel()
	{
		return theRestorePanel;
	}

	/**
	 * get title of this manager
	 * @return String
	 */
	public String getTitle()
	{
		// A fixed literal, not looked up through StringSet.
		return "Restore Manager";
	}

	/**
	 * get help file of this manager RestoreData
	 * @return String
	 */
	public final String getManagerHelpString()
	{
		return "Restore Manager Help";
	}

	/**
	 * getHelpIndexString - implement ManagerData
	 * @return String
	 */
	public final String getHelpIndexString()
	{
		return "restore help index";
	}

	/**
	 * setJob
	 * @param theJob ASQJob
	 */
	public void setJob(ASQJob theJob)
	{
		// A job that is not an ASQRestoreJob throws ClassCastException; null is stored as is. The
		// session password dialog reads theConstructedJob, not this field.
		this.theJob = (ASQRestoreJob) theJob;
	}

	/**
	 * getJob
	 * @return ASQJob
	 */
	public ASQJob getJob()
	{
		return theJob;
	}
}
