/*
 * Turns an M106 line into one CmdPrintAndMove that carries the S value as fan 2. A missing S
 * throws MissingRequiredParameter, which escapes the parser stream.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.zcodeCommands.CmdPrintAndMove;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Fan speed command builder")
public class GCodeFanSpeedBuilder implements ZCommandBuilder {


    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {

        // E.g. "M106 S255" sets fan 2 to 255, while "M106" or "M106 S" throws, since an S with no
        // number reads as empty.
        return Stream.of(new CmdPrintAndMove(new AxisFields()
                        .setFan2(gcode.getValue("S")
                                .orElseThrow(()->new MissingRequiredParameter("M106 required fan speed", gcode))))
                );

    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M106");
    }


}
