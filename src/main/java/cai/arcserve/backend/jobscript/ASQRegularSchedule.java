package cai.arcserve.backend.jobscript;

/**
 * Regular (one-time or run-now) job schedule. The custom and rotation schedules build on it and
 * override getType.
 */
public class ASQRegularSchedule extends ASQSchedule
{
	public ASQRegularSchedule() { super(); }

	public int getType() { return ASQS_REGULAR; }
}
