/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.utility;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public String getConfigValue(String key) {
        return "quicksdk_channel_name".equals(key) ? "chongchong" : "";
    }

    public int getChannelType() {
        return 0;
    }

    public String getProductCode() {
        return "";
    }
}
