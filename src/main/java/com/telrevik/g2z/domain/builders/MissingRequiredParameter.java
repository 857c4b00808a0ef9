/*
 * Runtime exception whose message joins a description with the offending G-Code line.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;

public class MissingRequiredParameter extends RuntimeException {
    public MissingRequiredParameter( String message, GCode gcode ) {
        super(String.format("%s\nError in line%s", message, gcode));
    }
}
