/*
 * Holds the state shared across the scan manager: the top frame, the main and source panels, the
 * option records, the tape and three job slots. The constructor creates empty option, source and
 * tape records, so other classes can clone or fill them before any job is loaded, and it sets
 * which back-end services this manager needs. The job accessors expose only the current job slot.
 */
package cai.arcserve.scan;

import cai.arcserve.backend.jobscript.ASQJob;
import cai.arcserve.backend.jobscript.ASQScanJob;
import cai.arcserve.backend.jobscript.ASQTape;
import cai.arcserve.common.TopPanel;
import cai.arcserve.jobmanager.LogData;
import cai.arcserve.jobmanager.ManagerData;
import cai.arcserve.jobmanager.MediaRuleData;
import cai.arcserve.jobmanager.PrePostData;
import cai.arcserve.login.SharedApplet;

import java.awt.Frame;

public class ScanData extends ManagerData {

    ScanManagerTopFrame theTopFrame;
    ScanPanel       theScanPanel;
    ShowCardPanel   theSourceCardPanel;

    SourcePanel     theSourcePanel;
    SourceViewPanel theSourceViewPanel;
    SourceData      theSourceData;
    MediaRuleData   theMediaRuleData;

    PrePostData     thePrePostData;
    LogData         theLogData;

    ASQTape         theTape;

    /**
     * theJob is the slot that getJob and setJob use and that ScanPanel.loadScript reads;
     * OptionDialog reads theLoadedJob.
     */
    ASQScanJob      theJob;		// Current proccessing job
    ASQScanJob      theLoadedJob;	// Loaded job from backend database
    ASQScanJob      theConstructedJob;	// Constructed job based on current user inputs

    public ScanData() {
	this(null);
    }

    public ScanData(SharedApplet theSharedApplet) {
	super(theSharedApplet);

	theSourceData    = new SourceData();
	theMediaRuleData = new MediaRuleData();
	thePrePostData   = new PrePostData();
	theLogData       = new LogData();
	theTape          = new ASQTape();

	// Marks ASQD and ASMEDIAD as needed and ASDBD as not, through flags inherited from
	// ManagerData.
	needASQD       = true;
	needASMEDIAD   = true;
	needASDBD      = false;
    }

    public Frame getTopFrame() {
	return theTopFrame;
    }

    public TopPanel getTopPanel() {
	return theScanPanel;
    }

    public String getTitle() {
	return "Scan Manager";
    }

    public final String getManagerHelpString() {
	return "Scan Manager Help";
    }

    public final String getHelpIndexString() {
	return "scan help index";
    }

    /**
     * The cast throws ClassCastException if the job given is not an ASQScanJob.
     */
    public void setJob(ASQJob theJob) {
	this.theJob = (ASQScanJob)theJob;
    }

    public ASQJob getJob() {
	return theJob;
    }
}
