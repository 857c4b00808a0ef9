package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

public class CmdSetBedTemperature implements ZCommand {
	private static final byte cmdNumber   = 0x0E;
	private BigDecimal temperature;
		
	/**
	 * The value is kept as given; only toString truncates it to an int. The byte form passes EMPTY
	 * as id, like the other single-value commands.
	 */
	public CmdSetBedTemperature(BigDecimal temperature) {
		this.temperature = temperature;
	}

	@Override
	public String toString() {
		return String.format("%d SetBedTemperature (%d)", cmdNumber, temperature.intValue());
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
