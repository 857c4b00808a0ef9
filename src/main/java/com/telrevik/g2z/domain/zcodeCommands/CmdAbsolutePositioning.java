/*
 * Encodes command 0x09 by passing the stored AxisFields to ByteBuilder.getBytesForAxis. The
 * move-to-start, move-to-end and relative-positioning commands use the same path and differ only
 * in command number. toString lists fixed axis names, not values.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdAbsolutePositioning implements ZCommand {
	private static final byte cmdNumber  = 0x09;
	private final AxisFields axisFields;
	
	public CmdAbsolutePositioning(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		return String.format("%d SetAbsolutePositioning (X, Y, Z, E, Fan1, Fan2, Z2, Tmp4)", cmdNumber);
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
