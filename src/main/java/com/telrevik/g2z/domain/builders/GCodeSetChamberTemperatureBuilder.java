package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.CurrentDeviceConfig;
import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetBedTemperature;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetChamberTemperature;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set chamber temperature command builder
 */
@Component
@Description("Set chamber temperature command builder")
public class GCodeSetChamberTemperatureBuilder implements ZCommandBuilder {
    /**
     * Default constructor
     */
    public GCodeSetChamberTemperatureBuilder(){
    }
    
    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // M141 must carry S; without it MissingRequiredParameter is thrown with the G-Code line in
        // its message.
        BigDecimal temperature = gcode.getValue("S").orElseThrow(() -> new MissingRequiredParameter("M141 required temperature", gcode));
        IDeviceConfig config = CurrentDeviceConfig.getDeviceConfig();
        // With no device config, or a device whose platform is not the chamber, a chamber command
        // is sent. Only when the platform is the chamber does the value become a bed temperature.
        if(config == null || !config.platformIsChamber()) {
            return Stream.of(new CmdSetChamberTemperature(temperature));
        }
        return Stream.of(new CmdSetBedTemperature(temperature));
    }

    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M141");
    }
    
}
