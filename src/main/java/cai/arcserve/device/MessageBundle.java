/*
 * Supplies the device manager's texts as a ListResourceBundle. getContents passes the StrConst
 * string fields and the extra entries of texts through the common bundle's contents helper.
 */
package cai.arcserve.device;

import java.util.ListResourceBundle;

/**
 * The text bundle of this package, loaded through StringManager. Its keys are the StrConst field
 * names with their texts, plus the keys below that the screens look up and StrConst lacks.
 */
public class MessageBundle extends ListResourceBundle {

  /**
   * Most entries are sentence pieces that keep their leading or trailing spaces so they can be
   * chained: msgEraseFailed, a device name and msgDot give "Failed to erase media in device X.".
   * The msgTuple entries are only brackets and colons. An entry here takes the place of a StrConst
   * field with the same name, because contents adds these last.
   */
  static final Object[][] texts = {
    {"msgAt", " at "},
    {"msgBackendProblem", "The media service (asmediad) did not answer the request."},
    {"msgCompressionAlready", "Compression is already on for device "},
    {"msgCompressionCancelled", "Compression cancelled for device "},
    {"msgCompressionFailed", "Failed to set compression for device "},
    {"msgCompressionOff", "Compression is turned off for device "},
    {"msgCopyCancel", "Copy cancelled: device "},
    {"msgDestIsBusy", " (destination) is busy."},
    {"msgDestIsNotBlank", " (destination) does not hold blank media."},
    {"msgDestWriteProtected", " (destination) holds write protected media."},
    {"msgDeviceGroupBusy", ": the device group is busy."},
    {"msgDot", "."},
    {"msgEjectCancelled", "Eject cancelled for device "},
    {"msgEjectFailed", "Failed to eject device "},
    {"msgEraseCancelled", "Erase cancelled for device "},
    {"msgEraseFailed", "Failed to erase media in device "},
    {"msgFormatCancelled", "Format cancelled for device "},
    {"msgFormatFailed", "Failed to format media in device "},
    {"msgInGroup", " in group "},
    {"msgMediaNotBlank", "The media is not blank in device "},
    {"msgMediaWriteProtected", ": the media is write protected."},
    {"msgNoCompression", "Compression is not supported by device "},
    {"msgNoMediaInDest", " (destination) holds no media."},
    {"msgNoMediaInDevice", ": no media in the device."},
    {"msgNoMediaInSource", " (source) holds no media."},
    {"msgOn", " on "},
    {"msgOneTo", "1 to "},
    {"msgRetensionCancelled", "Retension cancelled for device "},
    {"msgRetensionFailed", "Failed to retension device "},
    {"msgSetCompression", "Cannot set compression for device "},
    {"msgSourceDeviceBusy", " (source) is busy."},
    {"msgSourceMediaIsBlank", " (source) holds blank media."},
    {"msgToSCSIID", " to device "},
    {"msgTupleAdapter", "["},
    {"msgTupleClose", "]"},
    {"msgTupleLogical", ":"},
    {"msgTupleSCSI", ":"},
    {"msgUsing", " using "},
    {"Unknown_Slot", "Unknown"},
  };

  /**
   * ListResourceBundle calls this when it first builds its lookup table, not on each getString.
   */
  protected Object[][] getContents() {
    return cai.arcserve.common.MessageBundle.contents(StrConst.class, texts);
  }
}
