/*
 * Builds the main print metadata around a ZCodeX2Metadata that starts with one default material
 * entry. Setters fill in print time, command count, layer count and printer identity, and toString
 * serializes the state at that moment, so the setters must run before it.
 */
package com.telrevik.g2z.domain.data.metadata;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrevik.g2z.domain.data.IDeviceConfig;

public class ZCodeMetadataJson {
    private ZCodeX2Metadata metadata;

    public ZCodeMetadataJson() {
        metadata = new ZCodeX2Metadata();
        // Every instance starts with this entry. A later addMaterial call appends a second
        // material rather than replacing it.
        addMaterial("MATERIAL", 0, null, 0, "0.00", 0);
    }

    public void addMaterial(String extrudertype, int id, String name, int usage, String usageGrams, int temp) {
        // shortName is always passed as null from here.
        metadata.addMaterial(extrudertype, id, name, null, usage, usageGrams, temp);
    }

    public String toString() {
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .serializeNulls()
                        .create();

        return gson.toJson(metadata);
    }

    public void setPrintTime(int printTime) {
        metadata.setPrintTime(printTime);
    }

    public void setCommandCount(int commandCount) {
        metadata.setCommandCount(commandCount);
    }

    public void setDeviceConfig(IDeviceConfig deviceConfig) {
        // deviceConfig and its printer type must be non-null, or these calls throw
        // NullPointerException.
        metadata.setPrinterModelEnumId(deviceConfig.getPrinterType().getPrinterId());
        metadata.setPrinterName(deviceConfig.getPrinterType().getPrinterName());
    }

    public void setTotalLayersCount(int totalLayersCount){
        metadata.setTotalLayersCount(totalLayersCount);
    }
}
