/*
 * Spring command-line runner that turns a G-code file into a Z-code output. run reads the
 * -key=value arguments into fields and the shared CurrentDeviceConfig. parse then feeds each input
 * line to G2ZParser and collects the resulting command bytes. Along the way it can write a
 * readable text copy, log to the console and print percent progress. Finally it hands the byte
 * list to a generator chosen by printer type.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.G2ZParser;
import com.telrevik.g2z.domain.data.AxisFields;
import com.telrevik.g2z.domain.data.AxisFix;
import com.telrevik.g2z.domain.data.CurrentDeviceConfig;
import com.telrevik.g2z.domain.data.DeviceConfigurations;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.zcodeCommands.ZCommand;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class GCodeFileParser implements CommandLineRunner {

    /**
     * These three files are set from the arguments; parse sets inputFile again from its path
     * argument.
     */
    File inputFile;
    File outputFile;
    File previewFile;
    private Scanner input;
    @Autowired
    private G2ZParser parser;
    /**
     * Running total of commands produced, added to on every parse call.
     */
    int commandsNumber = 0;
    private boolean logOut = false;

    /**
     * Each argument has the form key=value, for example -i=model.gcode.
     */
    public static final String INPUT_FILE_COMMAND_ARG = "-i";
    public static final String OUTPUT_FILE_COMMAND_ARG = "-o";
    public static final String PREVIEW_FILE_COMMAND_ARG = "-p";
    public static final String DEVICE_NAME_COMMAND_ARG = "-d";
    public static final String HELP_COMMAND_ARG = "-h";
    public static final String LOG_COMMAND_ARG = "-l";
    public static final String ZCODE_READABLE_OUTPUT_COMMAND_ARG = "-zr";

    private StringBuilder logBuilder = new StringBuilder("");
    private boolean outputZCodeReadable = false;

    public void parse(String inputFileName, String outputFileName, File prevFile) throws FileNotFoundException {
        inputFile = new File(inputFileName);
        input = new Scanner(inputFile);

        List<byte[]> commands = new ArrayList<>();
        int i = 100;
        // The device config is pushed into these holders before the loop, so every line is parsed
        // with the same settings.
        EstimatePrintingTime.getInstance().setDeviceConfig(CurrentDeviceConfig.getDeviceConfig());
        AxisFix.getInstance().setDeviceConfig(CurrentDeviceConfig.getDeviceConfig());
        AxisFields.setDeviceConfig(CurrentDeviceConfig.getDeviceConfig());
        FileOutputStream fos = null;
        // With -zr, outputFileName + ".txt" gets each command's toString, each followed by "\n\r".
        if (outputZCodeReadable) {
            String fileName = outputFileName + ".txt";
            fos = new FileOutputStream(fileName);
            try {
                fos.write("\n\r".getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // One is subtracted so that the last line reports 100: with 101 lines, lines is 100, and
        // the last line index 100 gives 100 * 100 / 100 = 100; with one line or an unreadable
        // file, lines is not above 0 and no progress is printed.
        long lines = getLineCount(inputFile) - 1;
        long currentLine = 0;
        long oldProgress = -1;
        while (input.hasNextLine()) {

            // A space is appended after trimming, so blank lines are also passed to the parser.
            String gcodeLine = input.nextLine().trim() + " ";
            if (!gcodeLine.isEmpty()) {
                try {
                    // Each line is parsed on its own as a one-element list; the commands keep the
                    // order of the lines.
                    List<ZCommand> list = parser.parse(Arrays.asList(gcodeLine));
                    list.forEach(val -> commands.add(val.toByteCommand()));
                    commandsNumber += list.size();
                    if (fos != null) {
                        for (ZCommand zcode : list) {
                            try {
                                fos.write(zcode.toString().getBytes());
                                fos.write("\n\r".getBytes());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (logOut) {
                        // The source line is echoed only when it produced commands and is not a
                        // ';' comment.
                        if(!list.isEmpty() && !gcodeLine.startsWith(";"))
                            System.out.println(gcodeLine);

                        if (i < 100) {
                            list.forEach(v -> System.out.println(v.toString()));
                            list.forEach(v -> System.out.println(bytesToHex(v.toByteCommand())));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                i++;
            }
            // Progress is printed only when the integer percent changes, and not in log mode.
            if (!logOut && lines > 0) {
                long progress = (currentLine++ * 100) / lines;
                if(progress != oldProgress) {
                    System.out.println(progress);
                    oldProgress = progress;
                }
            }
        }
        input.close();
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        IOutputFileGenerator generator;

        // Classic printers use ZCodeFileGenerator and all others use ZCodeX2FileGenerator, both
        // configured the same way.
        if(CurrentDeviceConfig.getDeviceConfig().getPrinterType().isPrinterClassic()) {
            generator = new ZCodeFileGenerator();
        } else {
            generator = new ZCodeX2FileGenerator();
        }
        generator.setPrinterConfig(CurrentDeviceConfig.getDeviceConfig());
        generator.setOutputFile(outputFileName);
        generator.setPreviewFile(prevFile);
        generator.generate(commands);
    }

    /**
     * Lowercase, space-separated hex inside brackets, so {0x0A, -1} gives "[ 0a ff ]".
     */
    private String bytesToHex(byte[] in) {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ");
        for (byte b : in) {
            builder.append(String.format("%02x ", b));
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public void run(String... args) throws Exception {

        // On invalid arguments the collected messages, including any help text, are printed and
        // nothing is converted; -h alone ends up here because no input file is set.
        boolean parametersAreValid = setAndValidateParameters(args);

        if (parametersAreValid)
            parse(inputFile.getAbsolutePath(), outputFile.getAbsolutePath(), previewFile);
        else
            System.out.println(logBuilder.toString());
    }

    private boolean setAndValidateParameters(String[] args) {
        boolean result = true;

        for (String arg : args) {
            // The -1 limit keeps trailing empty strings, so "-o=" gives ["-o", ""] and the
            // empty-name checks below can see it.
            String[] commandPart = arg.split("=", -1);
            switch (commandPart[0]) {
                case INPUT_FILE_COMMAND_ARG:
                    // A missing input file sets result to false, but the loop continues so that
                    // later messages are still collected.
                    if (!new File(commandPart[1]).exists()) {
                        logBuilder.append("Input file (" + commandPart[1] + ") not exist!");
                        result = false;
                        break;
                    }
                    inputFile = new File(commandPart[1]);
                    break;
                case OUTPUT_FILE_COMMAND_ARG:
                    // An empty name only logs a message; the null check after the loop is what
                    // rejects a missing output file.
                    if (commandPart[1].isEmpty()) {
                        logBuilder.append("Output file (" + commandPart[1] + ") not exist!");
                        break;
                    }
                    outputFile = new File(commandPart[1]);
                    break;
                case PREVIEW_FILE_COMMAND_ARG:
                    if (commandPart[1].isEmpty()) {
                        logBuilder.append("Preview file (" + commandPart[1] + ") not exist!");
                        break;
                    }
                    previewFile = new File(commandPart[1]);
                    break;
                case DEVICE_NAME_COMMAND_ARG:
                    // An unknown name leaves the config null, which ends validation immediately.
                    CurrentDeviceConfig.setDeviceConfig(new DeviceConfigurations().get(commandPart[1]));
                    if(CurrentDeviceConfig.getDeviceConfig() == null) {
                        logBuilder.append("Invalid device name. Available devices " + new DeviceConfigurations().toString());
                        return false;
                    }
                    break;
                case HELP_COMMAND_ARG:
                    logBuilder.append("G2Z Help! \n")
                            .append("USAGE:\n")
                            .append(INPUT_FILE_COMMAND_ARG + "=fileName   //input gcode file\n")
                            .append(OUTPUT_FILE_COMMAND_ARG + "=fileName   //output zcode file\n")
                            .append(PREVIEW_FILE_COMMAND_ARG + "=fileName   //preview png file\n")
                            .append(DEVICE_NAME_COMMAND_ARG + "=device     //device name [M200]\n")
                            .append(HELP_COMMAND_ARG + "            //run help");
                    break;
                case LOG_COMMAND_ARG:
                    logOut = true;
                    break;
                case ZCODE_READABLE_OUTPUT_COMMAND_ARG:
                    outputZCodeReadable = true;
                    break;
                default:
                    logBuilder.append("UNKNOWN COMMAND " + commandPart[0]);
                    break;
            }
        }

        // Input, output and device are required; the preview file is optional and is passed on as
        // null when absent.
        if (inputFile == null || outputFile == null || CurrentDeviceConfig.getDeviceConfig() == null)
            return false;

        return result;
    }

    /**
     * Returns 0 when the file cannot be read, which turns off progress output.
     */
    private long getLineCount(File inputFile) {
        try(FileReader inFile = new FileReader(inputFile)) {
            LineNumberReader count = new LineNumberReader(inFile);
            return count.lines().count();
        } catch (IOException e) {
            return 0;
        }
    }
}
