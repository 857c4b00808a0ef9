/*
 * Encodes command 0x0A from the stored AxisFields through ByteBuilder.getBytesForAxis, as the
 * absolute-positioning command does with 0x09. toString shows only the command number and fixed
 * axis names, and a failed encoding yields an empty array.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdRelativePositioning implements ZCommand {
	private static final byte cmdNumber   = 0x0A;
	private final AxisFields axisFields;
	
	public CmdRelativePositioning(AxisFields axisFields) {
		this.axisFields = axisFields;
	}

	@Override
	public String toString() {
		return String.format("%d SetRelativePositioning (X, Y, Z, E, Fan1, Fan2, Z2, Tmp4)", cmdNumber);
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
