/*
 * Turns an M82 line into one CmdAbsolutePositioning whose fields are all null except the fifth,
 * which is zero. It also switches extruder positioning to absolute in both shared trackers.
 * Parameters on the line are ignored.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdAbsolutePositioning;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Set absolute positioning for E")
public class GCodeSetAbsolutePositioningE implements ZCommandBuilder {

    public final static BigDecimal AXIS_ZERO= BigDecimal.valueOf(0);

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // Only the E mode is set here; setRelative, which the G90 builder uses, is left alone.
        EstimatePrintingTime.getInstance().setRelativeE(false);
        AxisFix.getInstance().setRelativeE(false);
        return Stream.of(new CmdAbsolutePositioning(
                new AxisFields(null,null,null,null,
                AXIS_ZERO,null,null)));
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M82");
    }

}
