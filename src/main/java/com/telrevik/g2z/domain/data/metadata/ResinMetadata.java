/*
 * Holds resin-printing metadata: material identity, layer thickness, timing values, bottom-layer
 * count, material totals, a settings flag, and lists of pauses and per-layer volumes. There is no
 * constructor or setter, so the scalar fields keep their Java defaults (null, 0, false) unless set
 * by reflection. ZCodeX2Metadata holds one of these as resinMetadata, which is null by default.
 */
package com.telrevik.g2z.domain.data.metadata;

import java.util.ArrayList;
import java.util.List;

public class ResinMetadata {
    private String guid;
    private String material;
    private int materialId;
    private float layerThickness;
    private int printTime;
    private int layerTime;
    private int bottomLayersTime;
    private int additionalSupportLayerTime;
    private int bottomLayersNumber;
    private int blankingLayerTime;
    private double totalMaterialVolumeUsed;
    private double totalMaterialWeightUsed;
    private int totalLayersCount;
    private boolean disableSettingsChanges;
    /**
     * Both lists start empty, so getters and serialization give [] rather than null. No method
     * here adds to them, and the getters hand out the live lists, so entries can only arrive
     * through those references.
     */
    private List<ResinMetaPause> pauses = new ArrayList<>();
    private List<ResinMetaLayer> layers = new ArrayList<>();

    String getGuid() {
        return guid;
    }

    String getMaterial() {
        return material;
    }

    int getMaterialId() {
        return materialId;
    }

    float getLayerThickness() {
        return layerThickness;
    }

    int getPrintTime() {
        return printTime;
    }

    int getLayerTime() {
        return layerTime;
    }

    int getBottomLayersTime() {
        return bottomLayersTime;
    }

    int getAdditionalSupportLayerTime() {
        return additionalSupportLayerTime;
    }

    int getBottomLayersNumber() {
        return bottomLayersNumber;
    }

    int getBlankingLayerTime() {
        return blankingLayerTime;
    }

    double getTotalMaterialVolumeUsed() {
        return totalMaterialVolumeUsed;
    }

    double getTotalMaterialWeightUsed() {
        return totalMaterialWeightUsed;
    }

    int getTotalLayersCount() {
        return totalLayersCount;
    }

    boolean isDisableSettingsChanges() {
        return disableSettingsChanges;
    }

    List<ResinMetaPause> getPauses() {
        return pauses;
    }

    List<ResinMetaLayer> getLayers() {
        return layers;
    }
}
