/*
 * Describes one device: its type, per-axis step counts read by AxisFields.convertToSteps, feedrate
 * and acceleration limits read by EstimatePrintingTime, and positioning modes read by AxisFix.
 */
package com.telrevik.g2z.domain.data;

public interface IDeviceConfig{

    PrinterType getPrinterType();

    int getStepsPerMmX();

    int getStepsPerMmY();

    int getStepsPerMmZ();

    int getStepsPerMmE();

    int getStepsPerMmFan1();

    int getStepsPerMmFan2();

    int getStepsPerMmZ2();

    int getMaxXYFeedrate();

    int getMaxZFeedrate();

    int getMaxEFeedrate();

    int maxAccXY();

    int maxAccZ();

    int maxAccE();

    boolean getIsRelative();

    boolean getIsERelative();

    boolean platformIsChamber();
}
