/*
 * Collects three lists for the additional metadata: layer volumes, material usages and pauses.
 * Each add method wraps its arguments in a new entry and appends it, so list order follows call
 * order. The name field stays fixed at AdditionalMetadata and is serialized alongside the lists.
 */
package com.telrevik.g2z.domain.data.metadata;

import java.util.ArrayList;
import java.util.List;

public class ZCodeX2AdditionalMetadata {
    private String name = "AdditionalMetadata";
    private List<ResinMetaLayer> layers = new ArrayList<>();
    private List<MaterialUsage> materialUsages = new ArrayList<>();
    private List<Pause> pauses = new ArrayList<>();

    String getName() {
        return name;
    }

    /**
     * The getters return the live lists, so callers can change their contents directly.
     */
    List<ResinMetaLayer> getLayers() {
        return layers;
    }

    List<MaterialUsage> getMaterialUsages() {
        return materialUsages;
    }

    List<Pause> getPauses() {
        return pauses;
    }

    void addLayers(int layer, double usedMaterialVolume){
        layers.add(new ResinMetaLayer(layer, usedMaterialVolume));
    }

    void addMaterialUsages(byte percentage, String usageGrams, String supportUsage){
        materialUsages.add(new MaterialUsage(percentage, usageGrams, supportUsage));
    }

    void addPauses(long time, String material, int layerNumber){
        pauses.add(new Pause(time, material, layerNumber));
    }
}
