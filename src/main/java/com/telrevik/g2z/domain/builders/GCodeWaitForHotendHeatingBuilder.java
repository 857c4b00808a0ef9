package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.ActiveExtruder;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetHotendTemperature;
import com.telrevik.g2z.domain.zcodeCommands.CmdWaitForHeating;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Wait for heating hotend command builder
 */
@Component
@Description("Wait for heating hotend command builder")
public class GCodeWaitForHotendHeatingBuilder implements ZCommandBuilder {
	/**
     * Default constructor
     */
    public GCodeWaitForHotendHeatingBuilder() {
    }

    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	// S takes precedence over R. Without either, only the wait is emitted and any T is
    	// ignored.
    	BigDecimal temperature;
    	if(gcode.getValue("S").isPresent()) {
        	temperature = gcode.getValue("S").get();
        }
    	else if(gcode.getValue("R").isPresent()) {
        	temperature = gcode.getValue("R").get();
        }
    	else {
        	return Stream.of(new CmdWaitForHeating());
        }
    	
    	// T selects the hotend, with any fraction dropped by intValue. Otherwise the id of the
    	// extruder active at this point of the conversion is used.
    	final int hotendId = gcode.getValue("T").map(BigDecimal::intValue)
                .orElse(ActiveExtruder.getInstance().getId());

     	// The set command comes first, then the wait.
     	return Stream.<Optional<ZCommand>>builder()
        		.add(Optional.of(new CmdSetHotendTemperature(hotendId, temperature)))
        		.add(Optional.of(new CmdWaitForHeating()))
        		.build().map(Optional::get);
    	}
    
    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M109");
    }
}
