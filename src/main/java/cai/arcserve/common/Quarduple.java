package cai.arcserve.common;

import java.util.Objects;

/** A class to represent a quarduple - an ordered set of four object.
 */
public class Quarduple{

    /** The first element in the quarduple.
     */
    public Object first;

    /** The second element in the quarduple.
     */
    public Object second;

    /** The third element in the quarduple.
     */
    public Object third;
    
    /**
     * The fourth element in the quarduple.
     */
    public Object fourth;
    
    /** Quarduples should be constructed with this method of
     * initializing the pointers.
     */
    public  Quarduple( Object w, Object x, Object y, Object z ){
	first  = w;
	second = x;
	third  = y;
	fourth = z;
    }

    /**
     * All four elements start null.
     */
    public Quarduple(){
	first  = null;
	second = null;
	third  = null;
	fourth = null;
    }

    public String toString(){
	return( new StringBuffer().append("Quarduple( ").append(first).append(", ").append(second).append(", ").append(third).append(", ").append( fourth ).append(" )").toString() );
    }

    /**
     * Only a Quarduple can be equal; anything else, including null, gives false.
     */
    public boolean equals( Object object ){
    	return( object instanceof Quarduple &&
    		equals( (Quarduple) object ) );
    }

    public int hashCode(){
	return( Objects.hash( first, second, third, fourth ) );
    }

   /**
    * Elements are compared in order; a null element equals only null.
    */
   public boolean equals( Quarduple quarduple ){
        return( Objects.equals( first,  quarduple.first  ) &&
        	Objects.equals( second, quarduple.second ) &&
        	Objects.equals( third,  quarduple.third  ) &&
		Objects.equals( fourth, quarduple.fourth ) );
    }
}
