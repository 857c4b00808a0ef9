/*
 * Provides collectors that join byte arrays into one array in stream order. toArray converts each
 * BigDecimal with the injected IBinaryConverter, and zCommandToArray uses each command's
 * toByteCommand. The combiner appends the second partial buffer after the first, so parallel
 * streams keep element order.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.stream.Collector;

public class ByteCollector {

    private IBinaryConverter stepConverter;

    public ByteCollector(IBinaryConverter stepConverter) {
        this.stepConverter = stepConverter;
    }

    public Collector<BigDecimal, ?, byte[]> toArray() {
        return Collector.of(ByteArrayOutputStream::new,
                (byteArrayOutputStream, value) -> converterWrapper(byteArrayOutputStream, value),
                (baos1, baos2) -> exceptionWrapper(baos1, baos2),
                ByteArrayOutputStream::toByteArray);
    }

    public static Collector<ZCommand, ?, byte[]> zCommandToArray() {
        return Collector.of(ByteArrayOutputStream::new,
                (stream, command) -> converterWrapper(stream, command.toByteCommand()),
                (baos1, baos2) -> exceptionWrapper(baos1, baos2),
                ByteArrayOutputStream::toByteArray);
    }

    /**
     * Any IOException from the in-memory stream is only printed, so the element's bytes are
     * skipped and collecting goes on.
     */
    private static void converterWrapper(ByteArrayOutputStream byteArrayOutputStream, byte[] bytes) {
        try {
            byteArrayOutputStream.write(bytes);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * writeTo appends baos2's bytes after baos1's, and baos1 becomes the merged result.
     */
    private static ByteArrayOutputStream exceptionWrapper(ByteArrayOutputStream baos1, ByteArrayOutputStream baos2) {
        try {
            baos2.writeTo(baos1);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
        return baos1;
    }

    /**
     * Instance overload needed by toArray because it uses stepConverter; the static overload
     * serves zCommandToArray.
     */
    private void converterWrapper(ByteArrayOutputStream byteArrayOutputStream, BigDecimal value) {
        converterWrapper(byteArrayOutputStream, stepConverter.convert(value));
    }
}
