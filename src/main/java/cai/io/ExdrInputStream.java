/*
 * Decodes values from a big-endian byte stream in which each value is preceded by its type name,
 * written as a length and bytes padded to a multiple of four. readObject reads that name with
 * readType, looks it up in classTable and picks a branch by comparing the returned constant by
 * reference. A name not in the table is loaded as a class, which must implement ExdrStreamable and
 * read itself. Pair and the list types recurse into readObject for their members. Length-prefixed
 * fields go through readAligned, which reuses strBuf for short fields.
 */
package cai.io;

import cai.lang.PairIntChar;
import cai.lang.PairIntInt;
import cai.lang.Time;
import cai.util.DetectCodeType;

import com.objectspace.jgl.Pair;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExdrInputStream extends DataInputStream {
	static boolean debugOn = cai.util.Debug.isDebugOn(cai.util.Debug.EXDR);

	/**
	 * Maps each known type name to the identical constant, so readObject can compare the looked-up
	 * value with == even though the name read from the stream is a new String. Unknown names map
	 * to null.
	 */
	public static final Hashtable classTable = new Hashtable();

    public static final String ClassString = "String";
    public static final String ClassBYTEString = "BYTEString";
    public static final String ClassStringBuffer = "StringBuffer";
    public static final String ClassInteger = "Integer";
    public static final String ClassLong = "Long";
    public static final String ClassUlong64 = "Ulong64";
    public static final String ClassFloat = "Float";
    public static final String ClassDouble = "Double";
    public static final String ClassBoolean = "Boolean";
    public static final String ClassCharacter = "Character";
    public static final String ClassDate = "Date";
    public static final String ClassTime = "Time";
    public static final String ClassProperties = "Properties";
    public static final String ClassPair = "Pair";
    public static final String ClassPairIntInt = "PairIntInt";
    public static final String ClassPairIntChar = "PairIntChar";
    public static final String ClassVector = "Vector";
    public static final String ClassBinaryTree = "BinaryTree";
    public static final String ClassSlist = "Slist";
    public static final String ClassDlist = "Dlist";
    public static final String ClassHeartBeat = "HeartBeat";
    public static final String ClassNull = "Null";

	static {
              classTable.put(ClassString, ClassString);
              classTable.put(ClassBYTEString, ClassBYTEString);
              classTable.put(ClassStringBuffer, ClassStringBuffer);
              classTable.put(ClassInteger, ClassInteger);
              classTable.put(ClassLong, ClassLong);
              classTable.put(ClassUlong64, ClassUlong64);
              classTable.put(ClassFloat, ClassFloat);
              classTable.put(ClassDouble, ClassDouble);
              classTable.put(ClassBoolean, ClassBoolean);
              classTable.put(ClassCharacter, ClassCharacter);
              classTable.put(ClassDate, ClassDate);
              classTable.put(ClassTime, ClassTime);
              classTable.put(ClassProperties, ClassProperties);
              classTable.put(ClassPair, ClassPair);
              classTable.put(ClassPairIntInt, ClassPairIntInt);
              classTable.put(ClassPairIntChar, ClassPairIntChar);
              classTable.put(ClassVector, ClassVector);
              classTable.put(ClassBinaryTree, ClassBinaryTree);
              classTable.put(ClassSlist, ClassSlist);
              classTable.put(ClassDlist, ClassDlist);
              classTable.put(ClassHeartBeat, ClassHeartBeat);
              classTable.put(ClassNull, ClassNull);
	}

    public static String theCurrentEncoding = "8859_1";
    public static final String _8859_1 = "8859_1";

    private static String theStringType = "ASCII";
    private DetectCodeType theDCT = new DetectCodeType();

    public ExdrInputStream(java.io.InputStream is)
    	  throws java.io.IOException {
	super(is);
	init();
    }

    private void init() {
    }


    //
    // To align word boundary
    //

    final int align(int i) {
	// Rounds up to a multiple of four: 5 gives 8, while 8 and 0 stay as they are.
	return ((i+3)&~3);
    }

    //
    // Shared buffer for reading short strings
    //

    public static final int strBufLen = 1024;
    /**
     * When readAligned returns this array, the next read overwrites it, so callers copy the bytes
     * they need at once.
     */
    protected final byte[] strBuf = new byte[strBufLen];

    //
    // Read a word-aligned byte field of the given length; larger fields are
    // collected as the bytes arrive on the stream
    //

    private byte[] readAligned(int len) throws java.io.IOException {
	// The upper bound keeps align from overflowing past Integer.MAX_VALUE. A negative length from
	// a corrupt stream is rejected here.
	if (len < 0 || len > Integer.MAX_VALUE - 3)
	    throw new java.io.IOException("ExdrInputStream: invalid length " + len);
	int alignLen = align(len);
	// Small fields are read into strBuf, and strBuf itself is returned. Larger ones are read in
	// strBufLen chunks; a length of 1500 reads 1024 then 476 bytes. Padding bytes are always
	// consumed, but callers use only the first len bytes.
	if (alignLen <= strBufLen) {
	    readFully(strBuf, 0, alignLen);
	    return strBuf;
	}
	ByteArrayOutputStream bos = new ByteArrayOutputStream(strBufLen);
	int remaining = alignLen;
	while (remaining > 0) {
	    int n = Math.min(remaining, strBufLen);
	    readFully(strBuf, 0, n);
	    bos.write(strBuf, 0, n);
	    remaining -= n;
	}
	return bos.toByteArray();
    }

    public final String readType() 
	throws java.io.IOException {
	try {
	    int len = readInt(); 
	    int alignLen = ((len + 3) & ~3);

	    if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readType(): len = ").append(len).append(" align = ").append(alignLen).toString());
	    byte[] b = readAligned(len);
    	    // The type name is decoded with the platform default charset, while string payloads
    	    // use ISO-8859-1.
    	    return(new String (b, 0, len ));
	} catch (IOException e) {
	    throw e;
	}
    }

    //
    // All-in-one readObject(), that can handle plain data type as well as the embedded data type
    //

    public final Object readObject() throws java.lang.ClassNotFoundException, java.io.IOException {
    	Object o=null;
	if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, "ExdrInputStream::readObject() -> Before readType");
	String classname = readType();
	if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readObject() -> class type = ").append(classname).toString());

	String classID = (String) classTable.get(classname);
	
	if (classID == ClassInteger) { //Integer
	    int s = readInt();
	    if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readValue -> ").append(s).toString());
	    o=new Integer(s);
	} 

	else
	if (classID == ClassString) { // String
	    int len = readInt(); 
	    int alignLen = ((len + 3) & ~3);

	    byte[] b = readAligned(len);
	    // ISO-8859-1 maps each byte to exactly one char.
	    o=new String(b,0,len, _8859_1);
		String ss = (String)o;
	    if (debugOn)
	        cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readValue -> ").append(o).toString());
	}

	else 
	if (classID == null) { // An external Object
	    try {
		// Passing false to Class.forName skips static initialization. Only classes assignable to
		// ExdrStreamable are built, through their no-argument constructor, and then filled by
		// exdrLoad. Any failure prints the trace and leaves o null, which the final check turns
		// into IOException.
		Class c = Class.forName(classname, false, ExdrInputStream.class.getClassLoader());
		// only instantiate classes that can load themselves from the stream
		if (ExdrStreamable.class.isAssignableFrom(c)) {
		Object no = c.newInstance();
		if (no instanceof ExdrStreamable) { 
       	    	    ExdrStreamable s =(ExdrStreamable) no;
                    s.exdrLoad(this);
                    o= s;
		}
		}
	    } catch (Exception e) {
	    	e.printStackTrace();
	    }
	}

	else
	if (classID == ClassBYTEString) {  // BYTEString
	    int len = readInt(); 
	    int alignLen = ((len + 3) & ~3);
	    byte[] b = readAligned(len);
	    o=new cai.lang.ByteString(b,0,len,_8859_1);
	    if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readValue -> ").append(o).toString());
	 }

	else
	if (classID == ClassStringBuffer) {  // StringBuffer
	    int len = readInt(); 
	    int alignLen = ((len + 3) & ~3);
	    byte[] b = readAligned(len);
	    o=new StringBuffer(new String(b, 0, len,_8859_1));
	 }

	 else
        if (classID == ClassLong) { // Long
	    long s = readLong();
	    if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readValue -> ").append(s).toString());
	    o=new Long(s);
	 }

	else
	if (classID == ClassUlong64) { 
	    // hi keeps its sign, and lo is masked so its sign bit does not spread into the upper half.
	    // For hi 1 and lo bits 0xFFFFFFFF, the result is 8589934591.
	    long hi = readInt();
	    long lo = readInt() & 0xffffffffL;
	    o=new Long(hi<<32 | lo);
	 }

	else
	if (classID == ClassFloat) {
	    float s = readFloat();
	    o=new Float(s);
	}

	else
	if (classID == ClassDouble) { // Double
	    double s = readDouble();
	    o=new Double(s);
	}

	else
	if (classID == ClassBoolean) { // Boolean
	    boolean s = readBoolean();
	    o=new Boolean(s);
	}

	else
	if (classID == ClassCharacter) { // Character
	    // Characters travel as 16 bits; the short is reinterpreted as an unsigned char.
	    short s = readShort();
	    o=new Character((char)s);
	}
	else
	if (classID == ClassDate) { // Date
	    // Six 32-bit fields with a 1-based month, so month 3 on the wire becomes Calendar month 2.
	    int year = readInt();
	    int month = readInt();
	    int day = readInt();
	    int hr = readInt();
	    int mn = readInt();
	    int sec = readInt();

      	    if (debugOn) {
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readObject -> Date year = ").append(year).append(" month = ").append(month).append(" day = ").append(day).append(" hour = ").append(hr).append(" min = ").append(mn).append(" sec = ").append(sec).toString());
	    }

	    Calendar cal = Calendar.getInstance();
	    // for now, java's month start from Jan (0)
	    cal.set(year, month-1, day, hr, mn, sec);
	    // Calendar.getInstance starts from the current time, so milliseconds are cleared; equal
	    // wire values then give equal Dates.
	    cal.set(Calendar.MILLISECOND, 0);
	    o = cal.getTime();
    	    if (debugOn)
	        cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readObject() ->  Date = ").append(((Date)o)).toString());
	} 
	
	else
	if (classID == ClassTime) { // Time
	    int len = readInt(); 
	    int alignLen = ((len + 3) & ~3);

	    Time t;
	    byte[] b = readAligned(len);
 
	    String s = new String(b, 0, len);

	    try {
		if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("===> in date/time:[").append(s).append("]").toString());
		if (debugOn)
		    cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("===> in date/time:[").append(s).append("]").toString());
		// The expected text is "month/day/year hour:min:sec" with whitespace between the two
		// parts, so "12/31/99 23:59:58" gives month 11, day 31 and year 99. A missing token or
		// non-numeric field throws and lands in the catch below.
		StringTokenizer st = new StringTokenizer(s);
		String dateString = st.nextToken();
		String timeString = st.nextToken();

		st = new StringTokenizer(dateString, "/");
		String s_month = st.nextToken();
		String s_day = st.nextToken();
		String s_year = st.nextToken();

		st = new StringTokenizer(timeString, ":");
		String s_hr = st.nextToken();
		String s_min = st.nextToken();
		String s_sec = st.nextToken();

		int month = Integer.parseInt(s_month) - 1;
		int day = Integer.parseInt(s_day);
		int year = Integer.parseInt(s_year);
		int hour = Integer.parseInt(s_hr);
		int min = Integer.parseInt(s_min);
		int sec = Integer.parseInt(s_sec);
		// Years of 69 or less, negative ones included, are replaced by year 70, month 0, day 1,
		// 00:00:00, the same values the catch block uses.
		if (year <= 69) { // years up to 69 fall back to the default time
			year = 70; 
			month = 0;
			day = 1;
		    	hour = 0;
		    	min = 0;
		    	sec = 0;
		}
    	    	Calendar cal = Calendar.getInstance();
    	    	cal.set(year,month, day, hour, min, sec);
    	    	cal.set(Calendar.MILLISECOND, 0);
	    	o = t = new Time(cal);
    	    	
	    } catch (Exception e) {
	     	e.printStackTrace();
	    	Calendar cal= Calendar.getInstance();
	    	cal.set(70,0, 1, 0, 0, 0);
	    	cal.set(Calendar.MILLISECOND, 0);
	    	o = new Time(cal);
	    }
	 }
	else
	if (classID == ClassProperties) { // Properties
		Properties s=new Properties();
		// Properties.load reads lines from this stream until the stream ends.
		s.load(this);
		o=s;
	} 
	
	else
	if (classID == ClassPair) { // Pair
	    Object o1,o2;
	    // Both members are themselves typed values, read first then second.
	    o1=readObject();
	    o2=readObject();
	    Pair s = new Pair(o1,o2);
	    o=s;
	} 
	
	else
	if (classID == ClassPairIntInt) { // PairIntInt
	    int o1,o2;
	    // Unlike Pair, both members are bare 32-bit ints with no type names.
	    o1=readInt();
	    o2=readInt();
	    PairIntInt s = new PairIntInt(new Integer(o1), new Integer(o2));
	    o=s;
	} 
	
	else
	if (classID == ClassPairIntChar) { // PairIntChar
	    int o1,len;
	    String o2;
	    o1=readInt();
	    len=readInt();
	    int alignLen = ((len + 3) & ~3);
	    byte[] b = readAligned(len);
	    o2 = new String(b,0,len,_8859_1);
	    PairIntChar s = new PairIntChar(new Integer(o1), o2);
	    o=s;
	} 
	
	else
	if ((classID == ClassVector) || (classID==ClassBinaryTree) || (classID==ClassSlist) || (classID==ClassDlist) ) { // Vector
	    int len;
	    len=readInt();
	    if (debugOn)
		cai.util.Debug.out(cai.util.Debug.EXDR, new StringBuffer("ExdrInputStream::readObject() -> Slist len = ").append(len).toString());
	    if (len < 0)
		throw new java.io.IOException("ExdrInputStream: invalid length " + len);
	    // Initial capacity is capped at strBufLen, so a huge count from the stream allocates
	    // nothing up front; the Vector grows as elements are added.
	    Vector s= new Vector(Math.min(len, strBufLen));
	    int i;
	    for(i=0; i<len; i++){ 
		Object p=null;
		p=readObject();
		s.addElement(p);
	    }
	    o=s;
	} 
	
	else
	if (classID == ClassHeartBeat) { // HeartBeat
	    // A heartbeat carries no payload, so the type name itself is the result.
	    o = classname; //Nothing but a String
	} else
	if (classID == ClassNull) { // Null, return the only null object Null.NullObject 
		// The sentinel keeps o non-null, so a Null value is not taken for a decoding failure
		// below.
		o = cai.lang.Null.NullObject;
	}

	// Only the external-class branch can leave o null here.
	if (o == null) {
			throw new java.io.IOException("ExdrInputStream");
	}
	    
 	return (o);
    } 
}
