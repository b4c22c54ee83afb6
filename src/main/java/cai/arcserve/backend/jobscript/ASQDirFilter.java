/*
 * Represents an include or exclude filter whose string is a directory pattern. toString renders it
 * as action|Directory Pattern|pattern, and the no-argument constructor gives action 0 with an
 * empty pattern.
 */
package cai.arcserve.backend.jobscript;

public class ASQDirFilter extends ASQStringFilter implements Cloneable
{

    public ASQDirFilter()
    {
	this(0);
    }

    public ASQDirFilter(int inclExcl)
    {
	this(inclExcl, "");
    }

    public ASQDirFilter(int inclExcl, String filterString)
    {
	super(inclExcl);
	_filterString = filterString;
    }

    public final int filterType()
    {
	return ASFT_DIRPATTERN;
    }
	
    public final String toString()
    {
	StringBuffer theStringBuffer = new StringBuffer(60);

	theStringBuffer.append(filterActionString());
	theStringBuffer.append("|Directory Pattern|");
	theStringBuffer.append(_filterString);
		
	return theStringBuffer.toString();
    }
	
    public synchronized Object clone()
    {
	// Adds no copying of its own and relies entirely on the superclass clone.
	ASQDirFilter theFilter = (ASQDirFilter) super.clone();
	return theFilter; 
    }
}
