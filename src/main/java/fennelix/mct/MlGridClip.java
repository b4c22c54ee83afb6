package fennelix.mct;

import java.awt.Component;
import java.awt.Panel;
import java.awt.Rectangle;

/**
 * A panel without layout that holds a single child component, showing only
 * the part of the child that lies within the panel's bounds.
 */
public class MlGridClip extends Panel {

  protected Component         _comp;

  public MlGridClip(){
    super();
    setLayout(null);
  }

  public void setChild(Component comp){
    super.add(comp);
    _comp = comp;
  }

  public Component getChild(){ return(_comp); }

  /**
   * rect and clip share the parent's coordinates, so the child is placed relative to the clip:
   * rect x 50 and clip x 40 put it at 10. setChild must come first.
   */
  public void setBounds(Rectangle rect, Rectangle clip){
    _comp.setBounds(rect.x - clip.x, rect.y - clip.y,
                   rect.width, rect.height);
    setBounds(clip.x, clip.y, clip.width, clip.height);
  }
}
