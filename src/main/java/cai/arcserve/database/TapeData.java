/*
 * Wraps one lightweight tape record from the backup database and turns its details into vectors of
 * display strings. The constructor caches identity columns in properties. get() and get(int) read
 * the groups (properties, dates, current and total statistics): each group opens a fresh ASDB_Tape
 * through the back end's dbHandler, reads it through out-parameter holders, and releases it with
 * destructor(). enumerate() lists the tape's sessions and details as SessData and DetailData
 * children, and keeps a next-level cursor so the following call can rewind it first. Other calls
 * check save-set membership and remove the tape.
 */
package cai.arcserve.database;

import cai.arcserve.backend.database.ASDB_LWDetail;
import cai.arcserve.backend.database.ASDB_LWNextLevel;
import cai.arcserve.backend.database.ASDB_LWSession;
import cai.arcserve.backend.database.ASDB_LWTape;
import cai.arcserve.backend.database.ASDB_Media;
import cai.arcserve.backend.database.ASDB_NextLevel;
import cai.arcserve.backend.database.ASDB_Tape;
import cai.arcserve.backend.database.PASDB_LWNextLevelColl;
import cai.arcserve.common.CheyUtil;
import cai.lang.PInteger;
import cai.lang.PString;
import cai.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class TapeData extends DBBaseData
	implements EnumConst
 
{
	// item indices for get(int)
	static final int PROPERTY = 1;
	/**
	 * These values match the case labels in get(int); get() stores the same groups at vector
	 * indexes 0 to 3, one lower than these numbers.
	 */
	static final int DATES = 2;
	static final int CURRSTATS = 3;
	static final int TOTALSTATS = 4;

	/**
	 * The record this object wraps; it is set once in the constructor and read by every query and
	 * by the TapeDescend comparators.
	 */
	ASDB_LWTape lwTape;
	/**
	 * Set by setProperties from the record's destroyed code and echoed as the last Yes/No entry of
	 * getTapeProperty.
	 */
	boolean isDestroyed;

	// need to keep this extra LWNextLevel around
	// in order to tell the database engine to do a
	// rewind on it

	ASDB_LWNextLevel lwNextLevel;

	public TapeData(String type, Object data, BackEndManager be)
	{
		super(type, data, be);
		// Must be assigned before setProperties runs, because that method reads lwTape fields and
		// fills isDestroyed.
		lwTape = (ASDB_LWTape) data;
		setProperties();
	}

	public String getName()
	{
		return lwTape._tapeName;
	}

	/**
	 * Builds all four groups and only then replaces the inherited summary field and sets
	 * gotHWData, so a throwing query leaves both at their earlier values.
	 */
	public Vector get() throws Exception
	{
		Vector pV = getTapeProperty();
		Vector dV = getDates();
		Vector cV = getCurrStat();
		Vector tV = getTotalStat();

		summary = new Vector();
		summary.addElement(pV);
		summary.addElement(dV);
		summary.addElement(cV);
		summary.addElement(tV);
		gotHWData = true;
		return summary;
	}

	public Vector get(int item) throws Exception
	{
		Vector out;
		switch (item)
		{
			case PROPERTY:
				out = getTapeProperty();
				break;
			case DATES:
				out = getDates();
				break;
			case CURRSTATS:
				out = getCurrStat();
				break;
			case TOTALSTATS:
				out = getTotalStat();
				break;
			// Any other item, including 0, yields null rather than an exception.
			default:
				out = null;
				break;
		}
		return out;
	}

	/**
	 * Display names indexed by the tape's location status 0 to 2; entry 3 is the fallback for
	 * out-of-range codes.
	 */
	String ls[] =
		{
			DBStringSet.getString("ON_LINE"),
			DBStringSet.getString("ON_SITE"),
			DBStringSet.getString("OFF_SITE"),
			DBStringSet.getString("UNKNOWN")
		};

	public Vector getTapeProperty() throws Exception
	{
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);

		PString name = new PString();
		PString serialNo = new PString();
		PInteger tapeID = new PInteger();
		PInteger seqNo = new PInteger();
		PString mediaType = new PString();
		PString formatCode = new PString();
		PInteger locationStatus = new PInteger();
		PInteger timesFormatted = new PInteger();
		tape.getProperty(
			name,
			serialNo,
			tapeID,
			seqNo,
			mediaType,
			formatCode,
			locationStatus,
			timesFormatted);

		// Entry order: name, serial, hex ID, hex sequence, media type, format code, location,
		// times formatted, destroyed.
		Vector out = new Vector(8);
		out.addElement(name.value);
		out.addElement(serialNo.value);
		// Integer.toHexString gives lowercase unsigned digits, e.g. ID 6699 becomes "1a2b"; a
		// negative ID prints as eight hex digits.
		out.addElement(Integer.toHexString(tapeID.value));
		out.addElement(Integer.toHexString(seqNo.value));
		// A null or empty media type or format code is shown as the NA string.
		if (mediaType.value == null || mediaType.value.equals(""))
		{
			out.addElement(DBStringSet.getString("NA"));
		}
		else
		{
			out.addElement(mediaType.value);
		}
		if (formatCode.value == null || formatCode.value.equals(""))
		{
			out.addElement(DBStringSet.getString("NA"));
		}
		else
		{
			out.addElement(formatCode.value);
		}
		int index = locationStatus.value;
		// Example: status 1 shows ls[1], the on-site text; status 7 or -1 falls back to index 3,
		// the unknown text.
		if (index < 0 || index > 2)
			index = 3;
		out.addElement(ls[index]);
		out.addElement(timesFormatted.value.toString());
		if (isDestroyed)
			out.addElement(DBStringSet.getString("Yes"));
		else
			out.addElement(DBStringSet.getString("No"));

		// Releases the ASDB_Tape fetched at the start; each getter pairs one get_ASDB_Tape with
		// one destructor.
		tape.destructor();
		Debug.out(
			Debug.DATABASE,
			new StringBuffer()
				.append("TapeData getTapeProperty() -- got ")
				.append(out)
				.toString());

		return out;
	}

	public Vector getDates() throws Exception
	{
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);

		PInteger firstFormatDate = new PInteger();
		PInteger lastFormatDate = new PInteger();
		PInteger expirationDate = new PInteger();
		PInteger lastAccessDate = new PInteger();
		PInteger lastOverwriteDate = new PInteger();
		PInteger destroyedDate = new PInteger();

		tape.getDates(
			firstFormatDate,
			lastFormatDate,
			expirationDate,
			lastAccessDate,
			lastOverwriteDate,
			destroyedDate);
		Vector out = new Vector(6);
		// One Date object is reused for all six values, since each is turned into a string at
		// once.
		Date date = new Date();
		Integer IT = firstFormatDate.value;
		// Zero or negative timestamps mean no date and show NA. Positive values are seconds since
		// the epoch scaled to milliseconds, e.g. 86400 becomes 86400000 ms, one day after the
		// epoch.
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			// Calling longValue before multiplying keeps large second counts from overflowing int
			// arithmetic.
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}
		IT = lastFormatDate.value;
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}
		IT = expirationDate.value;
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}
		IT = lastAccessDate.value;
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}
		IT = lastOverwriteDate.value;
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}
		IT = destroyedDate.value;
		if (IT.intValue() <= 0)
			out.addElement(DBStringSet.getString("NA"));
		else
		{
			date.setTime(IT.longValue() * 1000);
			out.addElement(date.toString());
		}

		tape.destructor();
		Debug.out(
			Debug.DATABASE,
			new StringBuffer()
				.append("TapeData getDates() -- got ")
				.append(out)
				.toString());
		return out;
	}

	public Vector getCurrStat() throws Exception
	{
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);

		PInteger usageTime = new PInteger();
		PInteger KBwritten = new PInteger();
		PInteger readPasses = new PInteger();
		PInteger writePasses = new PInteger();
		PInteger mediaErrors = new PInteger();
		PInteger SWerrors = new PInteger();
		PInteger SRerrors = new PInteger();

		tape.getCurrStat(
			usageTime,
			KBwritten,
			readPasses,
			writePasses,
			mediaErrors,
			SWerrors,
			SRerrors);
		Vector out = new Vector(7);

		// Splits seconds into hours, minutes and seconds, e.g. 3725 becomes "1 hour 2 min 5 sec";
		// hours are not folded into days.
		long uTime = usageTime.value.longValue();
		int sec = (int) (uTime % 60);
		int min = (int) ((uTime / 60) % 60);
		int hour = (int) (uTime / 3600);
		String timeS =
			new StringBuffer()
				.append(hour)
				.append(" hour ")
				.append(min)
				.append(" min ")
				.append(sec)
				.append(" sec")
				.toString();
		out.addElement(timeS);
		// The remaining counters are copied as decimal strings in the order they were read.
		out.addElement(KBwritten.value.toString());
		out.addElement(readPasses.value.toString());
		out.addElement(writePasses.value.toString());
		out.addElement(mediaErrors.value.toString());
		out.addElement(SWerrors.value.toString());
		out.addElement(SRerrors.value.toString());
		Debug.out(
			Debug.DATABASE,
			new StringBuffer()
				.append("TapeData getCurrStat() -- got ")
				.append(out)
				.toString());
		tape.destructor();
		return out;
	}

	public Vector getTotalStat() throws Exception
	{
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);

		PInteger usageTime = new PInteger();
		PInteger KBwritten = new PInteger();
		PInteger readPasses = new PInteger();
		PInteger writePasses = new PInteger();
		PInteger mediaErrors = new PInteger();
		PInteger SWerrors = new PInteger();
		PInteger SRerrors = new PInteger();

		tape.getTotalStat(
			usageTime,
			KBwritten,
			readPasses,
			writePasses,
			mediaErrors,
			SWerrors,
			SRerrors);
		Vector out = new Vector(7);

		// Same breakdown as getCurrStat, applied to the lifetime counters.
		long uTime = usageTime.value.longValue();
		int sec = (int) (uTime % 60);
		int min = (int) ((uTime / 60) % 60);
		int hour = (int) (uTime / 3600);
		String timeS =
			new StringBuffer()
				.append(hour)
				.append(" hour ")
				.append(min)
				.append(" min ")
				.append(sec)
				.append(" sec")
				.toString();
		out.addElement(timeS);
		out.addElement(KBwritten.value.toString());
		out.addElement(readPasses.value.toString());
		out.addElement(writePasses.value.toString());
		out.addElement(mediaErrors.value.toString());
		out.addElement(SWerrors.value.toString());
		out.addElement(SRerrors.value.toString());
		tape.destructor();
		Debug.out(
			Debug.DATABASE,
			new StringBuffer()
				.append("TapeData getTotalStat() -- got ")
				.append(out)
				.toString());
		return out;
	}

	/**
	 * Changes are not supported; the input is ignored.
	 */
	public void set(Vector in) throws Exception
	{
		return;
	}

	public Vector enumerate(int num) throws Exception
	{
		Debug.out(Debug.DATABASE, "TapeData enumerate() -- called");
		// A cursor kept from the previous call is rewound and its contents destroyed before a new
		// enumeration begins.
		if (lwNextLevel != null)
		{
			Debug.out(
				Debug.DATABASE,
				"TapeData enumerate() -- going to rewind");
			ASDB_NextLevel next =
				lwNextLevel.get_ASDB_NextLevel(backEndManager.dbHandler);
			next.rewind();
			next.clearAndDestroy();
		}

		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);

		PASDB_LWNextLevelColl pLWNextLevelColl = new PASDB_LWNextLevelColl();
		PInteger cnt = new PInteger();
		tape.enumerate(
			pLWNextLevelColl,
			new Integer(num),
			cnt,
			new Integer(0));
		Vector tmpV = pLWNextLevelColl.value;
		// components is rebuilt on every call, so children from earlier calls are dropped from it.
		components = new Vector(tmpV.size());
		Object obj;
		for (Enumeration e = tmpV.elements(); e.hasMoreElements();)
		{
			obj = e.nextElement();
			// Sessions and details become child data objects; next-level entries and anything else
			// are only logged.
			if (obj instanceof ASDB_LWSession)
			{
				Debug.out(
					Debug.DATABASE,
					new StringBuffer()
						.append("TapeData enumerate() -- got an ASDB_LWSession ")
						.append(obj)
						.toString());
				DBBaseData dbd =
					new SessData("SESS", (ASDB_LWSession) obj, backEndManager);
				components.addElement(dbd);
			}
			else if (obj instanceof ASDB_LWDetail)
			{
				Debug.out(
					Debug.DATABASE,
					new StringBuffer()
						.append("TapeData enumerate() -- got an ASDB_LWDetail ")
						.append(obj)
						.toString());
				DBBaseData dbd =
					new DetailData(
						"DETAIL",
						(ASDB_LWDetail) obj,
						backEndManager);
				components.addElement(dbd);
			}
			else if (obj instanceof ASDB_LWNextLevel)
			{
				Debug.out(
					Debug.DATABASE,
					new StringBuffer()
						.append(
							"TapeData enumerate() -- got an ASDB_LWNextLevel ")
						.append(obj)
						.toString());
			}
			else
			{
				Debug.out(
					Debug.DATABASE,
					"TapeData enumerate() -- don't know what we got");
			}
		}
		// The first returned element is kept as lwNextLevel so the next enumerate() can rewind it;
		// an empty result clears it.
		if (tmpV == null || tmpV.size() == 0)
			lwNextLevel = null;
		else
			lwNextLevel = (ASDB_LWNextLevel) tmpV.elementAt(0);
		tape.destructor();
		// Marks the child list as loaded.
		gotLWData = true;
		return components;
	}

	// Other public methods

	public boolean isInSaveSet() throws Exception
	{
		// Builds a separate media object keyed by tape name, ID and sequence number instead of
		// reusing a tape handle.
		ASDB_Media media = new ASDB_Media(lwTape._sc);
		media.constructor(
			backEndManager.dbHandler,
			lwTape._tapeName,
			lwTape._tapeID.intValue(),
			lwTape._seqNo.intValue());

		Integer isIn = media.inSaveSet();
		media.destructor();

		// Only a return of exactly 1 counts as membership; any other value gives false.
		if (isIn.intValue() == 1)
			return true;
		else
			return false;
	}

	public int remove() throws Exception
	{
		ASDB_Tape tape = lwTape.get_ASDB_Tape(backEndManager.dbHandler);
		// The status from the tape call is passed back to the caller as an int.
		Integer status = tape.remove(new Integer(1));
		tape.destructor();
		return status.intValue();
	}

	protected void setProperties()
	{
		properties.addElement(lwTape._serialNo);
		// Here the ID goes through CheyUtil.toHexString, so its text may differ from the
		// Integer.toHexString form in getTapeProperty.
		String item = CheyUtil.toHexString(lwTape._tapeID.intValue(), 4, true);
		properties.addElement(item);
		item = Integer.toHexString(lwTape._seqNo.intValue());
		properties.addElement(item);
		properties.addElement(lwTape._tapeName);
		// Any destroyed code other than the character 'N' counts as destroyed, for example 'Y' or
		// 0.
		if (lwTape._destroyed.intValue() != 'N')
		{
			isDestroyed = true;
			properties.addElement(DBStringSet.getString("Yes"));
		}
		else
		{
			isDestroyed = false;
			properties.addElement(DBStringSet.getString("No"));
		}
	}

}
