/*
 * Singleton that follows the tool position and adds up an estimated printing time one move at a
 * time. setDeviceConfig replaces the built-in feedrate and acceleration limits, setRelative and
 * setRelativeE choose how coordinates are read, setXYZEF turns each move into distances and adds
 * their time, and addDelay adds time directly. Nothing in the class resets the total, so it grows
 * for the life of the instance; getTotalPrintTime reads it truncated to a whole number.
 */
package com.telrevik.g2z.domain.data;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Optional;

public class EstimatePrintingTime {
    private BigDecimal totalPrintTime           = BigDecimal.ZERO;

    private BigDecimal currentX                 = BigDecimal.ZERO;
    private BigDecimal currentY                 = BigDecimal.ZERO;
    private BigDecimal currentZ                 = BigDecimal.ZERO;
    private BigDecimal currentE                 = BigDecimal.ZERO;

    private BigDecimal maxFeedrateXY            = BigDecimal.valueOf(200);
    private BigDecimal maxFeedrateZ             = BigDecimal.valueOf(20);
    private BigDecimal maxFeedrateE             = BigDecimal.valueOf(45);

    private BigDecimal maxAccXY                 = BigDecimal.valueOf(3000);
    private BigDecimal maxAccZ                  = BigDecimal.valueOf(50);
    private BigDecimal maxAccE                  = BigDecimal.valueOf(4000);

    private BigDecimal currentF                 = BigDecimal.valueOf(200);
    private BigDecimal currentAcc               = BigDecimal.valueOf(3000);
    private BigDecimal currentExtruder          = BigDecimal.ZERO;

    private boolean relative    = false;
    private boolean relativeE   = false;

    private static EstimatePrintingTime instance = null;

    private EstimatePrintingTime(){

    }

    public static EstimatePrintingTime getInstance(){
        if (instance == null)
            instance = new EstimatePrintingTime();

        return instance;
    }

    public void setDeviceConfig(IDeviceConfig dc){
        // The chained assignments also reset the current feedrate and acceleration to the XY
        // limits; currentAcc is changed nowhere else in this class, so later moves use it only as
        // capped by each axis limit.
        this.currentF = this.maxFeedrateXY  = BigDecimal.valueOf(dc.getMaxXYFeedrate());
        this.maxFeedrateZ   = BigDecimal.valueOf(dc.getMaxZFeedrate());
        this.maxFeedrateE   = BigDecimal.valueOf(dc.getMaxEFeedrate());

        this.currentAcc = this.maxAccXY = BigDecimal.valueOf(dc.maxAccXY());
        this.maxAccZ    = BigDecimal.valueOf(dc.maxAccZ());
        this.maxAccE    = BigDecimal.valueOf(dc.maxAccE());
    }

    /**
     * Takes the double square root and refines it with one Newton step x + (v - x*x) / 2x; for 25
     * that gives 5 plus 0. For 0 the step divides zero by zero, and new BigDecimal of NaN throws
     * NumberFormatException.
     */
    private BigDecimal sqrt(BigDecimal value){
        BigDecimal x = new BigDecimal(Math.sqrt(value.doubleValue()));
        return x.add(new BigDecimal(value.subtract(x.multiply(x)).doubleValue() / (x.doubleValue() * 2.0)));
    }

    /**
     * Estimates time as twice the time to cover half the distance: accelerate at acc up to v, then
     * run the rest of the half at v; a zero acc falls back to maxacc. If the half is shorter than
     * the acceleration distance, the whole half is timed at v. Example: dist 100, v 50, acc 3000
     * gives half 50.00, t_init 0.02 and dx_init 0.5, so 0.02 + 49.5/50 = 1.01, doubled to 2.02. A
     * zero v makes the final division throw ArithmeticException.
     */
    private BigDecimal acc_move(BigDecimal dist,BigDecimal v,BigDecimal a,BigDecimal maxacc){
        BigDecimal acc = a;
        if (acc.compareTo(BigDecimal.ZERO) == 0)
            acc = maxacc;

        BigDecimal half_dist    = dist.divide(BigDecimal.valueOf(2.0),2, RoundingMode.HALF_UP);
        BigDecimal t_init       = v.divide(acc,2,RoundingMode.HALF_UP);
        BigDecimal dx_init      = v.multiply(t_init.multiply(BigDecimal.valueOf(0.5)));
        BigDecimal t            = BigDecimal.ZERO;

        if (half_dist.compareTo(dx_init) == 0 || half_dist.compareTo(dx_init) == 1){
            half_dist   = half_dist.subtract(v.multiply(t_init.multiply(BigDecimal.valueOf(0.5))));
            t           = t.add(t_init);
        }

        t = t.add(half_dist.divide(v,2,RoundingMode.HALF_UP));

        return t.multiply(BigDecimal.valueOf(2.0));
    }

    /**
     * Each present axis gives a distance: the value's absolute size in relative mode, or the
     * absolute change from the tracked position otherwise, which then updates. Absent axes add no
     * distance and leave their positions unchanged.
     */
    public void setXYZEF(Optional<BigDecimal> x,Optional<BigDecimal> y,Optional<BigDecimal> z,Optional<BigDecimal> e,Optional<BigDecimal> f){
        BigDecimal x_dist = BigDecimal.ZERO;
        BigDecimal y_dist = BigDecimal.ZERO;
        BigDecimal z_dist = BigDecimal.ZERO;
        BigDecimal e_dist = BigDecimal.ZERO;
        BigDecimal xy_move = BigDecimal.ZERO;

        // F persists for later moves; it is divided by 60 at scale 2, so 3000 becomes 50.00,
        // before being capped by each axis limit.
        if (f.isPresent())
            this.currentF = f.get().divide(BigDecimal.valueOf(60), 2,RoundingMode.HALF_UP);

        if (x.isPresent()){
            if (this.relative){
                x_dist      = x.get().abs();
                this.currentX = this.currentX.add(x.get());
            }else{
                x_dist      = x.get().subtract(this.currentX).abs();
                this.currentX = x.get();
            }
        }

        if (y.isPresent()){
            if (this.relative){
                y_dist      = y.get().abs();
                this.currentY = this.currentY.add(y.get());
            }else{
                y_dist      = y.get().subtract(this.currentY).abs();
                this.currentY = y.get();
            }
        }

        if (z.isPresent()){
            if (this.relative){
                z_dist      = z.get().abs();
                this.currentZ = this.currentZ.add(z.get());
            }else{
                z_dist      = z.get().subtract(this.currentZ).abs();
                this.currentZ = z.get();
            }
        }

        if (e.isPresent()){
            if (this.relativeE){
                e_dist      = e.get().abs();
                this.currentE = this.currentE.add(e.get());
            }else{
                e_dist      = e.get().subtract(this.currentE).abs();
                this.currentE = e.get();
            }
        }

        // Skips sqrt when both are zero, since sqrt of 0 throws; otherwise X 3 and Y 4 give 25 and
        // so 5.
        if (x_dist.compareTo(BigDecimal.ZERO) == 0 && y_dist.compareTo(BigDecimal.ZERO) == 0)
            xy_move = BigDecimal.ZERO;
        else{
            xy_move = x_dist.pow(2).add(y_dist.pow(2));
            xy_move = this.sqrt(xy_move);
        }

        // An XY move is timed with the XY limits and its E distance adds nothing; E is timed alone
        // only when there is no XY travel.
        if (xy_move.compareTo(BigDecimal.ZERO) == 1){
            this.totalPrintTime = this.totalPrintTime.add(acc_move(xy_move,
                                        this.currentF.min(this.maxFeedrateXY),
                                        this.currentAcc.min(this.maxAccXY),
                                        this.maxAccXY));
        }else if (e_dist.compareTo(BigDecimal.ZERO) == 1){
            this.totalPrintTime = this.totalPrintTime.add(acc_move(e_dist,
                                        this.currentF.min(this.maxFeedrateE),
                                        this.currentAcc.min(this.maxAccE),
                                        this.maxAccE));
        }

        // Z time is added on top of any XY or E time, not overlapped with it.
        if (z_dist.compareTo(BigDecimal.ZERO) == 1){
            this.totalPrintTime = this.totalPrintTime.add(acc_move(z_dist,
                                        this.currentF.min(this.maxFeedrateZ),
                                        this.currentAcc.min(this.maxAccZ),
                                        this.maxAccZ));
        }
    }

    /**
     * intValue drops the fraction, so 12.99 gives 12.
     */
    public int getTotalPrintTime(){
        return this.totalPrintTime.intValue();
    }

    public void addDelay(BigDecimal s){
        this.totalPrintTime = this.totalPrintTime.add(s);
    }

    public void selectExtruder(BigDecimal t){
        if (this.currentExtruder != t){
            this.currentExtruder = t;
        }
    }

    /**
     * Sets E too; call setRelativeE afterwards for a different E mode.
     */
    public void setRelative(boolean relative){
        this.relative = relative;
        this.relativeE = relative;
    }

    public void setRelativeE(boolean relative){
        this.relativeE = relative;
    }

    public void setCurrentXYZE(Optional<BigDecimal> x,Optional<BigDecimal> y,Optional<BigDecimal> z,Optional<BigDecimal> e){
        if (x.isPresent())
            this.currentX = x.get();

        if (y.isPresent())
            this.currentY = y.get();

        if (z.isPresent())
            this.currentZ = z.get();

        if (e.isPresent())
            this.currentE = e.get();
    }
}
