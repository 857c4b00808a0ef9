/*
 * Records a pause entry with a long time value, a material name and the layer number it applies
 * to, and only this package constructs or reads it.
 */
package com.telrevik.g2z.domain.data.metadata;

public class Pause {
    private long time;
    private String material;
    private int layerNumber;

    Pause(long time, String material, int layerNumber) {
        this.time = time;
        this.material = material;
        this.layerNumber = layerNumber;
    }

    long getTime() {
        return time;
    }

    String getMaterial() {
        return material;
    }

    int getLayerNumber() {
        return layerNumber;
    }
}
