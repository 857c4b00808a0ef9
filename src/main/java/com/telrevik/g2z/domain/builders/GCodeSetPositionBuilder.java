/*
 * Turns a G92 line into a stream holding a CmdSetAsValue built from its X, Y, Z, Z2, E, A and B
 * values. Before that, it passes X, Y, Z and E to the shared EstimatePrintingTime and AxisFix
 * singletons.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetAsValue;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set position command builder
 */
@Component
@Description("Set position command builder")
public class GCodeSetPositionBuilder implements ZCommandBuilder {
    /**
     * Default constructor
     */
    public GCodeSetPositionBuilder(){
    }

    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	// Both singletons are updated directly in toZCode rather than inside the returned lazy
    	// stream, so the new position is recorded even if the caller never consumes the stream.
    	EstimatePrintingTime.getInstance().setCurrentXYZE(gcode.getValue("X"), gcode.getValue("Y"), gcode.getValue("Z"), gcode.getValue("E"));
    	AxisFix.getInstance().setCurrentXYZE(gcode.getValue("X"), gcode.getValue("Y"), gcode.getValue("Z"), gcode.getValue("E"));
    	// The seven parameter optionals are wrapped and mapped into one CmdSetAsValue whose
    	// AxisFields takes each value, present or absent, from the same letter; for "G92 E0" only
    	// the extrude amount holds a value (0). The filter and get steps then unwrap the single
    	// Optional.
    	return Stream.<Optional<ZCommand>>builder()
    			.add(Optional.of(Stream.of(
    	    			gcode.getValue("X"),
    	    			gcode.getValue("Y"),
    	    			gcode.getValue("Z"),
    	    			gcode.getValue("Z2"),
    	    			gcode.getValue("E"),
    	    			gcode.getValue("A"),
    	    			gcode.getValue("B")).findAny()).map(any -> new CmdSetAsValue(new AxisFields()
    	    					.setAxisX(gcode.getValue("X"))
    	    	                .setAxisY(gcode.getValue("Y"))
    	    	                .setAxisZ(gcode.getValue("Z"))
    	    	                .setAxisZ2(gcode.getValue("Z2"))
    	    	                .setExtrudeAmount(gcode.getValue("E"))
    	    	                .setFan1(gcode.getValue("A"))
    	    	                .setFan2(gcode.getValue("B"))))).build()
    			.filter(Optional::isPresent)
    			.map(Optional::get);
    }

    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        // Only G92 lines reach toZCode through this builder.
        return gCode.isCommandType("G92");
    }
}
