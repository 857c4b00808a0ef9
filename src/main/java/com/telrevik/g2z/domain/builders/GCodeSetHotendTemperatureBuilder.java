package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.ActiveExtruder;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetHotendTemperature;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set hotend temperature command builder
 */
@Component
@Description("Set hotend temperature command builder")
public class GCodeSetHotendTemperatureBuilder implements ZCommandBuilder {

    /**
     * Default constructor
     */
    public GCodeSetHotendTemperatureBuilder() {
    }

    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        // An M104 without S returns null, not an empty stream, so callers must handle null.
        if(!gcode.getValue("S").isPresent()) return null;
        BigDecimal temperature = gcode.getValue("S").orElseThrow(() -> new MissingRequiredParameter("M104Builder required temperature", gcode));
        // T selects the hotend, with any fraction dropped by intValue. Without T, the id of the
        // extruder active at this point of the conversion is used.
        final int hotendId = gcode.getValue("T").map(a -> a.intValue()).
            orElse(ActiveExtruder.getInstance().getId());
        return Stream.of(new CmdSetHotendTemperature(hotendId, temperature));
    }

    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M104");
    }
}
