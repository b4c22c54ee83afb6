package cai.arcserve.backend.jobscript;

/**
    This Class is used for Volume Filtering
    @see ASQStringFilter
*/
public class ASQVolumeFilter extends ASQStringFilter implements Cloneable
{
    /**
        Constructor
    */
    public ASQVolumeFilter() {
        super();
    }
    /**
        Constructor
        @param _i    1 to include, 0 to exclude
    */
    public ASQVolumeFilter(final int _i) {
        this(_i, null);
    }
    /**
        Constructor
        @param _i    1 to include, 0 to exclude
        @param _s    filter string
    */
    public ASQVolumeFilter(final int _i, final String _s) {
        // The filter string is the inherited field and is set after super(_i). The one-argument
        // constructor leaves it null.
        super(_i);
        _filterString = _s;
    }
    /**
        @return type of filter ( |ASFT_OBJECT| |ASFT_EXCLUDE| |ASFT_INCLUDE| |ASFT_FILLUPBASED| etc.)
        @see ASQFilter#filterType
    */
    public final int filterType() { return ASFT_VOLUME; }

    public synchronized Object clone() {
        // This class adds no fields, so the inherited clone covers all of its state.
        ASQVolumeFilter theFilter = (ASQVolumeFilter)super.clone();
        return theFilter;
    }
}
