/*
 * Turns a G101 line into a move to the special position numbered by T, preceded by a
 * CmdSetFeedrate when F is given. A missing T throws MissingRequiredParameter.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.SpecialPosition;
import com.telrevik.g2z.domain.zcodeCommands.CmdMoveToSpecialPosition;
import com.telrevik.g2z.domain.zcodeCommands.CmdSetFeedrate;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class GCodeMoveToSpecialPosition implements ZCommandBuilder {

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        BigDecimal id = gcode.getValue("T")
                .orElseThrow(() -> new MissingRequiredParameter("M190 required parameter", gcode));

        // byteValue drops any fraction and keeps the low 8 bits. So "T3" and "T3.7" both pass 3 to
        // fromValue, and values past a byte wrap around.
        return Stream.<Optional<ZCommand>>builder()
                .add(gcode.getValue("F").map(f -> new CmdSetFeedrate(f)))
                .add(Optional.of(
                        new CmdMoveToSpecialPosition(
                                SpecialPosition.fromValue(id.byteValue()))
                        ))
                .build()
                .filter(Optional::isPresent)
                .map(Optional::get);
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommandType("G101");
    }

}
