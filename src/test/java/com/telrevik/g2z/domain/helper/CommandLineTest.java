/*
 * Runs GCodeFileParser with command-line arguments and checks what it prints and writes. The cases
 * are help text, reports for a missing input, an unknown device and an empty output, a failed
 * write reaching the caller, and -l echoing the lines that gave commands.
 */
package com.telrevik.g2z.domain.helper;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.UncheckedIOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.annotation.DirtiesContext;

/**
 * Each test gets a new context, so the parser bean starts without the arguments of the one before.
 */
@SpringBootTest
@DirtiesContext(classMode = DirtiesContext.ClassMode.AFTER_EACH_TEST_METHOD)
@ExtendWith(OutputCaptureExtension.class)
class CommandLineTest {

    @Autowired
    GCodeFileParser fileParser;

    @TempDir
    Path dir;

    @Test
    void helpPrintsUsage(CapturedOutput output) throws Exception {
        fileParser.run("-h");

        assertThat(output.getOut()).contains("G2Z Help!", "-i=fileName", "-d=device");
    }

    @Test
    void missingInputFileAndUnknownDeviceAreReportedAndWriteNothing(CapturedOutput output) throws Exception {
        Path out = dir.resolve("out.zcode");

        // The report quotes the input path as given.
        fileParser.run("-i=" + dir.resolve("missing.gcode"), "-o=" + out, "-d=M300");
        assertThat(output.getOut()).contains("Input file (" + dir.resolve("missing.gcode") + ") not exist!");

        // This second run in the same test still has a valid input and output, so only the device
        // is wrong, and the report lists the valid names.
        fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=" + out, "-d=M999");
        assertThat(output.getOut()).contains("Invalid device name. Available devices ", "M300PLUS");
        // Neither run creates the output file.
        assertThat(dir).isEmptyDirectory();
    }

    @Test
    void emptyOutputValueIsReportedAndWritesNothing(CapturedOutput output) throws Exception {
        // "-o=" gives an empty name, which appears as "()" in the report.
        fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=", "-d=M200");

        assertThat(output.getOut()).contains("Output file () not exist!");
        assertThat(dir).isEmptyDirectory();
    }

    @Test
    void aFailedWriteReachesTheCaller() {
        // M300 and M300PLUS produce different output layouts, so both write paths are checked.
        for (String device : new String[] {"M300", "M300PLUS"}) {
            // On Linux every write to /dev/full fails with "No space left on device", which the
            // run rethrows as UncheckedIOException.
            assertThatThrownBy(() -> fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=/dev/full", "-d=" + device))
                    .isInstanceOf(UncheckedIOException.class).hasMessageContaining("No space left");
        }
    }

    @Test
    void logEchoesTheLinesThatGaveCommands(CapturedOutput output) throws Exception {
        fileParser.run("-i=" + ClassicConversionTest.sample(), "-o=" + dir.resolve("out.zcode"), "-d=M200", "-l");

        // The echo keeps each line's text and trailing space; lines that give no command, such as
        // G21 and layer comments, are not echoed, and no progress numbers are printed.
        assertThat(output.getOut()).contains("M104 S210 \n", "G1 X20 Y10 E1.0 ;<ModelContour> \n", "M2 \n")
                .doesNotContain("G21", ";LAYER:0", "\n100\n");
    }
}
