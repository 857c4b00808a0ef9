/*
 * Converts M191 into a lone CmdWaitForHeating when no temperature is given, or else a
 * set-temperature command followed by CmdWaitForHeating. The set command targets the chamber
 * unless the current device config reports platformIsChamber, in which case the bed is set
 * instead.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.CurrentDeviceConfig;
import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetBedTemperature;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetChamberTemperature;
import com.telrevik.g2z.domain.zcodeCommands.CmdWaitForHeating;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Wait for chamber heating
 */
@Component
@Description("Wait for chamber heating")
public class GCodeWaitForChamberHeatingBuilder implements ZCommandBuilder {
	/**
     * Default constructor
     */
    public GCodeWaitForChamberHeatingBuilder() {
    }

    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	BigDecimal temperature;
    	// S takes precedence over R, so "M191 S50 R40" uses 50.
    	if(gcode.getValue("S").isPresent()) {
        	temperature = gcode.getValue("S").get();
        }
    	else if(gcode.getValue("R").isPresent()) {
        	temperature = gcode.getValue("R").get();
        }
    	else {
        	// With neither S nor R, no temperature is set and only the wait is emitted.
        	return Stream.of(new CmdWaitForHeating());
        }
        ZCommand command = new CmdSetChamberTemperature(temperature);
    	IDeviceConfig config = CurrentDeviceConfig.getDeviceConfig();
        // A null config keeps the chamber command.
        if(config != null && config.platformIsChamber()) {
        	command = new CmdSetBedTemperature(temperature);
        }
        
        // The set command is placed before the wait, so the target is sent before waiting on it.
        return Stream.<Optional<ZCommand>>builder()
        		.add(Optional.of(command))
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
        return gCode.isCommandType("M191");
    }

}
