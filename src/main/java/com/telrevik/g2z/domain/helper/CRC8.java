/*
 * Table-driven CRC-8 with polynomial 0xD5, initial value 0, and no reflection or final XOR.
 * calculateCrc rebuilds the static table on every call and then folds in each byte through it.
 */
package com.telrevik.g2z.domain.helper;

public class CRC8 {
    private static int[] table;
    private static final byte poly = (byte)0xD5;

    private static void buildTable() {
        int temp;
        table = new int[256];

        for (int i = 0; i < 256; i++) {
            temp = i;
            for (int j = 0; j < 8; j++) {
                if ((temp & 0x80) != 0) {
                    // poly is the negative byte -43 and is sign-extended to an int here, but only
                    // the low 8 bits are kept when the table entry is stored.
                    temp = (temp << 1) ^ poly;
                } else {
                    temp <<= 1;
                }
            }
            table[i] = (byte) (temp & 0xff);
        }
    }

    public static byte calculateCrc(byte[] bytes) {
        buildTable();
        int crc = 0;
        // Null or empty input yields 0.
        if(bytes!=null&&bytes.length>0)
            for (int i = 0; i < bytes.length; i++)
                crc = (table[((crc & 0xff) ^ (bytes[i] & 0xFF))]) & 0xFF;

        return (byte) crc;
    }

    /**
     * Only the last byte of command is compared with crc; an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean CheckCRC(byte[] command, byte crc)
    {
        return (command[command.length-1] == crc);
    }
}
