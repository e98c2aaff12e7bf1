/*
 * Finds the distribution channel once per process and caches it in the singleton and in private
 * preferences. The constructor tries the saved preference, then ChannelReader's config lookup,
 * then entry names inside the installed APK. It writes the result back to preferences, so later
 * launches read it from there.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取渠道号
 *
 */
public class ChannelReader2 {
    private static ChannelReader2 instance;
    private String channel = "";

    /**
     * Each later source runs only while the value is still empty, so a saved value wins over
     * config and APK.
     */
    private ChannelReader2(Context context) {
        channel = readFromPreferences(context);
        if (TextUtils.isEmpty(channel)) {
            channel = readFromConfig(context);
        }
        if (TextUtils.isEmpty(channel)) {
            channel = readFromApkEntries(context);
        }

        // Saved even when empty, so the next launch searches again.
        saveToPreferences(context, channel);
    }

    /**
     * Only the first caller's Context is used.
     */
    public static synchronized ChannelReader2 getInstance(final Context context) {
        if (null == instance) {
            instance = new ChannelReader2(context);
        }
        return instance;
    }

    public synchronized String getChannel() {
        return channel;
    }

    /**
     * 从APk中读取渠道信息
     */
    private static String readFromApkEntries(Context ctx) {
        // Takes the suffix of the first APK entry starting with either marker, e.g.
        // META-INF/ccpay~xyz gives xyz.
        final String start_flag = "META-INF/ccpay~";
        String channel = "";
        ApplicationInfo appinfo = ctx.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(start_flag) || entryName.startsWith("META-INF/ccpay_")) {
                    // Both markers have equal length, so this strips either one.
                    channel = entryName.substring(start_flag.length());
                    Log.v("TAG", "channel is : " + channel);
                    break;

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns "" when nothing matches or the APK cannot be read.
        return channel;
    }


    private String readFromConfig(Context context) {
        String defaultChannel = "";
        defaultChannel = ChannelReader.getChannel(context, "");
        return defaultChannel;
    }

    private String readFromPreferences(Context context) {
        SharedPreferences sp = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        return sp.getString("channel", "");
    }

    private void saveToPreferences(Context context, String channel) {
        SharedPreferences sp = context.getSharedPreferences("channel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("channel", channel);
        edit.commit();

    }
}
