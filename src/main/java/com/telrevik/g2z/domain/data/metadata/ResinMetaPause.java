/*
 * Pairs a pause duration with the layer number it occurs at, with package-private construction and
 * read access only.
 */
package com.telrevik.g2z.domain.data.metadata;

public class ResinMetaPause {
    private int timeToPause;
    private int layerNumber;

    ResinMetaPause(int timeToPause, int layerNumber) {
        this.timeToPause = timeToPause;
        this.layerNumber = layerNumber;
    }

    int getTimeToPause() {
        return timeToPause;
    }

    int getLayerNumber() {
        return layerNumber;
    }
}
