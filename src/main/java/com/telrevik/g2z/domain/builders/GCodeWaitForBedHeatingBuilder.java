package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetBedTemperature;
import com.telrevik.g2z.domain.zcodeCommands.CmdWaitForHeating;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set bed temperature and wait for heating
 */
@Component
@Description("Set bed temperature and wait for heating")
public class GCodeWaitForBedHeatingBuilder implements ZCommandBuilder {
	/**
     * Default constructor
     */
    public GCodeWaitForBedHeatingBuilder() {
    }

    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // S takes precedence over R when both are given.
        BigDecimal temperature;
    	if(gcode.getValue("S").isPresent()) {
        	temperature = gcode.getValue("S").get();
        }
    	else if(gcode.getValue("R").isPresent()) {
        	temperature = gcode.getValue("R").get();
        }
    	else {
        	// Without S or R no temperature is set, and only the wait command is emitted.
        	return Stream.of(new CmdWaitForHeating());
        }
    	// The set command is emitted before the wait, in that fixed order.
    	return Stream.<Optional<ZCommand>>builder()
        		.add(Optional.of(new CmdSetBedTemperature(temperature)))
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
        return gCode.isCommandType("M190");
    }

}
