/*
 * Holds a status snapshot for one SCSI device and its medium: size and addressing values,
 * identification strings, and counters and dates. exdrSave writes all 32 fields and exdrLoad reads
 * them back in declaration order, so the field list, the writes and the reads must change
 * together. The constructors and setSessionComm only attach the inherited session and handle, and
 * there are no remote calls.
 */
package cai.arcserve.backend.device;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class  ASMS_HW_SCSI_Device_Info extends LWObject
{
    public Integer status;
    public Integer blockSize;
    public Integer capacity;
    public Integer remainingSpace;
    public Integer type;
    public Integer scsiID;
    public Integer lun;
    public Integer adapterNo;
    public Integer compliance;
    public Integer formatCode;
    /**
     * The six String fields sit between two Integer blocks, and the stream order in both methods
     * follows this layout exactly.
     */
    public String vendorID;
    public String productID;
    public String revision;
    public String mediumType;
    public String cartridgeType;
    public String densityCode;
    /**
     * From here to the end all 16 fields are Integer, so on this side each holds a 32-bit signed
     * value of at most 2147483647.
     */
    public Integer KBwritten;
    public Integer startTime;
    public Integer usageTime;
    public Integer totalBlocksWritten;
    public Integer blocksWritten;
    public Integer blocksRead;
    public Integer softReadErrors;
    public Integer softWriteErrors;
    public Integer mediumErrors;
    /**
     * Date fields are plain Integers; this class performs no conversion to a date type.
     */
    public Integer firstFormatDate;
    public Integer lastFormatDate;
    public Integer lastAccessDate;
    public Integer expirationDate;
    public Integer timesFormatted;
    public Integer readPasses;
    public Integer writePasses;

    public ASMS_HW_SCSI_Device_Info(SessionComm _sc)
    {
        super();
        this._sc = _sc;
    }

    public ASMS_HW_SCSI_Device_Info(SessionComm _sc, Integer _hdl)
    {
        super();
        this._sc = _sc;
        this.objectHandler = _hdl;

    }

    public ASMS_HW_SCSI_Device_Info()
    {
    }

    public void setSessionComm(SessionComm _sc)
    {
        this._sc = _sc;
    }

    /**
     * The order is 10 Integers, 6 Strings, then 16 Integers. A new field needs the same position
     * in exdrLoad, or every later value shifts by one; a shift inside the Integer block raises no
     * error and simply lands values in the wrong fields.
     */
    public void exdrSave(ExdrOutputStream s)
    {
        try
        {
            s.writeObject(status);
            s.writeObject(blockSize);
            s.writeObject(capacity);
            s.writeObject(remainingSpace);
            s.writeObject(type);
            s.writeObject(scsiID);
            s.writeObject(lun);
            s.writeObject(adapterNo);
            s.writeObject(compliance);
            s.writeObject(formatCode);
            s.writeObject(vendorID);
            s.writeObject(productID);
            s.writeObject(revision);
            s.writeObject(mediumType);
            s.writeObject(cartridgeType);
            s.writeObject(densityCode);
            s.writeObject(KBwritten);
            s.writeObject(startTime);
            s.writeObject(usageTime);
            s.writeObject(totalBlocksWritten);
            s.writeObject(blocksWritten);
            s.writeObject(blocksRead);
            s.writeObject(softReadErrors);
            s.writeObject(softWriteErrors);
            s.writeObject(mediumErrors);
            s.writeObject(firstFormatDate);
            s.writeObject(lastFormatDate);
            s.writeObject(lastAccessDate);
            s.writeObject(expirationDate);
            s.writeObject(timesFormatted);
            s.writeObject(readPasses);
            s.writeObject(writePasses);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A failure partway through, such as a String where an Integer is expected, is caught after
     * the trace prints, leaving the object part-loaded: a bad value in the eleventh slot
     * (vendorID) leaves status through formatCode updated and vendorID onward unchanged.
     */
    public void exdrLoad(ExdrInputStream s)
    {
        try
        {
            status = (Integer) s.readObject();
            blockSize = (Integer) s.readObject();
            capacity = (Integer) s.readObject();
            remainingSpace = (Integer) s.readObject();
            type = (Integer) s.readObject();
            scsiID = (Integer) s.readObject();
            lun = (Integer) s.readObject();
            adapterNo = (Integer) s.readObject();
            compliance = (Integer) s.readObject();
            formatCode = (Integer) s.readObject();
            vendorID = (String) s.readObject();
            productID = (String) s.readObject();
            revision = (String) s.readObject();
            mediumType = (String) s.readObject();
            cartridgeType = (String) s.readObject();
            densityCode = (String) s.readObject();
            KBwritten = (Integer) s.readObject();
            startTime = (Integer) s.readObject();
            usageTime = (Integer) s.readObject();
            totalBlocksWritten = (Integer) s.readObject();
            blocksWritten = (Integer) s.readObject();
            blocksRead = (Integer) s.readObject();
            softReadErrors = (Integer) s.readObject();
            softWriteErrors = (Integer) s.readObject();
            mediumErrors = (Integer) s.readObject();
            firstFormatDate = (Integer) s.readObject();
            lastFormatDate = (Integer) s.readObject();
            lastAccessDate = (Integer) s.readObject();
            expirationDate = (Integer) s.readObject();
            timesFormatted = (Integer) s.readObject();
            readPasses = (Integer) s.readObject();
            writePasses = (Integer) s.readObject();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
