/*
 * Turns a G28 home line into one CmdMoveToStart and resets the shared EstimatePrintingTime and
 * AxisFix positions to match. When anyAxisExist accepts the values read from the line, they go
 * into the command and the trackers. Otherwise every field and every tracked position is set to
 * zero.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdMoveToStart;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Home axes command builder")
public class GCodeHomeAxesBuilder implements ZCommandBuilder {

    public final static BigDecimal AXIS_ZERO= BigDecimal.valueOf(0);
    /**
     * Written by createCmd on each call and read right after by the filter in toZCode, so
     * createCmd must run first.
     */
    private AxisFields axisFields;

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {

        // createCmd always runs and updates the trackers first. Only if anyAxisExist rejects its
        // fields does createDefault overwrite X, Y, Z and E with zero. E.g. in "G28 X" the X has
        // no number, so it reads empty just as it does in "G28".
        return Stream.of(
                Optional.of(
                        createCmd(gcode))
                        .filter(axis->axisFields.anyAxisExist())
                        .orElseGet(() -> createDefault().get())
        );

    }

    /**
     * Resets both trackers as soon as it is called, with no feedrate given, then returns a
     * supplier of an all-zero command.
     */
    private Supplier<CmdMoveToStart> createDefault() {
        EstimatePrintingTime.getInstance().setXYZEF(
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO),
                Optional.empty());
        AxisFix.getInstance().setCurrentXYZE(
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO),
                Optional.of(AXIS_ZERO));
        return ()-> new CmdMoveToStart(new AxisFields(
                AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO));
    }

    private CmdMoveToStart createCmd(GCode gcode) {
        // Axes absent from the line arrive as empty Optionals and are passed on as they are.
        EstimatePrintingTime.getInstance()
                .setXYZEF(
                        gcode.getValue("X"),
                        gcode.getValue("Y"),
                        gcode.getValue("Z"),
                        gcode.getValue("E"),
                        Optional.empty());
        AxisFix.getInstance()
                .setCurrentXYZE(
                        gcode.getValue("X"),
                        gcode.getValue("Y"),
                        gcode.getValue("Z"),
                        gcode.getValue("E"));


        axisFields = new AxisFields()
                .setAxisX(gcode.getValue("X"))
                .setAxisY(gcode.getValue("Y"))
                .setAxisZ(gcode.getValue("Z"))
                .setAxisZ2(gcode.getValue("Z2"))
                .setExtrudeAmount(gcode.getValue("E"))
                .setFan1(gcode.getValue("Fan1"))
                .setFan2(gcode.getValue("Fan2"));
        return new CmdMoveToStart(axisFields);
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G28");
    }

}
