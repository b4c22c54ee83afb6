/*
 * Computes a table-driven CRC-32 over characters with the reflected polynomial, starting from a
 * caller-given value and with no final inversion. The first checksum call fills the 256-entry
 * table, and one call's result can be passed as the next call's seed to checksum data in pieces.
 */
package cai.arcserve.backend.jobscript;

public class Crc
{
    static boolean CRCTableInitialized = false;
    static long CRCTable[] = new long [ 256 ];

    public static final long CRC32_POLYNOMIAL = 0xEDB88320L;

    public static void BuildCRCTable() {
        int i,j;
        long crc;
        for (i=0;i<=255;i++) {
            crc = i;
            for (j=8;j>0;j--) {
                if ( (crc & 0x01) != 0)
                    crc = (crc >> 1) ^ CRC32_POLYNOMIAL;
                else
                    crc >>= 1;
            }
            CRCTable[ i ] = crc;
        }
    }
    public static long CSSCheckSum(String buffer,long count,long chkSum)
    {
        return CSSCheckSum(buffer.toCharArray(),count,chkSum);
    }
    public static long CSSCheckSum(char buffer[],long count,long chkSum) {
        long temp1;
        long temp2;
        int p = 0;

        long crc = chkSum;

        /* Initialize the CRC table lookup (if necessary) */
        if (!CRCTableInitialized)
        {
            BuildCRCTable();
            CRCTableInitialized = true;
        }

        /*
           Update the contents of the checksum, based on the input buffer.
         */
        while ( count-- != 0)
        {
            temp1 = (crc>>8) & 0x00FFFFFFL;
            // Only the low byte of each char reaches the index, so the high byte of characters
            // above 0xFF never affects the result.
            temp2 = CRCTable[(int)((crc ^ buffer[p++]) & 0xff)];
            crc = temp1 ^ temp2;
        }
        return crc;
    }

    public static void main(String argv[])
    {
        int checkSum = 0;
        String Hello = "Hello";
        System.out.println( CSSCheckSum(Hello,Hello.length(),checkSum));
    }
}
