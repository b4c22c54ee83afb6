/*
 * Holds the values of one device callback, filled field by field by CBDevice.run from its tagged
 * pairs and handed to the views' update; any field whose tag was absent stays null.
 */
package cai.arcserve.device;

import java.util.Date;

public class CBDeviceData {
    Integer     randomID;
    Integer     sequence;
    Integer     flags;
    String      serialNo;
    Integer     statusOp;
    String      mediaName;
    String      operation;
    String      mediumType;
    String      densityCode;
    Integer     blockSize;
    Integer     MBWritten;
    Integer     usageTime;
    Integer     writePasses;
    Integer     readPasses;
    Integer     softRead;
    Integer     softWrite;
    Integer     mediaError;
    Integer     unrecoverable;
    Integer     op;
    Integer     ret;
    String      group;
    Date        expiration;
}
