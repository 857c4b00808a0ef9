/*
 * Turns an M140 line into one CmdSetBedTemperature that carries the S value. E.g. "M140 S60" sends
 * 60, while "M140" or "M140 S" throws MissingRequiredParameter, since an S with no number reads as
 * empty.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetBedTemperature;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Set bed temperature command builder")
public class GCodeSetBedTemperatureBuilder implements ZCommandBuilder {
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        return Stream.of(new CmdSetBedTemperature(
                gcode.getValue("S")
                        .orElseThrow(() -> new MissingRequiredParameter("M140 required temperature", gcode))
        ));
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M140");
    }
}
