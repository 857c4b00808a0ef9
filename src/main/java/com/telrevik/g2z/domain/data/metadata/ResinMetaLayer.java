/*
 * Pairs a layer number with the material volume used on it. ZCodeX2AdditionalMetadata.addLayers
 * creates these and appends them in call order.
 */
package com.telrevik.g2z.domain.data.metadata;

public class ResinMetaLayer {
    private int layer;
    private double usedMaterialVolume;

    ResinMetaLayer(int layer, double usedMaterialVolume) {
        this.layer = layer;
        this.usedMaterialVolume = usedMaterialVolume;
    }

    int getLayer() {
        return layer;
    }

    double getUsedMaterialVolume() {
        return usedMaterialVolume;
    }
}
