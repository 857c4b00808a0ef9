package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

/**
 * Interface of all ZCommandBuilders
 */
public interface ZCommandBuilder {
    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    Stream<ZCommand> toZCode(GCode gcode);
    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    boolean accept(GCode gCode);
}
