/*
 * Exposes the step factors, motion limits and relative-mode flags for the printer type in
 * printerType through IDeviceConfig. The @Configuration annotation makes Spring register it as a
 * bean. The getters return fields or a literal and share no state beyond those fields, so their
 * call order does not matter.
 */
package com.telrevik.g2z.domain.data.configs;

import com.telrevik.g2z.domain.data.IDeviceConfig;
import com.telrevik.g2z.domain.data.PrinterType;

import org.springframework.context.annotation.Configuration;

@Configuration
public class M300Config implements IDeviceConfig {

    PrinterType printerType = PrinterType.M300;
    int stepsPerMmX = 640;
    int stepsPerMmY = 640;
    /**
     * X and Y share 640 and Z uses 800. A distance of 10 scaled by these gives 6400 and 8000.
     */
    int stepsPerMmZ = 800;
    int stepsPerMmE = 960;
    final int stepsPerMmFan1 = 1;
    final int stepsPerMmFan2 = 1;
    /**
     * Equal to the Z factor of 800, whereas the M200 config uses 791 for this field. The field is
     * not final, so same-package code could change it.
     */
    int stepsPerMmZ2 = 800;
    final int maxXYFeedrate = 300;
    final int maxZFeedrate = 25;
    final int maxFeedrateE = 45;
    final int maxAccXY = 3000;
    /**
     * Z acceleration is 50 and XY acceleration is 3000, a ratio of 60 to 1.
     */
    final int maxAccZ = 50;
    final int maxAccE = 4000;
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
        return stepsPerMmFan2;
    }

    @Override
    public int getStepsPerMmZ2() {
        return stepsPerMmZ2;
    }
}
