package fennelix.mct;

/**
 * Values of a tree row: its level, whether it expands and is expanded, and its selection graphic
 * (bits 0-1 the type, 4 the non-selectable state, -1 none). stringWidth caches the width of the
 * row's string while stringWidthValid is true.
 */
public class MlTreeRowValues extends MlGridRowValues {

  public int level;
  public boolean expands;
  public boolean isExpanded;
  public int imgType;
  public boolean stringWidthValid;
  public int stringWidth;

  public MlTreeRowValues() {
    super();
    level = 0;
    expands = false;
    isExpanded = false;
    imgType = -1;
    stringWidthValid = false;
    stringWidth = 0;
  }

  public MlTreeRowValues(MlTreeRowValues copy) {
    super(copy);
    level = copy.level;
    expands = copy.expands;
    isExpanded = copy.isExpanded;
    imgType = copy.imgType;
    stringWidthValid = false;
    stringWidth = 0;
  }
}
