/*
 * Turns a G90 line into one CmdAbsolutePositioning and takes both shared trackers out of relative
 * mode. If anyAxisExist accepts the values read from the line, they go into the command; otherwise
 * every field is zero.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdAbsolutePositioning;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Set absolute positioning")
public class GCodeSetAbsolutePositioning implements ZCommandBuilder {

    public final static BigDecimal AXIS_ZERO= BigDecimal.valueOf(0);
    /**
     * Set by createCmd and read by the filter in toZCode within the same call, so createCmd must
     * run first.
     */
    private AxisFields axisFields;

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // Switched for every G90, before the command is built and whatever it ends up holding.
        EstimatePrintingTime.getInstance().setRelative(false);
        AxisFix.getInstance().setRelative(false);

        // Unlike the G28 builder, the zero default here leaves tracker positions untouched. E.g.
        // "G90 X5" reads X as 5, while a bare "G90" reads nothing.
        return Stream.of(
                Optional.of(
                        createCmd(gcode))
                        .filter(axis->axisFields.anyAxisExist())
                        .orElseGet(createDefault())
        );

    }

    /**
     * Returned as a supplier, so the zero command is built only when orElseGet needs it.
     */
    private Supplier<CmdAbsolutePositioning> createDefault() {
        return ()-> new CmdAbsolutePositioning(new AxisFields(
                AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO));
    }

    private CmdAbsolutePositioning createCmd(GCode gcode) {
        axisFields = new AxisFields()
                .setAxisX(gcode.getValue("X"))
                .setAxisY(gcode.getValue("Y"))
                .setAxisZ(gcode.getValue("Z"))
                .setAxisZ2(gcode.getValue("Z2"))
                .setExtrudeAmount(gcode.getValue("E"))
                .setFan1(gcode.getValue("Fan1"))
                .setFan2(gcode.getValue("Fan2"));
        return new CmdAbsolutePositioning(axisFields);

    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G90");
    }

}
