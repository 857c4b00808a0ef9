package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Command 0x10, with the layer passed as the value and EMPTY as id. toString truncates fractional
 * layers.
 */
public class CmdSetLayer implements ZCommand {
	private static final byte cmdNumber   = 0x10;
	private BigDecimal layer;

	public CmdSetLayer(BigDecimal layer) {
		this.layer = layer;
	}

	@Override
	public String toString() {
		return String.format("%d Layer (Layer: %d)", cmdNumber, layer.intValue());
	}

	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, ByteBuilder.EMPTY, layer);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
