/*
 * Turns an M2 line into one CmdPrintEnd, ignoring any parameters. The whole-word match in
 * isCommandType keeps lines such as "M20" or "M204" from being taken as program end.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.CmdPrintEnd;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Program end command builder")
public class GCodeProgramEndBuilder implements ZCommandBuilder {
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        return Stream.of(new CmdPrintEnd());
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M2");
    }
}
