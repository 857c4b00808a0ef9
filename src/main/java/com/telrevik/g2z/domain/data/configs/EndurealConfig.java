/*
 * Holds the fixed motion limits and per-axis step factors for one printer type and exposes them
 * through the IDeviceConfig getters, so callers can read them without knowing the concrete class.
 * The @Configuration annotation lets Spring find this class and register it as a bean. Every
 * getter returns a field or a literal and nothing else, so the getters can be called in any order.
 */
package com.telrevik.g2z.domain.data.configs;

import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.PrinterType;

import org.springframework.context.annotation.Configuration;

@Configuration
public class EndurealConfig implements IDeviceConfig{

    PrinterType printerType = PrinterType.ENDUREAL;
    /**
     * The step factors are package-private and not final, so code in the same package could change
     * them after construction, and later getter calls would return the new value. The limit and
     * flag fields further down are final and cannot change.
     */
    int stepsPerMmX = 1000;
    int stepsPerMmY = 1000;
    int stepsPerMmZ = 1000;
    int stepsPerMmE = 1000;
    final int stepsPerMmFan1 = 1;
    final int stepsPerMmFan2 = 1;
    /**
     * Zero here, while the M200 and M300 configs in this package set this factor to 791 and 800.
     */
    int stepsPerMmZ2 = 0;
    /**
     * These limits have no unit in the code. With 200 for XY against 12 for Z, the XY limit is
     * more than sixteen times the Z limit.
     */
    final int maxXYFeedrate = 200;
    final int maxZFeedrate = 12;
    final int maxFeedrateE = 45;
    final int maxAccXY = 3000;
    final int maxAccZ = 50;
    final int maxAccE = 5000;
    /**
     * The two relative flags are separate fields, so each can be set without the other; in this
     * class both are false.
     */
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
