/*
 * Holds one material entry for the print metadata: extruder type, id, names, usage, usage in grams
 * as text, and temperature. The public constructor sets every value once, and the package-private
 * getters read them.
 */
package com.telrevik.g2z.domain.data.metadata;

public class Material {
    /**
     * The only constructor assigns et over this default, so an instance never keeps MATERIAL
     * unless the caller passes it.
     */
    private String extruderType = "MATERIAL";
    private int id;
    private String name;
    private String shortName;
    private int usage;
    private String usageGrams;
    private int temperature;

    public Material(String et, int id, String name, String shortName, int usage, String usageGrams, int temperature) {
        this.extruderType = et;
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.usage = usage;
        this.usageGrams = usageGrams;
        this.temperature = temperature;
    }

    String getExtruderType() {
        return extruderType;
    }

    int getId() {
        return id;
    }

    String getName() {
        return name;
    }

    String getShortName() {
        return shortName;
    }

    int getUsage() {
        return usage;
    }

    String getUsageGrams() {
        return usageGrams;
    }

    int getTemperature() {
        return temperature;
    }
}
