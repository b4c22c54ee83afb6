package cai.arcserve.backend.device;

import cai.arcserve.device.StrConst;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager: the keys the screens look up.
 * Keys it lacks fall back to the common bundle.
 */
public class MessageBundle extends ListResourceBundle {

  static final Object[][] texts = {
    {"SC_BLANK_TAPE", "Blank Media"},
    {"SC_CLEANING_TAPE", "Cleaning Media"},
    {"SC_EMPTY_SLOT", "Empty Slot"},
    {"SC_FORMAT_ARCHIVE", StrConst.FORMAT_ARCHIVE},
    {"SC_FORMAT_EXABYTE", StrConst.FORMAT_EXABYTE},
    {"SC_FORMAT_FASTSEEK", StrConst.FORMAT_FASTSEEK},
    {"SC_FORMAT_PRIME", StrConst.FORMAT_PRIME},
    {"SC_FORMAT_REMOVABLE", StrConst.FORMAT_REMOVABLE},
    {"SC_NO_MEDIA_IN_DRIVE", "No Media"},
    {"SC_UNREADABLE_MEDIA", "Unreadable Media"},
  };

  protected Object[][] getContents() {
    return texts;
  }
}
