/*
 * A job that reports QJT_PURGE and keeps a list of file names plus a purge size. The names are
 * read in batches through a cursor that is reset with resetFiles.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQPurgeJob extends ASQJob
{
  Vector      _purgeFiles;
  int			_fileIndex;
	
	public final int jobType()	{return QJT_PURGE;}
	
	public ASQPurgeJob()
	{
		_purgeFiles = new Vector();
		_fileIndex = 0;
	}
	
	/**
	 * Not set in the constructor, so it holds the int default of 0 until setPurgeSize is called.
	 */
	int _purgeSize;
	
	public final int getPurgeSize()	{return _purgeSize; }
  public final void setPurgeSize(final int purgeSize) {_purgeSize = purgeSize;}
	
	// file list
  public final void addFile(final String file) {_purgeFiles.addElement(file);}
  public final int fileEntries() {return _purgeFiles.size();}
	
  public final void resetFiles() {_fileIndex = 0;}
  public final int enumFiles(Vector col){return enumFiles(col,0);}
  
  /**
   * Same cursor rule as the filter list: up to nitems names, or all remaining when nitems is 0,
   * are appended, and the count added is returned, which is 0 once the list is used up.
   */
  public final int enumFiles(Vector col, int nitems )
  {
	  int aitems = nitems;
	  if ( nitems == 0 )
		  aitems = _purgeFiles.size();
	  
	  int i;
    for ( i = 0 ; i < aitems && _fileIndex < _purgeFiles.size() ; ++i )
    {
    	col.addElement(_purgeFiles.elementAt(_fileIndex++));
    }
      
    return (i);
  }
}
/* end class ASQPurgeJob */
