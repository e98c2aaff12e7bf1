/*
 * Collects the device's Wi-Fi MAC, IMEI (or SIM serial) and IMSI, caches them in fields and
 * preferences, and mirrors them as StringCodec-encoded JSON in a "device_info" file on external
 * storage, with the device id kept in a separate ".device_id" file. init reads the stored file,
 * then collects fresh values, then reads the stored id, so a value that can't be read now falls
 * back to the stored one. getUniqueId returns the cached or stored id, or else builds an MD5 hash
 * and saves it to both stores. File access depends on the storage permissions, which count as
 * granted below Android M.
 */
package com.garnorio.ccpay.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 获取用户设备信息
 */
public class UserDeviceInfoHelper {

    /**
     * Created on the first getInstance call, with double-checked locking on the class.
     */
    private static UserDeviceInfoHelper instance;

    /**
     * 存储
     */
    public PrefsHelper preferences;

    /**
     * 设备信息
     */
    private String mac;
    /**
     * Like mac, these hold the values loaded from device_info. collectDeviceInfo replaces them
     * only with a non-empty value that differs, and they stay null if readDeviceInfo lacked
     * permission.
     */
    private String imei;
    private String imsi;
    /**
     * Holds the id from .device_id or getUniqueId; once it is non-empty, getUniqueId returns it
     * without touching storage.
     */
    private String deviceId;

    public static UserDeviceInfoHelper getInstance() {
        if (instance == null) {
            synchronized (UserDeviceInfoHelper.class) {
                if (instance == null) {
                    instance = new UserDeviceInfoHelper();
                }
            }
        }
        return instance;
    }

    /**
     * preferences must be set first, because collectDeviceInfo writes to it without a null check.
     * The saved file is read first, so collecting keeps stored values that cannot be read now.
     */
    public void init(Context context) {
        preferences = new PrefsHelper(context);

        long start = System.currentTimeMillis();
        readDeviceInfo(context);
        collectDeviceInfo(context);
        // Runs after collect, so if .device_id exists its value overwrites the "deviceId"
        // preference.
        readDeviceId(context);
        long end = System.currentTimeMillis();
        Logger.info("UserDeviceInfoHelper", "init spend times:" + (end - start));
    }


    public String getMac() {
        return mac;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getDeviceIdValue() {
        return deviceId;
    }

    /**
     * 收集和保存用户设备信息
     *
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        long start = System.currentTimeMillis();
        String mac = "";
        try {
            // Only the interface named wlan0 is used; its bytes become uppercase colon-separated
            // hex, for example bytes 0x0A and 0x1B give "0A:1B" once the trailing colon is
            // removed.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        macBytes = nif.getHardwareAddress();
                    }
                    if (macBytes == null) {
                        continue;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    mac = res1.toString();
                }
            }
        } catch (Exception ex) {

        }
        // A failure leaves mac empty, and empty values are never written to preferences, so an
        // earlier stored value is kept.
        if (!TextUtils.isEmpty(mac)) {
            preferences.putStringAndCommit("MAC_REAL", mac);
        }

        String imei = "";
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
                imei = telephonyManager.getDeviceId();
                // Falls back to the SIM serial number when the device id is empty; an exception
                // leaves imei empty.
                imei = TextUtils.isEmpty(imei) ? telephonyManager.getSimSerialNumber() : imei;
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(imei)) {
            preferences.putStringAndCommit("IMEI_REAL", imei);
        }

        String imsi = "";
        if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                imsi = mTelephonyMgr.getSubscriberId();
            } catch (Exception e) {
            }
        }
        if (!TextUtils.isEmpty(imsi)) {
            preferences.putStringAndCommit("IMSI", imsi);
        }

        // The fields and the file are updated only with both storage permissions; without them,
        // fresh values reach only the preferences.
        if (hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            boolean isSame = true;
            //新的不为空，旧的为空或者新旧值不同
            if (!TextUtils.isEmpty(mac) && !mac.equals(this.mac)) {
                isSame = false;
            } else {
                mac = this.mac;
            }
            if (!TextUtils.isEmpty(imei) && !imei.equals(this.imei)) {
                isSame = false;
            } else {
                imei = this.imei;
            }
            if (!TextUtils.isEmpty(imsi) && !imsi.equals(this.imsi)) {
                isSame = false;
            } else {
                imsi = this.imsi;
            }

            if (!isSame) {
                this.mac = mac;
                this.imei = imei;
                this.imsi = imsi;

                Logger.info("UserDeviceInfoHelper", "getAndSaveDeviceInfo", "mac:" + this.mac, "imei:" + this.imei, "imsi:" + this.imsi);
                // The file is rewritten only when at least one of the three values changed.
                writeDeviceInfo(context, mac, imei, imsi);
            }

            // Runs on every pass that has the permissions, but writes only if .device_id does not
            // exist yet.
            writeDeviceId(context);
        }
        long end = System.currentTimeMillis();
        Logger.info("UserDeviceInfoHelper", "getAndSaveDeviceInfo spend times:" + (end - start));
    }


    /**
     * 获取用户设备信息
     *
     * @param context
     */
    public void readDeviceInfo(Context context) {
        long start = System.currentTimeMillis();
        Logger.info("UserDeviceInfoHelper", "readUserDeviceInfo 1111");

        // Without read permission the fields are left untouched and may stay null.
        if (hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            Logger.info("UserDeviceInfoHelper", "readUserDeviceInfo 2222");

            try {
                File file = new File(getStorageDir(context), "device_info");
                if (file.exists()) {
                    String deviceInfo = readDecoded(file);
                    Logger.info("UserDeviceInfoHelper", "readUserDeviceInfo", "deviceInfo:" + deviceInfo);
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    mac = jsonObject.optString("mac");
                    imei = jsonObject.optString("imei");
                    imsi = jsonObject.optString("imsi");
                    Logger.info("UserDeviceInfoHelper", "readUserDeviceInfo", "mac:" + mac, "imei:" + imei, "imsi:" + imsi);
                }
            } catch (Exception e) {
                // A parse failure keeps any fields already assigned before the exception.
                e.printStackTrace();
            }

            // Missing or null values become "", so after a permitted read the getters return empty
            // strings instead of null.
            mac = TextUtils.isEmpty(mac) ? "" : mac;
            imei = TextUtils.isEmpty(imei) ? "" : imei;
            imsi = TextUtils.isEmpty(imsi) ? "" : imsi;
        }
        long end = System.currentTimeMillis();
        Logger.info("UserDeviceInfoHelper", "readUserDeviceInfo spend times:" + (end - start));
    }

    /**
     * 保存用户设备信息
     *
     * @param macString
     * @param imeiString
     * @param imsiString
     */
    synchronized private void writeDeviceInfo(Context context, String macString, String imeiString, String imsiString) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mac", macString);
            jsonObject.put("imei", imeiString);
            jsonObject.put("imsi", imsiString);
            String deviceInfo = jsonObject.toString();
            Logger.info("UserDeviceInfoHelper", "writeUserDeviceInfo", "deviceInfo:" + deviceInfo);

            File file = new File(getStorageDir(context), "device_info");
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates the file, so each write replaces the whole JSON; the
            // stream is closed in finally even if the write fails.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The JSON is encoded with StringCodec and written as UTF-8 bytes; readDecoded
                // reverses both steps.
                fos.write(StringCodec.encode(deviceInfo).getBytes("UTF-8"));
            } finally {
                fos.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        Logger.info("UserDeviceInfoHelper", "writeUserDeviceInfo spend times:" + (end - start));
    }


    /**
     * 保存设备ID
     *
     * @param context
     */
    synchronized private void writeDeviceId(Context context) {
        try {
            if (hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                // The id comes from preferences, so getUniqueId or readDeviceId must have stored
                // it first; an empty id writes nothing.
                String deviceId = preferences.getString("deviceId", "");
                if (!TextUtils.isEmpty(deviceId)) {
                    File file = new File(getStorageDir(context), ".device_id");
                    // An existing file is never overwritten, so the first id written stays on disk
                    // and readDeviceId later copies it back into preferences.
                    if (!file.exists()) {
                        file.createNewFile();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("deviceId", deviceId);
                        String jsonDeviceId = jsonObject.toString();
                        Logger.info("UserDeviceInfoHelper", "writeUserDeviceID", "deviceId:" + jsonDeviceId);

                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            fos.write(StringCodec.encode(jsonDeviceId).getBytes("UTF-8"));
                        } finally {
                            fos.close();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file in 1024-byte chunks and decodes it; the file is closed on every path.
     */
    private static String readDecoded(File file) throws IOException {
        byte[] b = new byte[1024];
        FileInputStream fis = new FileInputStream(file);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len;
            // The loop ends when read returns -1 at end of file.
            while ((len = fis.read(b)) > 0) {
                baos.write(b, 0, len);
            }
            return StringCodec.decode(baos.toString("UTF-8"));
        } finally {
            fis.close();
        }
    }

    /**
     * 获取用户设备ID
     *
     * @param context
     * @return
     */
    public String readDeviceId(Context context) {
        // Stores the file's id in the deviceId field and in preferences, and returns it. It
        // returns "" without permission, when the file is missing, or on a read or parse error; a
        // file without the key yields "" but still overwrites the preference.
        if (hasPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            try {
                File file = new File(getStorageDir(context), ".device_id");
                if (file.exists()) {
                    String deviceInfo = readDecoded(file);
                    Logger.info("UserDeviceInfoHelper", "readUserDeviceID", "deviceInfo:" + deviceInfo);
                    JSONObject jsonObject = new JSONObject(deviceInfo);
                    deviceId = jsonObject.optString("deviceId");
                    // readDeviceId can be called before init, so preferences is created here if it
                    // is still missing.
                    if (preferences == null) {
                        preferences = new PrefsHelper(context);
                    }
                    preferences.putStringAndCommit("deviceId", deviceId);
                    Logger.info("UserDeviceInfoHelper", "readUserDeviceID", "deviceId:" + deviceId);
                    return deviceId;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取设备唯一ID，没有缓存时根据设备信息生成MD5
     */
    public String getUniqueId(Context context, String androidID, String imeiStr, String macStr) {
        // Lookup order is the field, then the "deviceId" preference, then a newly built hash.
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        if (preferences == null) {
            preferences = new PrefsHelper(context);
        }
        deviceId = preferences.getString("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        StringBuilder allString = new StringBuilder();
        // The hashed input is androidID, then imeiStr or a random UUID, then macStr, joined with
        // no separator; a null argument appends "null".
        allString.append(androidID);
        //IMEI与android_id均为全零时改用随机UUID
        if ("0000000000000000".equals(imeiStr) && "00000000".equals(androidID)) {
            // A random part means the same device inputs can't reproduce this hash later; it lasts
            // only through the stored copies.
            allString.append(UUID.randomUUID());
        } else {
            allString.append(imeiStr);
        }
        allString.append(macStr);
        deviceId = Md5Utils.md5(allString.toString());
        // Saved to preferences before writeDeviceId, which reads it from there.
        preferences.putStringAndCommit("deviceId", deviceId);
        writeDeviceId(context);
        Logger.info("UserDeviceInfoHelper", "getUniqueId", "andriod id: " + androidID + " imei: " + imeiStr + " mac: " + macStr + " all: " + allString.toString() + " md5: " + deviceId);

        return deviceId;
    }

    private String getStorageDir(Context context) {
        File directory = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
           && hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            directory = new File(Environment.getExternalStorageDirectory(), "lionMarket");
        }
        // Returns "" when external storage is not mounted, the write permission is missing, or the
        // lionMarket directory can't be created.
        return (directory != null && (directory.exists() || directory.mkdirs())) ? directory.getPath() : "";
    }

    public static boolean hasPermission(Context context, String permission) {
        // Below M, permissions are granted at install, so true is returned without a check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        boolean result = true;
        // Returns false at the first permission not granted; an empty array yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}
