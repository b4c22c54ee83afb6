/*
 * Holds destination restore choices: a directory-structure code, a file-conflict code that
 * defaults to 3, and an empty-directory flag. clone returns a field-by-field copy.
 */
package cai.arcserve.restore;

public class OptionDestinationData implements Cloneable
{
	boolean isDirty = false;
	int theTargetDirOption;
	int theFileConflictOption = 3;
	boolean isCreateEmptyDirs = true;

	public synchronized Object clone()
	{
		try
		{
			OptionDestinationData theOptionDestinationData = (OptionDestinationData) super.clone();
			return(theOptionDestinationData);
		}
		catch (CloneNotSupportedException e)
		{
			throw new InternalError();

		}
	}
}
