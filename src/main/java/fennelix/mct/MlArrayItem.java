package fennelix.mct;

/**
 * An element of an MlArray. _pos is kept equal to the element's index by the array.
 */
public class MlArrayItem {

  protected int _pos = -1;

  public MlArrayItem() {}
}
