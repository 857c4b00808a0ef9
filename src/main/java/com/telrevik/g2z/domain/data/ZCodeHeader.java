/*
 * Builds a fixed 128-byte binary header: the setters fill the few variable fields (step rates and
 * printer id from the device config, command count, print time) and return this for chaining,
 * while the other fields are constants written as they are. toBytes puts the text tag in the first
 * 16 bytes, packs every field at fixed offsets from 0x10, leaves the gap after them zero and ends
 * with a one-byte CRC8 over the preceding 127 bytes. The setters must run before toBytes, because
 * it reads the fields only at that moment.
 */
package com.telrevik.g2z.domain.data;

import com.telrevik.g2z.domain.helper.BinaryUtils;
import com.telrevik.g2z.domain.helper.CRC8;

import java.util.Arrays;

public class ZCodeHeader {

    final String description = "ZCode";
    final int version = 0x01;
    final int subVersion = 0x00;

    /**
     * These step rates, like hardwareVersion, stay 0 until setDeviceConfig runs, whereas the two
     * fan rates below start at 1.
     */
    int stepsPerMmX;
    int stepsPerMmY;
    int stepsPerMmZ;
    int stepsPerMmE;
    int stepsPerMmFan1 = 1;
    int stepsPerMmFan2 = 1;
    int stepsPerMmZ2;
    final int stepsPerMmTmp4 = 0;

    int commandCount;
    int printTime = 0;

    final int minFWVersion = 0x00;
    final int minFWSubVersion1 = 0x00;
    final int minFWSubVersion2 = 0x000;

    int hardwareVersion;
    int printingProfile = 0x65;
    final int layerThickness = 0x00;

    final int quality = 0x01;
    final int infill = 0x00;
    final int supportAngle = 0x00;
    final int supportLite = 0x00;

    final int softwareVersionA = 0x01;
    final int softwareVersionB = 0x0C;
    final int softwareVersionC = 0x01;
    final int softwareVersionD = 0x00;

    final int raftLayers = 0x06;
    final int materialLength = 1;
    final int supportLength = 1;
    final int imageDataSize = 0x00000000;
    final int supportMaterial = 0x01;
    final int nozzleDiameter = 0x00;
    int CRC;

    public ZCodeHeader(){}

    /**
     * Copies the printer id into hardwareVersion and all seven configurable step rates;
     * stepsPerMmTmp4 is final and keeps 0.
     */
    public ZCodeHeader setDeviceConfig(IDeviceConfig deviceConfig) {
        hardwareVersion = deviceConfig.getPrinterType().getPrinterId();
        stepsPerMmX = deviceConfig.getStepsPerMmX();
        stepsPerMmY = deviceConfig.getStepsPerMmY();
        stepsPerMmZ = deviceConfig.getStepsPerMmZ();
        stepsPerMmE = deviceConfig.getStepsPerMmE();
        stepsPerMmFan1 = deviceConfig.getStepsPerMmFan1();
        stepsPerMmFan2 = deviceConfig.getStepsPerMmFan2();
        stepsPerMmZ2 = deviceConfig.getStepsPerMmZ2();
        return this;
    }

    public ZCodeHeader setPrintTime(int printTime) {
        this.printTime = printTime;
        return this;
    }

    public ZCodeHeader setCommandCount(int commandCount) {
        this.commandCount = commandCount;
        return this;
    }

    public ZCodeHeader setCrc(int crc) {
        this.CRC = crc;
        return this;
    }

    public byte[] toBytes() {
        // Java zero-fills the array, so bytes 0x57 to 0x7E, after the last field, stay 0 and still
        // enter the checksum.
        byte[] buffer = new byte[128];
        // the description occupies a fixed 16-byte field at the start of the header
        BinaryUtils.writeStringToByteArray(buffer, 0, 0x10, description);
        // Offsets count from the end of the 16-byte description, and each one equals the previous
        // offset plus its width: stepsPerMmX sits at 0x10 + 0x02 = 0x12 through 0x15, and
        // stepsPerMmY follows at 0x16; changing any width means shifting every later offset.
        BinaryUtils.writeIntToByteArray(buffer, 0x10, 0x01, version);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x01, 0x01, subVersion);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x02, 0x04, stepsPerMmX);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x06, 0x04, stepsPerMmY);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x0A, 0x04, stepsPerMmZ);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x0E, 0x04, stepsPerMmE);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x12, 0x04, stepsPerMmFan1);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x16, 0x04, stepsPerMmFan2);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x1A, 0x04, stepsPerMmZ2);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x1E, 0x04, stepsPerMmTmp4);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x22, 0x04, commandCount);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x26, 0x04, printTime);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2A, 0x01, minFWVersion);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2B, 0x01, minFWSubVersion1);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2C, 0x01, minFWSubVersion2);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2D, 0x01, hardwareVersion);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2E, 0x01, printingProfile);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x2F, 0x01, layerThickness);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x30, 0x01, quality);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x31, 0x01, infill);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x32, 0x01, supportAngle);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x33, 0x01, supportLite);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x34, 0x01, softwareVersionA);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x35, 0x01, softwareVersionB);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x36, 0x01, softwareVersionC);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x37, 0x01, softwareVersionD);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x38, 0x01, raftLayers);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x39, 0x04, materialLength);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x3D, 0x04, supportLength);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x41, 0x04, imageDataSize);
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x45, 0x01, supportMaterial);
        // Last field: 0x10 + 0x46 = 0x56, the 87th byte of the header.
        BinaryUtils.writeIntToByteArray(buffer, 0x10 + 0x46, 0x01, nozzleDiameter);
        // The copy holds the first 127 bytes, so the checksum covers the description, all fields
        // and the zero gap but not its own slot in the final byte.
        byte[] toCalc = Arrays.copyOf(buffer, buffer.length - 1);
        int crc = CRC8.calculateCrc(toCalc);
        // The CRC goes last, after every other byte is written; a field written after this point
        // would leave the checksum stale.
        BinaryUtils.writeIntToByteArray(buffer, buffer.length - 1, 0x01, crc);
        return buffer;
    }

}
