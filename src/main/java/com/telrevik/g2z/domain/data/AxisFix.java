/*
 * Process-wide singleton that converts X, Y, Z and E values between the input's positioning mode
 * and the device's mode. setDeviceConfig sets the device side, setRelative and setRelativeE set
 * the input side, and each axis Fix method converts only while the two differ, passing the value
 * through unchanged otherwise. Positions are tracked only during a conversion; setCurrentXYZE sets
 * them directly.
 */
package com.telrevik.g2z.domain.data;

import java.math.BigDecimal;
import java.util.Optional;

public class AxisFix {

    private BigDecimal currentX = BigDecimal.ZERO;
    private BigDecimal currentY = BigDecimal.ZERO;
    private BigDecimal currentZ = BigDecimal.ZERO;
    private BigDecimal currentE = BigDecimal.ZERO;
    private boolean relative = false;
    private boolean relativeE = false;
    private boolean devRelative = false;
    /**
     * Device modes; they stay false, that is absolute, until setDeviceConfig is called.
     */
    private boolean devRelativeE = false;

    private static AxisFix instance = null;

    private AxisFix(){

    }

    public static AxisFix getInstance(){
        if (instance == null)
            instance = new AxisFix();

        return instance;
    }

    public void setDeviceConfig(IDeviceConfig dc){
        devRelative = dc.getIsRelative();
        devRelativeE = dc.getIsERelative();
    }

    /**
     * Sets E too, so a call to setRelativeE that should differ from the axes must come after this
     * one.
     */
    public void setRelative(boolean relative){
        this.relative = relative;
        this.relativeE = relative;
    }

    public void setRelativeE(boolean relativeE){
        this.relativeE = relativeE;
    }

    /**
     * Input relative, device absolute: with currentX 10 and x 5, currentX becomes 15 and 15 is
     * returned. Input absolute, device relative: with currentX 10 and x 25, 15 is returned and
     * currentX becomes 25. An empty x is returned unchanged.
     */
    public Optional<BigDecimal> axisXFix(Optional<BigDecimal> x){
        Optional<BigDecimal> ret = x;

        if (x.isPresent() && this.relative != this.devRelative){
            if (this.relative){
                this.currentX = currentX.add(x.get());
                ret = Optional.ofNullable(this.currentX);
            }else{
                ret = Optional.ofNullable(x.get().subtract(this.currentX));
                this.currentX = x.get();
            }
        }

        return ret;
    }

    public Optional<BigDecimal> axisYFix(Optional<BigDecimal> y){
        Optional<BigDecimal> ret = y;

        if (y.isPresent() && this.relative != this.devRelative){
            if (this.relative){
                this.currentY = currentY.add(y.get());
                ret = Optional.ofNullable(this.currentY);
            }else{
                ret = Optional.ofNullable(y.get().subtract(this.currentY));
                this.currentY = y.get();
            }
        }

        return ret;
    }

    public Optional<BigDecimal> axisZFix(Optional<BigDecimal> z){
        Optional<BigDecimal> ret = z;

        if (z.isPresent() && this.relative != this.devRelative){
            if (this.relative){
                this.currentZ = currentZ.add(z.get());
                ret = Optional.ofNullable(this.currentZ);
            }else{
                ret = Optional.ofNullable(z.get().subtract(this.currentZ));
                this.currentZ = z.get();
            }
        }

        return ret;
    }

    /**
     * Same as the X case but decided by the separate E flags, so extrusion can be relative while
     * the axes are absolute.
     */
    public Optional<BigDecimal> axisEFix(Optional<BigDecimal> e){
        Optional<BigDecimal> ret = e;

        if (e.isPresent() && this.relativeE != this.devRelativeE){
            if (this.relativeE){
                this.currentE = currentE.add(e.get());
                ret = Optional.ofNullable(this.currentE);
            }else{
                ret = Optional.ofNullable(e.get().subtract(this.currentE));
                this.currentE = e.get();
            }
        }

        return ret;
    }

    /**
     * Only present values overwrite the tracked positions; nothing is returned or converted.
     */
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
