/*
 * Each command implements toByteCommand to supply its own encoded bytes.
 */
package com.telrevik.g2z.domain.zcodeCommands;

public interface ZCommand {
	byte[] toByteCommand();
}
