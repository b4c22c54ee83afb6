/*
 * Holds a bitmask of backend daemon states, one bit per daemon. ArcToolBar sets and clears the
 * bits and starts this object on a new thread from updateGui.
 */
package cai.arcserve.admin;

import java.util.Observable;

public class ArcGuiUpdate extends Observable implements Runnable {

  public static final int ARCSERVED = 0x0001 ;
  /**
   * ASDSCOVD and ASDISCOVD share bit 0x02.
   */
  public static final int ASDSCOVD = 0x0002 ;
  public static final int ASDISCOVD = 0x0002 ;
  public static final int ASAUTHD  = 0x0004 ;
  public static final int ASLOGGERD = 0x0008 ;
  public static final int ASQD    = 0x0010 ;
  public static final int ASMEDIAD = 0x0020 ;
  public static final int ASDBD   = 0x0040 ;
  /**
   * Bits 0x01 to 0x40 OR to 0x7F; ASCOMMD lies outside that mask, so the no-argument checks ignore
   * it.
   */
  public static final int ALL_BACKEND_DAEMON = ARCSERVED | ASDISCOVD
                | ASAUTHD | ASLOGGERD | ASQD | ASMEDIAD | ASDBD ;
  public static final int ASCOMMD = 0x0080 ;

  /**
   * All low 24 bits start set, so isAllUp() and isAllUp(ARCSERVED) report true before any update.
   */
  int status = 0x00FFFFFF ;  // bitwise representation of daemon statuses

  public void setStatusBit(int mask) {
    status |= mask ;
  }
  public void clearStatusBit(int mask) {
    status &= ~mask ;
  }
  /**
   * Every bit in mask must be set; for example, ASQD|ASDBD (0x50) fails if either daemon's bit is
   * clear.
   */
  public boolean isAllUp(int mask) {
    return((status & mask) == mask) ;
  }

  public boolean isAllUp() {
    return((status & ALL_BACKEND_DAEMON) == ALL_BACKEND_DAEMON) ;
  }
  public boolean isAllDown() {
    return((status & ALL_BACKEND_DAEMON) == 0) ;
  }

  public int getStatus() { return status ; }
  public void setStatus(int status) { this .status = status ; }

  public void run() { }
}
