/*
 * Records one material-usage entry: a byte percentage plus grams and support usage held as
 * strings, created and read only within this package.
 */
package com.telrevik.g2z.domain.data.metadata;

public class MaterialUsage {
    private byte percentage;
    private String usageGrams;
    private String supportUsage;

    MaterialUsage(byte percentage, String usageGrams, String supportUsage) {
        this.percentage = percentage;
        this.usageGrams = usageGrams;
        this.supportUsage = supportUsage;
    }

    byte getPercentage() {
        return percentage;
    }

    String getUsageGrams() {
        return usageGrams;
    }

    String getSupportUsage() {
        return supportUsage;
    }
}
