/*
 * Converts one BigDecimal to bytes; ByteCollector.toArray appends each result in stream order.
 */
package com.telrevik.g2z.domain.helper;

import java.math.BigDecimal;

public interface IBinaryConverter {
    byte[] convert(BigDecimal value);
}
