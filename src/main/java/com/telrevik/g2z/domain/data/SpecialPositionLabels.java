/*
 * Maps each SpecialPosition constant to a fixed text label, filled in by the constructor, and
 * offers the reverse lookup from label to constant. Being a HashMap, the instance stays mutable,
 * so any put or remove after construction also changes what getKeyByValue finds.
 */
package com.telrevik.g2z.domain.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SpecialPositionLabels extends HashMap<SpecialPosition, String> {

    /**
     * All fifteen constants get a label here, so a fresh instance has an entry for every value of
     * the enum.
     */
    public SpecialPositionLabels() {
        put(SpecialPosition.SP_GARBAGE_CENTER,"GarbageCenter");

        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_SLOW,"ExtruderSwitchingToModelSlow");
        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_SLOW,"ExtruderSwitchingToSupportSlow");

        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_FAST,"ExtruderSwitchingToModelFast");
        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_FAST,"ExtruderSwitchingToSupportFast");

        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_BRUSH_AVOID,"ExtruderSwitchingToModelBrushAvoid");
        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_BRUSH_AVOID,"ExtruderSwitchingToSupportBrushAvoid");

        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_GARBAGE_SIDE,"ExtruderSwitchingToModelGarbageSide");
        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_GARBAGE_SIDE,"ExtruderSwitchingToSupportGarbageSide");

        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_GARBAGE_OUTSIDE,"ExtruderSwitchingToModelGarbageOutSide");
        put(SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_GARBAGE_OUTSIDE,"ExtruderSwitchingToSupportGarbageOutSide");

        put(SpecialPosition.SP_HOTEND_CLEANING_POSITION,"HotendCleaningPosition");

        put(SpecialPosition.SP_LOADING_MODEL_MATERIAL,"LoadingModelMaterial");
        put(SpecialPosition.SP_LOADING_SUPPORT_MATERIAL,"LoadingSupportMaterial");
        put(SpecialPosition.SP_HOME_Z,"HomeZ");
    }

    /**
     * Walks all entries and compares with Objects.equals, so matching is exact and case-sensitive:
     * "ExtruderSwitchingToModelGarbageOutSide" matches but
     * "ExtruderSwitchingToModelGarbageOutside" returns null, as does an unknown label or a null
     * label on a fresh instance.
     */
    public SpecialPosition getKeyByValue(String label) {
        for (Map.Entry<SpecialPosition, String> entry : entrySet()) {
            if (Objects.equals(label, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
