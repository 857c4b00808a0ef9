package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Command 0x16, encoded like CmdSetBedTemperature with EMPTY in the id slot. toString shows the
 * temperature truncated to an int.
 */
public class CmdSetChamberTemperature implements ZCommand {
	private static final byte cmdNumber   = 0x16;
	private BigDecimal temperature;
		
	public CmdSetChamberTemperature(BigDecimal temperature) {
		this.temperature = temperature;
	}

	@Override
	public String toString() {
		return String.format("%d SetChamberTemperature (%d)", cmdNumber, temperature.intValue());
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, ByteBuilder.EMPTY, temperature);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
