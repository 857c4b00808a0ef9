/*
 * Checks that AxisFix converts coordinates between the file's positioning mode and what the device
 * expects. M300 takes absolute positions, so relative input is added up. M300 Plus takes E as a
 * change, so absolute E becomes the difference from the last E. The shared instance is reset to
 * absolute mode at the origin before each test.
 */
package com.telrevik.g2z.domain.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrevik.g2z.domain.data.configs.M300Config;
import com.telrevik.g2z.domain.data.configs.M300PlusConfig;

import java.math.BigDecimal;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AxisFixTest {

    /**
     * This is the same instance the parser uses, so its mode and position persist between tests
     * unless they are reset.
     */
    final AxisFix axisFix = AxisFix.getInstance();

    static Optional<BigDecimal> mm(String value) {
        return Optional.of(new BigDecimal(value));
    }

    @BeforeEach
    void startAtZero() {
        axisFix.setRelative(false);
        axisFix.setCurrentXYZE(mm("0"), mm("0"), mm("0"), mm("0"));
    }

    @Test
    void relativeInputIsAddedUpForAnAbsoluteDevice() {
        axisFix.setDeviceConfig(new M300Config());
        axisFix.setRelative(true);

        assertThat(axisFix.axisXFix(mm("10"))).contains(new BigDecimal("10"));
        // Relative 10 and then 3 give the absolute position 13.
        assertThat(axisFix.axisXFix(mm("3"))).contains(new BigDecimal("13"));
        assertThat(axisFix.axisEFix(mm("1"))).contains(new BigDecimal("1"));
        // An absent axis stays absent.
        assertThat(axisFix.axisYFix(Optional.empty())).isEmpty();

        axisFix.setRelativeE(false);
        // E is now read as absolute, so 5 stays 5 rather than becoming 1 + 5 = 6.
        assertThat(axisFix.axisEFix(mm("5"))).contains(new BigDecimal("5"));
        assertThat(axisFix.axisZFix(mm("2"))).contains(new BigDecimal("2"));
    }

    @Test
    void absoluteInputBecomesTheChangeForARelativeExtruder() {
        axisFix.setDeviceConfig(new M300PlusConfig());

        assertThat(axisFix.axisEFix(mm("1"))).contains(new BigDecimal("1"));
        // 1.5 after 1 is a change of 0.5.
        assertThat(axisFix.axisEFix(mm("1.5"))).contains(new BigDecimal("0.5"));
        // On this device only E is turned into a change; X stays absolute.
        assertThat(axisFix.axisXFix(mm("20"))).contains(new BigDecimal("20"));

        // Empty values leave X, Y and Z as they are, and E is set back to 0, so the next E of 2 is
        // a full change of 2.
        axisFix.setCurrentXYZE(Optional.empty(), Optional.empty(), Optional.empty(), mm("0"));
        assertThat(axisFix.axisEFix(mm("2"))).contains(new BigDecimal("2"));
    }
}
