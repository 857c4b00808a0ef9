/*
 * Represents command 0x01, a move that carries a printing-area tag in comment. The byte form
 * passes the raw AxisFields plus the value of the PrintingArea whose name matches the comment.
 * toString instead converts the axes to steps and shows them truncated, in the order Fan1, Fan2,
 * X, Y, Z, E, leaving out absent ones.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.PrintingArea;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Optional;

public class CmdPrintAndMove implements ZCommand {
	private static final byte cmdNumber   = 0x01;
	
	public static final String UNKNOWN_COMMENT = "Unknown";
	
	private Optional<String> comment = Optional.of(UNKNOWN_COMMENT);
	AxisFields axisFields;
	
	/**
	 * The caller's Optional replaces the default; if it is empty, get makes both toString and
	 * toByteCommand throw NoSuchElementException.
	 */
	public CmdPrintAndMove(AxisFields axisFields, Optional<String> comment) {
		this.comment = comment;
		this.axisFields = axisFields;
	}
	
	public CmdPrintAndMove(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		AxisFields stepAxis = axisFields.convertToSteps();
		// For example, comment Unknown with X at 1200 and E at 35 steps gives "1 PrintMove
		// (Unknown X:1200 E:35)"; each part adds its own leading space.
		return String.format("%d PrintMove (%s%s)",
				cmdNumber,
				this.comment.get(),
				convertToFanSpeed("Fan1", 	stepAxis.getFan1())  +
				convertToFanSpeed("Fan2", 	stepAxis.getFan2())  +
				convertToAxisMove("X", 		stepAxis.getAxisX()) 	+
		  		convertToAxisMove("Y", 		stepAxis.getAxisY())	+
		  		convertToAxisMove("Z", 		stepAxis.getAxisZ())	+
		  		convertToAxisMove("E", 		stepAxis.getExtrudeAmount())
		  		);
		
	}
	
	private String convertToAxisMove(String name, Optional<BigDecimal> axisValue) {
		return axisValue.map ( BigDecimal::intValue)
		.map( value -> String.format(" %s:%d", name, value) )
		.orElse( "" ); 
	}
	
	private String convertToFanSpeed(String name, Optional<BigDecimal> fanSpeed) {
		return fanSpeed.map ( BigDecimal::intValue )
		.map( value -> String.format(" %s:%d", name, value) )
		.orElse( "" );
	}

	@Override
	public byte[] toByteCommand() {
		try {
			PrintingArea area = null;
			
			try {
				// valueOf needs an exact, case-sensitive constant name; any other comment falls
				// back to PrintingArea.Unknown.
				area = PrintingArea.valueOf(comment.get());
			} catch (IllegalArgumentException e) {
				area = PrintingArea.Unknown;
			}			
			
			return ByteBuilder.getBytesForAxisWithValues(cmdNumber, axisFields, area.getValue());
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}	
}
