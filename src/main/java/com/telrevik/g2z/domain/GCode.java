/*
 * Wraps one raw G-code line and answers questions about it: whether it is a given command or named
 * comment, what text sits in angle brackets, and which number follows a given letter.
 */
package com.telrevik.g2z.domain;

import java.math.BigDecimal;
import java.util.Optional;

public class GCode {
    String cmd;

    public GCode(String cmd){
        this.cmd = cmd;
    }

    /**
     * Matches the whole first word only, so "G1" matches "G1 X5" and "G1" but not "G10".
     */
    public boolean isCommandType(String name){
        return cmd.startsWith(name+" ") || cmd.equals(name);
    }

    public boolean isCommentType(String name) {
        return cmd.startsWith(";"+name+":");
    }

    /**
     * Never returns empty: a line lacking "<" or ">" gives "Unknown".
     */
    public Optional<String> getComment(){
        int beginIndex = cmd.indexOf("<");
        int endIndex = cmd.indexOf(">");
        if (beginIndex>=0 && endIndex > 0){
            return Optional.of(cmd.substring(beginIndex+1, endIndex));
        }
        return Optional.of("Unknown");
    }

    public Optional<BigDecimal> getValue(String sign){
        // A ";" at position 0 is kept, so a comment line still reaches the search. E.g. "G1 X10.5
        // Y3 ;move" cuts to "G1 X10.5 Y3 ", and "Y" then reads "3".
        String cleanCommand = cmd.indexOf(";")>0? cmd.substring(0, cmd.indexOf(";")):cmd;
        int startIndex = cleanCommand.indexOf(sign);
        int endIndex = cleanCommand.indexOf(" ", cmd.indexOf(sign));
        // A G-code word is a letter and a number, so a name with a digit such as "Z2" is no word of
        // its own: "Z2.5" is Z at 2.5, and Z2 stays empty.
        if (cleanCommand.contains(sign) && startIndex>=0 && !sign.matches(".*\\d.*")){
            String substring = cleanCommand
                    .substring(startIndex + 1, endIndex > 0?endIndex: cleanCommand.length())
                    .trim();
            if (substring.isEmpty()) {
                return Optional.empty();
            }
            return Optional.of(new BigDecimal(substring));
        }
        return Optional.empty();
    }

    /**
     * Reads the text after the first ":", e.g. 120 from ";LAYER_COUNT:120".
     */
    public Optional<BigDecimal> getCommentValue() {
        return getValue(":");
    }

    @Override
    public String toString() {
        return "GCode{" +
                "cmd='" + cmd + '\'' +
                '}';
    }
}
