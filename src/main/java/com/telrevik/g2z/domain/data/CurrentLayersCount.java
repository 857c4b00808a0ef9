/*
 * Keeps one layer count in a static field shared process-wide; getLayers returns null before
 * setLayers is called.
 */
package com.telrevik.g2z.domain.data;

import java.math.BigDecimal;

public class CurrentLayersCount {

    private static BigDecimal layers;

    public static BigDecimal getLayers() {
        return layers;
    }

    public static void setLayers(BigDecimal layers) {
        CurrentLayersCount.layers = layers;
    }
}
