package cai.arcserve.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class FileModeTest {

  @Test
  public void typeAndPermissionsOfAMode() {
    assertTrue(FileMode.S_ISDIR(Integer.valueOf(040755)));
    assertFalse(FileMode.S_ISLNK(Integer.valueOf(040755)));
    // a socket (0xC000) shares bits with a link (0xA000) but is none
    assertFalse(FileMode.S_ISLNK(Integer.valueOf(0140777)));
    assertTrue(FileMode.S_ISLNK(Integer.valueOf(0120777)));
    assertEquals("drwxr-xr-x", FileMode.toString(Integer.valueOf(040755)));
    assertEquals("-rwsr-x--T", FileMode.toString(Integer.valueOf(0105750)));
  }
}
