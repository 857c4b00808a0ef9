/*
 * Builds the output file from a list of already encoded commands. generate first passes the
 * commands through appendReportProgress, which interleaves progress reports and adds a print-end
 * command if none is present. It then fills a ZCodeX2Header from the printer config, the estimated
 * print time, the preview and the layer count. Finally it joins all command bytes into one buffer,
 * wraps that buffer in ZCodeX2Zip and writes the header bytes followed by the wrapped bytes. The
 * setters must run before generate, because generate reads the stored file, preview and config.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.data.CurrentLayersCount;
import com.telrevik.g2z.domain.data.EstimatePrintingTime;
import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.ZCodeX2Header;
import com.telrevik.g2z.domain.data.ZCodeX2Zip;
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
import java.util.concurrent.atomic.AtomicInteger;

public class ZCodeX2FileGenerator implements IOutputFileGenerator {

	/**
	 * Must be set before generate; a null file makes the FileOutputStream constructor throw
	 * NullPointerException.
	 */
	private File file;
	private File previewFile;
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
		previewFile = file;
	}

	@Override
	public void generate(List<byte[]> commands) throws FileNotFoundException {
		List<byte[]> zCodeOutputList = appendReportProgress(commands);
		ZCodeX2Header zCodeX2Header = new ZCodeX2Header();
		zCodeX2Header.setDeviceConfig(deviceConfig);
		// The print time is read from the shared EstimatePrintingTime instance, so it reflects
		// whatever that shared state holds when generate runs.
		zCodeX2Header.setPrintTime(EstimatePrintingTime.getInstance().getTotalPrintTime());

		try {

			// A failure here is only logged, and the file is still written with the header as it
			// stands.
			zCodeX2Header.setPreview(previewFile);

		} catch (IOException e) {
			e.printStackTrace();
		}
		

		// The count includes the inserted progress reports, the print-end command and any empty
		// arrays from commands whose encoding failed.
		zCodeX2Header.setCommandCount(zCodeOutputList.size());

		BigDecimal layers = CurrentLayersCount.getLayers();

		// Without a known layer count, the header's total layer count is left unset; otherwise the
		// value is truncated to an int, so 12.7 gives 12.
		if (layers != null) {
			zCodeX2Header.setTotalLayersCount(layers.intValue());
		}

		byte[] headerBytes = zCodeX2Header.toBytes();

		int zCodeSize = zCodeOutputList.stream().mapToInt(v -> v.length).sum();

		byte[] zCodeBytes = new byte[zCodeSize];

		// concatenate all commands into one buffer
		AtomicInteger pos = new AtomicInteger();
		// An AtomicInteger holds the write offset because the lambda cannot change a local int.
		// For example, arrays of 3 and 5 bytes land at offsets 0 and 3.
		zCodeOutputList.forEach(v -> {
			System.arraycopy(v, 0, zCodeBytes, pos.get(), v.length);
			pos.addAndGet(v.length);
		});

		ZCodeX2Zip zips = new ZCodeX2Zip(zCodeBytes);

		// false overwrites any existing file. FileNotFoundException and write failures propagate;
		// close failures are only logged.
		FileOutputStream output = new FileOutputStream(file, false);
		try {
			output.write(headerBytes);
			output.write(zips.toBytes());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			try {
				output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Returns a new list and leaves the input unchanged. For 0 commands the result holds only the
	 * print-end command.
	 */
	private List<byte[]> appendReportProgress(List<byte[]> commands) {
		List<byte[]> list = new ArrayList<>();
		int commandsCount = commands.size();
		// The factor is count / 100 rounded up, with a minimum of 1. For example, 250 commands give
		// 3, 150 give 2 and 0 give 1.
		int percentFactor = Math.max((int) Math.ceil(commandsCount / 100.0), 1);

		int lastProgress = 0;
		for (int i = 0; i < commandsCount; i++) {
			// At most 100 reports (0 to 99) are emitted. With 250 commands they come before
			// commands 0, 3, …, 249.
			if (i % percentFactor == 0 && lastProgress <= 100) {
				list.add(new CmdReportProgress(new BigDecimal(lastProgress++)).toByteCommand());
			}
			list.add(commands.get(i));
		}
		// The closing 100 report is added only when exactly 100 reports were emitted, as with 100
		// commands (factor 1) or 200 (factor 2). 250 commands give 84 reports, 0 to 83, and no
		// closing one.
		if (lastProgress == 100) {
			list.add(new CmdReportProgress(new BigDecimal(100)).toByteCommand());
		}

		byte[] end = new CmdPrintEnd().toByteCommand();
		// Arrays.equals compares content, so an identical print-end anywhere in the list, not only
		// at its end, suppresses the extra one.
		if (list.stream().noneMatch(command -> Arrays.equals(command, end))) {
			list.add(end);
		}

		return list;
	}
}
