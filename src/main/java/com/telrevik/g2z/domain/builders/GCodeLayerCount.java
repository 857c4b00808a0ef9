/*
 * Stores the number from a ";LAYER_COUNT:n" comment in the shared CurrentLayersCount and emits no
 * command. A comment with nothing after the colon leaves the stored count as it was.
 */
package com.telrevik.g2z.domain.builders;

import com.telrevik.g2z.domain.GCode;
import com.telrevik.g2z.domain.data.CurrentLayersCount;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.stream.Stream;

import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Component;

@Component
@Description("Set Layer count builder")
public class GCodeLayerCount implements ZCommandBuilder {

    /**
     * Matched by isCommentType as the prefix ";LAYER_COUNT:".
     */
    private final String CommentName = "LAYER_COUNT";

    @Override
    public Stream<ZCommand> toZCode(GCode gcode) {
        if (gcode.getCommentValue().isPresent()){
            CurrentLayersCount.setLayers(gcode.getCommentValue().get());
        }
        return Stream.empty();
    }

    @Override
    public boolean accept(GCode gCode) {
        return gCode.isCommentType(CommentName);
    }
}
