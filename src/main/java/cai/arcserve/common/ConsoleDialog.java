/*
 * Shows one shared, non-modal message log. The single instance is built when the class loads, is
 * owned by a hidden Frame as large as the screen, and is reached through the static addMsg and
 * display. Each message is split into words and wrapped by pixel width into two-column grid rows,
 * with the time on the first row only. Clear empties both the grid and the stored message list.
 * Close and the window's close box only hide the dialog, so messages keep building up. add and
 * removeAllMsg lock the same instance and share the row counter.
 */
package cai.arcserve.common;

import PridaRix.vcomp.form.FormPanel;
import PridaRix.vcomp.layout.FixedSizeLayout;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.StringTokenizer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlResources;

/**
 * <pre>
 * To display the console message.
 * </pre>
 */
public final class ConsoleDialog extends Dialog implements ActionListener {
    MlGrid grid;
    Button btnClear;
    Button btnClose;
    FontMetrics fm;
    /**
     * The index where the next grid row goes. add raises it once for each row it inserts, and
     * removeAllMsg sets it back to 0.
     */
    int row;
    /**
     * The width is capped at 580 pixels and the height is fixed at 300. The field must be declared
     * above console: static fields start up in the order they are written, and the constructor's
     * pack and setSize read it through getPreferredSize.
     */
    public static Dimension _preferredSize = 
        new Dimension(Math.min(GlobalSetting.getPreferredSize().width, 580),300);
    
    /**
     * Created during static initialization, so the first use of the class builds the whole dialog.
     */
    private static ConsoleDialog console = new ConsoleDialog(getFullFrame(),"ARCserveIT Manager Console", false);
   
    /**
     * pack makes this Frame displayable before it is given the full screen's bounds. The Frame is
     * never shown. As the owner, it makes centerWindow center the console on the screen.
     */
    private static Frame getFullFrame()
    {
    	Frame f = new Frame();
		Dimension d = f.getToolkit().getScreenSize();
		f.pack();
		f.setBounds(0, 0, d.width, d.height);    	
		return f;
    }
    
    /**
     * Holds each message whole, unwrapped, next to its wrapped grid rows. The constructor assigns
     * a new Vector here again.
     */
    public Vector msgVector = new Vector();
    
    /**
     * ConsoleDialog constructor
     * @param parent java.awt.Frame
     */
    private ConsoleDialog(Frame parent, String title, boolean modal) 
    {
        super(parent, title, modal);
        msgVector = new Vector();
                
        setBackground(java.awt.Color.lightGray);
        FormPanel basePanel = new FormPanel();
        basePanel.setLayout(new BorderLayout(5,5));
        
        // Set the dialog's font
        //
        Font font =  GlobalSetting.getFont();
        setFont(font);
        
        // Create and setup the grid
        //
        grid = new MlGrid();
        MlResources res = new MlResources();
        
        // Setup the layout.
        //
        grid = new MlGrid();
        // Setup is wrapped in layoutFrozen true and then false, the same way add wraps its row
        // inserts.
        grid.setValue("layoutFrozen",true);
        res.add("cellAlignment",     "ALIGNMENT_LEFT");
        res.add("headingRows",       1);
        res.add("columns",           2);
        res.add("simpleHeadings",    "Time|Message");
        res.add("simpleWidths",      "23c 200c");
        res.add("allowColumnResize", true);
        grid.setValues(res);
        res.clear();
        
        // Setup all the default cell properties
        //
        res.add("cellDefaults",            true);

        // Set all the default cell properties.
        //
        res.add("cellBackground",           "#FFFFFF");
        res.add("cellAlignment",           "ALIGNMENT_LEFT");
        res.add("cellLeftBorderType",      "BORDER_NONE");
        res.add("cellRightBorderType",     "BORDER_NONE");
        res.add("cellTopBorderType",       "BORDER_NONE");
        res.add("cellBottomBorderType",    "BORDER_NONE");
        grid.setValues(res);

        grid.setValue("layoutFrozen",false);
        res.clear();
        
        // Set the part highlighting properties.
        //
        res.add("selectionPolicy",   "SELECT_NONE");
        res.add("highlightThickness", 0);
        grid.setValues(res);
                
        basePanel.add("Center",grid);

        Panel dummy = new Panel();
        dummy.setLayout(new PillarLayout());
        
        Panel theButtonPanel = new Panel();
        Dimension buttonSize = GlobalSetting.getButtonSize();                 
        // The button size comes from GlobalSetting, so both buttons share one fixed size.
        FixedSizeLayout theFixedSizeLayout = new FixedSizeLayout(0,buttonSize.width,buttonSize.height,5,5);
        theButtonPanel.setLayout(theFixedSizeLayout);
        theButtonPanel.add(btnClear = new Button("Clear"));
        theButtonPanel.add(btnClose = new Button("Close"));
        btnClear.addActionListener(this);
        btnClose.addActionListener(this);        
        dummy.add(theButtonPanel);
        basePanel.add("South",dummy);        
        add("Center",basePanel);
                
        // Tab sequence
        Vector tabSeq = new Vector();
        tabSeq.addElement(btnClear);
        tabSeq.addElement(btnClose);
        
        basePanel.setTabSequence(tabSeq);
        
        // Because getPreferredSize is overridden, both pack and setSize end at _preferredSize.
        // centerWindow then places the dialog over the full-screen owner and keeps it inside the
        // screen.
        pack();        
        setSize(getPreferredSize());
        CheyUtil.centerWindow(this, parent);
        btnClear.requestFocus();
        // Measured with the dialog's font. add compares wrapped rows against this metric.
        fm = getFontMetrics(font);
        
        // close if windows closing
        addWindowListener(new WindowAdapter() {           
            // The dialog is hidden, not disposed, so display can show the same static instance
            // again.
            public void windowClosing(WindowEvent e) {
                setVisible(false);
            }
        });
    }   
        
	public Dimension getPreferredSize()
	{
		return(_preferredSize);
	}

    public static void addMsg(String msg)
    {
        // Messages are accepted while the dialog is hidden; they appear the next time display is
        // called.
        console.add(msg);
    }   
    
    private synchronized void add(String msg)
    {
        try
        {           
            msgVector.addElement(msg);
            grid.setValue("layoutFrozen",true);
            // Default delimiters split on any whitespace. Runs of spaces, tabs and newlines
            // therefore collapse, and each word is added back with one trailing space.
            StringTokenizer st = new StringTokenizer(msg);
            StringBuffer subMsg = new StringBuffer();
            String nextWord;
            boolean firstLine = true;
            
            while (st.hasMoreTokens())
            {
                nextWord =  st.nextToken();
                subMsg.append(nextWord);
                subMsg.append(" ");

                // The word that takes the row to 420 pixels or more stays on that row, and the
                // next word starts a new row. A row can therefore be wider than 420 pixels, and
                // one very long word fills a row by itself.
                if (fm.stringWidth(subMsg.toString()) >= 420)
                {
	                grid.addRows(1,row,1);
	                // The "|" splits the text into the Time and Message columns. Only the first
	                // row of a message gets a timestamp, from CheyUtil.formatTime in the form
	                // MM/DD/YYYY HH:MM followed by AM or PM.
	                grid.setStrings(row++,new StringBuffer(firstLine? CheyUtil.formatTime(Calendar.getInstance()) : "").append("|").append(subMsg.toString()).toString());
                    subMsg = new StringBuffer();
                    firstLine = false;
                }
            }

            // Words left over after the last wrap form the final row. An empty or whitespace-only
            // message adds no row, but it is still stored in msgVector.
            if (subMsg.length() > 0)
            {
            	grid.addRows(1,row,1);
            	grid.setStrings(row++,new StringBuffer(firstLine?CheyUtil.formatTime(Calendar.getInstance()) : "").append("|").append(subMsg.toString()).toString());
            } 
            grid.setValue("layoutFrozen",false);
        }
        catch(Exception e)
        {
        }            
    } 
    
    /**
	 * To open the console window
 	*/
	public static void display()
   {
       // The dialog is shown only when it is not already on screen, so calling display repeatedly
       // is harmless. validate lays it out before it appears.
       if (!console.isShowing())
       {
		   console.validate();
		   console.show();
       }
   } 
    
   /**
   * To remove all the message from the table
   */
   public synchronized void removeAllMsg()
   {
       try
       {
    	   msgVector.removeAllElements();
    	   grid.deleteAllRows();
    	   // Setting row back to 0 makes the next add insert at the top of the emptied grid.
    	   row = 0;
       }
       catch(Exception e)
       {
       }
   }   

    /*
     * Event Handler
     */
    public void actionPerformed(ActionEvent event) {
        Object source = event.getSource();

        // The event source is compared by reference to the two buttons this dialog created.
        if (source == btnClear) {
            removeAllMsg();
        } else if (source == btnClose) {
            setVisible(false);
        }
    }
}
