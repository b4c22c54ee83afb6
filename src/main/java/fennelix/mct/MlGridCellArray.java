/*
 * An array of grid cells with typed access through getCell. Its ordering puts nulls first and
 * otherwise compares the hash codes of each cell's MlGridCellValues, so cells sharing one values
 * object sort next to each other.
 */
package fennelix.mct;

public class MlGridCellArray extends MlArray {

  public MlGridCellArray(){}

  public MlGridCell getCell(int i){
    return (MlGridCell)super.get(i);
  }

  public int compare (MlArrayItem item1, MlArrayItem item2){
    if (item1 == null ){
      if (item2 == null) {
        return(0);
      }
      else {
        return(-1);
      }
    }
    if (item2 == null ) return(1);
    if ( item1 == item2 ) return(0);

    MlGridCell cell1 = (MlGridCell)item1;
    MlGridCell cell2 = (MlGridCell)item2;
    return( cell1.getValues().hashCode()-cell2.getValues().hashCode() );
  }// compare()

  public void sortByValues(int pos, int count) {
    sort(pos,count);
  }


} // MlGridCellArray
