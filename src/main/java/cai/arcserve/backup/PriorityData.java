package cai.arcserve.backup;

/**
 * Backup priority of a node or volume, kept as the text of the Priority tab (1 to 255). It starts
 * at 255, the job script's default priority.
 */
public class PriorityData {

	String thePriorityStr = "255";

}
