package fennelix.mct;

/**
 * One named resource setting: the map fills in index and type, convert sets converted, and the
 * component that uses the value sets applied.
 */
public class MlResource extends MlArrayItem {

  public String name;
  public int index;
  public int type;
  public Object value;
  public boolean converted;
  public boolean applied;

  public MlResource() {}
}
