/*
 * Provides the fixed step factors, limits and flags for the printer type in printerType, exposed
 * through IDeviceConfig. Spring registers the class as a bean through @Configuration. Each getter
 * is a direct read of one field or a literal, so no call depends on another.
 */
package com.telrevik.g2z.domain.data.configs;

import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.PrinterType;

import org.springframework.context.annotation.Configuration;

@Configuration
public class M200PlusConfig implements IDeviceConfig{

    PrinterType printerType = PrinterType.M200PLUS;
    /**
     * All four axis factors are 1000. A distance of 10 scaled by any of them gives 10000.
     */
    int stepsPerMmX = 1000;
    int stepsPerMmY = 1000;
    int stepsPerMmZ = 1000;
    int stepsPerMmE = 1000;
    final int stepsPerMmFan1 = 1;
    final int stepsPerMmFan2 = 1;
    /**
     * Zero here, unlike the M200 and M300 configs, which set this factor.
     */
    int stepsPerMmZ2 = 0;
    final int maxXYFeedrate = 300;
    final int maxZFeedrate = 25;
    final int maxFeedrateE = 45;
    final int maxAccXY = 3000;
    final int maxAccZ = 50;
    final int maxAccE = 4000;
    /**
     * isRelative is false but isERelative is true. The two flags are independent, so code must
     * read each getter separately rather than infer one from the other.
     */
    final boolean isRelative = false;
    final boolean isERelative = true;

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
