/*
 * Maps each string key constant to a device configuration instance, filling all seven entries in
 * the constructor so a lookup by key works on any new map. toString lists the keys, separated by
 * commas.
 */
package com.telrevik.g2z.domain.data;

import com.telrevik.g2z.domain.data.configs.EndurealConfig;
import com.telrevik.g2z.domain.data.configs.InventureConfig;
import com.telrevik.g2z.domain.data.configs.M200Config;
import com.telrevik.g2z.domain.data.configs.M200PlusConfig;
import com.telrevik.g2z.domain.data.configs.M300Config;
import com.telrevik.g2z.domain.data.configs.M300DualConfig;
import com.telrevik.g2z.domain.data.configs.M300PlusConfig;

import java.util.HashMap;

public class DeviceConfigurations extends HashMap<String,IDeviceConfig> {

    public static final String M200_HASH = "M200";
    public static final String M300_HASH = "M300";
    public static final String INVENTURE_HASH = "INVENTURE";
    public static final String M200PLUS_HASH = "M200PLUS";
    public static final String M300PLUS_HASH = "M300PLUS";
    public static final String M300DUAL_HASH = "M300DUAL";
    public static final String ENDUREAL_HASH = "ENDUREAL";

    public DeviceConfigurations(){
        this.put(M200_HASH,new M200Config());
        this.put(M300_HASH,new M300Config());
        this.put(INVENTURE_HASH,new InventureConfig());
        this.put(M200PLUS_HASH,new M200PlusConfig());
        this.put(M300PLUS_HASH,new M300PlusConfig());
        this.put(M300DUAL_HASH,new M300DualConfig());
        this.put(ENDUREAL_HASH,new EndurealConfig());

    }

    /**
     * HashMap iteration order is not fixed, so the key order in the result may vary. The substring
     * drops the trailing comma and relies on at least one entry, since on an emptied map it
     * becomes substring(0, -1) and throws StringIndexOutOfBoundsException.
     */
    @Override
    public String toString() {
        StringBuilder configName = new StringBuilder("");
        this.forEach((k,v) -> {
            configName.append(k).append(",");
        });

        return configName.toString().substring(0,configName.length() - 1);
    }
}
