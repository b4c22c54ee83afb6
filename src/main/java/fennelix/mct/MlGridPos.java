/*
 * A grid location given as row and column indices, each with a type; types 0, 1 and 2 print as
 * heading, content and footer.
 */
package fennelix.mct;

public class MlGridPos {

  public int row;
  public int rowType;
  public int column;
  public int columnType;

  public MlGridPos(){
    // Defaults to type 4 on both axes, which typeString prints as INVALID; the two-argument
    // constructor instead makes a content position of type 1.
    this(4, 0, 4, 0);
  }

  public MlGridPos(int r, int c) {
    this(1, r, 1, c);
  }

  public MlGridPos(int rType, int r, int cType, int c){
    rowType = rType;
    row = r;
    columnType = cType;
    column = c;
  }

  protected String typeString(int type) {
    if (type == 0) { return("HEADING"); }
    else if (type == 1) { return("CONTENT"); }
    else if (type == 2) { return("FOOTER"); }
    return("INVALID");
  }

  public String toString() {
    return(getClass().getName()+"[rowType="+typeString(rowType)+","
           +"row="+row+",columnType="+typeString(columnType)+","
           +"column="+column+"]");
  }
}
