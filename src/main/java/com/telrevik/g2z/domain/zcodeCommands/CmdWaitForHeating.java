/*
 * Encodes command 0x14 with no payload, through the same getBytesForCleanCommand path as the
 * print-end command. An IOException is logged and yields an empty array.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdWaitForHeating implements ZCommand {
	private static final byte cmdNumber   = 0x14;
	
	@Override
	public String toString() {
		return String.format("%d WaitForHeating", cmdNumber);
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
