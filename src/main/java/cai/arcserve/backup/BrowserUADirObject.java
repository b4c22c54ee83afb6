/*
 * Abstract browser node backed by a UADir entry and a host type. setObjInfo turns the entry into
 * labelled info rows, once per object: a name row, six Unix attribute rows on Unix hosts, then
 * three time rows and a size row when any time or size is non-zero. setUADir, setHostType and
 * setBackupData must all have run before setObjInfo, because it reads the entry, the host type and
 * the shared string buffer.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.usb.UADir;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.FileMode;
import cai.arcserve.jobmanager.StringSet;
import cai.util.Debug;

import java.util.Date;

abstract public class BrowserUADirObject extends BrowserSourceInfoObject {
	public UADir theUADir;
	/**
	 * 0 means not set; the HOST_ constants start at 1.
	 */
	protected int theHostType;
	boolean isSetInfo = false;

	public BrowserUADirObject(String name, BrowserObject parent) {
		super(name, parent);
		init();
	}

	public BrowserUADirObject(String name) {
		this(name, null);
	}

	private void init() {
	}

	abstract public boolean needDBLogin();
	
	abstract public boolean isSelectable();

	abstract public boolean isExpandable();

	public final UADir getUADir() {
		return theUADir;
	}

	public final void setUADir(UADir theUADir) {
		this.theUADir = theUADir;
	}

	public final void setHostType(int theHostType) {
		this.theHostType = theHostType;
	}

	public final int getHostType() {
		return theHostType;
	}

	public void setObjInfo() {
		// Returns early, without setting isSetInfo, when either input is missing, so a later call
		// can still build the rows.
		if (theUADir == null || getHostType() == 0) {
			System.out.println("BrowserUADirObject::theUADir or theHostType is not set.");
			return;
		}

		// Logs every character code of the entry name in hex at debug level 888; this runs on each
		// call, even after the rows have been built.
		for (int i=0; i<theUADir.name.length(); i++) {
			Debug.out(888, "BrowserUADirObject::setObjInfo("+i+") -> ch = "+Integer.toHexString(theUADir.name.charAt(i)));
		}

		if (isSetInfo)
			return;
		// The buffer is shared through BackupData, so every row is cleared with setLength(0)
		// before use.
		StringBuffer theStringBuffer = theBackupData.theStringBuffer;
		isSetInfo = true;
		// name
		theStringBuffer.setLength(0);
		theStringBuffer.append(StringSet.getString("Name|"));
		// When as_flag is zero, the first character of the name is dropped: "xabc" is shown as
		// "abc". In that case name must be non-empty, because substring(1) of an empty string
		// throws.
		if (theUADir.as_flag.intValue() != 0)
			theStringBuffer.append(name);
		else
			theStringBuffer.append(name.substring(1));
		theInfoData.addElement(theStringBuffer.toString());
		// Only Unix hosts get the mode, link count, user, group, rdev and dev rows.
		if (getHostType() == HOST_UNIX) {
			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("Mode|"));
			theStringBuffer.append(FileMode.toString(theUADir.mode));
			theInfoData.addElement(theStringBuffer.toString());
			
			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("nlink|"));
			theStringBuffer.append(theUADir.nlink);
			theInfoData.addElement(theStringBuffer.toString());
			
			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("User.ID|"));
			theStringBuffer.append(theUADir.uid);
			theInfoData.addElement(theStringBuffer.toString());

			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("Group.ID|"));
			theStringBuffer.append(theUADir.gid);
			theInfoData.addElement(theStringBuffer.toString());

			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("rdev|"));
			theStringBuffer.append(theUADir.rdev);
			theInfoData.addElement(theStringBuffer.toString());

			theStringBuffer.setLength(0);
			theStringBuffer.append(StringSet.getString("dev|"));
			theStringBuffer.append(theUADir.dev);
			theInfoData.addElement(theStringBuffer.toString());
		}

		// times and size, shown only when any of them is set
		if (theUADir.atime.longValue() != 0 || theUADir.mtime.longValue() != 0 || theUADir.ctime.longValue() != 0 ||
			theUADir.size.intValue() != 0 || theUADir.h_size.intValue() != 0) {
			// Times and size are shown only for Unix hosts or for file objects.
			if (getHostType() == HOST_UNIX || this instanceof BrowserFileObject) {
				// A Unix host always passes this test, so it leaves out the time rows only for
				// file objects on Mac hosts, which still get the size row.
				if (getHostType() != HOST_MAC) {
					theStringBuffer.setLength(0);
					theStringBuffer.append(StringSet.getString("Last.Access.Time|"));
					// Times are seconds and Date wants milliseconds, so 60 becomes 60000, one
					// minute after the epoch; a negative value is shown as N/A.
					if (theUADir.atime.longValue() >= 0)
						theStringBuffer.append((new Date(theUADir.atime.longValue() * 1000)).toString());
					else
						theStringBuffer.append(StringSet.getString("N/A"));
					theInfoData.addElement(theStringBuffer.toString());
					
					theStringBuffer.setLength(0);
					theStringBuffer.append(StringSet.getString("Last.Modified.Time|"));
					if (theUADir.mtime.longValue() >= 0)
						theStringBuffer.append((new Date(theUADir.mtime.longValue() * 1000)).toString());
					else
						theStringBuffer.append(StringSet.getString("N/A"));
					theInfoData.addElement(theStringBuffer.toString());
					
					theStringBuffer.setLength(0);
					theStringBuffer.append(StringSet.getString("Last.Creation.Time|"));
					if (theUADir.ctime.longValue() >= 0)
						theStringBuffer.append((new Date(theUADir.ctime.longValue() * 1000)).toString());
					else
						theStringBuffer.append(StringSet.getString("N/A"));
					theInfoData.addElement(theStringBuffer.toString());
				}
				
				theStringBuffer.setLength(0);
				theStringBuffer.append(StringSet.getString("File.Size|"));
				// The size is built from two parts, h_size and size, through CheyUtil.toSize.
				theStringBuffer.append(CheyUtil.toSize(theUADir.h_size, theUADir.size));
				// The singular unit is used only when h_size is zero and size is one.
				if (theUADir.h_size.intValue() == 0 && theUADir.size.intValue() == 1)
					theStringBuffer.append(StringSet.getString(".byte"));
				else
					theStringBuffer.append(StringSet.getString(".bytes"));
				theInfoData.addElement(theStringBuffer.toString());
			}

		}
	}

	public void debug() {
	}
}
