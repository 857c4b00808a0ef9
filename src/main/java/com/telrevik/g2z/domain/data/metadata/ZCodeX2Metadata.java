/*
 * Holds the top-level print metadata that ZCodeMetadataJson serializes with Gson: identifiers and
 * version strings, printer model and name, materials, temperatures, counts, bounding box,
 * annealing and resin data. Only printer model, printer name, print time, command count, layer
 * count, bounding box and the materials list can change after construction. Every other field
 * keeps its initial value. Gson uses the field names as JSON keys, so under the upper-camel-case
 * policy zCodexVersion becomes ZCodexVersion, and renaming a field changes the output key.
 */
package com.telrevik.g2z.domain.data.metadata;

import com.telrevik.g2z.domain.data.PrinterType;

import java.util.ArrayList;
import java.util.List;

public class ZCodeX2Metadata {
    private String printId = "00000000-0000-0000-0000-000000000000";
    private String zCodexVersion = "2.0.0.0";
    private String softwareVersion = "G2Z";
    private String minFirmwareVersion = "2.4.2";
    /**
     * Defaults to the M200PLUS printer id. ZCodeMetadataJson.setDeviceConfig replaces it with the
     * id of the configured printer.
     */
    private int printerModelEnumId = PrinterType.M200PLUS.getPrinterId();
    /**
     * Stays null until setPrinterName is called, and serializeNulls still writes it out as null.
     */
    private String printerName = null;
    private List<Material> materials = new ArrayList<>();
    private int heatbedTemperature = 0;
    private int chamberTemperature = 0;
    private int commandCount = 0;
    private int printTime = 0;
    private float nozzleDiameter = 0.4f;
    /**
     * Stays null unless setPrintBoundingBox is called, and no class shown here calls it.
     */
    private PrintBoundingBoxes printBoundingBox = null;
    private boolean annealingEnabled = false;
    /**
     * Nothing assigns annealing, so it stays null while annealingEnabled stays false.
     */
    private Annealings annealing;
    private String guid = null;
    private float layerThickness = 0;
    private double totalMaterialVolumeUsed = 0;
    private double totalMaterialWeightUsed = 0;
    private int totalLayersCount = 0;
    /**
     * There is no setter, so this always serializes as null.
     */
    private ResinMetadata resinMetadata = null;

    public String getPrintId() {
        return printId;
    }

    public String getZCodexVersion() {
        return zCodexVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getMinFirmwareVersion() {
        return minFirmwareVersion;
    }

    public int getPrinterModelEnumId() {
        return printerModelEnumId;
    }

    public String getPrinterName() {
        return printerName;
    }

    /**
     * Returns the live list, so entries added through it also appear in the serialized output.
     */
    public List<Material> getMaterials() {
        return materials;
    }

    public int getHeatbedTemperature() {
        return heatbedTemperature;
    }

    public int getChamberTemperature() {
        return chamberTemperature;
    }

    public int getCommandCount() {
        return commandCount;
    }

    public int getPrintTime() {
        return printTime;
    }

    public float getNozzleDiameter() {
        return nozzleDiameter;
    }

    public PrintBoundingBoxes getPrintBoundingBox() {
        return printBoundingBox;
    }

    public boolean isAnnealingEnabled() {
        return annealingEnabled;
    }

    public Annealings getAnnealing() {
        return annealing;
    }

    public String getGuid() {
        return guid;
    }

    public float getLayerThickness() {
        return layerThickness;
    }

    public double getTotalMaterialVolumeUsed() {
        return totalMaterialVolumeUsed;
    }

    public double getTotalMaterialWeightUsed() {
        return totalMaterialWeightUsed;
    }

    public int getTotalLayersCount() {
        return totalLayersCount;
    }

    public ResinMetadata getResinMetadata() {
        return resinMetadata;
    }

    /**
     * Appends in call order, so the default entry seeded by ZCodeMetadataJson always comes first.
     */
    public void addMaterial(String etype, int id, String name, String shortName, int usage, String usageGram, int temp){
        materials.add(new Material(etype, id, name, shortName, usage, usageGram, temp));
    }

    public void setPrintBoundingBox(PrintBoundingBoxes printBoundingBox) {
        this.printBoundingBox = printBoundingBox;
    }

    public void setPrinterModelEnumId(int printerModelEnumId) {
        this.printerModelEnumId = printerModelEnumId;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public void setPrintTime(int printTime) {
        this.printTime = printTime;
    }

    public void setCommandCount(int commandCount) {
        this.commandCount = commandCount;
    }

    public void setTotalLayersCount(int totalLayersCount) {
        this.totalLayersCount = totalLayersCount;
    }
}
