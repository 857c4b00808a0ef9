package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Command 0x0c. The value is passed unchanged with EMPTY as id, and toString shows it truncated to
 * an int.
 */
public class CmdSleep implements ZCommand {
	private static final byte cmdNumber   = 0x0c;
	
	private BigDecimal timestamp;

	public CmdSleep(BigDecimal timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return String.format("%d Sleep (%d)", cmdNumber, timestamp.intValue());
	}

	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, ByteBuilder.EMPTY, timestamp);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
