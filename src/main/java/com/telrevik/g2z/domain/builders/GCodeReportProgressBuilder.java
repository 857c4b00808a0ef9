/*
 * Turns an M73 line into one CmdReportProgress that carries the P value, e.g. "M73 P42" reports
 * 42. Other parameters are ignored. Without a number after P it throws MissingRequiredParameter,
 * which escapes the parser stream.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.CmdReportProgress;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Report printing progress command builder")
public class GCodeReportProgressBuilder implements ZCommandBuilder {

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        return Stream.of(new CmdReportProgress(
                gcode.getValue("P")
                        .orElseThrow(() -> new MissingRequiredParameter("m73 required printing progress", gcode))
        ));
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M73");
    }
}
