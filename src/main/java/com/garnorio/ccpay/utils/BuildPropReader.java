/*
 * Loads the system build.prop file into a Properties table so callers can look up keys. create
 * builds a new reader on every call, so each call reads the file again.
 */
package com.garnorio.ccpay.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class BuildPropReader {

    private final Properties properties = new Properties();

    private BuildPropReader() {
        try {
            File propFile = new File(Environment.getRootDirectory(), "build.prop");
            // A missing file or any load error is swallowed and leaves the table empty.
            // containsKey then returns false for every key, and getProperty returns the default.
            if (propFile.exists()) {
                // The stream is closed once loaded.
                try (FileInputStream in = new FileInputStream(propFile)) {
                    properties.load(in);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean containsKey(final Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(final String name, final String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildPropReader create() {
        return new BuildPropReader();
    }
}
