package com.telrevik.g2z.domain.data.metadata;

/**
 * Type of ZCodeX2Metadata's print bounding box. Nothing sets one yet, so Gson writes it as null.
 */
public class PrintBoundingBoxes {
}
