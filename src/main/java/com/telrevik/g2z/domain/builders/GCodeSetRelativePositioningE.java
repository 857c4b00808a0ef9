package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdRelativePositioning;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set relative positioning for E
 */
@Component
@Description("Set relative positioning for E")
public class GCodeSetRelativePositioningE implements ZCommandBuilder{
    /**
     * Zero is the only value set, in the extrusion field.
     */
    public static final BigDecimal AXIS_ZERO = BigDecimal.valueOf(0);

    /**
     * Default constructor
     */
    public GCodeSetRelativePositioningE() {
    }
    
    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	// Only E is made relative in the trackers; the X, Y and Z modes are left unchanged.
    	EstimatePrintingTime.getInstance().setRelativeE(true);
    	AxisFix.getInstance().setRelativeE(true);
    	// Extrusion is set to zero, and the other six fields are null.
    	return Stream.of(new CmdRelativePositioning(new AxisFields(null,null,null,
                null,AXIS_ZERO,null,null)));
    }

    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M83");
    }
}
