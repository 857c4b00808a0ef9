package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

public class CmdSetHotendTemperature implements ZCommand {
	private static final byte cmdNumber   = 0x08;
	private int hotendId;
	private BigDecimal temperature;
		
	public CmdSetHotendTemperature(int hotendId, BigDecimal temperature) {
		this.hotendId = hotendId;
		this.temperature = temperature;
	}

	@Override
	public String toString() {
		return String.format("%d SetExtruderTemperature (%d: %d)", cmdNumber, hotendId,  temperature.intValue());
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			// Unlike the bed and chamber commands, the hotend id goes in the id slot instead of
			// EMPTY. toString prints it before the truncated temperature.
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, hotendId, temperature);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
