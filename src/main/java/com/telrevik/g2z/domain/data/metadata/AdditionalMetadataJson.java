/*
 * Wraps one ZCodeX2AdditionalMetadata, passing each add call straight through to it, and turns it
 * into JSON on toString. Callers add layer, material-usage and pause entries first, and each
 * toString call serializes whatever has been added up to that point.
 */
package com.telrevik.g2z.domain.data.metadata;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AdditionalMetadataJson {
    private ZCodeX2AdditionalMetadata additionalMetadata;

    public AdditionalMetadataJson() {
        additionalMetadata = new ZCodeX2AdditionalMetadata();
    }

    public void addLayers(int layer, double usedMaterialVolume){
        additionalMetadata.addLayers(layer, usedMaterialVolume);
    }

    public void addMaterialUsages(byte percentage, String usageGrams, String supportUsage){
        additionalMetadata.addMaterialUsages(percentage, usageGrams, supportUsage);
    }

    public void addPauses(long time, String material, int layerNumber){
        additionalMetadata.addPauses(time, material, layerNumber);
    }

    public String toString(){
        // The UPPER_CAMEL_CASE policy capitalises the first letter of each field name, so layers
        // is written as Layers. serializeNulls keeps null fields as explicit null entries instead
        // of leaving them out.
        Gson gson =
                new GsonBuilder()
                        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                        .serializeNulls()
                        .create();

        return gson.toJson(additionalMetadata);
    }
}
