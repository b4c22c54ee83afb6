/*
 * Provides tape rotation settings as two cards in a CardLayout. The "Write" card has a
 * checkbox-titled panel with a media pool choice and an editable serial number. The "Read" card
 * shows the pool and serial as fixed labels. setMode switches cards and records the mode. The
 * getters return a pool or serial only while the checkbox is on and the mode is not "Read".
 * Picking a pool fills the serial field with that pool's next serial from the database. rewind and
 * cleanup act on the last pool in the list that was loaded once at construction.
 */
package cai.arcserve.device;

import PridaRix.vcomp.panel.CheckboxPanel;
import PridaRix.vcomp.panel.LabelPanel;

import cai.arcserve.backend.database.ASDB_Database;
import cai.arcserve.backend.database.ASDB_LWMediaPool;
import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.ThreeDLabel;
import cai.lang.PString;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.NoSuchElementException;
import java.util.Vector;

public class PnlTapeRotation extends Panel implements ItemListener {
    Object	context;
    Choice chMediaPool;
    MaxSizeTextField	tfSerialNo;
    /**
     * Pool list as loaded in init. Choice entry i maps to element i-1, because entry 0 is the NA
     * placeholder.
     */
    Vector	mediaPools;
    Label	labelSerial;
    Label	lblMediaPool;
    Label	labelSerial2;
    Label	lblMediaPool2;
    CardLayout	cardLayout;
    ThreeDLabel	tlMediaPool;
    ThreeDLabel	tlSerialNo;
    LabelPanel readPanel;
    CheckboxPanel writePanel;
    /**
     * Stays null until setMode runs. A null mode behaves like write mode in getMediaPool and
     * getSerial.
     */
    String	mode;
    /**
     * Set by the first cleanup call so later calls return at once.
     */
    boolean 	clean = false;

    public PnlTapeRotation(Object context, String title) {
	init(context, title);
    }

    protected void init(Object context, String title) {
	this.context = context;
	setBackground(Color.lightGray);
	setLayout(new BorderLayout());

	// The CardLayout replaces the layout set just above. The "Write" and "Read" names passed to
	// add are the names setMode must use.
	setLayout(cardLayout = new CardLayout());

	writePanel = new CheckboxPanel(title);
	// Toggling the checkbox reaches itemStateChanged, which turns the write fields on or off to
	// match.
	writePanel.getCheckbox().addItemListener(this);

	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	writePanel.setLayout(gbl);

	gbc.anchor = GridBagConstraints.NORTHWEST;
	gbc.insets = new Insets(2, 2, 2, 2);
	gbc.weightx = 0;

	lblMediaPool = new Label(TopFrame.stringManager.getString("Media_Pool"));
	gbl.setConstraints(lblMediaPool, gbc);
	writePanel.add(lblMediaPool);

	gbc.weightx = 0;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	
	chMediaPool = new Choice();
	chMediaPool.addItemListener(this);
        // The pool list is read once here and never refreshed. A null or empty list leaves only
        // the NA entry in the choice.
        mediaPools = DmPhysicalView.server(context).dmPhysicalQuery.getMediaPools();
        chMediaPool.addItem(TopFrame.stringManager.getString("NA"));
	if(mediaPools != null && mediaPools.size() > 0) {
	    for (int i = 0; i < mediaPools.size(); i++) {
		ASDB_LWMediaPool pool = (ASDB_LWMediaPool)mediaPools.elementAt(i);
		chMediaPool.addItem(pool._mediaPoolName);
	    }
	}
	gbc.fill = GridBagConstraints.NONE;
	gbl.setConstraints(chMediaPool, gbc);
	writePanel.add(chMediaPool);

	gbc.gridwidth = 1;
	gbc.weightx = 0;
	labelSerial = new Label(TopFrame.stringManager.getString("Serial_No"));
	gbl.setConstraints(labelSerial, gbc);
	writePanel.add(labelSerial);

	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.weightx = 1.0;

	// Both the column width and the maximum length are 31, the same limit getSerial truncates to.
	tfSerialNo = new MaxSizeTextField(31);
	tfSerialNo.setMaxLength(31);
	tfSerialNo.setInteractive(true);
	gbl.setConstraints(tfSerialNo, gbc);
	writePanel.add(tfSerialNo);

	add("Write", writePanel);
//-------------------------------------- Read -----------------------------------------
	readPanel = new LabelPanel(TopFrame.stringManager.getString("Media_Pool"));

	GridBagLayout gblRead = new GridBagLayout();
	GridBagConstraints gbcRead = new GridBagConstraints();
	readPanel.setLayout(gblRead);

	gbcRead.anchor = GridBagConstraints.NORTHWEST;
	gbcRead.insets = new Insets(2, 2, 2, 2);
	gbcRead.weightx = 0;
	gbcRead.gridwidth = 1;

	lblMediaPool2 = new Label(TopFrame.stringManager.getString("Media_Pool"));
	gblRead.setConstraints(lblMediaPool2, gbcRead);
	readPanel.add(lblMediaPool2);

	gbcRead.weightx = 0;
	gbcRead.gridwidth = GridBagConstraints.REMAINDER;

	tlMediaPool = new ThreeDLabel(40);
	gblRead.setConstraints(tlMediaPool, gbcRead);
	gbcRead.fill = GridBagConstraints.NONE;
	readPanel.add(tlMediaPool);

	gbcRead.gridwidth = 1;
	gbcRead.weightx = 0;
	labelSerial2 = new Label(TopFrame.stringManager.getString("Serial_No"));
	gblRead.setConstraints(labelSerial2, gbcRead);
	readPanel.add(labelSerial2);

	gbcRead.gridwidth = GridBagConstraints.REMAINDER;
	gbcRead.fill = GridBagConstraints.NONE;
	gbcRead.weightx = 1.0;

	// The read-only serial label has no fill, so it stays at its 40-column size even though its
	// column takes the spare width.
	tlSerialNo = new ThreeDLabel(40);
	gblRead.setConstraints(tlSerialNo, gbcRead);
	readPanel.add(tlSerialNo);

	add("Read", readPanel);
	// The write card is added first, so CardLayout shows it at start. It starts with the checkbox
	// cleared and the write panel disabled.
	setState(false);
	writePanel.setEnabled(false);
    }

    /**
     * Only "Read" changes the getters' behavior. Any other string still switches cards but counts
     * as write mode.
     */
    public void setMode(String readWrite) {
	cardLayout.show(this, readWrite);
	mode = readWrite;
    }

    public Choice getChoiceMediaPool() {
	return chMediaPool;
    }

    public void displayMediaPool(String mediaPoolName) {
	tlMediaPool.setText(mediaPoolName);
    }

    public void displaySerialNum(String serialNum) {
	tlSerialNo.setText(serialNum);
    }

    /**
     * Returns null in any of these cases: the checkbox is off, the mode is "Read", NA is chosen
     * (index 0), or nothing is selected (index -1). Otherwise choice index 2 maps to mediaPools
     * element 1. A failed lookup, for example with a null list, also yields null.
     */
    public ASDB_LWMediaPool getMediaPool()
    {
	if(!getState() || (mode != null && mode.equals("Read")))
	    return null;
	int index = chMediaPool.getSelectedIndex();
	if(index <= 0) return null;
	try {
	    return (ASDB_LWMediaPool)(mediaPools.elementAt(index - 1));
	} catch(Exception e) {
	    return null;
	}
    }

    public final TextField getSerialNoField() {
	return tfSerialNo;
    }

    /**
     * Returns null under the same checkbox and mode rules as getMediaPool. Blank or null text
     * becomes "0", and longer input is cut to 31 characters. For example, "  AB7 " returns "AB7".
     */
    public String getSerial() {
	String s;
	if(!getState() || (mode != null && mode.equals("Read")))
	    return null;
	s = tfSerialNo.getText();
	if (s == null) return "0";
	s = s.trim();
	if (s.length() == 0) return "0";
	if (s.length() > 31)
		return s.substring(0, 31);
	else	return s;
    }

    public void setSerial(String s) {
	tfSerialNo.setText(s);

    }

    /**
     * Does nothing unless getMediaPool returns a pool. The context must be a DmPanel, or the cast
     * throws. The next serial comes back through a PString out-parameter and replaces the field
     * only when it is not null. Any error is printed and the field keeps its text.
     */
    public void updatePoolSerial() {
	ASDB_Database db = ((DmPanel)context).getDB();
	ASDB_LWMediaPool lwPool = getMediaPool();
	if (lwPool != null) {
	    try {
		ASDB_MediaPool pool = lwPool.get_ASDB_MediaPool(db.objectHandler);
		if (pool != null) {
		PString pNextSerial;
    		pool.nextSerialNumber(pNextSerial = new PString());
		    if (pNextSerial.value != null)
			tfSerialNo.setText(pNextSerial.value);
		}
	    }
	    catch (Exception e) { e.printStackTrace(); }
	}
    }

    public Checkbox getCheckbox() {
	return writePanel.getCheckbox();
    }

    public boolean getState() {
	return writePanel.getState();
    }

    public void setState(boolean b) {
	writePanel.setState(b);
    }

    public void disableComponents() {
	writePanel.enableComponents(false);
    }

    public void enableComponents() {
	writePanel.enableComponents(true);
    }

    /**
     * true enables the write panel. If the checkbox is off, its fields are switched off again at
     * once. false only switches the fields off and does not disable the write panel itself. The
     * read card is untouched either way.
     */
    public void setEnabled(boolean b) {
	if(b) {
	    if(getState())
		writePanel.setEnabled(true);
	    else {
		writePanel.setEnabled(true);
		writePanel.enableComponents(false);
	    }
	} else writePanel.enableComponents(false);
    }

    public void itemStateChanged(ItemEvent e) {
	Object source = e.getSource();
	// Changing the pool refreshes the serial number; toggling the checkbox enables or disables the
	// write fields.
	if(source == chMediaPool) {
	    updatePoolSerial();
	} else if(source == getCheckbox()) {
	    if(getState())
		writePanel.enableComponents(true);
	    else writePanel.enableComponents(false);
	}
    }

    /**
     * Only the last pool in the list is rewound. An empty list ends quietly through
     * NoSuchElementException. Other failures, including a null list or a non-DmPanel context, are
     * printed and ignored. This method can be called any number of times.
     */
    public void rewind() {
	try {
	    ASDB_Database db = ((DmPanel)context).getDB();
	    ASDB_LWMediaPool lastLWPool = (ASDB_LWMediaPool)mediaPools.lastElement();
	    ASDB_MediaPool lastPool = lastLWPool.get_ASDB_MediaPool(db.objectHandler);
	    /* Rewind the rotation media rather than cleanup all the media. */
	    lastPool.rewind();
	}
	catch (NoSuchElementException nee) {}
	catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * The flag is set before any work is done. So cleanup runs at most once even if it fails, and
     * a failed attempt is never retried.
     */
    public void cleanup() {
	if (clean)	return;
	else	clean = true;
	// This lookup is outside the try, so a context that is not a DmPanel throws ClassCastException
	// from cleanup.
	ASDB_Database db = ((DmPanel)context).getDB();
	try {
	    ASDB_LWMediaPool lastLWPool = (ASDB_LWMediaPool)mediaPools.lastElement();
	    ASDB_MediaPool lastPool = lastLWPool.get_ASDB_MediaPool(db.objectHandler);
	    // The rewind comes before clearAndDestroy on the same last pool. An empty list is skipped
	    // quietly, and other errors are printed.
	    lastPool.rewind();
	    lastPool.clearAndDestroy();
	}
	catch (NoSuchElementException nee) {}
	catch (Exception e) { e.printStackTrace(); }
    }
}
