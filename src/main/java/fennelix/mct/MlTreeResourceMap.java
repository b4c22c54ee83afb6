package fennelix.mct;

/**
 * MlGrid's resources plus the tree's: line and plus/minus colours, level spacing (169-171) and
 * the row values expands, isExpanded and level (269-271).
 */
public class MlTreeResourceMap extends MlGridResourceMap {

public MlTreeResourceMap() {
	super();
	add("lineColor",169,Color_TYPE);
	add("levelSpacing",170,Int_TYPE);
	add("plusMinusColor",171,Color_TYPE);
	add("rowExpands",269,Boolean_TYPE);
	add("rowIsExpanded",270,Boolean_TYPE);
	add("rowLevel",271,Int_TYPE);
}

}
