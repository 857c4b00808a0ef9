/*
 * Encodes command 0x07 with a single extruder-number byte; the BigDecimal is truncated to an int
 * at construction.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

public class CmdSelectExtruder implements ZCommand {
	private static final byte cmdNumber   = 0x07;
	private final int extruderNr;

	public CmdSelectExtruder(BigDecimal extruderNr) {
		this.extruderNr = extruderNr.intValue();
	}

	@Override
	public String toString() {
		return String.format("%d SelectExtruder (%d)", cmdNumber, extruderNr);
	}

	@Override
	public byte[] toByteCommand() {
		try {
			// The cast keeps only the low 8 bits, so 1 stays 1, 256 becomes 0 and 255 becomes -1.
			return ByteBuilder.getBytes(cmdNumber, (byte) extruderNr);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}
	}
}
