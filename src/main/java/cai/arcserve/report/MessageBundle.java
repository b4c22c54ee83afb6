package cai.arcserve.report;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager. Its keys are the StrConst field
 * names with their texts, plus the keys below that the screens look up and StrConst lacks.
 */
public class MessageBundle extends ListResourceBundle {

  static final Object[][] texts = {
    {"ConfirmClear", StrConst.ConfirmClear + "{0} ?"},
    {"ConfirmDelete", StrConst.ConfirmDelete + "{0} ?"},
    {"LogInUsed", "{0}" + StrConst.LogInUsed},
  };

  protected Object[][] getContents() {
    return cai.arcserve.common.MessageBundle.contents(StrConst.class, texts);
  }
}
