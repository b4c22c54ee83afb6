package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * Tape class assigned to media selector.
 *
 */
public class ASQTape
{
	/** Backup tape option */
	public static final int ASDTO_SKIP = 1;
	/**
	 * Option bits are powers of two and combine through optionOn and optionOff. For example,
	 * ASDTO_SKIP | ASDTO_COPYCOMPARE = 5.
	 */
	public static final int ASDTO_COMPAREONLY = 2;
	public static final int ASDTO_COPYCOMPARE = 4;
	/** Changer is present on the selected group, 0X08 */
	public static final int ASDTO_CHANGERPRESENT = 8;
	/** Backup rotation slot option UI - Use Filesystem slots for rotation scheme */
	public static final int ASDTO_GFS_ROTATION = 16;
	/** Backup rotation slot option UI - Use Daily,Weekly,Monthly slots for rotation scheme 0x0020 */
	public static final int ASDTO_ROTATION = 32;
	/** Extended Media Option Present 0x08000000 */
	public static final int ASDTO_EXTENDED = 0x08000000;

	/**
	 * Tape method values are plain ordinals, not flags. setTapeMethod and setSpanMethod store any
	 * int unchecked.
	 */
	public final static int QJNTM_APPEND = 0;
	public final static int QJNTM_OVERWRITESAMEBLANK = 1;
	public final static int QJNTM_OVERWRITESAMEBLANKANY = 2;
	public final static int QJNTM_OVERWRITESAMEANYBLANK = 3;
	/**
	 * The QJNTM_ set starts with APPEND at 0 and the QJSTM_ set has no APPEND, so equal names
	 * differ by one. QJNTM_OVERWRITESAMEBLANK is 1 but QJSTM_OVERWRITESAMEBLANK is 0.
	 */
	public final static int QJSTM_OVERWRITESAMEBLANK=0;
	public final static int QJSTM_OVERWRITESAMEBLANKANY=1;
	public final static int QJSTM_OVERWRITESAMEANYBLANK=2;


	/**
	 * All counters, indices and method values start at 0, and the timeouts start at 5 and 9999.
	 * String fields are initialized to empty at declaration, so their getters return "" until a
	 * setter stores something else.
	 */
	public ASQTape()  {
		_tapeID=0;
		_tapeSeq=0;
		_sessionNumber=0;
		_qfaBlockNumber=0;
		_options=0;
		_fileSystem=0;
		_tapeMethod=0;
		_spanMethod=0;
		_tapeTimeout=5;
		_spanTimeout=9999;
		_streamNum=0;
		_filterIndex=0;
		_tapeItemIndex=0;
		_endTime=0;
		// There is no extension until setOptions(ASDTO_EXTENDED), setTapeXtension or
		// getTapeXtension creates or supplies one.
		_tapeXtension=null;
		// The filter list and the tape item list each have their own cursor, and adding an entry
		// does not move it.
		_filterList = new Vector();
		_tapeItemList = new Vector();
	}
	/**
	 * Calls the no-argument constructor first so all defaults are in place. Null arguments are
	 * then stored as null, replacing the empty-string defaults.
	 */
	public ASQTape(String group, String tape)  {
		this();
		_deviceGroup = group;
		_tapeName = tape;
	}

	/**
	 * enumFilters and enumTapeItems read these lists through the cursors _filterIndex and
	 * _tapeItemIndex.
	 */
	private Vector _filterList;
	private Vector _tapeItemList;
	private String _deviceGroup = "";
	private String _tapeName = "";
	private int _sessionNumber;
	/**
	 * Empty, not null, when no password has been set.
	 */
	private String _sessionPW = "";
	private int _tapeID;
	private int _tapeSeq;
	private String _mediaName = "";
	private String _serialNumberStr = "";
	private int _qfaBlockNumber;
	/**
	 * A bit set handled by setOptions, optionOn, optionOff and isOption. setTapeXtension also
	 * turns on ASDTO_EXTENDED here.
	 */
	private int _options;
	private int _fileSystem;

	// Media Info Option fields
	private String _path = "";
	private String _location = "";
	private int _tapeMethod;
	private int _spanMethod;
	/**
	 * Stored as given to setNewTapeTimeout and setSpanTapeTimeout, with no range check.
	 */
	private int _tapeTimeout;
	private int _spanTimeout;
	private int _streamNum;
	private int _filterIndex;
	private int _tapeItemIndex;
	private long _endTime;

	/**
	 * Only tapeXtensionExists reads this without creating it.
	 */
	private ASQTapeXtension _tapeXtension;

	/**
	 * To get the name of the tape.
	 * @return the name of the tape.
	 */
	public final String getTapeName() { return _tapeName; }
	/**
	 * To set the name of the tape.
	 * @param tapeName the name of the tape
	 */
	public final void setTapeName(String tapeName) { _tapeName = tapeName; }
	/**
	 * To get the name of the device group of the tape belongs to.
	 * @return the name of the device group
	 */
	public final String getDeviceGroup() { return _deviceGroup; }
	/**
	 * To set the name of the device group the tape belongs to.
	 * @param deviceGroup the name of the device group
	 */
	public final void setDeviceGroup(String deviceGroup) { _deviceGroup = deviceGroup;	}
	/**
	 * To set the session password stored in the tape.
	 * @param sessionPW the password for the session
	 */
	public final void setSessionPW(String sessionPW) { _sessionPW = sessionPW; }
	/**
	 * To get the session password stored in the tape.
	 * @return the password if a session is stored in the tape, otherwise return empty string
	 */
	public final String getSessionPW() {  return _sessionPW; }
	/**
	 * To set the action for tape method.
	 * @param tapeMethod specifying different action for the tape method
	 */
	public final void setTapeMethod(int tapeMethod) { _tapeMethod = tapeMethod; }
	/**
	 * To get the action of the tape method.
	 * @return an integer represents the current action of the tape method
	 * 			Valid values and their meaning:
	 * 				ASQ_TAPE_TM_OVERWRITESAMEBLANK - Overwrite tape that has the same name or is blank.
     * 				ASQ_TAPE_TM_OVERWRITESAMEBLANKANY - Overwrite tape that has the same name, is blank or has any name.
     * 				ASQ_TAPE_TM_OVERWRITESAMEANYBLANK - Overwrite tape that has the same name, has any name or is blank.
	 * 			This method is only valid when #of the ASQ_TAPE_TM_APPEND is not currently allowed
	 * 			to be set for the new tape method.
	 */
	public final int getTapeMethod() { return _tapeMethod; }
	/**
	 * To set the action for span tape method.
	 * @param spanMethod specifying different action for span tape method
	 */
	public final void setSpanMethod(int spanMethod) { _spanMethod = spanMethod; }
	/**
	 * To get the action of the span tape method.
	 * @return an integer represents the current action of the tape method
	 * 			Valid values and their meaning:
	 * 				ASQ_TAPE_TM_OVERWRITESAMEBLANK - Overwrite tape that has the same name or is blank.
     * 				ASQ_TAPE_TM_OVERWRITESAMEBLANKANY - Overwrite tape that has the same name, is blank or has any name.
     * 				ASQ_TAPE_TM_OVERWRITESAMEANYBLANK - Overwrite tape that has the same name, has any name or is blank.
	 * 			This method is only valid when #of the ASQ_TAPE_TM_APPEND is not currently allowed
	 * 			to be set for the new tape method.
	 */
	public final int getSpanMethod() { return _spanMethod; }
	/**
	 * To set the tape timeout count when the current tape method is new.
	 * @param tapeTimeout  the new timeout count for new tape
	 */
	public final void setNewTapeTimeout(int tapeTimeout) { _tapeTimeout = tapeTimeout; }
	/**
	 * To get the tape timeout count for the new tape.
	 * @return the new timeout count for new tape
	 */
	public final int getNewTapeTimeout() { return _tapeTimeout; }
	/**
	 * To set the tape timeout count when the current tape method is span.
	 * @param spanTimeout  the new timeout count for span tape
	 */
	public final void setSpanTapeTimeout(int spanTimeout) { _spanTimeout = spanTimeout; }
	/**
	 * To get the tape timeout count for the span tape.
	 * @return the new timeout count for span tape
	 */
	public final int getSpanTapeTimeout() { return _spanTimeout; }
	/**
	 * To set the stream number selected for the tape.
	 * @param streamNum  the stream number selected for the tape
	 */
	public final void setStreamNum(int streamNum) {	_streamNum = streamNum;	}
	/**
	 * To get the stream number selected for the tape.
	 * @return the stream number selected for the tape
	 */
	public final int getStreamNum() { return _streamNum; }
	/**
	 * To set the session number stored in the tape.
	 * @param sessionNumber the session number stored in the tape
	 */
	public final void setSessionNumber (int sessionNumber) { _sessionNumber = sessionNumber; }
	/**
	 * To get the session number stored in the tape.
	 * @return 	the session number stored in the tape.
	 */
	public final int getSessionNumber () { return _sessionNumber; }
	/**
	 * Allow users to set the blocksize to be used for completely sequential file system, such as stk qic.
	 * @param qfaBlockNumber the blocksize to be set
	 */
	public final void setQFABlockNumber (int qfaBlockNumber) {	 _qfaBlockNumber = qfaBlockNumber; }
	/**
	 * To get the blocksize of completely sequential file system.
	 * @return the blocksize of completely sequential file system
	 */
	public final int getQFABlockNumber () { return _qfaBlockNumber; }
	/**
	 * To set the options for the tape.
	 * @param options the options to be set
	 */
	public final void setOptions(int options)
	{
		// Replaces the whole option set, unlike optionOn and optionOff, which change single bits.
		_options = options;
		// An extension is created here only for the exact value ASDTO_EXTENDED and only if none
		// exists. An existing extension is kept whatever value is set, and no value removes it.
		if (options == ASDTO_EXTENDED && _tapeXtension == null)
			_tapeXtension = new ASQTapeXtension();
	}
	/**
	 * To turn on a specific option bit, which does not affect other bits.
	 * @param flag will be the option bit turned on, which does not affect other bits.
	 */
	public final void optionOn(int flag) {	_options |= flag; 	}
	/**
	 * To turn off a specific option bit, which does not affect other bits.
	 * @param flag will be the option bit turned off, which does not affect other bits.
	 */
	public final void optionOff(int flag) {	_options &= ~flag; 	}
	/**
	 * To check if a specific bit of the options to be set.
	 * @param flag will be the option bit check if to be set.
	 * @return true  if the specific option bit is set
	 * 		   false if the specific option bit is not set
	 */
	public final boolean isOption(int flag) {  return ((_options & flag) != 0); }
	/**
	 * To get the tape options
	 * @return	an integer represents the options of the tape
	 */
	public final int getOptions() {	return _options; }
	/**
	 * To set the path for the tape.
	 * @param path a string for the tape path to be set
	 */
	public final void setPath(String path) { _path = path; }
	/**
	 * To get the tape path.
	 * @return a string for the tape path
	 */
	public final String getPath() {	return _path; }
	/**
	 * To set the location of the tape.
	 * @param location a String for the tape location
	 */
	public final void setLocation(String location) { _location = location; }
	/**
	 * To get the count of tape items in the list.
	 * @return an integer represents the number of tape items.
	 */
	public final int tapeItemEntries() { return _tapeItemList.size(); }
	/**
	 * To get the location of the  tape.
	 * @return a string represents the tape location
	 */
	public final String getLocation() { return _location; }
	/**
	 * Set the tape ID of the saved tape.
	 * @param tapeID an int represents the tape ID
	 */
	public final void setTapeID (int tapeID) { _tapeID = tapeID; }
	/**
	 * Get the tape ID of the saved tape.
	 * @return an int represents the tape ID
	 */
	public final int getTapeID () {  return _tapeID; }
	/**
	 * Allow users to set the end time of the saved session.
	 * @param endTime long variable represents the end time to be set
	 */
	public final void setSessionEndTime (long endTime) { _endTime = endTime; }
	/**
	 * To get the end time of the saved session.
	 * @return a long variable represents the end time
	 */
	public final long getSessionEndTime () { return _endTime; }
	/**
	 * To set the Tape Sequence number for the tape.
	 * @param tapeSeq an integer represents the tape sequence
	 */
	public final void setTapeSeq (int tapeSeq) { _tapeSeq = tapeSeq; }
	/**
	 * To get the Tape Sequence number for the tape.
	 * @return an integer represents the tape sequence
	 */
	public final int getTapeSeq () { return _tapeSeq; }
	/**
	 * To get the name of the medie.
	 * @return the name of the media
	 */
	public final String getMediaName() { return _mediaName; }
	/**
	 * To set the name of the media.
	 * @param mediaName the name of the media to be set
	 */
	public final void setMediaName(String mediaName) { _mediaName = mediaName; }
	/**
	 * To get the tape serial number.
	 * @return tape serial number
	 */
	public final String getTapeSerialNumber() { return _serialNumberStr; }
	/**
	 * To set the tape serial number.
	 * @param serialNumberStr the serial number to be set
	 */
	public final void setTapeSerialNumber(String serialNumberStr) { _serialNumberStr = serialNumberStr; }
	/**
	 * To set the file system type for the tape
	 * @param fileSystem the file system type to be set
	 */
	public final void setFileSystem(int fileSystem) {	_fileSystem = fileSystem; }
	/**
	 * To get the file system type of the tape.
	 * @return the specific file system type on the tape.
	 */
	public final int getFileSystem() { return _fileSystem; }

	/**
	 * True once an extension has been created or supplied, and a call to getTapeXtension also
	 * makes it true.
	 */
	public boolean tapeXtensionExists()	{	if (_tapeXtension == null) return false;	return true;	}
  	/**
  	 * Also turns on ASDTO_EXTENDED, so isOption(ASDTO_EXTENDED) becomes true. Passing null still
  	 * sets the bit.
  	 */
  	public void setTapeXtension(ASQTapeXtension tapeXtension) { _tapeXtension = tapeXtension; _options |= ASDTO_EXTENDED;	}
	/**
	 * Creates an extension on first use without setting ASDTO_EXTENDED. After this call
	 * tapeXtensionExists is true while isOption(ASDTO_EXTENDED) may still be false.
	 */
	public ASQTapeXtension getTapeXtension() {if( _tapeXtension == null) { _tapeXtension = new ASQTapeXtension(); } return _tapeXtension; }

	/**
	 * To add a filter to the tape.
	 * @param filter  the filter to be added
	 */
	public final void addFilter(ASQFilter filter) { _filterList.addElement(filter); }
	/**
	 * To get the number of filters in the tape.
	 * @return the number number of filters in the tape.
	 */
	public final int filterEntries() { return _filterList.size(); }
	/**
	 * To reset the file filter index to 0.
	 */
	public final void resetFilters() { _filterIndex = 0; }
	/**
	 * To enumerate all remaining filters on the tape
	 * @param col for Vector object that receives the filters on the tape
	 * @returns the number of filters added to col
	 */
	public final int enumFilters(Vector col) { return enumFilters(col, 0); }
	/**
	 * To enumerate the filters on the tape from the current index on.
	 * @param col for Vector object that receives the filters on the tape
	 * @param nitems the maximum number of filters to retrieve; 0 means all remaining filters.
	 * @return 	the number of filters added to col.
	 */
	public final int enumFilters(Vector col, int nitems) {
		// nitems 0 means all remaining filters. A negative value adds nothing and returns 0.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _filterList.size();
		int i=0;
		// The cursor moves past each filter returned, so repeated calls page through the list
		// until resetFilters is called. With 4 filters, nitems 3 gives 3, then 1, then 0.
		for (; i<aitems && _filterIndex < _filterList.size(); i++)
			col.addElement(_filterList.elementAt(_filterIndex++));
		return i;
	}
	/**
	 * To reset the index to the tape items(backup sources).
	 */
	public final void resetTapeItems() { _tapeItemIndex = 0; }
	/**
	 * To adds a tape item (backup source) to the tape.
	 * @param item  the tape item to be added
	 */
	public final void addTapeItem(ASQTapeItem item) { _tapeItemList.addElement(item); }
	/**
	 * To enumerate all remaining backup sources on the tape
	 * @param col for Vector object that receives the tape items
	 * @returns the number of tape items added to col
	 */
	public final int enumTapeItems(Vector col) { return enumTapeItems(col, 0); }
	/**
	 * To enumerate the tape items on the tape from the current index on.
	 * @param col for Vector object that receives the tape items
	 * @param nitems the maximum number of tape items to retrieve; 0 means all remaining items.
	 * @return 	the number of tape items added to col.
	 */
	public final int enumTapeItems(Vector col, int nitems) {
		// Same paging rules as enumFilters, using the tape item cursor that resetTapeItems
		// rewinds.
		int aitems = nitems;
		if (nitems == 0)
			aitems = _tapeItemList.size();
		int i=0;
		for (; i<aitems && _tapeItemIndex < _tapeItemList.size(); i++)
			col.addElement(_tapeItemList.elementAt(_tapeItemIndex++));
		return i;
	}
}
