/*
 * Encodes command 0x06 from the stored AxisFields through ByteBuilder.getBytesForAxis; an
 * IOException is logged and yields an empty array. toString prints only the command number and
 * fixed axis names.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdMoveToEnd implements ZCommand {
	private static final byte cmdNumber  = 0x06;
	private final AxisFields axisFields;
	

	public CmdMoveToEnd(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		return String.format("%d MoveToEnd (X, Y, Z) ", 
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
