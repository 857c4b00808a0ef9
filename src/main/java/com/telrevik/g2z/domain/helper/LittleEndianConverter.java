package com.telrevik.g2z.domain.helper;

import java.math.BigDecimal;

/**
 * Writes a value as a 4-byte little endian int; any fraction is dropped.
 */
public class LittleEndianConverter implements IBinaryConverter {

    @Override
    public byte[] convert(BigDecimal value) {
        return BinaryUtils.intToByteArray(value.intValue());
    }
}
