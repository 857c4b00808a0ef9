/*
 * Builds framed command packets made of a count byte, the command number, a payload and a trailing
 * CRC8 computed over everything before it. The axis variants first convert the fields to steps.
 * They then write a bitmask that marks which of seven optional fields are present, and append each
 * present value through ByteCollector with LittleEndianConverter. The mask bits and the value
 * order follow the same sequence: X, Y, Z, extrude, fan1, fan2, Z2.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.data.AxisFields;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

public class ByteBuilder {

    /**
     * The count byte covers itself, the command byte and the payload, but not the CRC; this is why
     * every buffer is sized byteCount + 1.
     */
    public static final int CMD_NUMBER_AND_BYTE_COUNT_LENGTH = 2;
    /**
     * Sentinel id that tells getBytesForIntegerWithId to omit the id byte.
     */
    public static final int EMPTY = -1;

    public static byte[] getBytesForAxisWithValues(byte cmdNumber, AxisFields axisFields, byte... additionalValues) throws IOException {

        AxisFields axisFieldsInSteps = axisFields.convertToSteps();
        byte axisBitField = getBitField(axisFieldsInSteps);
        byte[] values = getValuesAsByte(axisFieldsInSteps);

        // The count is 2 + 1 for the bitfield + the value bytes + the additional bytes; 8 value
        // bytes and one additional byte give 12, making a 13-byte packet with the CRC.
        byte byteCount = Integer.valueOf(CMD_NUMBER_AND_BYTE_COUNT_LENGTH + 1 + values.length + additionalValues.length).byteValue();
        ByteArrayOutputStream output = new ByteArrayOutputStream(byteCount + 1);

        output.write(byteCount);
        output.write(cmdNumber);
        // Additional bytes are written between the command number and the bitfield.
        for (byte value : additionalValues) {
            output.write(value);
        }
        output.write(axisBitField);
        output.write(values);
        // The CRC covers the count, command and payload bytes written so far, and is appended as
        // the last byte.
        output.write(CRC8.calculateCrc(output.toByteArray()));
        return output.toByteArray();
    }

    public static byte[] getBytesForAxis(byte cmdNumber, AxisFields axisFields) throws IOException {

        AxisFields axisFieldsInSteps = axisFields.convertToSteps();
        byte axisBitField = getBitField(axisFieldsInSteps);

        // Only the bitfield follows the command, so the count is always 3 and the packet is 4
        // bytes.
        byte byteCount = CMD_NUMBER_AND_BYTE_COUNT_LENGTH + 1;
        ByteArrayOutputStream output = new ByteArrayOutputStream(byteCount + 1);

        output.write(byteCount);
        output.write(cmdNumber);
        output.write(axisBitField);
        output.write(CRC8.calculateCrc(output.toByteArray()));
        return output.toByteArray();
    }

    public static byte[] getBytes(byte cmdNumber, byte... values) throws IOException {

        // Two value bytes give count 4 and a 5-byte packet.
        byte byteCount = (byte)(CMD_NUMBER_AND_BYTE_COUNT_LENGTH + values.length);
        ByteArrayOutputStream output = new ByteArrayOutputStream(byteCount + 1);

        output.write(byteCount);
        output.write(cmdNumber);
        for (byte value : values) {
            output.write(value);
        }
        output.write(CRC8.calculateCrc(output.toByteArray()));
        return output.toByteArray();
    }

    public static byte[] getBytesForIntegerWithId(byte cmdNumber, int id, BigDecimal bigDecimal) throws IOException {

        byte[] values = getValuesAsByte(bigDecimal);

        // The id adds one byte only when it is not EMPTY; the cast sends only its low 8 bits.
        byte byteCount = (byte)(CMD_NUMBER_AND_BYTE_COUNT_LENGTH + (id != EMPTY ? 1 : 0) + values.length);
        ByteArrayOutputStream output = new ByteArrayOutputStream(byteCount + 1);

        output.write(byteCount);
        output.write(cmdNumber);
        if (id != EMPTY) {
            output.write((byte)id);
        }
        for (byte value : values) {
            output.write(value);
        }
        output.write(CRC8.calculateCrc(output.toByteArray()));
        return output.toByteArray();
    }

    public static byte[] getBytesForCleanCommand(byte cmdNumber) throws IOException {
        // A command with no payload is 3 bytes: count 2, the command number, then the CRC.
        byte byteCount = CMD_NUMBER_AND_BYTE_COUNT_LENGTH;
        ByteArrayOutputStream output = new ByteArrayOutputStream(byteCount + 1);
        output.write(byteCount);
        output.write(cmdNumber);
        output.write(CRC8.calculateCrc(output.toByteArray()));
        return output.toByteArray();
    }

    /**
     * Empty Optionals are dropped, so only present fields add bytes, in the fixed field order.
     */
    private static byte[] getValuesAsByte(AxisFields axisFields) {
        return Stream.of(axisFields.getAxisX(),
                axisFields.getAxisY(),
                axisFields.getAxisZ(),
                axisFields.getExtrudeAmount(),
                axisFields.getFan1(),
                axisFields.getFan2(),
                axisFields.getAxisZ2())
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(new ByteCollector(new LittleEndianConverter()).toArray());
    }

    private static byte[] getValuesAsByte(BigDecimal value) {
        return Stream.of(value)
                .collect(new ByteCollector(new LittleEndianConverter()).toArray());
    }

    /**
     * Each present field adds its own bit (X=1, Y=2, Z=4, extrude=8, fan1=16, fan2=32, Z2=64), so
     * X and Z give 5; the sum is at most 127.
     */
    private static byte getBitField(AxisFields axisFields) {
        int sum = Stream.of(axisFields.getAxisX().map(v -> 1),
                axisFields.getAxisY().map(v -> 2),
                axisFields.getAxisZ().map(v -> 4),
                axisFields.getExtrudeAmount().map(v -> 8),
                axisFields.getFan1().map(v -> 16),
                axisFields.getFan2().map(v -> 32),
                axisFields.getAxisZ2().map(v -> 64))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .mapToInt(Integer::intValue)
                .sum();
        return Integer.valueOf(sum).byteValue();
    }
}
