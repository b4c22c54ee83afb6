package cai.arcserve.backend.jobscript;

/**
 * A script held in memory: the text in p, the read/write position curpos, and the number of
 * characters still counted in size. allocated is cleared with the rest when the buffer is reset.
 */
class BUFFER
{
	StringBuffer p;
	int curpos;
	int size;
	int allocated;
}
