/*
 * Holds one IDeviceConfig in a static field for process-wide reads; getDeviceConfig returns null
 * until setDeviceConfig is called.
 */
package com.telrevik.g2z.domain.data;

public class CurrentDeviceConfig {

    private static IDeviceConfig deviceConfig;

    public static IDeviceConfig getDeviceConfig() {
        return deviceConfig;
    }

    public static void setDeviceConfig(IDeviceConfig deviceConfig) {
        CurrentDeviceConfig.deviceConfig = deviceConfig;
    }
}
