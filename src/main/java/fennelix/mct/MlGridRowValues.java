package fennelix.mct;

/**
 * Values of a grid row. height counts text lines; 0 hides the row.
 */
public class MlGridRowValues {

  public int height;
  public Object userObject;

  public MlGridRowValues() {
    height = 1;
    userObject = null;
  }

  public MlGridRowValues(MlGridRowValues copy) {
    height = copy.height;
    userObject = copy.userObject;
  }
}
