package cai.arcserve.backend.jobscript;

import java.util.Date;
import java.util.Vector;

/*
	This class contains the information relating to the JobMask component
	of the AS Queue module
*/
public class ASQJobMask
{
	public static final int USE_MWD =							1;
	public static final int USE_GFS =							2;
	
// Variables
	public Vector						_jobUnitList;                        // Vector to hold JobUnit objects

	/**
	 * Tape name prefix mode; USE_MWD in the no-argument constructor, while the other constructor
	 * and setTapeNamePrefix accept any int.
	 */
	private int							_tnp;
	/**
	 * Both stay null until set. setRepeatInterval stores a new ASQTime built from the argument,
	 * while setRepeatCycle keeps the caller's own object.
	 */
	private ASQTime						_repeatInterval;
	private ASQTime						_repeatCycle;
	private int							_nRepeats;
	private Date						_lowerTimeWindow;
	private Date						_upperTimeWindow;

	/**
	 * Enumeration cursor into _jobUnitList; enumJobUnits advances it and only resetJobUnits
	 * rewinds it.
	 */
	private int                 _jobUnitIndex;

	public ASQJobMask()
	{
		// Date(0) is the epoch, the bound used while no window is set.
		_lowerTimeWindow = new Date(0); // reset time
		_nRepeats = 0;
		
		_upperTimeWindow = new Date(0); // reset time
		
		_jobUnitIndex = 0;

		_tnp = USE_MWD;
		_jobUnitList = new Vector();
	}

	public ASQJobMask(int tnp)
	{
		_lowerTimeWindow = new Date(0); // reset time
		_nRepeats = 0;
		
		_upperTimeWindow = new Date(0); // reset time
		
		_jobUnitIndex = 0;

		_tnp = tnp;
		_jobUnitList = new Vector();
	}

	// Accessor Routines

	public final int getTapeNamePrefix()				{return _tnp;}
	public final void setTapeNamePrefix(int tnp)		{_tnp = tnp;}

	public final ASQTime getRepeatCycle()				{return _repeatCycle;}
	public final void setRepeatCycle(ASQTime repeatCycle){_repeatCycle = repeatCycle;}

        public final ASQTime getRepeatInterval()			{return _repeatInterval;}
        public final void setRepeatInterval(ASQTime repeatInterval){_repeatInterval = new ASQTime(repeatInterval);}

        /**
         * The window setters store a new Date and throw NullPointerException on null; the getters
         * return the stored instance itself.
         */
        public final void setLowerTimeWindow(Date lower)   {_lowerTimeWindow = new Date(lower.getTime());}
        public final Date getLowerTimeWindow()              {return _lowerTimeWindow;}

	public final void setUpperTimeWindow(Date upper){_upperTimeWindow = new Date(upper.getTime());}
        public final Date getUpperTimeWindow()               {return _upperTimeWindow;}

   public final Vector getJobUnitList()                 {return _jobUnitList;}
   public final void addJobUnit( ASQJobUnit item )   {_jobUnitList.addElement(item);}
   public final int jobUnitEntries()                 {return _jobUnitList.size();}
   public final void resetJobUnits()                                 {_jobUnitIndex = 0;} 

	public final int enumJobUnits(Vector col)	{return enumJobUnits(col,0);}
  /**
   * Copies up to nitems job units (all remaining ones if nitems is 0),
   * starting at the current enumeration position, into col.
   * @return the number of job units added
   */
  public final int enumJobUnits(final Vector col, final int nitems)
  {
	  int aitems = nitems;
	  if (nitems == 0)
		  aitems = this._jobUnitList.size(); 
	  int i;
    // Stops at nitems or the end of the list, whichever comes first. Example: 5 units, cursor at
    // 3, nitems 0 copies 2 and returns 2; a negative nitems copies none.
    for (i = 0; i < aitems && this._jobUnitIndex < _jobUnitList.size(); i++)
    {
    	col.addElement((ASQJobUnit)_jobUnitList.elementAt(this._jobUnitIndex++));
    }
      
    return (i);
  }
}

/* end class ASQJobMask */
