/*
 * Holds the per-axis step factors, motion limits and flags for the printer type in printerType,
 * served through the IDeviceConfig getters. Spring registers it as a bean because of
 * @Configuration. Each getter returns one field or a literal, so the getters can be read in any
 * order.
 */
package com.telrevik.g2z.domain.data.configs;

import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.PrinterType;

import org.springframework.context.annotation.Configuration;

@Configuration
public class M300DualConfig implements IDeviceConfig {

    PrinterType printerType = PrinterType.M300DUAL;
    /**
     * All four axis factors are 1000, and they are non-final like those in the other configs.
     */
    int stepsPerMmX = 1000;
    int stepsPerMmY = 1000;
    int stepsPerMmZ = 1000;
    int stepsPerMmE = 1000;
    final int stepsPerMmFan1 = 1;
    final int stepsPerMmFan2 = 1;
    /**
     * Zero in this class.
     */
    int stepsPerMmZ2 = 0;
    final int maxXYFeedrate = 200;
    /**
     * The Z feedrate of 20 sits between the 12 and 25 used by the other configs. The Z
     * acceleration of 100, two lines below, is twice the 50 those configs use.
     */
    final int maxZFeedrate = 20;
    final int maxFeedrateE = 45;
    final int maxAccXY = 3000;
    final int maxAccZ = 100;
    /**
     * E acceleration is 5000, higher than the 4000 in most of the other configs.
     */
    final int maxAccE = 5000;
    final boolean isRelative = false;
    final boolean isERelative = false;

    @Override
    public int getMaxXYFeedrate() {
        return maxXYFeedrate;
    }

    @Override
    public int getMaxZFeedrate() {
        return maxZFeedrate;
    }

    @Override
    public int getMaxEFeedrate() {
        return maxFeedrateE;
    }

    @Override
    public int maxAccXY() {
        return maxAccXY;
    }

    @Override
    public int maxAccZ() {
        return maxAccZ;
    }

    @Override
    public int maxAccE() {
        return maxAccE;
    }

    @Override
    public boolean getIsRelative() {
        return isRelative;
    }

    @Override
    public boolean getIsERelative() {
        return isERelative;
    }

    @Override
    public boolean platformIsChamber() {
        return false;
    }

    @Override
    public PrinterType getPrinterType() {
        return printerType;
    }

    @Override
    public int getStepsPerMmX() {
        return stepsPerMmX;
    }

    @Override
    public int getStepsPerMmY() {
        return stepsPerMmY;
    }

    @Override
    public int getStepsPerMmZ() {
        return stepsPerMmZ;
    }

    @Override
    public int getStepsPerMmE() {
        return stepsPerMmE;
    }

    @Override
    public int getStepsPerMmFan1() {
        return stepsPerMmFan1;
    }

    @Override
    public int getStepsPerMmFan2() {
        return stepsPerMmFan1;
    }

    @Override
    public int getStepsPerMmZ2() {
        return stepsPerMmZ2;
    }
}
