/*
 * Holds SDK-wide values of mixed types under string keys in one thread-safe map, with typed put
 * and get pairs. Put methods silently ignore a null key, and a null value where one is accepted,
 * because the map rejects nulls. Getters fall back to a default when a key is absent, and the log
 * bean and config getters return a freshly built object instead of failing.
 */
package com.cmic.gen.sdk;

import com.cmic.gen.sdk.config.UmcConfig;
import com.cmic.gen.sdk.log.LogBean;
import com.cmic.gen.sdk.util.Logger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * GEN内部数据缓存类
 */
public class SdkCache {
    /**
     * All types share one key space: reading a key with a getter that does not match its stored
     * type throws ClassCastException.
     */
    private ConcurrentHashMap<String, Object> map; // 用来存储所有的数据


    /**
     * 初始化用来存储数据的map，并设置map的存储容量。
     */
    public SdkCache(int cacheSize) {
        // cacheSize is only the initial capacity; the map grows past it.
        map = new ConcurrentHashMap<>(cacheSize);
    }

    public void setLogBean(LogBean logBean) {
        if (logBean != null) {
            map.put("logBean", logBean);
        }
    }

    public LogBean getLogBean() {
        LogBean logBean = (LogBean) map.get("logBean");
        if (logBean == null) {
            // The fresh LogBean is not stored, so changes to it are lost unless it is passed back
            // to setLogBean.
            return new LogBean();
        }
        return logBean;
    }

    public void putInt(String key, int value) {
        if (null != key) {
            map.put(key, value);
        }
    }

    public void setConfig(UmcConfig config) {
        if (config != null) {
            map.put("current_config", config);
        }
    }


    public void putLong(String key, long value) {
        if (null != key) {
            map.put(key, value);
        }
    }

    public void putString(String key, String value) {
        if (null != key && null != value) {
            map.put(key, value);
        }
    }

    public void putBoolean(String key, boolean value) {
        if (null != key) {
            map.put(key, value);
        }
    }

    public void putBytes(String key, byte[] value) {
        if (null != key && null != value) {
            map.put(key, value);
        }
    }

    public byte[] getBytes(String key) {
        if (null != key) {
            // Returns the stored array itself, so changes made by the caller show up in the cache.
            byte[] bb = (byte[]) map.get(key);
            return bb;
        }
        return null;
    }


    public int getInt(String key, int defaultValue) {
        if (null != key && map.containsKey(key)) {
            // Unboxes the stored Integer; a value put with putLong under the same key is a Long
            // and fails this cast.
            int ret = (Integer) map.get(key);
            return ret;
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (null != key && map.containsKey(key)) {
            long ret = (Long) map.get(key);
            return ret;
        }

        return defaultValue;
    }


    public UmcConfig getConfig() {
        UmcConfig cf = (UmcConfig) map.get("current_config");
        if (cf == null) {
            Logger.log("UmcConfigBean为空", "请核查");
            // Logs and returns a default-built config that is not stored, so each miss builds a
            // new one.
            return new UmcConfig.Builder().build();
        }
        return cf;
    }


    public String getString(String key) {
        // An absent or null key yields the empty string.
        return getString(key, "");

    }

    public String getString(String key, String defaultValue) {
        String ret = defaultValue;
        if (null != key && map.containsKey(key)) {
            // putString never stores null, so a present key gives a non-null string.
            ret = (String) map.get(key);
        }
        return ret;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (null != key && map.containsKey(key)) {
            boolean ret = (Boolean) map.get(key);
            return ret;
        }
        return defaultValue;
    }


    public int getInt(String key) {
        // An absent or null key yields 0.
        return getInt(key, 0);

    }

}
