/*
 * Turns an M107 line into one CmdPrintAndMove with fan 2 at zero. This is the same command shape
 * the M106 builder emits, so switching the fan off is sent as speed 0. Any parameters on the line
 * are ignored.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.zcodeCommands.CmdPrintAndMove;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Fan turn off command builder")
public class GCodeFanTurnOffBuilder implements ZCommandBuilder {


    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        return Stream.of(new CmdPrintAndMove(new AxisFields()
                .setFan2(BigDecimal.ZERO))
        );

    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M107");
    }


}
