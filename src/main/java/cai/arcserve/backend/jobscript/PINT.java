package cai.arcserve.backend.jobscript;

/**
    This class is used as a pointer to int to be used as an argument in functions needing PINT arguments
*/
public class PINT
{
    private int _int;
    
    public PINT() { this(0); }
    public PINT(final int i) { _int = i; }

    /**
     * Returns the new value so the assignment can sit inside an expression.
     */
    public final int set(final int n) { _int = n; return n; }
    public final int get() { return _int; }
}
