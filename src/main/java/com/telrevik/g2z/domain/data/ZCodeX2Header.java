/*
 * Assembles a length-prefixed header from two parts: the metadata JSON, whose fields the setters
 * fill before returning this for chaining, and a preview image loaded from a file.
 */
package com.telrevik.g2z.domain.data;

import com.telrevik.g2z.domain.data.metadata.ZCodeMetadataJson;
import com.telrevik.g2z.domain.helper.BinaryUtils;

import java.io.File;
import java.io.IOException;

public class ZCodeX2Header {

    private ZCodeMetadataJson metadataJson = new ZCodeMetadataJson();
    private Preview preview = new Preview();

    public ZCodeX2Header(){}

    public ZCodeX2Header setDeviceConfig(IDeviceConfig deviceConfig) {
        metadataJson.setDeviceConfig(deviceConfig);
        return this;
    }

    public ZCodeX2Header setPrintTime(int printTime) {
        metadataJson.setPrintTime(printTime);
        return this;
    }

    public ZCodeX2Header setCommandCount(int commandCount) {
        metadataJson.setCommandCount(commandCount);
        return this;
    }

    /**
     * An IOException from loading the file passes straight to the caller.
     */
    public ZCodeX2Header setPreview(File previewFile) throws IOException {
        preview.setPreviewFile(previewFile);
        return this;
    }

    public ZCodeX2Header setTotalLayersCount(int count) {
        metadataJson.setTotalLayersCount(count);
        return this;
    }

    public byte[] toBytes() {
        // Layout is a 4-byte JSON length, the JSON text, a 4-byte preview length, then the preview
        // bytes; for example a 100-character JSON and a 500-byte preview give 608 bytes, with the
        // preview length at offset 104 and its data from 108.
        byte[] buffer = new byte[metadataJson.toString().length() + 4 + preview.toBytes().length + 4];
        BinaryUtils.writeIntToByteArray(buffer, 0x00, 0x04, metadataJson.toString().length());
        BinaryUtils.writeStringToByteArray(buffer, 0x04, metadataJson.toString().length(), metadataJson.toString());
        BinaryUtils.writeIntToByteArray(buffer, metadataJson.toString().length() + 0x04, 0x04, preview.toBytes().length);
        System.arraycopy(preview.toBytes(), 0, buffer, metadataJson.toString().length() + 0x08, preview.toBytes().length);
        return buffer;
    }

}
