/*
 * Holds which job-view columns are shown plus a history record limit, and converts them to and
 * from a pipe-separated string of seven booleans and a number. filter pushes the current values
 * into a QmJobView. The no-argument form shows every column with a limit of 200. A filter string
 * instead starts from all flags false and a limit of 50, and overwrites only the fields it
 * contains.
 */
package cai.arcserve.queue;

import java.util.StringTokenizer;

/**
 * GUI filter for job queue manager. This class
 * is used by QmJobView.
 */
public class GUIFilter {
	boolean showServer; 
	boolean showStatus;
	boolean showExecution;  
	boolean showJobType;
	boolean showComments;
	boolean showLastResult; 
	boolean showOwner;
	/**
	 * Stays 50 when a filter string leaves out the last field; only the null-string case replaces
	 * it with 200.
	 */
	long    maxHistoryRec = 50;

	public GUIFilter() {
		this(null);
	}

	public GUIFilter(String filterString) {
		if(filterString != null  ) {
			setFilterString(filterString);
		}else {
			showServer = true;
			showStatus = true;
			showExecution = true;  
			showJobType = true;
			showComments = true;
			showLastResult = true; 
			showOwner = true;
			maxHistoryRec  = 200;
		}
	}

	public void setStatus(boolean showServer,boolean showStatus,boolean showExecution,boolean showJobType,boolean showComments,boolean showLastResult,boolean showOwner ) {
		this.showServer = showServer;
		this.showStatus =showStatus;
		this.showExecution = showExecution;  
		this.showJobType = showJobType;
		this.showComments = showComments;
		this.showLastResult = showLastResult; 
		this.showOwner = showOwner;
	}

	/**
	 * Fields are written in a fixed order: server, status, execution, job type, comments, last
	 * result, owner, limit. All columns shown with limit 200 give
	 * "true|true|true|true|true|true|true|200".
	 */
	final public String getFilterString() {
		String bString;
		StringBuffer filterString=new StringBuffer();

		if( showServer ) bString = "true";
		else bString = "false";
		filterString.append(bString);

		if( showStatus ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		if( showExecution ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		if( showJobType ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		if( showComments ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		if( showLastResult ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		if( showOwner ) bString = "true";
		else bString = "false";
		filterString.append("|").append(bString);

		filterString.append("|");
		filterString.append(maxHistoryRec);
		return(filterString.toString());
	}

	public void setFilterString(String filterString) {
		String bString;

		if( filterString==null ) return;

		try {
			// Empty tokens are skipped, so "true||false" yields two values and puts false into
			// showStatus rather than showExecution.
			StringTokenizer st= new StringTokenizer(filterString,"|");
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				// Boolean.valueOf treats anything other than a case-insensitive "true" as false,
				// so a misspelt flag hides its column.
				showServer = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showStatus = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showExecution = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showJobType = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showComments = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showLastResult = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				showOwner = (Boolean.valueOf(bString)).booleanValue();
			}
			if( st.hasMoreElements() ) {
				bString = (String)st.nextElement();
				// A non-numeric limit throws here; the catch prints it, the flags parsed so far
				// stay set, and the limit is unchanged.
				maxHistoryRec = Long.parseLong(bString);
			}
		} catch(Exception e ) {
			e.printStackTrace();
		}
	}

	public void setMaxHistory(long maxRec) {
		maxHistoryRec = maxRec;
	}

	public void filter(QmJobView qmJobView) {
		qmJobView.setGuiFilter(showServer , showStatus , showExecution , showJobType ,
					showComments , showLastResult , showOwner ,maxHistoryRec ); 
	}
}
