/*
 * Turns a G4 dwell line into one CmdSleep and adds the wait to the shared print-time estimate. S
 * is multiplied by 1000 for the sleep and added to the estimate as it is. P goes to the sleep
 * unchanged and to the estimate divided by 1000. With neither, a zero sleep is emitted.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdSleep;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Delay command builder")
public class GCodeDelayBuilder implements ZCommandBuilder {

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {

        // P is read, and its delay recorded, only when S is absent, so "G4 S2 P500" records just
        // 2.
        return Stream.of(createCommandForSParameter(gcode)
                .orElseGet(() -> createCommandForPParameter(gcode).orElse(createDefault()))
        );
    }

    private Optional<CmdSleep> createCommandForSParameter(GCode gcode) {
        //printing time estimate
        if (gcode.getValue("S").isPresent()){
            EstimatePrintingTime.getInstance().addDelay(gcode.getValue("S").get());
        }
        return Optional.of(gcode.getValue("S"))
                .filter(Optional::isPresent)
                .map(v-> new CmdSleep(v.get().multiply(BigDecimal.valueOf(1000))));
    }

    private Optional<CmdSleep> createCommandForPParameter(GCode gcode) {
        //printing time estimate
        if (gcode.getValue("P").isPresent()){
            // E.g. "G4 P500" adds 0.5 to the estimate and sleeps 500.
            EstimatePrintingTime.getInstance().addDelay(gcode.getValue("P").get().divide(BigDecimal.valueOf(1000)));
        }
        return Optional.of(gcode.getValue("P"))
                .filter(Optional::isPresent)
                .map(v-> new CmdSleep(v.get()));
    }

    private CmdSleep createDefault() {
        return new CmdSleep(BigDecimal.ZERO);
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G4");
    }

}
