/*
 * Encodes command 0x13 with no payload via getBytesForCleanCommand. The file generator builds one
 * and compares its bytes to decide whether to append a print end.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdPrintEnd implements ZCommand {
	private static final byte cmdNumber  = 0x13;
		
	@Override
	public String toString() {
		return String.format("%d PrintEnd", cmdNumber);
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytesForCleanCommand(cmdNumber);
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
