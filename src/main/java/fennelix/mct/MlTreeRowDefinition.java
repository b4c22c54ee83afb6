package fennelix.mct;

import java.awt.Image;

/** One row handed to MlTree.addRows. imgType -1 means the row has no selection graphic. */
public class MlTreeRowDefinition {
  public int level;
  public boolean expands;
  public boolean isExpanded;
  public Image image;
  public String string;
  public int imgType = -1;
  public Object rowUserObject;

  public MlTreeRowDefinition() {}
}
