package cai.arcserve.admin;

import cai.arcserve.common.CommonStrConst;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager: the keys the screens look up.
 * Keys it lacks fall back to the common bundle.
 */
public class MessageBundle extends ListResourceBundle {

  static final Object[][] texts = {
    {"Cancel", "Cancel"},
    {"DatabaseService", CommonStrConst.DSService},
    {"MediaService", CommonStrConst.MSService},
    {"Msg_recover", "Client communication (ascommd) has gone down. Do you want to recover this manager?"},
    {"OK", "OK"},
    {"QueueService", CommonStrConst.QSService},
    {"SHOWSTATUS", "Show Service Status"},
    {"START", "Start {0}"},
    {"STARTALL", CommonStrConst.StartAllServices},
    {"STOP", "Stop {0}"},
    {"STOPALL", CommonStrConst.StopAllServices},
    {"Title_recover", "Recover"},
  };

  protected Object[][] getContents() {
    return texts;
  }
}
