/*
 * Checks how GCode reads a line: the command name must match as a whole word, and values are read
 * only before the ';'. A comment gives a number after its ':', or the text in angle brackets, or
 * "Unknown".
 */
package com.telrevik.g2z.domain;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class GCodeTest {

    @Test
    void commandTypeNeedsTheWholeName() {
        assertThat(new GCode("G1 X1").isCommandType("G1")).isTrue();
        assertThat(new GCode("G1").isCommandType("G1")).isTrue();
        // A matching prefix is not enough: G10 is not G1, and LAYER_COUNT is not LAYER.
        assertThat(new GCode("G10 X1").isCommandType("G1")).isFalse();
        assertThat(new GCode(";LAYER:3").isCommentType("LAYER")).isTrue();
        assertThat(new GCode(";LAYER_COUNT:3").isCommentType("LAYER")).isFalse();
    }

    @Test
    void valuesAreReadBeforeTheComment() {
        GCode gcode = new GCode("G1 X10.5 Y2 ;<ModelContour> E5");

        assertThat(gcode.getValue("X")).contains(new BigDecimal("10.5"));
        assertThat(gcode.getValue("Y")).contains(new BigDecimal("2"));
        // E5 comes after the ';', so it is not a value.
        assertThat(gcode.getValue("E")).isEmpty();
        // A letter with no number is empty, but letters that do not parse as a number throw.
        assertThat(new GCode("M104 S T1").getValue("S")).isEmpty();
        assertThat(new GCode(";LAYER_COUNT:12").getCommentValue()).contains(new BigDecimal("12"));
        assertThatThrownBy(() -> new GCode("G1 Xabc").getValue("X")).isInstanceOf(NumberFormatException.class);
    }

    @Test
    void commentIsTheTextInAngleBracketsOrUnknown() {
        assertThat(new GCode("G1 X1 ;<ModelContour>").getComment()).contains("ModelContour");
        // Comment text without angle brackets is reported as "Unknown".
        assertThat(new GCode("G1 X1 ;travel").getComment()).contains("Unknown");
    }
}
