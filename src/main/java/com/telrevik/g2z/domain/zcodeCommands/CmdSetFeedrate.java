package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Command 0x02. The feedrate is passed unchanged with EMPTY in the id slot, and toString truncates
 * it to an int.
 */
public class CmdSetFeedrate implements ZCommand {
	private static final byte cmdNumber   = 0x02;
	private BigDecimal feedrate;
		
	public CmdSetFeedrate(BigDecimal feedrate) {
		this.feedrate = feedrate;
	}

	@Override
	public String toString() {
		return String.format("%d SetFeedrate (%d)", cmdNumber, feedrate.intValue());
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, ByteBuilder.EMPTY, feedrate);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
