/*
 * Handles G91 by putting the shared EstimatePrintingTime and AxisFix singletons into relative mode
 * and returning one CmdRelativePositioning. createCmd builds AxisFields from X, Y, Z, Z2, E, Fan1
 * and Fan2 and stores it in a field, which toZCode then reads to decide whether to keep that
 * command or use an all-zero one from createDefault.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdRelativePositioning;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set relative positioning
 */
@Component
@Description("Set relative positioning")
public class GCodeSetRelativePositioning implements ZCommandBuilder{
    public static final BigDecimal AXIS_ZERO = BigDecimal.valueOf(0);
    /**
     * Set by createCmd on each call and read straight after by the filter in toZCode, so createCmd
     * has to run before that filter.
     */
    private AxisFields axisFields;

    /**
     * Default constructor
     */
    public GCodeSetRelativePositioning() {
    }
    
    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	EstimatePrintingTime.getInstance().setRelative(true);
    	AxisFix.getInstance().setRelative(true);
        // Optional.of(createCmd(gcode)) is evaluated before filter, which makes axisFields
        // current; if anyAxisExist() is false, the built command is dropped and the supplier from
        // createDefault provides the result.
        return Stream.of(Optional.of(createCmd(gcode))
                .filter((x) -> axisFields.anyAxisExist())
                .orElseGet(createDefault()));
    }
    
    private Supplier<CmdRelativePositioning> createDefault() {
        // Seven zeros, one for each of the seven fields that createCmd sets.
        return () -> new CmdRelativePositioning(new AxisFields(AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,
                AXIS_ZERO,AXIS_ZERO,AXIS_ZERO,AXIS_ZERO));
    }
    
    private CmdRelativePositioning createCmd(GCode gcode){
        axisFields =  new AxisFields()
                .setAxisX(gcode.getValue("X"))
                .setAxisY(gcode.getValue("Y"))
                .setAxisZ(gcode.getValue("Z"))
                .setAxisZ2(gcode.getValue("Z2"))
                .setExtrudeAmount(gcode.getValue("E"))
                .setFan1(gcode.getValue("Fan1"))
                .setFan2(gcode.getValue("Fan2"));
        return new CmdRelativePositioning(axisFields);
    }

    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G91");
    }
}
