/*
 * Turns a T0 or T1 line into a fixed five-command tool change, and records the new extruder in the
 * shared print-time estimate and in ActiveExtruder. The head is sent to a switching position at
 * feedrate 7200, then to a second one at 500, and the extruder is selected last. Extruder 1 uses
 * the support positions; any other uses the model ones.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.ActiveExtruder;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.data.SpecialPosition;
import com.telrevik.g2z.domain.zcodeCommands.CmdMoveToSpecialPosition;
import com.telrevik.g2z.domain.zcodeCommands.CmdSelectExtruder;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetFeedrate;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Select Extruder command builder")
public class GCodeSelectExtruderBuilder implements ZCommandBuilder {

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {

        // The value is read from the T word itself. Since accept admits only T0 and T1 lines, it
        // is 0 or 1 here, e.g. "T1 S5" gives 1.
        BigDecimal extruderNumber = gcode.getValue("T")
                .orElseThrow(() -> new MissingRequiredParameter("TX required extruder number", gcode));

        //printing time estimate
        EstimatePrintingTime.getInstance().selectExtruder(extruderNumber);


        //active extruder
        ActiveExtruder.getInstance().setId(extruderNumber.intValue());

        SpecialPosition fastPosition = SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_FAST;
        SpecialPosition slowPosition = SpecialPosition.SP_EXTRUDER_SWITCHING_TO_MODEL_SLOW;

        // equals also compares scale, so a value read as "1.0" would not count as 1.
        if (extruderNumber.equals(BigDecimal.ONE)){
            fastPosition = SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_FAST;
            slowPosition = SpecialPosition.SP_EXTRUDER_SWITCHING_TO_SUPPORT_SLOW;
        }


        //move fast, then slow, to the switching position and select the extruder

        return Stream.<Optional<ZCommand>>builder()
                .add(Optional.of(new CmdSetFeedrate(BigDecimal.valueOf(7200))))
                .add(Optional.of(new CmdMoveToSpecialPosition(fastPosition)))
                .add(Optional.of(new CmdSetFeedrate(BigDecimal.valueOf(500))))
                .add(Optional.of(new CmdMoveToSpecialPosition(slowPosition)))
                .add(Optional.of(new CmdSelectExtruder(extruderNumber)))
                .build()
                .map(Optional::get);
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("T0") || gCode.isCommandType("T1");
    }

}
