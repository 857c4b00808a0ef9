/*
 * Encodes command 0x11 as the command number plus the single value of a SpecialPosition. The
 * readable label is looked up once in the constructor from a new SpecialPositionLabels and is used
 * only by toString.
 */
package com.telrevik.g2z.domain.zcodeCommands;

import com.telrevik.g2z.domain.data.SpecialPosition;
import com.telrevik.g2z.domain.data.SpecialPositionLabels;
import com.telrevik.g2z.domain.helper.ByteBuilder;

import java.io.IOException;

public class CmdMoveToSpecialPosition implements ZCommand {
	private static final byte cmdNumber  = 0x11;
	private final SpecialPosition position;
	private String positionLabel;
	
	public CmdMoveToSpecialPosition(SpecialPosition position) {
		this.position = position;
		this.positionLabel = new SpecialPositionLabels().get(position);
	}
	
	@Override
	public String toString() {
		return String.format("%d MoveToSpecialPosition (%s)", cmdNumber, positionLabel);
	}
	
	@Override
	public byte[] toByteCommand() {
		try {
			return ByteBuilder.getBytes(cmdNumber, position.getValue());
		} catch (IOException e) {
			e.printStackTrace();
			return new byte[0];
		}		
	}
}
