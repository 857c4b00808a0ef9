/*
 * Converts the sample for M300 Plus and M200 Plus, whose output has no 128-byte header. It starts
 * with a little-endian length and JSON metadata, then a length and the preview PNG, then a zip of
 * four entries. The ZCodeData entry holds the same CRC-checked frames as the classic format. The
 * first test supplies its own preview with -p; the second relies on the bundled placeholder image.
 */
package com.telrevik.g2z.domain.helper;

import static org.assertj.core.api.Assertions.assertThat;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.core.io.ClassPathResource;
import org.springframework.test.annotation.DirtiesContext;

@SpringBootTest
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_EACH_TEST_METHOD)
class X2ConversionTest {

    @Autowired
    GCodeFileParser fileParser;

    @TempDir
    Path dir;

    @Test
    void convertsForM300PlusWithPreview() throws Exception {
        // These bytes are not a full image; the test only shows they are copied byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Path preview = Files.write(dir.resolve("my.png"), png);
        Path out = dir.resolve("out.zcode");

        fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=" + out, "-d=M300PLUS", "-p=" + preview);

        byte[] bytes = Files.readAllBytes(out);
        int metaLength = ClassicConversionTest.intAt(bytes, 0);
        // The metadata JSON starts right after its 4-byte length.
        JsonObject meta = JsonParser.parseString(new String(bytes, 4, metaLength)).getAsJsonObject();
        assertThat(meta.get("PrinterModelEnumId").getAsInt()).isEqualTo(50);
        assertThat(meta.get("PrinterName").getAsString()).isEqualTo("M300 Plus");
        assertThat(meta.get("TotalLayersCount").getAsInt()).isEqualTo(2);
        assertThat(meta.get("PrintTime").getAsInt()).isPositive();

        // The preview block follows the metadata: a 4-byte length, then the image bytes.
        int previewAt = 4 + metaLength;
        assertThat(ClassicConversionTest.intAt(bytes, previewAt)).isEqualTo(png.length);
        assertThat(Arrays.copyOfRange(bytes, previewAt + 4, previewAt + 4 + png.length)).isEqualTo(png);

        List<String> names = new ArrayList<>();
        byte[] zCodeData = null;
        // The zip starts right after the preview; ByteArrayInputStream cuts the oversized length
        // down to the end of the array.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes, previewAt + 4 + png.length, bytes.length))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                names.add(entry.getName());
                // On a ZipInputStream, readAllBytes reads only the current entry.
                byte[] content = zip.readAllBytes();
                if (entry.getName().equals("AdditionalMetadata")) {
                    assertThat(JsonParser.parseString(new String(content)).getAsJsonObject().get("Name").getAsString())
                            .isEqualTo("AdditionalMetadata");
                }
                if (entry.getName().equals("ZCodeData")) {
                    zCodeData = content;
                }
            }
        }
        // The entries must appear in exactly this order.
        assertThat(names).containsExactly("AdditionalMetadata", "ConfigurationData", "UserSettingsData", "ZCodeData");
        // ZCodeData has no header, so frames start at offset 0.
        List<byte[]> frames = ClassicConversionTest.frames(zCodeData, 0);
        // CommandCount in the metadata matches the number of frames in ZCodeData.
        assertThat(frames).hasSize(meta.get("CommandCount").getAsInt());
        // E is relative on this printer: every 0.5 mm extrusion is 500 steps.
        assertThat(frames).filteredOn(f -> f[1] == 0x01 && (f[3] & 0x08) != 0).hasSize(3)
                .allSatisfy(f -> assertThat(ClassicConversionTest.intAt(f, f.length - 5)).isEqualTo(500));
    }

    @Test
    void placeholderPreviewStandsInWithoutPreviewFile() throws Exception {
        Path out = dir.resolve("out.zcode");

        // No -p is given, so the placeholder preview is used.
        fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=" + out, "-d=M200PLUS");

        byte[] bytes = Files.readAllBytes(out);
        int previewAt = 4 + ClassicConversionTest.intAt(bytes, 0);
        byte[] placeholder = new ClassPathResource("/img/preview.png").getContentAsByteArray();
        assertThat(ClassicConversionTest.intAt(bytes, previewAt)).isEqualTo(placeholder.length);
        // The bundled /img/preview.png must appear byte for byte after its length.
        assertThat(Arrays.copyOfRange(bytes, previewAt + 4, previewAt + 4 + placeholder.length)).isEqualTo(placeholder);
    }
}
