/*
 * Represents command 0x04, which sends the AxisFields through
 * ByteBuilder.getBytesForAxisWithValues without the extra area value that CmdPrintAndMove passes.
 * toString lists each present field scaled by 1000 and truncated, in the order X, Y, Z, Z2, E,
 * Fan1, Fan2.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdSetAsValue implements ZCommand {
	private static final byte cmdNumber   = 0x04;
	private final AxisFields axisFields;
	
	public CmdSetAsValue(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		StringBuilder string = new StringBuilder( String.format("%d SetAsValue (", cmdNumber));
		
		if(axisFields.getAxisX().isPresent()) {
			// movePointRight(3) multiplies by 1000 before truncation, so an X of 1.2345 shows as
			// 1234. The parts have no separator, so X 1 and Y 2 give "4 SetAsValue
			// (X:1000Y:2000)".
			string.append(String.format("X:%d", axisFields.getAxisX().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getAxisY().isPresent()) {
			string.append(String.format("Y:%d", axisFields.getAxisY().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getAxisZ().isPresent()) {
			string.append(String.format("Z:%d", axisFields.getAxisZ().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getAxisZ2().isPresent()) {
			string.append(String.format("Z2:%d", axisFields.getAxisZ2().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getExtrudeAmount().isPresent()) {
			string.append(String.format("E:%d", axisFields.getExtrudeAmount().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getFan1().isPresent()) {
			string.append(String.format("Fan1:%d", axisFields.getFan1().get().movePointRight(3).intValue()));
		}
		
		if(axisFields.getFan2().isPresent()) {
			string.append(String.format("Fan2:%d", axisFields.getFan2().get().movePointRight(3).intValue()));
		}
			
		
		string.append(")");
				
		return string.toString();
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForAxisWithValues(cmdNumber, axisFields);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
