/*
 * Collects a new media pool's name, serial number settings, minimum save-set copies and retention
 * period, then adds the pool to the database. Building the form calls opening to disable the main
 * frame's top panel and refresh item, lays out the controls, and calls load, which fills the four
 * serial spinners from the database through the shared mpool object. When the user confirms,
 * process checks every field, writes the pool through mpool and fires an "AddMPool" event carrying
 * the refreshed pool list. The mpool object is created in load and released by process on success
 * or by cancel; closing restores the main frame and disposes the dialog.
 */
package cai.arcserve.mediapool;

import cai.arcserve.backend.database.ASDB_MediaPool;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MsgBox;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.NumSpinner;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.UpperTextField;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.database.QueryDialogBase;
import cai.lang.PString;
import cai.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.util.Date;
import java.util.Vector;

public class AddMPoolDialog extends QueryDialogBase
{

    //
    // controller
    //
    Controller controller;

    //
    // pool name
    //
    UpperTextField mediaPoolNameTF;

    //
    // Retention period
    //
    NumSpinner retentionPeriodNS;

    //
    // BaseSerialNumber
    //
    NumSpinner baseSerialNumberNS;

    //
    // NextSerialNumber
    //
    NumSpinner nextSerialNumberNS;

    //
    // MaximumSerialNumber
    //
    NumSpinner maxSerialNumberNS;

    //
    // SerialNumberIncrements
    //
    NumSpinner serialNumberIncrementsNS;

    //
    // Minimum Save-set copies
    //
    NumSpinner minSaveSetCopiesNS;

    //
    // media pool information
    //
    ASDB_MediaPool mpool;
    /**
     * Filled by process from the controls just before the database call; the serial numbers stay
     * as text because they are sent to set as strings.
     */
    String mediaPoolName;
    String ownerName;
    String alias;
    Integer createDate;
    Integer retentionPeriod;
    String baseSerialNumber;
    String nextSerialNumber;
    String maxSerialNumber;
    String serialNumberIncrements;
    Integer minSaveSetCopies;

    public AddMPoolDialog(Frame frame, String title, boolean modal, Controller controller)
    {
        super(frame, title, modal);
        this.controller = controller;
        // Every control is built here, so a field read before init returns would be null.
        init();
    }

    private void init()
    {
        Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog init() -- called");
        // Disables the main frame's controls while this dialog is up; closing turns them back on.
        opening();

        setBackground(Color.lightGray);
        setFont(GlobalSetting.theDialogFont);

        Insets insets = new Insets(GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting
                .getTopPadding(), GlobalSetting.getLeftPadding());
        PaddedPanel centerP = new PaddedPanel(false, insets);
        MyGridBagLayout gbl = new MyGridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        centerP.setLayout(gbl);

        // Name
        Label nameL = new Label(DBStringSet.getString("MediaPoolName"));
        // Each row puts a label at column 0 and its control at column 2, both two cells wide, in
        // rows 0 to 6.
        setGBC(nameL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 0, 2, 1);
        centerP.add(nameL);
        mediaPoolNameTF = new UpperTextField(20);
        // The field may hold up to 16 characters, and process upper-cases the name again before
        // storing it.
        mediaPoolNameTF.setMaxLength(16);
        setGBC(mediaPoolNameTF, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 0, 2, 1);
        centerP.add(mediaPoolNameTF);
        addTabSequence(mediaPoolNameTF);

        // Base Serial Number
        Label baseSerialNumberL = new Label(DBStringSet.getString("BaseSerialNumber"));
        setGBC(baseSerialNumberL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 1, 2, 1);
        centerP.add(baseSerialNumberL);

        baseSerialNumberNS = new NumSpinner(0, 10);
        baseSerialNumberNS.setMin(1);
        // 0x7fffffff is Integer.MAX_VALUE, the largest value the serial spinners allow.
        baseSerialNumberNS.setMax(0x7fffffff);

        setGBC(baseSerialNumberNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 1, 2, 1);
        centerP.add(baseSerialNumberNS);
        addTabSequence(baseSerialNumberNS.getTextField());

        // Next Serial Number
        Label nextSerialNumberL = new Label(DBStringSet.getString("NextSerialNumber"));
        setGBC(nextSerialNumberL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 2, 2, 1);
        centerP.add(nextSerialNumberL);

        nextSerialNumberNS = new NumSpinner(0, 10);
        nextSerialNumberNS.setMin(1);
        nextSerialNumberNS.setMax(0x7fffffff);

        setGBC(nextSerialNumberNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 2, 2, 1);
        centerP.add(nextSerialNumberNS);
        addTabSequence(nextSerialNumberNS.getTextField());

        // Maximum Serial Number
        Label maxSerialNumberL = new Label(DBStringSet.getString("MaximumSerialNumber"));
        setGBC(maxSerialNumberL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 3, 2, 1);
        centerP.add(maxSerialNumberL);

        maxSerialNumberNS = new NumSpinner(0, 10);
        maxSerialNumberNS.setMin(1);
        maxSerialNumberNS.setMax(0x7fffffff);

        setGBC(maxSerialNumberNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 3, 2, 1);
        centerP.add(maxSerialNumberNS);
        addTabSequence(maxSerialNumberNS.getTextField());

        // Serial Number Increments
        Label serialNumberIncrementsL = new Label(DBStringSet.getString("SerialNumberIncrements"));
        setGBC(serialNumberIncrementsL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 4, 2, 1);
        centerP.add(serialNumberIncrementsL);

        serialNumberIncrementsNS = new NumSpinner(0, 10);
        serialNumberIncrementsNS.setMin(1);
        serialNumberIncrementsNS.setMax(0x7fffffff);

        setGBC(serialNumberIncrementsNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 4, 2, 1);
        centerP.add(serialNumberIncrementsNS);
        addTabSequence(serialNumberIncrementsNS.getTextField());

        // Minimum Save-set copies
        Label minSaveSetCopiesL = new Label(DBStringSet.getString("MinimumSaveSetCopies"));
        setGBC(minSaveSetCopiesL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 5, 2, 1);
        centerP.add(minSaveSetCopiesL);
        // Unlike the serial spinners, this one and the retention spinner allow 0 up to 9999.
        minSaveSetCopiesNS = new NumSpinner(4, 4);
        minSaveSetCopiesNS.setMin(0);
        minSaveSetCopiesNS.setMax(9999);
        setGBC(minSaveSetCopiesNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 5, 2, 1);
        centerP.add(minSaveSetCopiesNS);
        addTabSequence(minSaveSetCopiesNS.getTextField());

        // Retention period
        Label retentionPeriodL = new Label(DBStringSet.getString("RetentionPeriod"));
        setGBC(retentionPeriodL, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 0, 6, 2, 1);
        centerP.add(retentionPeriodL);
        retentionPeriodNS = new NumSpinner(7, 4);
        retentionPeriodNS.setMin(0);
        retentionPeriodNS.setMax(9999);
        // This is the only control one cell wide.
        setGBC(retentionPeriodNS, gbl, gbc, GridBagConstraints.NONE, 0.0, 0.0, 2, 6, 1, 1);
        centerP.add(retentionPeriodNS);
        addTabSequence(retentionPeriodNS.getTextField());

        //
        // set dialog and show
        //
        setCenterPanel(centerP);
        // The serial spinners must exist before load writes into them, which is why load runs
        // after the layout.
        boolean loadOK = load();
        if(loadOK)
        {
            pack();
            setSize(getPreferredSize());
            // Sizing and centering happen only after a good load; on failure a warning is shown
            // instead.
            CheyUtil.centerWindow(this,
                    controller.frame);
        }
        else
        {
            MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("CannotGetSerialNum")
                    + DBStringSet.getString("CannotContinue"), -1);
            msgBox.setVisible(true);
        }

    }

    /**
     * See docs of Component#setVisible
     * Moves the focus to the retention period field when the dialog is shown.
     * @param b
     */
    public void setVisible(boolean b)
    {
        if(b)
        {
            // Focus goes to the retention period before the dialog appears, since the serial
            // fields already hold loaded values.
            retentionPeriodNS.requestFocus();
        }
        super.setVisible(b);
    }

    // ------------------------------------------------------------------------
    // load
    //
    private boolean load()
    {
        Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog load() -- called");
        // The pool object is bound to the controller's session, then set up with its database
        // handler before any query.
        mpool = new ASDB_MediaPool(controller.sessComm);
        try
        {
            PString baseSerialNumber = new PString();
            PString nextSerialNumber = new PString();
            PString maxSerialNumber = new PString();
            PString serialNumberIncrements = new PString();
            mpool.constructor(controller.dbHandler);
            // The four PStrings act as out-parameters that getSerialInfo fills; their values are
            // copied into the spinners as text.
            mpool.getSerialInfo(baseSerialNumber, nextSerialNumber, maxSerialNumber, serialNumberIncrements);

            baseSerialNumberNS.setText(baseSerialNumber.value);
            nextSerialNumberNS.setText(nextSerialNumber.value);
            maxSerialNumberNS.setText(maxSerialNumber.value);
            serialNumberIncrementsNS.setText(serialNumberIncrements.value);
            Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog load() -- done");
        }
        catch(Exception e)
        {
            Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog load() -- exception");
            // Any failure in setup or the query makes init show the cannot-continue warning
            // instead of centering the dialog.
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------------
    // process
    //
    protected boolean process()
    {
        Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog process() -- called");
        //
        // check params in textfield & spinner
        //
        //
        // First of all, filter the invalid character
        //
        mediaPoolName = mediaPoolNameTF.getText();
        // Characters the filter rejects are removed first, so a name made only of such characters
        // ends up empty and is refused.
        mediaPoolName = CheyUtil.mediaPoolNameFilter(mediaPoolName);
        if(mediaPoolName == null || mediaPoolName.equals(""))
        {
            MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("MissingMPoolName"), 1);
            msgBox.setVisible(true);
            return false;
        }

        //
        // Nothing user can input
        //
        alias = "";
        ownerName = controller.userName;
        Date now = new Date();
        // getTime gives milliseconds, so dividing by 1000 stores whole seconds in an int.
        createDate = new Integer((int) (now.getTime() / 1000));

        //
        // Init other accepted from textfield
        //
        baseSerialNumber = baseSerialNumberNS.getText();
        nextSerialNumber = nextSerialNumberNS.getText();
        maxSerialNumber = maxSerialNumberNS.getText();
        serialNumberIncrements = serialNumberIncrementsNS.getText();

        //
        // Check If user has typed TOO BIG value
        //
        if(Long.parseLong(baseSerialNumber) > Integer.MAX_VALUE)
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("BSNIsTooBig"), 1).setVisible(true);
            return false;
        }
        if(Long.parseLong(nextSerialNumber) > Integer.MAX_VALUE)
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("NSNIsTooBig"), 1).setVisible(true);
            return false;
        }
        if(Long.parseLong(maxSerialNumber) > Integer.MAX_VALUE)
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("MSNIsTooBig"), 1).setVisible(true);
            return false;
        }
        if(Long.parseLong(serialNumberIncrements) > Integer.MAX_VALUE)
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("SNIIsTooBig"), 1).setVisible(true);
            return false;
        }

        // Together these three checks require base <= next <= max; for base 1, next 5, max 3 the
        // first two pass and the third shows NSNIsBiggerThanMSN.
        if(Long.parseLong(baseSerialNumber) > Long.parseLong(maxSerialNumber))
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("BSNIsBiggerThanMSN"), 1).setVisible(true);
            return false;
        }

        if(Long.parseLong(baseSerialNumber) > Long.parseLong(nextSerialNumber))
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("BSNIsBiggerThanNSN"), 1).setVisible(true);
            return false;
        }

        if(Long.parseLong(maxSerialNumber) < Long.parseLong(nextSerialNumber))
        {
            new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("NSNIsBiggerThanMSN"), 1).setVisible(true);
            return false;
        }

        // Check if retentionPeriod is a integer.
        try
        {
            // Text is trimmed so surrounding spaces do not make parseInt fail; any other parse
            // failure shows RetentionShouldBeInt.
            String retentionS = retentionPeriodNS.getText().trim();
            int rententionI = Integer.parseInt(retentionS);
            retentionPeriod = new Integer(rententionI);
        }
        catch(Exception e)
        {
            MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("RetentionShouldBeInt"), 1);
            msgBox.setVisible(true);
            return false;
        }

        // Check if minSaveSetCopies is a integer.
        try
        {
            String retentionS = minSaveSetCopiesNS.getText().trim();
            int copyI = Integer.parseInt(retentionS);
            minSaveSetCopies = new Integer(copyI);
        }
        catch(Exception e)
        {
            MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, DBStringSet
                    .getString("MinSaveCopyShouldBeInt"), 1);
            msgBox.setVisible(true);
            return false;
        }

        //
        // add to database
        //
        try
        {
            // The name is upper-cased again here, so what reaches the database is upper case
            // whatever the text field held.
            mpool
                    .set(mediaPoolName.toUpperCase(), alias, ownerName, createDate, retentionPeriod, baseSerialNumber,
                            nextSerialNumber, maxSerialNumber, serialNumberIncrements, minSaveSetCopies);

            // A nonzero status means the add was refused; the server's error text is shown to the
            // user.
            Integer status = mpool.add();
            Debug.out(Debug.MEDIAPOOL, "AddMPoolDialog process() -- add status is " + status);
            if(status.intValue() != 0)
            {
                // The error message is read before the pool object is rebuilt; the rebuild gives a
                // retry a fresh object, and its failures are ignored.
                String msg = controller.dbServerData.getErrorMsg();
                try
                {
                    mpool.destructor();
                    mpool = new ASDB_MediaPool(controller.sessComm);
                    mpool.constructor(controller.dbHandler);
                }
                catch(Exception e)
                {
                }
                MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeWarning, msg,
                        1);
                msgBox.setVisible(true);
                return false;
            }
            try
            {
                //add to the mediapool dialog's list
                Vector list = controller.enumerateMPools(0);
                Vector dataV = new Vector();
                dataV.addElement("MPOOLS");
                dataV.addElement(list);
                controller.triggerEvent("AddMPool", dataV);

                mpool.destructor();
            }
            catch(Exception e)
            {
            }
        }
        catch(Exception e)
        {
            // This message follows any exception from set or add, and process() then returns false;
            // mpool stays held until cancel() releases it.
            MsgBox msgBox = new MsgBox(this, DBStringSet.getString("MediaPoolManagerTitle"), MsgBox.MsgTypeError, DBStringSet
                    .getString("CannotAddMPool"), -1);
            msgBox.setVisible(true);
            return false;
        }
        return true;
    }

    // ------------------------------------------------------------------------
    // cancel
    //
    protected boolean cancel()
    {
        try
        {
            // Releases the pool object held since load; any error is ignored so cancel always
            // returns true.
            mpool.destructor();
        }
        catch(Exception e)
        {
        }
        return true;
    }

    // ------------------------------------------------------------------------
    // help
    //
    protected boolean help()
    {
        // Help is looked up by this class's name, and false is returned.
        controller.helpDir.showDocument(getClass().getName(), "0");
        return false;
    }

    // ------------------------------------------------------------------------
    // set gridbag constraints
    //
    private void setGBC(Component c, GridBagLayout gbl, GridBagConstraints gbc, int fill, double wtX, double wtY,
            int x, int y, int w, int h)
    {
        // Every control is anchored top-left with 5 pixels of space left and right, and gbc is
        // reused, so each call overwrites all of these fields before setConstraints.
        gbc.anchor = gbc.NORTHWEST;
        gbc.fill = fill;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = wtX;
        gbc.weighty = wtY;
        gbc.insets = new Insets(0, 5, 0, 5);
        gbl.setConstraints(c, gbc);
    } // setGBC

    /**
     * opening
     * change Main frame's cursor and disable its top panel and refresh menu item
     */
    protected void opening()
    {
        // Changes the main frame's cursor through the controller; closing sets it back to
        // Frame.DEFAULT_CURSOR.
        controller.changeCursor(1);
        controller.frame.topPanel.setEnabled(false);
        controller.frame.refreshMI.setEnabled(false);
    }

    /**
     * closing
     * re-enable Main frame's controls, set its cursor back and dispose the dialog
     */
    protected void closing()
    {
        controller.frame.topPanel.setEnabled(true);
        controller.frame.refreshMI.setEnabled(true);
        controller.changeCursor(Frame.DEFAULT_CURSOR);
        // The dialog is hidden before dispose releases its resources, after the main frame's
        // controls are enabled again.
        setVisible(false);
        dispose();
    }

} // class AddMPoolDialog
