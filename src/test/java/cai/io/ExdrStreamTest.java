/*
 * Writes values with ExdrOutputStream into memory and reads them back with ExdrInputStream,
 * covering strings, integers, nested vectors, pairs, null, a job record, and dates sent either as
 * raw fields or as Time. An unknown type name on the wire must make readObject fail with an
 * IOException.
 */
package cai.io;

import static org.junit.Assert.*;

import cai.arcserve.backend.queue.ASQLWJob;
import cai.lang.Time;
import com.objectspace.jgl.Pair;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;
import org.junit.Test;

public class ExdrStreamTest {

  /**
   * Writes every value into one byte buffer and returns a reader over it, so the caller reads the
   * values back in the order they were written.
   */
  private static ExdrInputStream roundTrip(Object... values) throws IOException {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ExdrOutputStream out = new ExdrOutputStream(bytes);
    for (Object v : values) out.writeObject(v);
    return new ExdrInputStream(new ByteArrayInputStream(bytes.toByteArray()));
  }

  @Test
  public void rpcValuesSurviveTheWire() throws Exception {
    Vector args = new Vector();
    args.addElement(new Integer(7));
    args.addElement("abc");   // 3 bytes: the reader must skip the padding
    args.addElement(new Pair("svc", new Integer(2)));

    // The trailing null checks how a null value is read back.
    ExdrInputStream in = roundTrip("hello", new Integer(-5), args, null);
    assertEquals("hello", in.readObject());
    assertEquals(new Integer(-5), in.readObject());
    Vector back = (Vector) in.readObject();
    assertEquals(3, back.size());
    assertEquals(new Integer(7), back.elementAt(0));
    assertEquals("abc", back.elementAt(1));
    Pair p = (Pair) back.elementAt(2);
    assertEquals("svc", p.first);
    assertEquals(new Integer(2), p.second);
    // A written null comes back as the shared Null.NullObject, not as Java null.
    assertSame(cai.lang.Null.NullObject, in.readObject());
  }

  @Test
  public void lwRecordTravelsUnderItsClassName() throws Exception {
    ASQLWJob job = new ASQLWJob();
    job._handle = new Integer(42);
    // Both times are whole seconds, so dividing by 1000 gives an exact 1000000060 for the execute
    // time.
    job._dtSubmit = new Time(1000000000000L);
    job._dtExecute = new Time(1000000060000L);
    job._jobID = new Integer(3);
    job._jobNumber = new Integer(4);
    job._jobStatus = new Integer(5);
    job._jobType = new Integer(6);
    job._jobPosition = new Integer(7);
    job._comments = "nightly";
    job._owner = "root";

    // A string written after the record must still read back, showing the record consumed exactly
    // its own bytes.
    ExdrInputStream in = roundTrip(job, "after");
    ASQLWJob back = (ASQLWJob) in.readObject();
    assertEquals(new Integer(42), back._handle);
    assertEquals(1000000060L, back._dtExecute.getTime() / 1000);   // the wire carries seconds
    assertEquals(new Integer(7), back._jobPosition);
    assertEquals("root", back._owner);
    assertEquals("after", in.readObject());
  }

  @Test
  public void datesFromTheWireCarryWholeSeconds() throws Exception {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(2024, Calendar.MARCH, 5, 10, 20, 30);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ExdrOutputStream out = new ExdrOutputStream(bytes);
    out.writeType("Date");   // the month travels 1-based
    int[] fields = { 2024, 3, 5, 10, 20, 30 };
    // Year, month, day, hour, minute, second; the 3 here is March, while Calendar.MARCH is 2.
    for (int f : fields) out.writeInt(f);
    // The same instant is also written as a Time, so both reads must give the same Date.
    out.writeObject(new Time(cal.getTime()));

    ExdrInputStream in = new ExdrInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    // cal.clear zeroed the milliseconds, so this equality holds only because the wire carries
    // whole seconds.
    assertEquals(cal.getTime(), in.readObject());
    assertEquals(cal.getTime(), in.readObject());
  }

  @Test(expected = IOException.class)
  public void unknownTypeNameIsRefused() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    // A type name with no data after it; the reader must refuse the name itself.
    new ExdrOutputStream(bytes).writeType("no.such.Type");
    new ExdrInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }
}
