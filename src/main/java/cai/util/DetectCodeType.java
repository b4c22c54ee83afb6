/*
 * Guesses whether a byte buffer is ASCII, EUC or Shift JIS text from lead-byte ranges and, where
 * those overlap, from the following byte. A buffer that fits both codes returns the encoding last
 * given to setCurrentEncoding, which is static and so shared by every instance.
 */
package cai.util;

public class DetectCodeType
{
	public static final String EUC = "EUCJIS";
	public static final String SJIS = "SJIS";
	public static final String EUCORSJIS = "EUCORSJIS";
	public static final String ASCII = "ASCII";
	public static final int BACKSLASH = 0x5C;

	public static String theCurrentEncoding = ASCII;

	public final boolean isMultiBytes(String in)
	{
		// True if any char is above 0xFF, that is, if its high byte is nonzero.
		for(int i=0;i<in.length();i++)
			if ((in.charAt(i) & 0xff00) != 0) return true;
		return false;
	}

	public final void setCurrentEncoding(String theEncoding)
	{
		theCurrentEncoding = theEncoding;
	}

	public final String check(byte data[], int len)
	{
		int c1;
		int c2;
		String whatcode = ASCII;
		int i = 0;

		// Scanning stops once SJIS or EUC is chosen. The identity comparison holds because
		// whatcode only ever holds these constants. Example: 0x82 then 0xA0 gives SJIS at the
		// first byte, since 0x82 lies in 0x81–0x9f and is neither 0x8e nor at least 0xe0, while a
		// first byte of 0xA4 gives EUC.
		while((whatcode == EUCORSJIS || whatcode == ASCII) && i < len) {
			c1 = (int)data[i] & 0xff;
			if((0x81 <= c1 && c1 <= 0x9f) || (0xe0 <= c1 && c1 <= 0xef)) {
				if(c1 == 0x8e) { /* SS2 */
					i++;
					// A lead byte at the end of the buffer ends the scan and keeps the earlier
					// result.
					if(i >= len) break;
					c2 = (int)data[i] & 0xff;
					if((0x40 <= c2 && c2 <= 0x7e)
						|| (0x80 <= c2 && c2 <= 0xa0)
						|| (0xe0 <= c2 && c2 <= 0xfc)) {
						whatcode=SJIS;
					} else if(0xa1 <= c2 && c2 <= 0xdf) {
						whatcode=EUCORSJIS;
					}
				} else if(0xe0 <= c1) {
					i++;
					if(i >= len) break;
					c2 = (int)data[i] & 0xff;
					if(0x40 <= c2 && c2 <= 0xa0) {
						whatcode=SJIS;
					} else if(0xa1 <= c2 && c2 <= 0xfc) {
						whatcode=EUCORSJIS;
					} else if(0xfd <= c2 && c2 <= 0xfe) {
						whatcode=EUC;
					}
				} else {
					whatcode=SJIS;
				}
			} else if(0xa1 <= c1 && c1 <= 0xfe) {
				whatcode = EUC;
			}
			i++;
		}
	
		if(whatcode == EUCORSJIS) return theCurrentEncoding;
		else return whatcode;
	}
}
