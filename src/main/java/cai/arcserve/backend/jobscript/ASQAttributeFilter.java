package cai.arcserve.backend.jobscript;

public class ASQAttributeFilter extends ASQFilter implements Cloneable
{
    // Attribute Definitions
    public static final int _A_NORMAL  =    0x00;      // Normal file - No read/write restrictions
    public static final int _A_RDONLY  =    0x01;      // Read only file
    public static final int _A_HIDDEN  =    0x02;      // Hidden file
    public static final int _A_SYSTEM  =    0x04;      // System file
    public static final int _A_EXECUTE =    0x08;      // EXECUTE file (WIN32 only)
    /**
     * Shares bit 0x08 with _A_EXECUTE, so the two cannot be told apart in _attributes.
     */
    public static final int _A_VOLID   =    0x08;      // DOS Volume ID
    public static final int _A_SUBDIR  =    0x10;      // Subdirectory
    public static final int _A_ARCH    =    0x20;      // Archive file
    public static final int _A_SHARE   =    0x80;      // Shareable file

    public ASQAttributeFilter()
    {
        // Default: inclExcl 0 and no attribute bits set.
        this(0);
    }

    public ASQAttributeFilter(int inclExcl)
    {
        this(inclExcl, _A_NORMAL);
    }
    
    /** ASQAttributeFilter is able to filter on a specific combination
        of attributes.  It utilizes the predefined attribute values
        with the OR operator.  For example to exclude hidden and system
        files, 
                Exclude="_A_HIDDEN | _A_SYSTEM"
        */
    public ASQAttributeFilter(int inclExcl, int attr)
    {
        super(inclExcl);
        _attributes = attr;
    }
    
    /** Returns the filter type */
    public final int filterType()
    {
        return ASFT_ATTRIBUTE;
    }
    
    /** Sets the attributes to be filtered */
    public final void setAttributes(int attrs)
    {
        _attributes = attrs;
    }
    
    /** Retrieves the attributes to be filtered */
    public final int getAttributes()
    {
        return _attributes;
    }
    
    /** Sets an attribute */
    public final void attributeOn(int attribute)
    {
        _attributes |= attribute;
    }
    
    /** Clears an attribute (or unsets one) */
    public final void attributeOff(int attribute)
    {
        // Only the bits given are cleared. Passing several ORed values clears all of them.
        _attributes &= ~attribute;
    }

    public final boolean isAttributeOn(int attr)
    {
        // True if any bit of attr is set, not all of them. For example, (_A_HIDDEN | _A_SYSTEM) is
        // true when only hidden is set. _A_NORMAL is 0 and always gives false.
        if( ( _attributes & attr ) != 0 )
            return true;
        return false;
    }  

    /** Returns a printable version of the attribute filter */
    public final String toString()
    {
        StringBuffer    theStringBuffer = new StringBuffer(60);
        
        theStringBuffer.append(filterActionString());
        
        theStringBuffer.append("|File Attribute");
       
        theStringBuffer.append("|");
        // Only H, S, R and A are printed, always in that order. Other bits such as _A_SUBDIR leave
        // no mark, and no bits set gives an empty last field.
        theStringBuffer.append( (isAttributeOn(_A_HIDDEN)) ? "H" : "");
        theStringBuffer.append( (isAttributeOn(_A_SYSTEM)) ? "S" : "");
        theStringBuffer.append( (isAttributeOn(_A_RDONLY)) ? "R" : "");
        theStringBuffer.append( (isAttributeOn(_A_ARCH)) ? "A" : "");

        return theStringBuffer.toString();
    }
    
    /** Creates another instance of this same filter. */
    public synchronized Object clone()
    {
        ASQAttributeFilter  theFilter;

        // A shallow copy is enough because this class adds only an int field.
        theFilter = (ASQAttributeFilter)super.clone();

        return theFilter;
    }


    private int _attributes;
    
} // End class- ASQAttributeFilter
