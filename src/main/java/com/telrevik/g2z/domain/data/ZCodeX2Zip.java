/*
 * Packs a finished ZCode byte array into an in-memory zip together with the data it travels with:
 * toBytes writes four entries in a fixed order (the generated additional metadata, two data files
 * copied unchanged from the classpath, and the ZCode itself) and returns the archive bytes.
 */
package com.telrevik.g2z.domain.data;

import com.telrevik.g2z.domain.data.metadata.AdditionalMetadataJson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class ZCodeX2Zip {

    private AdditionalMetadataJson additionalMetadata = new AdditionalMetadataJson();

    /**
     * Held as passed in, not copied, so changes the caller makes to the array before toBytes show
     * up in the archive.
     */
    private byte[] zCode;

    public ZCodeX2Zip(byte[] zCode) {
        this.zCode = zCode;
    }

    public byte[] toBytes() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zipfile = new ZipOutputStream(bos);
        ZipEntry addMetaZip = new ZipEntry("AdditionalMetadata");
        ZipEntry confDataZip = new ZipEntry("ConfigurationData");
        ZipEntry usrSetDataZip = new ZipEntry("UserSettingsData");
        ZipEntry zCodeDataZip = new ZipEntry("ZCodeData");

        Resource cd = new ClassPathResource("/data/ConfigurationData");
        Resource us = new ClassPathResource("/data/UserSettingsData");

        try {
            zipfile.putNextEntry(addMetaZip);
            // getBytes without a charset encodes with the platform default.
            zipfile.write(additionalMetadata.toString().getBytes());
            zipfile.putNextEntry(confDataZip);
            zipfile.write(cd.getContentAsByteArray());
            zipfile.putNextEntry(usrSetDataZip);
            zipfile.write(us.getContentAsByteArray());
            zipfile.putNextEntry(zCodeDataZip);
            zipfile.write(zCode);
            // Closing finishes the archive and writes its central directory; bytes taken before
            // this are not a complete zip, so an IOException reaches the caller.
            zipfile.close();

        } catch (IOException e) {
            // Wraps failures such as a missing classpath resource, so toBytes needs no throws
            // clause.
            throw new UncheckedIOException(e);
        }

        return bos.toByteArray();
    }
}
