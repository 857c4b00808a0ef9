/*
 * Converts G-code lines into Z-code commands. Each line is wrapped in a GCode and offered to every
 * injected builder, and each builder that accepts it adds its commands in stream order. A line can
 * therefore yield no command, one, or several, and both public methods use the same conversion
 * path.
 */
package com.telrevik.g2z.domain;

import com.telrevik.g2z.domain.builders.ZCommandBuilder;
import com.telrevik.g2z.domain.helper.ByteCollector;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class G2ZParser {

    /**
     * A line that no builder accepts is dropped without error.
     */
    @Autowired
    List<ZCommandBuilder> commandBuilders;

    public  List<ZCommand> parse(List<String> fileList){
        return fileList.stream()
                .flatMap(v -> convert(new GCode(v)))
                .collect(Collectors.toList());

    }

    private Stream<ZCommand> convert(GCode gCode) {
        return commandBuilders.stream()
                .filter(zCommandBuilder -> zCommandBuilder.accept(gCode))
                .flatMap(zCommandBuilder -> zCommandBuilder.toZCode(gCode));
    }

    public byte[] parseToBytes(List<String> fileList) {
        return fileList.stream()
                .flatMap(v -> convert(new GCode(v)))
                .collect(ByteCollector.zCommandToArray());

    }
}
