/*
 * Reports a ROM version string. Each call reads build.prop again and returns the value of the
 * first key in a fixed priority list that the file contains. It returns unknown if no key is
 * present or reading fails.
 */
package com.garnorio.ccpay.utils;

public class RomNameUtils {

    /**
     * 按顺序查找的ROM版本属性键
     */
    public static final String[] ROM_PROPERTY_KEYS = {
            "ro.miui.ui.version.name",
            "ro.xiaomi.version",
            "ro.build.version.emui",
            "ro.vivo.os.build.display.id",
            "ro.build.version.opporom",
            "ro.asus.ui",
            "ro.build.fingerprint",
            "ro.build.PDA",
            "ro.build.hidden_ver",
            "ro.build.version.incremental",
            "ro.build.id",
            "ro.build.display.id",
    };

    /**
     * 获取ROM版本或者名字
     */
    public static final String getRomVersion() {

        String model = "unknown";
        try {
            BuildPropReader propReader = BuildPropReader.create();
            for (String name : ROM_PROPERTY_KEYS) {
                // Keys are tried in array order, so the vendor keys near the top win over the
                // generic build keys below them. A key present with an empty value still ends the
                // search, and that empty string is returned.
                if (propReader.containsKey(name)) {
                    model = propReader.getProperty(name, "unknown");
                    break;
                }
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }

        return model;
    }
}
