/*
 * Turns a G0 or G1 move into up to two commands, in fixed order. A CmdSetFeedrate comes when F is
 * given, then a CmdPrintAndMove when any of X, Y, Z, Z2, E, A or B is given. X, Y, Z, E and F also
 * go to the shared print-time estimate. A line with none of these produces no command.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdPrintAndMove;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetFeedrate;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Move axis command builder")
public class GCodeMoveAxesBuilder implements ZCommandBuilder {

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // Runs before and apart from command building, so even a feedrate-only line updates the
        // estimate.
        EstimatePrintingTime.getInstance().setXYZEF(
                gcode.getValue("X"),
                gcode.getValue("Y"),
                gcode.getValue("Z"),
                gcode.getValue("E"),
                gcode.getValue("F"));

        // Each slot is an Optional so that absent commands drop out in the final filter, and the
        // order of the add calls is the output order. findAny only tests presence; the fields are
        // read again for the move. A and B go to fans 1 and 2, and the angle-bracket text, or
        // "Unknown", becomes the move's comment. E.g. "G1 F1500 X10 E0.4" gives the feedrate, then
        // the move.
        return Stream.<Optional<ZCommand>>builder()
                .add(gcode.getValue("F").map(f -> new CmdSetFeedrate(f)))
                .add(Stream.of(
                        gcode.getValue("X"),
                        gcode.getValue("Y"),
                        gcode.getValue("Z"),
                        gcode.getValue("Z2"),
                        gcode.getValue("E"),
                        gcode.getValue("A"),
                        gcode.getValue("B")
                ).filter(Optional::isPresent).findAny()
                        .map(any -> new CmdPrintAndMove(
                                new AxisFields()
                                        .setAxisXFix(gcode.getValue("X"))
                                        .setAxisYFix(gcode.getValue("Y"))
                                        .setAxisZFix(gcode.getValue("Z"))
                                        .setAxisZ2(gcode.getValue("Z2"))
                                        .setExtrudeAmountFix(gcode.getValue("E"))
                                        .setFan1(gcode.getValue("A"))
                                        .setFan2(gcode.getValue("B"))
                                , gcode.getComment()
                        ))
                )
                .build()
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G0") || gCode.isCommandType("G1");
    }

}
