/*
 * Carries the optional values of one move (X, Y, Z, Z2, extrusion and two fans), where an empty
 * Optional means the value was not given. Every setter returns this, so values are filled by
 * chaining calls. convertToSteps builds a fresh instance whose values are scaled by the per-axis
 * step counts of the static device config, so setDeviceConfig must run first or the first
 * getStepsPerMm call throws NullPointerException. The Fix setters route X, Y, Z and E through the
 * shared AxisFix instance, which may turn them between relative and absolute and changes its
 * tracked positions as it does.
 */
package com.telrevik.g2z.domain.data;

import java.math.BigDecimal;
import java.util.Optional;
import java.util.stream.Stream;

public class AxisFields {
    /**
     * Shared by every instance; convertToSteps reads it, so replacing it changes the scaling for
     * all later conversions.
     */
    private static IDeviceConfig deviceConfig;

    public static void setDeviceConfig(IDeviceConfig dc){
        deviceConfig = dc;
    }

    private Optional<BigDecimal> axisX = Optional.empty();
    private Optional<BigDecimal> axisY = Optional.empty();
    private Optional<BigDecimal> axisZ = Optional.empty();
    private Optional<BigDecimal> axisZ2 = Optional.empty();
    private Optional<BigDecimal> extrudeAmount = Optional.empty();
    private Optional<BigDecimal> fan1 = Optional.empty();
    private Optional<BigDecimal> fan2 = Optional.empty();

    public AxisFields(){
    }

    /**
     * Null arguments become empty values, so any value can be left out by passing null.
     */
    public AxisFields(BigDecimal axisX,
                      BigDecimal axisY,
                      BigDecimal axisZ,
                      BigDecimal axisZ2,
                      BigDecimal extrudeAmount,
                      BigDecimal fan1,
                      BigDecimal fan2){
        this.axisX = Optional.ofNullable(axisX);
        this.axisY = Optional.ofNullable(axisY);
        this.axisZ = Optional.ofNullable(axisZ);
        this.axisZ2 = Optional.ofNullable(axisZ2);
        this.extrudeAmount = Optional.ofNullable(extrudeAmount);
        this.fan1 = Optional.ofNullable(fan1);
        this.fan2 = Optional.ofNullable(fan2);
    }

    public Optional<BigDecimal> getAxisX() {
        return axisX;
    }

    /**
     * Stores the Optional as given, so the caller must pass a non-null Optional; a null here is
     * kept, and anyAxisExist or convertToSteps would then throw NullPointerException.
     */
    public AxisFields setAxisX(Optional<BigDecimal> axisX) {
        this.axisX = axisX;
        return this;
    }

    public AxisFields setAxisX(BigDecimal axisX) {
        this.axisX = Optional.ofNullable(axisX);
        return this;
    }

    public Optional<BigDecimal> getAxisY() {
        return axisY;
    }

    public AxisFields setAxisY(Optional<BigDecimal> axisY) {
        this.axisY = axisY;
        return this;
    }

    public AxisFields setAxisY(BigDecimal axisY) {
        this.axisY = Optional.ofNullable(axisY);
        return this;
    }

    public Optional<BigDecimal> getAxisZ() {
        return axisZ;
    }

    public AxisFields setAxisZ(Optional<BigDecimal> axisZ) {
        this.axisZ = axisZ;
        return this;
    }
    public AxisFields setAxisZ(BigDecimal axisZ) {
        this.axisZ = Optional.ofNullable(axisZ);
        return this;
    }

    public Optional<BigDecimal> getAxisZ2() {
        return axisZ2;
    }

    public AxisFields setAxisZ2(Optional<BigDecimal> axisZ2) {
        this.axisZ2 = axisZ2;
        return this;
    }

    public AxisFields setAxisZ2(BigDecimal axisZ2) {
        this.axisZ2 = Optional.ofNullable(axisZ2);
        return this;
    }

    public Optional<BigDecimal> getExtrudeAmount() {
        return extrudeAmount;
    }

    public AxisFields setExtrudeAmount(Optional<BigDecimal> extrudeAmount) {
        this.extrudeAmount = extrudeAmount;
        return this;
    }

    public AxisFields setExtrudeAmount(BigDecimal extrudeAmount) {
        this.extrudeAmount = Optional.ofNullable(extrudeAmount);
        return this;
    }

    public Optional<BigDecimal> getFan1() {
        return fan1;
    }

    public AxisFields setFan1(Optional<BigDecimal> fan1) {
        this.fan1 = fan1;
        return this;
    }

    public AxisFields setFan1(BigDecimal fan1) {
        this.fan1 = Optional.ofNullable(fan1);
        return this;
    }

    public Optional<BigDecimal> getFan2() {
        return fan2;
    }

    public AxisFields setFan2(Optional<BigDecimal> fan2) {
        this.fan2 = fan2;
        return this;
    }

    public AxisFields setFan2(BigDecimal fan2) {
        this.fan2 = Optional.ofNullable(fan2);
        return this;
    }

    /**
     * True when at least one of the seven values is present, fans included; a freshly built
     * AxisFields gives false.
     */
    public Boolean anyAxisExist() {

        return Stream.of(this.axisX,this.axisY,this.axisZ,this.axisZ2,this.extrudeAmount,this.fan1,this.fan2)
                .anyMatch(bigDecimal -> bigDecimal.isPresent());
    }

    /**
     * Leaves this instance unchanged and returns a new one; absent values stay absent, so only the
     * given axes turn into step counts.
     */
    public AxisFields convertToSteps() {
        return
                new AxisFields()
                        .setAxisX(convertToStep(this.axisX,deviceConfig.getStepsPerMmX()))
                        .setAxisY(convertToStep(this.axisY,deviceConfig.getStepsPerMmY()))
                        .setAxisZ(convertToStep(this.axisZ,deviceConfig.getStepsPerMmZ()))
                        .setExtrudeAmount(convertToStep(this.extrudeAmount,deviceConfig.getStepsPerMmE()))
                        .setFan1(convertToStep(this.fan1,deviceConfig.getStepsPerMmFan1()))
                        .setFan2(convertToStep(this.fan2,deviceConfig.getStepsPerMmFan2()))
                        .setAxisZ2(convertToStep(this.axisZ2,deviceConfig.getStepsPerMmZ2()));
    }

    /**
     * Each call reads and may advance the AxisFix positions, so calling it twice with the same
     * value can give two different results.
     */
    public AxisFields setAxisXFix(Optional<BigDecimal> x){
        this.axisX = AxisFix.getInstance().axisXFix(x);
        return this;
    }

    public AxisFields setAxisYFix(Optional<BigDecimal> y){
        this.axisY = AxisFix.getInstance().axisYFix(y);
        return this;
    }

    public AxisFields setAxisZFix(Optional<BigDecimal> z){
        this.axisZ = AxisFix.getInstance().axisZFix(z);
        return this;
    }

    public AxisFields setExtrudeAmountFix(Optional<BigDecimal> e){
        this.extrudeAmount = AxisFix.getInstance().axisEFix(e);
        return this;
    }

    /**
     * Multiplies in float and rounds half up to a whole step count: 10.05 mm at 80 steps per mm
     * gives about 804.0 and so 804, and 0.006 at 80 gives 0.48 and so 0. The float conversion
     * drops BigDecimal precision beyond about seven significant digits.
     */
    private Optional<BigDecimal> convertToStep(Optional<BigDecimal> bigDecimal, int stepsPerMm) {
        if(bigDecimal.isPresent() == false){
            return Optional.empty();
        }else{
            BigDecimal value = bigDecimal.get();
            return Optional.of(new BigDecimal( Math.round(value.floatValue() * stepsPerMm)));
        }
    }
}
