/*
 * Labels a printed segment with a one-byte area code: 0 to 34 name model, support, raft, infill
 * and brim regions, with no constant using 26, and codes from 0xDF up mark seams, pauses,
 * retractions and jumps, with 0xFF as Unknown. Only the enum-to-byte direction is provided.
 */
package com.telrevik.g2z.domain.data;

public enum PrintingArea {

    ModelContour((byte) 0),
    VisibleInfill((byte) 1),
    ModelInvisibleContour((byte) 2),
    InvisibleInfill((byte) 3),
    SupportContour((byte) 4),
    SupportInfill((byte) 5),
    SupportInterfaceContour((byte) 6),
    SupportInterfaceInfill((byte) 7),
    SupportSmallContour((byte) 8),
    SupportSmallInfill((byte) 9),
    Raft((byte) 10),
    RaftBottom((byte) 11),
    RaftBottomSmall((byte) 12),
    RaftInterface((byte) 13),
    VisibleTopInfill((byte) 14),
    VisibleBottomInfill((byte) 15),
    VisibleInfillContour((byte) 16),
    VisibleTopInfillContour((byte) 17),
    VisibleBottomInfillContour((byte) 18),
    InvisibleInfillContour((byte) 19),
    ModelContourEntrance((byte) 20),
    ModelContourExit((byte) 21),
    FirstLayerModelContour((byte) 22),
    FirstLayerModelFill((byte) 23),
    FirstLayerSupport((byte) 24),
    BridgeInfill((byte) 25),
    VisibleSmallInfill((byte) 27),
    VisibleSmallContour((byte) 28),
    WasteTowerModel((byte) 29),
    WasteTowerSupport((byte) 30),
    WasteTowerRaft((byte) 31),
    SupportBottomInfill((byte) 32),
    VisibleSmallTopInfill((byte) 33),
    Brim((byte) 34),

    /**
     * Java bytes are signed, so every code from 0xDF up is negative: getValue returns -1 for
     * Unknown and -33 for Seam; compare with (byte) casts, or mask with 0xFF to get 0 to 255.
     */
    Seam((byte) 0xDF),
    Pause((byte) 0xE0),
    RetractionSupportBack((byte) 0xE9),
    RetractionSupportForward((byte) 0xEA),
    RetractionModelBack((byte) 0xF3),
    RetractionModelForward((byte) 0xF4),
    JumpPath((byte) 0xFB),
    Jump((byte) 0xFC),
    RetractionBack((byte) 0xFD),
    RetractionForward((byte) 0xFE),

    Unknown((byte) 0xFF);



    private final byte areaId;

    PrintingArea(byte areaId) {
        this.areaId = areaId;
    }

    public byte getValue() {
        return areaId;
    }

}
