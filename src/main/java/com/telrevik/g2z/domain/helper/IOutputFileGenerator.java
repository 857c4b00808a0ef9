/*
 * Contract for writers that turn the list of encoded command byte arrays into an output file;
 * GCodeFileParser sets the printer config, output path and preview file, then calls generate once.
 */
package com.telrevik.g2z.domain.helper;

import com.telrevik.g2z.domain.data.IDeviceConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public interface IOutputFileGenerator {

    void setOutputFile(String filePath);
    void setOutputFile(File file);
    void setPrinterConfig(IDeviceConfig deviceConfig);

    void generate(List<byte[]> commands) throws FileNotFoundException;

    void setPreviewFile(File previewFile);
}
