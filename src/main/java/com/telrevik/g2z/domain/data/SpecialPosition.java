/*
 * Names the special positions as enum constants, each carrying a one-byte id; the ids run from
 * 0x00 to 0x0E without gaps or repeats, getValue exposes an id and fromValue maps an id back to
 * its constant.
 */
package com.telrevik.g2z.domain.data;

/**
 * Special Position Type
 */
public enum SpecialPosition {
    SP_GARBAGE_CENTER((byte)0x00),

    SP_EXTRUDER_SWITCHING_TO_MODEL_SLOW((byte)0x01),
    SP_EXTRUDER_SWITCHING_TO_SUPPORT_SLOW((byte)0x02),

    SP_EXTRUDER_SWITCHING_TO_MODEL_FAST((byte)0x03),
    SP_EXTRUDER_SWITCHING_TO_SUPPORT_FAST((byte)0x04),

    SP_EXTRUDER_SWITCHING_TO_MODEL_BRUSH_AVOID((byte)0x05),
    SP_EXTRUDER_SWITCHING_TO_SUPPORT_BRUSH_AVOID((byte)0x06),

    SP_EXTRUDER_SWITCHING_TO_MODEL_GARBAGE_SIDE((byte)0x07),
    SP_EXTRUDER_SWITCHING_TO_SUPPORT_GARBAGE_SIDE((byte)0x08),

    SP_EXTRUDER_SWITCHING_TO_MODEL_GARBAGE_OUTSIDE((byte)0x09),
    /**
     * 0xA is 10, so the ids stay consecutive between 0x09 and 0x0B.
     */
    SP_EXTRUDER_SWITCHING_TO_SUPPORT_GARBAGE_OUTSIDE((byte)0xA),

    SP_HOTEND_CLEANING_POSITION((byte)0x0B),

    SP_LOADING_MODEL_MATERIAL((byte)0x0C),
    SP_LOADING_SUPPORT_MATERIAL((byte)0x0D),
    SP_HOME_Z((byte)0x0E);

    private byte id;

    SpecialPosition(byte id) {
        this.id = id;
    }

    public byte getValue(){
        return id;
    }

    /**
     * Scans every constant in declaration order; a byte with no constant, such as 0x0F, yields
     * null.
     */
    public static SpecialPosition fromValue(byte value) {
        for(SpecialPosition sp : values()) {
            if(sp.getValue() == value) {
                return sp;
            }
        }
        return null;
    }
}
