package fennelix.mct;

/** A line segment from (x1,y1) to (x2,y2). */
public class MlSegment {
  public int x1, y1, x2, y2;

  public MlSegment() {}
}
