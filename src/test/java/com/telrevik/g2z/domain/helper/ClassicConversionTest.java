/*
 * Runs the whole command-line conversion of the bundled sample for M300 with -zr, then reads
 * everything it produced. The output file has a 128-byte header holding the magic text, steps per
 * mm, print time and command count, with the header's CRC8 in byte 127. CRC-checked frames follow
 * the header. The test also checks the readable dump in out.zcode.txt and the progress numbers
 * printed to stdout. frames and intAt are reused by the other conversion tests.
 */
package com.telrevik.g2z.domain.helper;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrevik.g2z.domain.data.EstimatePrintingTime;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;

@SpringBootTest
@ExtendWith(OutputCaptureExtension.class)
class ClassicConversionTest {

    @Autowired
    GCodeFileParser fileParser;

    @TempDir
    Path dir;

    static Path sample() throws Exception {
        // The sample lives on the test classpath; the method is static so other test classes can
        // convert the same file.
        return Path.of(ClassicConversionTest.class.getResource("/sample.gcode").toURI());
    }

    /**
     * Splits the bytes after the header into frames and checks each frame's CRC8.
     */
    static List<byte[]> frames(byte[] bytes, int from) {
        List<byte[]> frames = new ArrayList<>();
        // A frame's first byte is its length without the CRC, so the next frame starts length + 1
        // bytes later; a 6 at offset 128 covers 128 to 134, and the next frame starts at 135.
        for (int i = from; i < bytes.length; i += bytes[i] + 1) {
            byte[] frame = Arrays.copyOfRange(bytes, i, i + bytes[i] + 1);
            assertThat(frame[frame.length - 1]).isEqualTo(CRC8.calculateCrc(Arrays.copyOf(frame, frame.length - 1)));
            frames.add(frame);
        }
        return frames;
    }

    static int intAt(byte[] bytes, int offset) {
        // BinaryUtils reads the four bytes as a little-endian int.
        return BinaryUtils.intFromByteArray(Arrays.copyOfRange(bytes, offset, offset + 4));
    }

    @Test
    void convertsForM300WithReadableDump(CapturedOutput output) throws Exception {
        Path out = dir.resolve("out.zcode");

        fileParser.run("-i=" + sample(), "-o=" + out, "-d=M300", "-zr");

        byte[] bytes = Files.readAllBytes(out);
        assertThat(new String(bytes, 0, 5)).isEqualTo("ZCode");
        // 640, 800 and 960 are the X, Z and E steps per mm seen in the other tests: 1 mm X is 640
        // steps, 2.5 mm Z is 2000 and 0.5 mm E is 480.
        assertThat(intAt(bytes, 0x12)).isEqualTo(640);
        assertThat(intAt(bytes, 0x1A)).isEqualTo(800);
        assertThat(intAt(bytes, 0x1E)).isEqualTo(960);
        // The stored print time is the shared estimate left by this run, as a whole number of
        // seconds.
        assertThat(intAt(bytes, 0x36)).isEqualTo(EstimatePrintingTime.getInstance().getTotalPrintTime()).isPositive();
        assertThat(bytes[0x3D]).isEqualTo((byte) 20);
        // The header's CRC covers its first 127 bytes, and frames start at byte 128.
        assertThat(bytes[127]).isEqualTo(CRC8.calculateCrc(Arrays.copyOf(bytes, 127)));

        List<byte[]> frames = frames(bytes, 128);
        // The command count at 0x32 matches the number of frames found.
        assertThat(intAt(bytes, 0x32)).isEqualTo(frames.size());
        assertThat(frames).filteredOn(f -> f[1] == 0x0b).hasSizeGreaterThan(10);
        // The first frame reports progress 0.
        assertThat(frames.get(0)).containsExactly(6, 0x0b, 0, 0, 0, 0, frames.get(0)[6]);
        byte[] hotend = frames.stream().filter(f -> f[1] == 0x08).findFirst().orElseThrow();
        // 210 fits in the low byte of the little-endian value, so it is cast to byte to compare.
        assertThat(hotend).containsExactly(7, 0x08, 0, (byte) 210, 0, 0, 0, hotend[7]);
        assertThat(frames).filteredOn(f -> f[1] == 0x13).hasSize(1);
        // There is exactly one print end frame, and it is the last.
        assertThat(frames.get(frames.size() - 1)[1]).isEqualTo((byte) 0x13);

        // PrintMove values are steps: 6400 X is 10 mm, 160 Z is 0.2 mm and 480 E is 0.5 mm.
        assertThat(Files.readAllLines(dir.resolve("out.zcode.txt"))).contains(
                "8 SetExtruderTemperature (0: 210)",
                "1 PrintMove (ModelContour X:6400 Y:6400 Z:160 E:480)",
                "12 Sleep (500)",
                "19 PrintEnd");
        // Progress goes to stdout one number per line, from 0 up to a final 100.
        assertThat(output.getOut()).contains("\n0\n").endsWith("\n100\n");
    }
}
