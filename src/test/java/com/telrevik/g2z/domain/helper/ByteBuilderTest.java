/*
 * Checks the frame layout that ByteBuilder produces and the CRC8 behind it. A frame is a length
 * byte counting itself and everything up to the CRC, then the opcode, an optional id byte and
 * values as 4-byte little-endian ints. Axis frames carry a bit field of the axes present, followed
 * by their steps.
 */
package com.telrevik.g2z.domain.helper;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.configs.M300Config;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class ByteBuilderTest {

    /**
     * The CRC covers every byte of the frame before the last one.
     */
    static byte crcOfAllButLast(byte[] frame) {
        return CRC8.calculateCrc(Arrays.copyOf(frame, frame.length - 1));
    }

    @Test
    void crc8UsesPolynomialD5() {
        // "123456789" is the usual check input for a CRC; an empty input gives 0.
        assertThat(CRC8.calculateCrc("123456789".getBytes(StandardCharsets.US_ASCII))).isEqualTo((byte) 0xBC);
        assertThat(CRC8.calculateCrc(new byte[0])).isZero();
    }

    @Test
    void valueFramesCountEverythingButTheCrcAndWriteLittleEndianValues() throws Exception {
        byte[] withId = ByteBuilder.getBytesForIntegerWithId((byte) 0x08, 1, new BigDecimal("300.7"));
        // 300.7 loses its fraction, so 300 = 0x012c is written as 2c 01 00 00. The length is 7:
        // length, opcode, id and four value bytes.
        assertThat(withId).containsExactly(7, 0x08, 1, 0x2c, 0x01, 0, 0, crcOfAllButLast(withId));

        byte[] withoutId = ByteBuilder.getBytesForIntegerWithId((byte) 0x0e, ByteBuilder.EMPTY, new BigDecimal(-1));
        // With EMPTY there is no id byte, so the length is 6, and -1 is written as four 0xff
        // bytes.
        assertThat(withoutId).containsExactly(6, 0x0e, -1, -1, -1, -1, crcOfAllButLast(withoutId));

        byte[] clean = ByteBuilder.getBytesForCleanCommand((byte) 0x13);
        assertThat(clean).containsExactly(2, 0x13, crcOfAllButLast(clean));
    }

    @Test
    void axisFramesCarryTheBitFieldAndStepsOfThePresentAxes() throws Exception {
        // AxisFields converts millimetres to steps through its static device config, so that
        // config must be set before any fields are built.
        AxisFields.setDeviceConfig(new M300Config());
        AxisFields fields = new AxisFields().setAxisX(BigDecimal.ONE).setExtrudeAmount(new BigDecimal("0.5"));

        byte[] move = ByteBuilder.getBytesForAxisWithValues((byte) 0x01, fields, (byte) 0x00);
        // The byte after the opcode is the 0x00 passed in, and the bit field 0x09 is X plus E. X 1
        // mm gives 640 = 0x0280 steps and E 0.5 mm gives 480 = 0x01e0 steps.
        assertThat(move).containsExactly(12, 0x01, 0x00, 0x09, (byte) 0x80, 0x02, 0, 0, (byte) 0xe0, 0x01, 0, 0,
                crcOfAllButLast(move));

        // Only the bit field is written: 0x69 is X 0x01 and E 0x08 plus Fan2 and Z2 as 0x20 and
        // 0x40, and Fan2 counts as present even at zero.
        byte[] header = ByteBuilder.getBytesForAxis((byte) 0x0a, fields.setFan2(BigDecimal.ZERO).setAxisZ2(BigDecimal.ONE));
        assertThat(header).containsExactly(3, 0x0a, 0x69, crcOfAllButLast(header));
    }
}
