package cai.arcserve.queue;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager. Its keys are the StrConst field
 * names with their texts, plus the keys below that the screens look up and StrConst lacks.
 */
public class MessageBundle extends ListResourceBundle {

  static final Object[][] texts = {
    {"msgCantDeleteDefaultGroup", "Can't delete the default group "},
    {"msgCantGetJobBuffer", "Can't get the job script of job "},
    {"msgDotDotDot", "..."},
    {"msgNoConnection", "No connection to the log service."},
    {"msgOrItsMember", " or its members."},
  };

  protected Object[][] getContents() {
    return cai.arcserve.common.MessageBundle.contents(StrConst.class, texts);
  }
}
