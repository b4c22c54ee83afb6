/*
 * Round-trips jobs through the script text format and checks what survives. Each test builds a
 * job, and roundTrip writes it with getJobBuffer under a key, checks the header line and whether
 * the body is plain, parses it back with the char[] constructor and createASQJob, and compares
 * fresh unencrypted writes of both jobs. Any field the writer emits but the reader drops fails
 * that comparison. readHandEdited puts a header on hand-made bodies, so the reader's error paths
 * and the purge and prune job types can be tested without the writer. Its header's CRC entry is
 * not a real checksum, and those tests call createASQJob without isValid.
 */
package cai.arcserve.backend.jobscript;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * Job scripts as the managers submit, save and reopen them: a job is written by ASQScript, sent
 * as a buffer, read back by ASQScript(char[], int) and createASQJob.
 */
public class ASQScriptTest {

    /**
     * Builds a local-time Date with zero seconds; m is 1-based, so at(2003, 12, 31, 22, 15) sets
     * Calendar month 11. clear() first drops the current time's milliseconds, which would
     * otherwise make two Dates for the same minute differ.
     */
    private static Date at(int y, int m, int d, int hh, int mm) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d, hh, mm, 0);
        return c.getTime();
    }

    /** Writes the job's buffer, reads it back and checks a second write gives the same text. */
    private static ASQJob roundTrip(ASQJob job, String key, boolean encrypted) {
        // The caller's encrypted flag states what the key must produce: these tests expect a clear
        // body from "hardToGuess" and an encrypted one from "invalidPW".
        String buffer = new ASQScript(job).getJobBuffer(key);
        // The header is the first line; if the buffer had no newline, indexOf would return -1 and
        // substring would throw, failing the test.
        String header = buffer.substring(0, buffer.indexOf('\n'));
        assertTrue(header, header.startsWith("ScriptHeader ( ARCserve_Script, Version 1.0.0, CRC "));
        // An encrypted buffer is marked only by the header's trailing ", ENCRYPTED )".
        assertEquals(encrypted, header.endsWith(", ENCRYPTED )"));
        String body = buffer.substring(buffer.indexOf('\n') + 1);
        // When the body is encrypted, the literal block opener "ASQJob {" must not appear in it,
        // which shows the text is not plain.
        assertEquals(encrypted, body.indexOf("ASQJob {") == -1);

        char[] chars = buffer.toCharArray();
        ASQScript reader = new ASQScript(chars, chars.length);
        assertTrue(reader.isValid());
        PASQJob out = new PASQJob();
        assertTrue(reader.createASQJob(out));
        assertNotNull(out.job);
        assertEquals(job.getClass(), out.job.getClass());
        // Two fresh unencrypted writes are compared, not the buffer itself, so encryption stays
        // out of the comparison while every field the writer emits must survive the read.
        assertEquals(new ASQScript(job).getJobBufferUnencrypted(),
                     new ASQScript(out.job).getJobBufferUnencrypted());
        return out.job;
    }

    @Test
    public void backupJobWithNodeFilterScheduleAndOptionsReadsBackEqual() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("Custom Backup Job");
        ASQCustomSchedule sched = new ASQCustomSchedule();
        // The argument order matches getRepeat below (month, day, hour, minute), so this asks for
        // a repeat every 1 day, 2 hours and 30 minutes.
        sched.setRepeat(0, 1, 2, 30);
        sched.setSkipWeekDayFlag(ASQCustomSchedule.Sunday | ASQCustomSchedule.Saturday);
        sched.setExecTime(at(2003, 12, 31, 22, 15));
        sched.setSubmitTime(at(2003, 12, 30, 8, 0));
        job.setSchedule(sched);
        job.setOwner("operator");
        job.setHost("backuphost");
        job.setComments("nightly files");
        job.setOptions(262144 | 4);            // VERIFY, EMAILREPORT
        // Encryption on the job is a job setting, separate from the buffer key: the buffer below
        // is still written in clear, and isEncryptionOn must come back true.
        job.setEncryptionOn();
        job.setSessionPassword("sess");

        ASQWinNTNode node = new ASQWinNTNode("NTNODE");
        node.setNodeName("ntbox");
        node.setUserName("admin");
        node.setPassword("secret");
        ASQDisk disk = new ASQDisk();
        disk.setDiskName("C:");
        ASQDiskItem item = new ASQDiskItem("\\data");
        item.addFile("a.txt");
        disk.addDiskItem(item);
        node.addDisk(disk);
        // A database disk with its own option bits, added second, so the read-back check of bit
        // 256 on element 1 also shows that disk order is kept.
        ASQDisk sybase = new ASQDisk(ASQDisk.QJDFS_SYBASENATIVE);
        sybase.setDiskName("master");
        sybase.setOptions(256 | 8192);         // LOGICAL, COMPRESSION
        node.addDisk(sybase);
        job.addSourceNode(node);
        // The first argument 1 must read back as an exclude filter.
        job.addFilter(new ASQFileFilter(1, "*.tmp"));
        ASQTapeNode dest = new ASQTapeNode("localhost");
        dest.addTape(new ASQTape("GROUP0", "MEDIA1"));
        job.setDestination(dest);

        ASQCustomBackupJob back = (ASQCustomBackupJob) roundTrip(job, "hardToGuess", false);
        assertEquals("operator", back.getOwner());
        assertEquals(job.getOptions(), back.getOptions());
        assertTrue(back.isEncryptionOn());
        ASQCustomSchedule s = (ASQCustomSchedule) back.getSchedule();
        // Times are compared after dividing by 1000, so only whole seconds must survive the round
        // trip.
        assertEquals(sched.getExecTime().getTime() / 1000, s.getExecTime().getTime() / 1000);
        assertEquals(sched.getSkipWeekDayFlag(), s.getSkipWeekDayFlag());
        PINT mo = new PINT(), d = new PINT(), h = new PINT(), mi = new PINT();
        s.getRepeat(mo, d, h, mi);
        assertEquals(30, mi.get());
        assertEquals(2, h.get());
        ASQWinNTNode n = (ASQWinNTNode) back.getSourceNodeList().elementAt(0);
        assertEquals("ntbox", n.getNodeName());
        assertEquals("secret", n.getPassword());
        assertEquals(2, n.diskEntries());
        assertTrue((((ASQDisk) n.getDiskList().elementAt(1)).getOptions() & 256) != 0);
        ASQFileFilter f = (ASQFileFilter) back.getFilterList().elementAt(0);
        assertTrue(f.isExclude());
        assertEquals("*.tmp", f.getFilterString());
        assertEquals("MEDIA1", ((ASQTape) back.getDestination().getTapeList().elementAt(0)).getTapeName());
    }

    @Test
    public void backupEjectTapeIsWrittenAndReadAlone() {
        ASQCustomBackupJob job = new ASQCustomBackupJob("Custom Backup Job");
        job.setSchedule(new ASQCustomSchedule());
        job.setDestination(tapeSource("GROUP0", "MEDIA1", 0));
        job.optionOn(ASQJob.QJDTO_B_EJECTTAPE);
        String buffer = new ASQScript(job).getJobBufferUnencrypted();
        // Turning on this one option alone must write the single keyword EJECTTAPE, and reading it
        // back must not turn on the COMPARE_FIRSTNMB bit as well.
        assertTrue(buffer, buffer.indexOf("Options=EJECTTAPE\n") != -1);
        ASQJob back = roundTrip(job, "hardToGuess", false);
        assertTrue(back.isOption(ASQJob.QJDTO_B_EJECTTAPE));
        assertFalse(back.isOption(ASQJob.QJDTO_B_COMPARE_FIRSTNMB));
    }

    /**
     * Builds a tape source node with one tape; the group and media become the tape's device group
     * and name, and the session number is read back by the restore test.
     */
    private static ASQTapeNode tapeSource(String group, String media, int session) {
        ASQTapeNode node = new ASQTapeNode("localhost");
        ASQTape tape = new ASQTape(group, media);
        tape.setSessionNumber(session);
        node.addTape(tape);
        return node;
    }

    @Test
    public void restoreJobIsWrittenEncryptedAndReadsBackEqual() {
        ASQRestoreJob job = new ASQRestoreJob("Restore Job");
        ASQRegularSchedule sched = new ASQRegularSchedule();
        sched.setExecTime(at(2004, 1, 2, 3, 4));
        job.setSchedule(sched);
        job.setOwner("operator");
        job.setComments("restore docs");
        // The conflict rule and view constants are checked after the read as their int values, 2
        // each.
        job.setOnConflict(ASQRestoreJob.ONCONFLICT_RENAME);
        job.setRestoreView(ASQRestoreJob.SESSION_VIEW);
        job.setOptions(536870912);             // ORGLOCATION
        job.addSourceNode(tapeSource("GROUP0", "MEDIA1", 3));
        ASQRestoreNode dest = new ASQRestoreNode("target", "D:", "\\restored");
        dest.setActualNodeType(9);
        job.addDestNode(dest);

        ASQRestoreJob back = (ASQRestoreJob) roundTrip(job, "invalidPW", true);
        assertEquals(2, back.getOnConflict());
        assertEquals(2, back.getRestoreView());
        assertEquals(536870912, back.getOptions());
        ASQTape tape = (ASQTape) ((ASQTapeNode) back.getSourceNodeList().elementAt(0)).getTapeList().elementAt(0);
        assertEquals("MEDIA1", tape.getTapeName());
        assertEquals(3, tape.getSessionNumber());
        ASQRestoreNode node = (ASQRestoreNode) back.getDestNodeList().elementAt(0);
        assertEquals("\\restored", node.getDestinationDir());
        assertEquals(9, node.getActualNodeType());
    }

    /**
     * The comment mixes é with an en dash and a euro sign, which ISO-8859-1 cannot hold, so a
     * single-byte file encoding would lose them.
     */
    @Test
    public void scriptFilesKeepTextBeyondAscii() throws Exception {
        ASQRestoreJob job = new ASQRestoreJob("Restore Job");
        job.setSchedule(new ASQRegularSchedule());
        job.setComments("Données – 2€");
        job.addSourceNode(tapeSource("GROUP0", "MEDIA1", 3));
        job.addDestNode(new ASQRestoreNode("target", "D:", "\\restored"));
        // One temp file serves both keys; each writeToFile replaces the previous content before
        // the path constructor reads it back.
        java.io.File file = java.io.File.createTempFile("script", ".as6");
        file.deleteOnExit();
        for (String key : new String[] { "hardToGuess", "invalidPW" }) {
            assertTrue(new ASQScript(job).writeToFile(file.getPath(), key));
            ASQScript reader = new ASQScript(file.getPath());
            assertTrue(key, reader.isValid());
            PASQJob out = new PASQJob();
            assertTrue(reader.createASQJob(out));
            assertEquals("Données – 2€", out.job.getComments());
        }
    }

    @Test
    public void mergeAndScanJobsReadBackEqual() {
        ASQMergeJob merge = new ASQMergeJob();
        merge.setSchedule(new ASQRegularSchedule());
        merge.setSource(tapeSource("GROUP1", "TAPE A", 1));
        merge.setMergeType(1);
        merge.setMergeFilter("2-4");
        // The range's low and high are set apart from the filter string; only the high end is
        // checked after the read.
        merge.setMergeRange(2, 4);
        merge.setDetailedMerge(true);
        ASQMergeJob mback = (ASQMergeJob) roundTrip(merge, "hardToGuess", false);
        PINT lo = new PINT(), hi = new PINT();
        mback.getMergeRange(lo, hi);
        assertEquals(4, hi.get());
        assertEquals("2-4", mback.getMergeFilter());
        assertTrue(mback.getDetailedMerge());
        assertEquals("TAPE A", ((ASQTape) mback.getSource().getTapeList().elementAt(0)).getTapeName());

        ASQScanJob scan = new ASQScanJob();
        scan.setSchedule(new ASQRegularSchedule());
        scan.setSource(tapeSource("GROUP2", "TAPE B", 5));
        scan.setScanType(1);
        scan.setScanRange(5, 5);
        scan.setOptions(65536);                // NOTIFYEACHSESSION
        ASQScanJob sback = (ASQScanJob) roundTrip(scan, "hardToGuess", false);
        assertEquals(1, sback.getScanType());
        assertEquals(65536, sback.getOptions());
        assertEquals("GROUP2", ((ASQTape) sback.getSource().getTapeList().elementAt(0)).getDeviceGroup());
    }

    /**
     * Gives a body a header whose CRC entry is "xxx", for tests that read a body built or edited
     * by hand.
     */
    private static ASQScript readHandEdited(String body) {
        String text = "ScriptHeader ( ARCserve_Script, Version 1.0.0, CRC xxx )\n" + body;
        return new ASQScript(text.toCharArray(), text.length());
    }

    @Test
    public void readerRejectsBadScriptsAndSkipsMalformedLines() {
        ASQMergeJob merge = new ASQMergeJob();
        merge.setSchedule(new ASQRegularSchedule());
        merge.setSource(tapeSource("GROUP1", "TAPE A", 1));
        merge.setOwner("operator");
        merge.setComments("kept");
        // The unencrypted buffer is used so the body is plain text that replace can edit.
        String buffer = new ASQScript(merge).getJobBufferUnencrypted();
        String body = buffer.substring(buffer.indexOf('\n') + 1);

        // a changed body no longer matches the header's CRC
        String tampered = buffer.replace("kept", "kepT");
        // Changing one letter of a comment is enough for isValid to fail.
        assertFalse(new ASQScript(tampered.toCharArray(), tampered.length()).isValid());

        // a keyword line without '=' is skipped; the lines after it are still read
        PASQJob out = new PASQJob();
        assertTrue(readHandEdited(body.replace("Owner=\"operator\"", "Owner \"operator\"")).createASQJob(out));
        assertEquals("", out.job.getOwner());
        assertEquals("kept", out.job.getComments());

        // a block without its opening brace fails the job, as does an unknown job type
        assertFalse(readHandEdited(body.replace("Schedule {", "Schedule")).createASQJob(new PASQJob()));
        assertFalse(readHandEdited(body.replace("JobType=MERGETAPE", "JobType=NOSUCHJOB")).createASQJob(new PASQJob()));

        // a header without a CRC entry skips the checksum
        String noCrc = "ScriptHeader ( ARCserve_Script, Version 1.0.0 )\n" + body;
        ASQScript plain = new ASQScript(noCrc.toCharArray(), noCrc.length());
        assertTrue(plain.isValid());
        out = new PASQJob();
        assertTrue(plain.createASQJob(out));
        // The Owner line is intact here, so its value is read.
        assertEquals("operator", out.job.getOwner());
    }

    @Test
    public void purgeAndPruneScriptsCreateTheirJobs() {
        // Types and codes are parallel arrays: keyword types[i] must create a job whose jobType()
        // is codes[i].
        String[] types = { "PURGE", "DBPRUNE" };
        int[] codes = { ASQJob.QJT_PURGE, ASQJob.QJT_DBPRUNE };
        for (int i = 0; i < types.length; i++) {
            PASQJob out = new PASQJob();
            // Each body is a single ASQJob block with no schedule or source, so these job types
            // must be creatable from the job type and owner alone.
            String body = "ASQJob {\n  JobType=" + types[i] + "\n  Owner=\"operator\"\n} // end ASQJob\n";
            assertTrue(types[i], readHandEdited(body).createASQJob(out));
            assertEquals(codes[i], out.job.jobType());
            assertEquals("operator", out.job.getOwner());
        }
    }
}
