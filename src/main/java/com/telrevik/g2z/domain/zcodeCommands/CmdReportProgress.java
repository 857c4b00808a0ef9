/*
 * Encodes command 0x0b, which carries a progress value. The file generator creates these with
 * values counting up from 0, sometimes followed by a final 100. toString truncates the value to an
 * int, so 42.9 shows as 42.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;
import java.math.BigDecimal;

public class CmdReportProgress implements ZCommand {
	private static final byte cmdNumber   = 0x0b;
	private BigDecimal progress;
		
	public CmdReportProgress(BigDecimal progress) {
		this.progress = progress;
	}

	@Override
	public String toString() {
		return String.format("%d ReportProgress (%d)", cmdNumber, progress.intValue());
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			// EMPTY goes in the id slot that CmdSetHotendTemperature fills with a hotend id.
			return ByteBuilder.getBytesForIntegerWithId(cmdNumber, ByteBuilder.EMPTY, progress);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
