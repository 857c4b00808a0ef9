package com.telrevik.g2z.domain.data;

import static org.assertj.core.api.Assertions.assertThat;

import com.telrevik.g2z.domain.data.configs.M300Config;

import java.math.BigDecimal;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class EstimatePrintingTimeTest {

    static Optional<BigDecimal> mm(String value) {
        return Optional.of(new BigDecimal(value));
    }

    @Test
    void movesAreTimedWithAccelerationAndTheirAxisLimits() {
        EstimatePrintingTime estimate = EstimatePrintingTime.getInstance();
        estimate.setDeviceConfig(new M300Config());
        Optional<BigDecimal> none = Optional.empty();

        // 300 mm at F6000 (100 mm/s), acceleration 3000: (0.03 + 1.49) * 2 = 3.04 s.
        estimate.setXYZEF(mm("300"), none, none, none, mm("6000"));
        assertThat(estimate.getTotalPrintTime()).isEqualTo(3);

        // Relative mode: another 300 mm, not a move to X300.
        estimate.setRelative(true);
        estimate.setXYZEF(mm("300"), none, none, none, none);
        assertThat(estimate.getTotalPrintTime()).isEqualTo(6);

        // Extrusion alone runs at the E limit of 45 mm/s: (0.02 + 4.99) * 2 = 10.02 s.
        estimate.setRelative(false);
        estimate.setXYZEF(none, none, none, mm("450"), none);
        assertThat(estimate.getTotalPrintTime()).isEqualTo(16);

        // Extrusion during an XY move of 600 mm adds nothing: (0.03 + 2.99) * 2 = 6.04 s.
        estimate.setXYZEF(mm("0"), none, none, mm("900"), none);
        assertThat(estimate.getTotalPrintTime()).isEqualTo(22);

        estimate.addDelay(new BigDecimal("0.86"));
        assertThat(estimate.getTotalPrintTime()).isEqualTo(23);
    }
}
