package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetLayer;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

/**
 * Set Layer command builder
 */
@Component
@Description("Set Layer command builder")
public class GCodeSetLayerBuilder implements ZCommandBuilder {
	/**
	 * Comment tag accepted alongside M110, so layer changes can come from either source.
	 */
	private final String CommentName = "LAYER";
    /**
     * Default constructor
     */
    public GCodeSetLayerBuilder(){
    }
    
    /**
     * Construct object from G-Code
     * @param gcode GCode object with data
     * @return created Z-Code command
     */
    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
    	// A LAYER comment without a numeric value produces no command instead of failing.
    	if(gcode.isCommentType(CommentName)) {
    		Optional<BigDecimal> value = gcode.getCommentValue();
    		 return value.map(v ->  Stream.<ZCommand>of(new CmdSetLayer(v))).orElseGet(() -> Stream.empty());
    	} else {
             // M110 takes the layer number from N and throws if N is missing.
             return Stream.of(new CmdSetLayer(gcode.getValue("N").orElseThrow(() -> new MissingRequiredParameter("M110 required layer number", gcode))));
    	}
    }
    /**
     * Check G-Code command. Return true if accept
     * @param gCode GCoder object
     * @return true if accept
     */
    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("M110") ||
        		gCode.isCommentType(CommentName);
    }
}
