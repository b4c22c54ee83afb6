/*
 * Holds the on/off state of several job options plus a dirty flag; clone makes a field-by-field
 * copy, and because every field is a primitive boolean the copy shares nothing with the original.
 */
package cai.arcserve.backup;

// ////////////////////////////////////////////////////////////////
//
public class JobMiscData implements Cloneable {

	boolean isDirty = false;

	boolean isEncryptionOn = false;
	boolean isCompressionOn = false;
	boolean isDeleteFilesOn = false;
	boolean isDisableFileEstimationOn = false;
	boolean isClearUserConnectionOn = false;

	boolean isClearArchiveBitOn = false;

	/**
	 * The class implements Cloneable, so Object.clone succeeds here, and the catch only satisfies
	 * the checked exception.
	 */
	public synchronized Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}
};
