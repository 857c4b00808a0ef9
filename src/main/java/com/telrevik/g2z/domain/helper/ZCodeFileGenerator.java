/*
 * Writes the classic Z-code file. First it inserts progress-report commands into the command list
 * and makes sure a print-end command is present. It then writes a header holding the device
 * config, the final command count and the estimated print time, followed by every command's bytes.
 * The header count is taken after insertion, so it includes the added progress and end commands.
 * setPreviewFile does nothing here, so no preview is written.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.ZCodeHeader;
import com.telrevik.g2z.domain.zcodeCommands.CmdPrintEnd;
import com.telrevik.g2z.domain.zcodeCommands.CmdReportProgress;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZCodeFileGenerator implements IOutputFileGenerator {

    private File file;
    private IDeviceConfig deviceConfig;

    @Override
    public void setOutputFile(String filePath) {
        file = new File(filePath);
    }

    @Override
    public void setOutputFile(File file) {
        this.file = file;
    }

    @Override
    public void setPrinterConfig(IDeviceConfig deviceConfig) {
        this.deviceConfig = deviceConfig;
    }

    @Override
    public void setPreviewFile(File file) {

    }

    @Override
    public void generate(List<byte[]> commands) throws FileNotFoundException {

        // The insertion happens before the header is built so that setCommandCount sees the
        // enlarged list.
        List<byte[]> zCodeOutputList = appendReportProgress(commands);

        ZCodeHeader zCodeHeader = new ZCodeHeader();
        zCodeHeader.setDeviceConfig(this.deviceConfig);
        zCodeHeader.setCommandCount(zCodeOutputList.size());
        // The print time comes from the EstimatePrintingTime instance that GCodeFileParser
        // configured before parsing.
        zCodeHeader.setPrintTime(EstimatePrintingTime.getInstance().getTotalPrintTime());

        byte[] headerBytes = zCodeHeader.toBytes();

        // Opening with append false replaces any existing file.
        FileOutputStream output = new FileOutputStream(file, false);
        try {
            output.write(headerBytes);
            // An UncheckedIOException thrown inside forEach is not caught by the IOException catch
            // below, but the finally block still closes the stream.
            zCodeOutputList.forEach(
                    v -> {
                        try {
                            // A failed write stops the generation and reaches the caller.
                            output.write(v);
                        } catch (IOException e) { throw new UncheckedIOException(e); }
                    });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Errors from close are only printed.
            try { output.close(); }
            catch (IOException e) {e.printStackTrace(); }
        }
    }

    private List<byte[]> appendReportProgress(List<byte[]> commands) {

        List<byte[]> list = new ArrayList<>();
        int commandsCount = commands.size();
        // commandsCount / 100 rounded up: 250 commands give 3, 150 give 2, and up to 100 give 1.
        int percentFactor = Math.max((int)Math.ceil(commandsCount / 100.0), 1);
        int lastProgress = 0;

        for (int i = 0; i < commandsCount; i++) {
            // At most 100 progress commands (0..99) are inserted before every percentFactor-th
            // command; with 150 commands, 0..74 precede every second one.
            if (i % percentFactor == 0 && lastProgress <= 100) {
                list.add(new CmdReportProgress(new BigDecimal(lastProgress++)).toByteCommand());
            }
            list.add(commands.get(i));
        }

        // 100 is reached only when exactly 100 reports were inserted: 200 commands give 0..99
        // followed by a final 100, while 150 give 0..74 and no final report.
        if (lastProgress == 100) {
            list.add(new CmdReportProgress(new BigDecimal(100)).toByteCommand());
        }

        // If no existing packet matches the print-end bytes, one is appended last, after any 100%
        // report; otherwise no second one is added.
        byte[] end = new CmdPrintEnd().toByteCommand();
        // arrays must be compared by content, not by reference
        if (list.stream().noneMatch(command -> Arrays.equals(command, end))) {
            list.add(end);
        }

        return list;
    }
}
