/*
 * Encodes command 0x05 like the other axis commands, by passing the stored AxisFields to
 * ByteBuilder.getBytesForAxis. On IOException the stack trace is printed and an empty array is
 * returned, which the file generator still counts as a command.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdMoveToStart implements ZCommand {
	private static final byte cmdNumber  = 0x05;
	private final AxisFields axisFields;
	
	public CmdMoveToStart(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		return String.format("%d MoveToStart (X, Y, Z) ", 
				cmdNumber);
	}

	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForAxis(cmdNumber, axisFields);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
