/*
 * Checks that the Spring-wired parser turns single G-code lines into the expected commands and
 * frames for a device. The device config, axis fix, estimate and extruder selection are shared
 * single instances, so whatever one line sets is still in force for the next line within a test.
 * Before each test, M300 is pushed into all three config holders and absolute positioning is
 * restored. convert gives the readable text of each command. singleFrame insists on exactly one
 * command and returns its bytes.
 */
package com.telrevik.g2z.domain;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.CurrentDeviceConfig;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.configs.InventureConfig;
import com.telrevik.g2z.domain.data.configs.M300Config;
import com.telrevik.g2z.domain.helper.CRC8;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class G2ZParserTest {

    @Autowired
    G2ZParser parser;

    @BeforeEach
    void selectM300() {
        // Another test switches to InventureConfig, and that config is shared state, so each test
        // picks M300 again here.
        useDevice(new M300Config());
        // AxisFix is one shared instance, so a relative mode left by an earlier test would change
        // how every following move is read.
        AxisFix.getInstance().setRelative(false);
    }

    /**
     * All three holders must name the same device; setting only one would leave the others
     * converting steps or choosing commands for the previous device.
     */
    static void useDevice(IDeviceConfig config) {
        CurrentDeviceConfig.setDeviceConfig(config);
        AxisFields.setDeviceConfig(config);
        AxisFix.getInstance().setDeviceConfig(config);
    }

    /**
     * Each command is rendered with toString as "opcode Name (arguments)", for example "12 Sleep
     * (500)".
     */
    List<String> convert(String line) {
        return parser.parse(List.of(line)).stream().map(ZCommand::toString).collect(Collectors.toList());
    }

    byte[] singleFrame(String line) {
        List<ZCommand> commands = parser.parse(List.of(line));
        assertThat(commands).hasSize(1);
        // A frame is a length byte, the opcode, the payload and a trailing CRC8; the length counts
        // every byte except the CRC.
        return commands.get(0).toByteCommand();
    }

    @Test
    void parseToBytesGivesTheFramesOfParseInOneArray() throws Exception {
        List<String> lines = List.of("M104 S210 ", "G1 F1800 X10 E1 ;<ModelContour>", "G4 P500", "M2 ");

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (ZCommand command : parser.parse(lines)) {
            expected.write(command.toByteCommand());
        }

        // The expected sizes are the frames in order: hotend temperature 8, feedrate 7, the X and
        // E move 13, sleep 7, print end 3.
        assertThat(parser.parseToBytes(lines)).isEqualTo(expected.toByteArray()).hasSize(8 + 7 + 13 + 7 + 3);
    }

    @Test
    void progressLineGivesReportProgressFrame() {
        byte[] frame = singleFrame("M73 P50 ");

        assertThat(convert("M73 P50 ")).containsExactly("11 ReportProgress (50)");
        // Length 6, opcode 0x0b, then 50 as a 4-byte little-endian int, then the CRC8 of those
        // first six bytes.
        assertThat(frame).containsExactly(6, 0x0b, 50, 0, 0, 0, CRC8.calculateCrc(Arrays.copyOf(frame, 6)));
    }

    @Test
    void heatingAndDelayTakeSBeforeTheOtherValue() {
        // S wins over R, and R is used when S is missing; with neither, only the wait is sent. For
        // G4, S is in seconds and becomes 2000 ms, winning over P; with neither, the sleep is 0.
        assertThat(convert("M190 S60 R40 ")).containsExactly("14 SetBedTemperature (60)", "20 WaitForHeating");
        assertThat(convert("M190 R40 ")).containsExactly("14 SetBedTemperature (40)", "20 WaitForHeating");
        assertThat(convert("M190 ")).containsExactly("20 WaitForHeating");
        assertThat(convert("M109 S200 R180 ")).containsExactly("8 SetExtruderTemperature (0: 200)", "20 WaitForHeating");
        assertThat(convert("M109 ")).containsExactly("20 WaitForHeating");
        assertThat(convert("G4 S2 P500 ")).containsExactly("12 Sleep (2000)");
        assertThat(convert("G4 P500 ")).containsExactly("12 Sleep (500)");
        assertThat(convert("G4 ")).containsExactly("12 Sleep (0)");
    }

    @Test
    void hotendTakesTOrTheActiveExtruder() {
        assertThat(convert("M104 S200 ")).containsExactly("8 SetExtruderTemperature (0: 200)");
        // Unlike M109, M104 without S gives no command at all.
        assertThat(convert("M104 ")).isEmpty();

        // Switching to extruder 1 moves fast at F7200 and then slowly at F500 to two special
        // positions before the select frame.
        assertThat(convert("T1 ")).containsExactly("2 SetFeedrate (7200)",
                "17 MoveToSpecialPosition (ExtruderSwitchingToSupportFast)", "2 SetFeedrate (500)",
                "17 MoveToSpecialPosition (ExtruderSwitchingToSupportSlow)", "7 SelectExtruder (1)");

        // After T1, lines without T heat extruder 1, while a T on the line wins over the
        // selection.
        assertThat(convert("M104 S200 ")).containsExactly("8 SetExtruderTemperature (1: 200)");
        assertThat(convert("M109 S210 ")).containsExactly("8 SetExtruderTemperature (1: 210)", "20 WaitForHeating");
        assertThat(convert("M104 S200 T0 ")).containsExactly("8 SetExtruderTemperature (0: 200)");
        // Selecting extruder 0 again leaves the shared selection where the other tests expect it.
        assertThat(convert("T0 ")).contains("17 MoveToSpecialPosition (ExtruderSwitchingToModelFast)", "7 SelectExtruder (0)");
    }

    @Test
    void chamberTemperatureGoesToTheBedOnAChamberPlatform() {
        assertThat(convert("M141 S50 ")).containsExactly("22 SetChamberTemperature (50)");
        assertThat(convert("M191 R45 ")).containsExactly("22 SetChamberTemperature (45)", "20 WaitForHeating");

        // On this platform both chamber commands become bed temperature commands.
        useDevice(new InventureConfig());

        assertThat(convert("M141 S50 ")).containsExactly("14 SetBedTemperature (50)");
        assertThat(convert("M191 R45 ")).containsExactly("14 SetBedTemperature (45)", "20 WaitForHeating");
    }

    @Test
    void homeAndPositioningModesSendAllAxesWhenNoneIsGiven() {
        // The third byte is the axis bit field: 0x7f when the line names no axis, otherwise X
        // 0x01, Y 0x02, Z 0x04 and E 0x08. The opcodes are 0x05 for home, 0x09 for absolute and
        // 0x0a for relative.
        assertThat(singleFrame("G28 ")).startsWith(3, 0x05, 0x7f);
        assertThat(singleFrame("G28 X0 Y0 ")).startsWith(3, 0x05, 0x03);
        assertThat(singleFrame("G90 ")).startsWith(3, 0x09, 0x7f);
        assertThat(singleFrame("G90 E0 ")).startsWith(3, 0x09, 0x08);
        assertThat(singleFrame("G91 ")).startsWith(3, 0x0a, 0x7f);
        assertThat(singleFrame("G91 Z1 ")).startsWith(3, 0x0a, 0x04);

        // Homing X keeps X at 100 for the estimate, so the next move is 100 mm long at 10 mm/s.
        convert("G90 ");
        convert("G28 X100 ");
        int before = EstimatePrintingTime.getInstance().getTotalPrintTime();
        // F600 is 600 mm/min, which is 10 mm/s, and the estimate is compared in whole seconds
        // before and after.
        convert("G1 X200 F600 ");
        assertThat(EstimatePrintingTime.getInstance().getTotalPrintTime() - before).isEqualTo(10);
    }

    @Test
    void movesCarryOnlyTheAxesTheLineGives() {
        // A feedrate alone gives no move frame.
        assertThat(convert("G1 F1800 ")).containsExactly("2 SetFeedrate (1800)");
        // Z at 2.5 mm is 2000 steps, and no Z2 field follows.
        assertThat(singleFrame("G1 Z2.5 ")).startsWith(8, 0x01, (byte) 0xff, 0x04, (byte) 0xd0, 0x07, 0, 0);
    }
}
