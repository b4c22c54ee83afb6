/*
 * Holds the custom backup media options read by ConstructScript, with defaults of first-media rule
 * 0, first-media timeout on at "5", and span timeout off.
 */
package cai.arcserve.backup;

public class CustomMediaRuleData {

	//Media Rule Fields
	public final static int FIRST_MEDIA_RULE_1 = 0;
	public final static int FIRST_MEDIA_RULE_2 = 1;
	public final static int FIRST_MEDIA_RULE_3 = 2;
	public final static int FIRST_MEDIA_RULE_4 = 3;
	public final static int SPAN_MEDIA_RULE_1 = 0;
	public final static int SPAN_MEDIA_RULE_2 = 1;
	public final static int SPAN_MEDIA_RULE_3 = 2;

	//Media Rule Data
	String theMediaPoolNameStr = new String("");
	boolean isEjectMedia = false;	//default
	int theFirstMediaRule = FIRST_MEDIA_RULE_1;
	boolean isTimeoutForFirstMedia = true;
	/**
	 * Timeouts are stored as text and parsed by ConstructScript only when their flag is set.
	 */
	String theFirstMediaTimeoutStr = "5";
	int theSpanMediaRule = SPAN_MEDIA_RULE_1;
	boolean isTimeoutForSpanMedia = false;
	String theSpanMediaTimeoutStr = "60";
}
