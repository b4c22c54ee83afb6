/*
 * Column settings that default to unselected, size policy 1 and width 8; with any nonzero policy,
 * MlGridColumn treats width as characters rather than pixels.
 */
package fennelix.mct;

public class MlGridColumnValues {

  protected boolean selected;
  protected int sizePolicy;
  protected int width;
  Object userObject;

  public MlGridColumnValues() {
    selected = false;
    sizePolicy = 1;
    width = 8;
    userObject = null;
  }

  public MlGridColumnValues(MlGridColumnValues copy) {
    selected = copy.selected;
    sizePolicy = copy.sizePolicy;
    width = copy.width;
    userObject = copy.userObject;
  }
}
