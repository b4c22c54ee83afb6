package cai.arcserve.report;

import PridaRix.vcomp.panel.BorderedPanel;

import cai.arcserve.backend.logger.LogMessageCB_BUF;
import cai.lang.PVector;
import cai.util.Debug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Vector;

/**
 * Shows a log through LogCanvas while holding at most BufferSize records from LogData in memory.
 * Vertical scroll positions are counted in lines and horizontal ones in pixels.
 */
public class LogPanel extends Panel implements AdjustmentListener
{
    LogData         logData;
    LogCanvas       canvas;
    Scrollbar       sbVer, sbHor;
    int             sbVisibleFixed; // Fixed visible width or height of slider bars
    int             fileType;
    boolean         hasHeader;
    
    Font            dialogFont;
    Font            font;           
    FontMetrics     fm;             // Font metrics of the Log Panel font
    int             charHeight, charWidth; 

    int BufferSize;                 // # records the buffer can hold
    int totalMsgs;                  // total # records in the file
    int msgLines;                   // total effective lines 
    int bufferLen;                  // # records in the buffer list
    int bufIndex;                   // starting index of the buffer

    Vector msgList;
    int localIndex;                 // current first visible line index
    int index;                      // current first visible line index
    int pageCounts;                 // number of text lines can be displayed in the canvas

    int maxLen;                     // max length of all messages 

    int sbVerLength;                // length of vertical scrollbar;
    int sbOffset;                   // sbOffset = 0, if not showing all
                                    // else sbOffset = msgLines-bufferLen
    
    Vector tmpHtmlList;
    boolean scrollBusy;

    int offset_x;                   // horizontal offset
    int offset_y;                   // vertical offset
    
    BackEndManager backEndManager;

    // Background thread that performs redisplay requests coming from the scrollbars
    static class LoggerThread extends Thread
    {
        private LogPanel    outerPanel;
        LogPanel            logPanel;
        int                 x, y;
        boolean             needUpdate;
        boolean             busy;
        boolean             hasPendingRequest;
        // Guards busy and needUpdate. Never held during redisplay, so update() does not wait for it.
        final Object        requestLock = new Object();

        public LoggerThread(LogPanel outerPanel, LogPanel logPanel)
        {
            this.outerPanel = outerPanel;
            this.outerPanel = outerPanel;
            this.logPanel = logPanel;
            
            busy = false;
            hasPendingRequest = false;
    
            // The thread starts here but blocks in run() until the first update(), so no redisplay
            // happens before the panel is built.
            start();
        }
    
        
        /**
         * Requests are coalesced. While redisplay runs, update() only sets needUpdate, so the loop
         * runs once more without waiting and uses the latest x and y. busy is cleared only when no
         * newer request came in, checked under requestLock so that update() cannot flag one in
         * between.
         */
        public synchronized void run ()
        {
            hasPendingRequest = false;

            while (true)
            {
                if (hasPendingRequest == false)
                {
                    try {
                        wait();
                    } catch (InterruptedException e) {}
                }
   
                logPanel.redisplay(x, y);

                synchronized (requestLock)
                {
                    if (needUpdate)
                    {
                        hasPendingRequest = true;
                        needUpdate = false;
                    }
                    else
                    {
                        hasPendingRequest = false;
                        busy = false;
                    }
                }
            }
        }

        /**
         * x and y are stored before the busy check, so a coalesced request still sees the newest
         * position. busy is set before notify so that events arriving during the wake-up are only
         * flagged. requestLock is let go before notify, which waits for the worker's monitor.
         */
        public void update(int x, int y)
        {
            this.x = x;
            this.y = y;
            synchronized (requestLock)
            {
                if (busy)
                {
                    needUpdate = true;
                    return;
                }
                needUpdate = false;
                busy = true;
            }
            synchronized (this)
            {
                notify();
            }
        }
    }
    
    LoggerThread loggerThread;
        
    public LogPanel (BackEndManager be)
    {
        backEndManager = be;

        loggerThread = new LoggerThread(this, this);
        
        tmpHtmlList = new Vector();
        
        dialogFont = new Font("Dialog", Font.PLAIN, 12);
        font = new Font("Courier", Font.PLAIN, 12);
        fm = getFontMetrics(font);
        // This is the line height in pixels. Every vertical pixel offset in this class is a line
        // count times charHeight.
        charHeight = fm.getMaxAscent() + fm.getLeading();
        charWidth = fm.charWidth('a');
        
        totalMsgs = 0;
        msgLines = 0;

        bufferLen = 0;
        msgList = null;
        
        localIndex = 0;
        bufIndex = 0;
        index = 0;
        
        pageCounts = 30;
        // The buffer holds three pages. init() and setBounds() recompute this from the real canvas
        // height.
        BufferSize = 3*pageCounts;
        maxLen = 80;
        sbOffset = 0;

        if (fileType==11||fileType==12||fileType==6) hasHeader = true;

        init();
    }

    public void init()
    {
        Debug.out (268435456, "LogPanel init() -- called");
        setLayout (new BorderLayout());

        canvas = new LogCanvas(this, Color.black, Color.red, Color.white, font, fm, charHeight, charWidth);
        pageCounts = canvas.getSize().height/charHeight;
        BufferSize = 3*pageCounts;
        Debug.out (268435456, "LogPanel init() -- pageCounts is "+pageCounts+" BufferSize is "+BufferSize);
       
        BorderedPanel bP = new BorderedPanel();
        bP.setLayout (new BorderLayout());
        bP.add("Center", canvas);
        add("Center", bP);

        setBackground(Color.lightGray);

        sbVer = new Scrollbar (Scrollbar.VERTICAL);
        sbVer.addAdjustmentListener (this);
        add ("East", sbVer);

        sbHor = new Scrollbar (Scrollbar.HORIZONTAL);
        sbHor.addAdjustmentListener (this);
        add ("South", sbHor);

        sbVisibleFixed = 0;
        // sbVisibleFixed is the visible amount passed to every scrollbar setValues call. It is 1
        // for toolkits whose class name contains "otif" and 0 otherwise.
        String s = Toolkit.getDefaultToolkit().getClass().toString();
        if (s.indexOf("otif") !=-1)
            sbVisibleFixed = 1;

        offset_x = 0;
        offset_y = 0;

        Debug.out (268435456, "LogPanel init() -- done");
                
    }

    /**
     * Changing the log resets the view to the top and empties the vertical scroll range.
     */
    public void setData (LogData logData)
    {
        fileType = logData.fileType;

        this.logData = logData;
        sbOffset = 0;
        index = 0;
        sbVer.setValues (0, 1, 0, 0);

        if (logData.fileType==2)
            canvas.skipSpaceing();
        else
            canvas.useSpaceing();

        if (logData.fileType==12)
            canvas.isFullLog = true;
        else
            canvas.isFullLog = false;
    }

    boolean firstTime = true;

    public void showInitMsg()
    {
        Debug.out (268435456, "LogPanel showInitMsg() called");

        // The next load() clears the canvas before drawing.
        firstTime = true;
        canvas.showInitMsg();
        scrollBusy = false;

        Debug.out (268435456, "LogPanel showInitMsg() done");
    }

    public void removeAll()
    {
        Debug.out (268435456, "LogPanel removeAll() -- called");
        canvas.removeAll();
        Debug.out (268435456, "LogPanel removeAll() -- done");
    }

    // load as many messages as possible upon the request
    public void load (int newTotal)
    {
        Debug.out (268435456, "LogPanel load() called with newTotal "+newTotal);
        
	if (firstTime)
	{
            removeAll();
            firstTime = false;
        }
				
        if (newTotal==0)
        {
            canvas.empty = true;
            canvas.firstTime = false;
            canvas.repaint();
            return;
        }
        else
            canvas.empty = false;

        int tt, status;

        backEndManager.changeCursor(1);

        if (newTotal<=BufferSize)   // load the entire list
        {
            Debug.out (268435456, "LogPanel load() -- get all log in one shot");
            totalMsgs = newTotal;
            bufferLen = totalMsgs;
            bufIndex = 0;
            PVector pv = new PVector();
            status = logData.getMessages(bufIndex, bufferLen, pv);
            
            if (status!=0)
                failEnumerate (status);
            else
            { 
                msgLines = logData.msgLines;
                maxLen = logData.maxLen;
                msgList = pv.value;
                
                updateScrollbars();
                // Scrolls to the last page. With sbVerLength 100 and pageCounts 30, index becomes
                // 70.
                tt = sbVerLength-pageCounts;
                index = tt>0?tt:0;
                sbVer.setValue(index);

                offset_y = index;
                canvas.setData(msgList, logData.maxLen, logData.msgLines);
                // sbOffset is the number of display lines beyond the record count.
                sbOffset = logData.msgLines-bufferLen;

                // Top line of the last page. With 50 messages, sbOffset 10 and pageCounts 30,
                // localIndex is 30.
                tt = totalMsgs+sbOffset-pageCounts;
                localIndex = tt>0?tt:0;
                canvas.display(offset_x, localIndex*charHeight);
                repaint();
            }
        }
        else
        {
            // Both are in lines. The scrollbar's value stops one short of its maximum, and a log
            // that fitted on one page leaves index 0 with a maximum of 1.
            if (index>=sbVer.getMaximum()-1) // we are at the last page
            {
                Debug.out (268435456, "LogPanel load() -- we are at the last page : ");
                Debug.out (268435456, "             totalMsgs is "+totalMsgs);
                Debug.out (268435456, "             index     is "+index);
                Debug.out (268435456, "             sbVer max is "+sbVer.getMaximum());
                totalMsgs = newTotal;
                bufferLen = BufferSize;

                // Fetches the last three pages. With 200 messages and pageCounts 30, records 110
                // to 199 are fetched.
                tt = totalMsgs-3*pageCounts;
                bufIndex = tt>0?tt:0;
                Debug.out (268435456, "LogPanel load() -- log larger than cache");
                Debug.out (268435456, "            ask msg from "+bufIndex+" of "+bufferLen+" messages");
                PVector pv = new PVector();
                status = logData.getMessages(bufIndex, bufferLen, pv);
        
                if (status!=0)
                    failEnumerate (status);
                else
                {
                    msgLines = logData.msgLines;
                    maxLen = logData.maxLen;
                    msgList = pv.value;

                    updateScrollbars();
                    index = sbVerLength-pageCounts;
                    if (index<0) index = 0;
                    sbVer.setValue(index);

                    offset_y = index;
                    canvas.setData(msgList, logData.maxLen, logData.msgLines);

                    // The view is placed at the third page of the three-page buffer, which is the
                    // end of the log.
                    localIndex = 2*pageCounts;
                    canvas.display (offset_x, localIndex*charHeight);
                    canvas.repaint();
                }
            }
            else
            {
                Debug.out (268435456, "LogPanel load() -- we are not at the last page : ");
                Debug.out (268435456, "             totalMsgs is "+totalMsgs);
                Debug.out (268435456, "             index     is "+index);
                Debug.out (268435456, "             sbVer max is "+sbVer.getMaximum());
                // The range is extended by the number of new messages without fetching, and the
                // current value is kept so the view does not jump.
                sbVerLength += newTotal-totalMsgs;
                sbVer.setValues (sbVer.getValue(),sbVisibleFixed, sbVer.getMinimum(), sbVerLength-pageCounts);
                totalMsgs = newTotal;
            }
        }
        
        // Reached on both success and failure, because failEnumerate only logs.
        scrollBusy = false;
        backEndManager.changeCursor(0);
    }

    int last_x = -1, last_y = -1;

    // redisplay
    // assume the following:
    //      index       is the (guessed) index for repaint()
    //      bufIndex    is the first index of the messages in the buffer
    //      msgLines    is the total lines can be read into the buffer
    //      bufferLen   is the length of the msgList vector 
    //      mappingTab  is the table to translate buffer index into message index
    //
    void redisplay (int x, int y)
    {
        scrollBusy = true;

        last_x = x;
        last_y = y;

        // Rounds the pixel offset to the nearest line. With charHeight 14, y 20 gives line 1.
        int sbVerIndex = (y+charHeight/2)/charHeight;
        Debug.out (268435456, "LogPanel redisplay() --  input x is "+x+" input y is "+y+" index is "+index+" sbVerIndex is "+sbVerIndex+" bufIndex is "+bufIndex+" sbVerLength is "+sbVerLength);

        // Past the last full page, the scrollbar is clamped and the canvas is drawn without
        // fetching.
        int max = sbVerLength-pageCounts>0?sbVerLength-pageCounts:0;
        if (sbVerIndex>max)
        {
            y = max;
            sbVer.setValues (max, sbVisibleFixed, sbVer.getMinimum(), max);
            canvas.display (last_x, (sbVerIndex-bufIndex)*charHeight);
            canvas.repaint();
            scrollBusy = false;
            return;
        }

        // mappingTable turns a buffer-relative line into a record offset within the buffer.
        // Outside the table, the line number itself is used as the record index.
        if (sbVerIndex-bufIndex>=0&&sbVerIndex-bufIndex<logData.mappingTable.size())
        {
            Debug.out (268435456, "LogPanel redisplay() --  sbVerIndex-bufIndex is "+(sbVerIndex-bufIndex)+" mappingTable says "+logData.mappingTable.elementAt(sbVerIndex-bufIndex));
            index = bufIndex+((Integer)(logData.mappingTable.elementAt(sbVerIndex-bufIndex))).intValue();
        }
        else
        {
            Debug.out (268435456, "LogPanel redisplay() -- sbVerIndex-bufIndex is not in mappingTable");
            index = sbVerIndex;
        }
            
        Debug.out (268435456, "LogPanel redisplay() --  bufferLen is "+bufferLen+" pageCounts is "+pageCounts);
        // A fetch happens only when the log exceeds the buffer and the page [index,
        // index+pageCounts) is not inside [bufIndex, bufIndex+bufferLen).
        if (totalMsgs>bufferLen&&(index<bufIndex||index+pageCounts>bufIndex+bufferLen)) 
        {
            Debug.out (268435456, "LogPanel redisplay() -- index is out of range, so getMessage() first");
            int tt;
            if (index<bufIndex)
            {
                Debug.out (268435456, "LogPanel redisplay() -- scroll up");
                // scroll a buffer size back first
                tt = index-pageCounts;
                bufIndex = tt>0?tt:0;
                bufferLen = BufferSize;
                backEndManager.changeCursor(1);
                getMessages (sbVerIndex);
                backEndManager.changeCursor(0);
            }
            else 
            {
                Debug.out (268435456, "LogPanel redisplay() -- scroll down");
                // The buffer ends two pages below index, capped at totalMsgs. With index 100,
                // pageCounts 30, bufferLen 90 and 1000 messages, upper is 160 and bufIndex is 70.
                // The old bufferLen is used before it is reset.
                tt = index+2*pageCounts;
                int upper = tt<totalMsgs?tt:totalMsgs;
                bufIndex = upper-bufferLen;
                bufIndex = (bufIndex>0?bufIndex:0);
                bufferLen = BufferSize;
                backEndManager.changeCursor(1);
                getMessages (sbVerIndex);
                backEndManager.changeCursor(0);
            }
        }
        else
        {
            Debug.out (268435456, "LogPanel redisplay() -- current buffer is good, so call display directly");
            // The scroll line is converted to a line inside the buffer.
            canvas.display (x, (sbVerIndex-bufIndex)*charHeight);
            canvas.repaint();
        }

        scrollBusy = false;
    }

    // simple getMessages (x, y) -> display(x, y(transformed to the buffer frame))
    void getMessages (int sbVerIndex)
    {
        // a newer request is pending, so skip this one. The buffer still holds the old records, so
        // it is marked as starting past the end, and the next redisplay fetches.
        if (loggerThread.needUpdate)
        {
            bufIndex = totalMsgs;
            return;
        }
                
        PVector pv = new PVector();
        int status = logData.getMessages(bufIndex, bufferLen, pv);
        if (status!=0)
            failEnumerate (status);
        else
        { 
            msgLines = logData.msgLines;
            maxLen = logData.maxLen;
            msgList = pv.value;

            // The canvas is always given at least BufferSize lines. This writes to logData after
            // the local msgLines copy was taken.
            if (logData.msgLines<BufferSize) logData.msgLines = BufferSize;
            canvas.setData(msgList, logData.maxLen, logData.msgLines);

            int tt = sbVerIndex-bufIndex;
            int lind = tt>0?tt:0;

            if (!loggerThread.needUpdate)
            {
                canvas.display (last_x, lind*charHeight);
                canvas.repaint();
            }
        }
    }

    /**
     * The vertical maximum is totalMsgs+sbOffset lines, minus one page. A log that fits on one
     * page empties the range.
     */
    private void updateScrollbars()
    {
        int max = sbVer.getMaximum();
        if (max>0) max -= sbOffset;
        Debug.out (268435456, "sbOffset was "+sbOffset);
        
        // Must follow a getMessages call so that msgLines describes the current buffer, and
        // bufferLen must already be set.
        sbOffset = logData.msgLines-bufferLen;
        Debug.out (268435456, "sbOffset is now "+sbOffset+" totalMsgs is "+totalMsgs+" msgLines is "+msgLines);
                
        max = totalMsgs+sbOffset;
    
        if (max<=pageCounts)
        {
            Debug.out (268435456, "LogPanel updateScrollbar() -- sbVer.setValues(0, 1, 0, 0) is called");
            sbVerLength = pageCounts;
            sbVer.setValues (0, 1, 0, 0);
        }
        else
        {
            sbVerLength = max;
            sbVer.setValues (sbVer.getValue(), sbVisibleFixed, sbVer.getMinimum(), max-pageCounts);
            sbVer.setBlockIncrement (pageCounts);
            sbVer.setUnitIncrement (1);
        }
        
        int w = canvas.getSize().width;
        Debug.out (268435456, "LogPanel updateScrollbar() canvas width is "+w);
        // The horizontal range is in pixels and is never smaller than the canvas. With maxLen 80,
        // charWidth 7 and a 600-pixel canvas, the maximum is 798-600=198.
        int iw = (maxLen+34)*charWidth;
        if (iw<w) iw = w;
        Debug.out (268435456, "LogPanel updateScrollbar() message width is "+iw);
        sbHor.setValues (sbHor.getValue(), sbVisibleFixed, sbHor.getMinimum(), iw-w);
        sbHor.setBlockIncrement (10*charWidth);
        sbHor.setUnitIncrement (charWidth);
    }
    
    /**
     * Leaves room for both scrollbars plus 34 pixels. Before any data is loaded it only recomputes
     * the page sizes. Afterwards it hands the redisplay to loggerThread, so that it never runs
     * beside a scroll's redisplay.
     */
    public synchronized void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
        
        Dimension    d = getSize();
        
        canvas.setSize (d.width-sbVer.getPreferredSize().width, d.height-sbHor.getPreferredSize().height-34);

        pageCounts = canvas.getSize().height/charHeight;

        Debug.out (268435456, "LogPanel doLayout() -- size() is "+d+" canvas size() is "+canvas.getSize()+" pageCounts is "+pageCounts);

        BufferSize = 3*pageCounts;

        if (totalMsgs==0) return;
        
        updateScrollbars();

        if (canvas!=null)
            canvas.removeAll();

        // The vertical value is in lines, so it is converted to pixels, which redisplay expects.
        loggerThread.update (sbHor.getValue(),sbVer.getValue()*charHeight);
    }

    private void failEnumerate (int status)
    {
        Debug.out (268435456, "LogPanel failEnumerate() -- status is "+status);
    }

    public void adjustmentValueChanged (AdjustmentEvent e)
    {
    if (e.getSource()==sbVer)
    {
        // This value is in lines. offset_x is in pixels.
        offset_y = e.getValue();
    }
    else
    {
        offset_x = e.getValue();
    }
    Debug.out (268435456, "LogPanel handleEvent() -- offset is ("+offset_x+", "+offset_y+")");
    // Returns at once. The background thread performs the redisplay.
    loggerThread.update(offset_x, offset_y*charHeight);
    }
    
    // select a line so that error can be handled by help if it is related to error msg
    void select (int line)
    {
        Debug.out (268435456, "LogPanel select() called with line "+line);

        if (logData.fileType!=4) return;

        Vector table = logData.mappingTable;
        int msgIndex;

        if (table!=null&&line<table.size())
            msgIndex = ((Integer)table.elementAt(line)).intValue();
        else
        {
            Debug.out (268435456, "LogPanel select() -- cannot service");
            return;
        }

        LogMessageCB_BUF msg = (LogMessageCB_BUF)msgList.elementAt(msgIndex);        
        Debug.out (268435456, "LogPanel select() -- msg selected is "+msgIndex+" "+msg._message);

        // Bit 0x200 of the message type marks an error message.
        if ((msg._message_type.intValue() & LogData.MT_RED_MSG)>0)
        {
            Debug.out (268435456, "LogPanel select() -- error msg");
            boolean hasID = false;
            // A help topic is used only when the message starts with 'E' followed by three
            // characters that parse as an integer. Otherwise help opens with an empty topic.
            String errNo = msg._message.substring(0, 5);
            if (errNo.charAt(0)=='E') 
            {
                try
                {
                    Integer.parseInt(errNo.substring(1, 4));
                    hasID = true;
                }
                catch (Exception x) {}
            }
            if (hasID)
                logData.backEndManager.helpDir.showDocument ("cai.arcserve.report.RPFrame", "3",
                    "ARCserveIT Enterprise Edition 6.6 Online Help", errNo);
            else
                logData.backEndManager.helpDir.showDocument ("cai.arcserve.report.RPFrame", "3",
                    "ARCserveIT Enterprise Edition 6.6 Online Help", "");
        }
    }
}
