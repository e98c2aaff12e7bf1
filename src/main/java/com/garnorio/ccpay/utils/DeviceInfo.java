/*
 * Gathers device, build, network and app-version details into public fields of one
 * application-wide instance, and serializes them to URL-encoded JSON. The constructor runs
 * initFields, which stores string values through valueOrNull, so an empty value becomes the text
 * "null". Identifiers come from fallback chains: system APIs first, then values saved in
 * PrefsHelper, then UserDeviceInfoHelper. For IMEI and MAC a random UUID is the final fallback,
 * and it is saved so later launches reuse it. getImei and getImsi keep in-memory caches, so a
 * lookup repeats only while the cached value is empty.
 */
package com.garnorio.ccpay.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 设备信息类
 *
 */
public class DeviceInfo {


    private static DeviceInfo instance = null;
    private Context mContext;
    /**
     * Empty means not yet resolved; getDeviceId passes the current value to UserDeviceInfoHelper,
     * so during construction it is still empty.
     */
    private String imeiCache = "";
    private String imsiCache = "";
    public PrefsHelper storage;
    public String osVersion;
    public String MANUFACTURER = "";
    public String MODEL = "";
    public String device = "";
    /**
     * These defaults remain only if initDisplayAndBuild throws before overwriting them.
     */
    public int sdkVersion = 3;
    public int densityDpi = android.util.DisplayMetrics.DENSITY_DEFAULT;
    public String networkType = "";
    public String macAddress;
    public String ANDROID_ID = "";
    public String HARDWARE = "default";
    public String displayName = "unknown";
    public String releaseVersion = "unknown";
    public String board = "unknown";
    public String RESOLUTION = "";
    public String versionName;
    public int versionCode = 0;
    public boolean isArmeabi;
    public String cpuAbi = "";

    public String deviceIdCache = "";

    private DeviceInfo(Context context) {
        mContext = context;
        storage = new PrefsHelper(mContext);
        initFields();
    }

    /**
     * The first call's application context builds the instance; later calls return it and ignore
     * their context argument.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // The application context is stored instead of the caller's, so the instance does not
            // keep an Activity reachable.
            Context appContext = context.getApplicationContext();
            instance = new DeviceInfo(appContext);
        }
        return instance;
    }

    private void initFields() {
        // ANDROID_ID receives the serial from ReflectUtils.getSerialNumber through getUniqueId.
        ANDROID_ID = valueOrNull(getUniqueId());
        // Type 1 is recorded as wifi; any other value from NetworkUtil, including no connection,
        // is recorded as 2g/3g.
        if (NetworkUtil.getNetworkType(mContext) == 1) {
            networkType = "wifi";
        } else {
            networkType = "2g/3g";
        }

        versionCode = getVersionCode(mContext);
        versionName = valueOrNull(getVersionName(mContext));
        cpuAbi = valueOrNull(Build.CPU_ABI);
        // cpuAbi has already passed through valueOrNull, so contains never sees null.
        isArmeabi = cpuAbi.contains("armeabi");
        RESOLUTION = valueOrNull(getResolution());

        initDisplayAndBuild();
        macAddress = valueOrNull(getMacAddress());
        // deviceIdCache is empty at this point, so getDeviceId runs its full chain; the stored
        // result, even the text "null", is what later getDeviceId calls return.
        deviceIdCache = valueOrNull(getDeviceId());
    }

    private String valueOrNull(String string) {
        // Example: null and "" both become the four-letter string "null", while "abc" comes back
        // unchanged.
        return TextUtils.isEmpty(string) ? "null" : string;
    }

    private void initDisplayAndBuild() {
        try {
            // If any call here throws, the remaining assignments in the block are skipped and
            // those fields keep their defaults.
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            densityDpi = dm.densityDpi;
            sdkVersion = Build.VERSION.SDK_INT;
            osVersion = Build.VERSION.RELEASE;
            valueOrNull(osVersion);
            MANUFACTURER = valueOrNull(Build.MANUFACTURER);
            MODEL = valueOrNull(Build.MODEL);
            device = valueOrNull(Build.DEVICE);
            HARDWARE = valueOrNull(Build.HARDWARE);
            displayName = valueOrNull(Build.DISPLAY);
            releaseVersion = valueOrNull(Build.VERSION.RELEASE);
            board = valueOrNull(valueOrNull(Build.BOARD));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public String getImei() {
        // Sources in order: cache, stored IMEI, TelephonyManager device id, then SIM serial,
        // stored IMEI_REAL, UserDeviceInfoHelper, and a random UUID.
        if (!TextUtils.isEmpty(imeiCache)) {
            return imeiCache;
        }

        String imei = storage.getString("IMEI", "");
        if (TextUtils.isEmpty(imei)) {
            try {
                TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                // Can throw SecurityException without the phone-state permission; the catch lets
                // the fallbacks below continue.
                imei = tm.getDeviceId();
                if (TextUtils.isEmpty(imei)) {
                    imei = tm.getSimSerialNumber();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(imei)) {
            imei = storage.getString("IMEI_REAL", "");
        }

        {
            if (TextUtils.isEmpty(imei)) {
                imei = UserDeviceInfoHelper.getInstance().getImei();
            }
        }

        if (TextUtils.isEmpty(imei)) {
            // The UUID is saved under IMEI below, so the same generated id is reused on later
            // launches while app data remains.
            imei = UUID.randomUUID().toString();
        }

        // Written even when the value came from storage, so the IMEI key holds the last resolved
        // value.
        storage.putStringAndCommit("IMEI", imei);
        imeiCache = imei;
        return imei;
    }

    @SuppressLint("MissingPermission")
    public String getImsi() {
        // Unlike getImei, nothing is written to storage here. An empty result is cached as "", so
        // the lookup runs again on the next call.
        if (!TextUtils.isEmpty(imsiCache)) {
            return imsiCache;
        }
        TelephonyManager tm = (TelephonyManager)
                mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = "";
        try {
            // An exception or a null id leaves imsi empty, so the stored value and the helper are
            // tried next.
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = storage.getString("IMSI", "");
        }

        {
            if (TextUtils.isEmpty(imsi)) {
                imsi = UserDeviceInfoHelper.getInstance().getImsi();
            }
            if (TextUtils.isEmpty(imsi)) {
                // Turns a null from the helper into "", so this method returns a non-null string.
                imsi = "";
            }
        }

        imsiCache = imsi;
        return imsi;
    }


    private int getPhoneType() {
        TelephonyManager tm = (TelephonyManager)
                mContext.getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = tm.getPhoneType();
        return phoneType;
    }

    private String getUniqueId() {
        return ReflectUtils.getSerialNumber();
    }

    private String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService("window")).getDefaultDisplay()
                .getMetrics(metrics);
        // Height comes first: a screen 1080 wide and 2340 high gives "2340x1080".
        String resolution = metrics.heightPixels + "x" + metrics.widthPixels;
        return resolution;
    }


    public String getDeviceId() {

        // Returns the value initFields cached. The chain below runs only while the cache is empty,
        // and this method neither updates the cache nor writes storage.
        if (deviceIdCache != null && !TextUtils.isEmpty(deviceIdCache)) {
            return deviceIdCache;
        }
        String deviceId = storage.getString("deviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UserDeviceInfoHelper.getInstance().getDeviceIdValue();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UserDeviceInfoHelper.getInstance().readDeviceId(mContext);

        }

        if (TextUtils.isEmpty(deviceId)) {
            // Last resort: the helper derives an id from the serial, the cached IMEI and the MAC;
            // getMacAddress runs again here, with its own fallbacks and storage write.
            deviceId = UserDeviceInfoHelper.getInstance().getUniqueId(mContext,
                    getUniqueId(), imeiCache, getMacAddress());

        }

        Logger.info("UserDeviceInfoHelper", "getDeviceId:mac" + deviceId);
        return deviceId;
    }

    /**
     * 获取versionCode
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        // 0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            // A NameNotFoundException skips this assignment and returns 0.
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e1) {

        }
        return versionCode;
    }

    /**
     * 获取versionName
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        // 获取packagemanager实例
        PackageManager packageManager = context.getPackageManager();

        // 0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            // versionName can be null when the manifest sets none; initFields turns that into
            // "null".
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {

        }
        return versionName;
    }

    @SuppressLint("MissingPermission")
    private String getMacAddress() {

        String macAddress = "";
        try {
            List<NetworkInterface> interfaces = Collections
                    .list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface itf : interfaces) {
                // Only the interface named wlan0 is used; if there is none, macAddress stays empty
                // and the stored and generated fallbacks take over.
                if (itf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] bytes = null;
                    if (Build.VERSION.SDK_INT >= 9) {
                        bytes = itf.getHardwareAddress();
                    }
                    if (bytes == null) {
                        macAddress = "";
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : bytes) {
                        // Each byte becomes two uppercase hex digits and a colon, and the trailing
                        // colon is then removed, giving a form like AA:BB:CC:DD:EE:FF.
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    macAddress = buf.toString();
                }
            }
        } catch (Exception e) {
        }

        // Fallback order: live wlan0 address, stored MAC_REAL, stored MAC, UserDeviceInfoHelper,
        // random UUID; the result is then saved under MAC.
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = storage.getString("MAC_REAL", "");
        }

        if (TextUtils.isEmpty(macAddress)) {
            macAddress = storage.getString("MAC", "");
        }

        {
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = UserDeviceInfoHelper.getInstance().getMac();
            }
        }
        if (TextUtils.isEmpty(macAddress)) {
            macAddress = UUID.randomUUID().toString();
        }

        storage.putStringAndCommit("MAC", macAddress);
        return macAddress;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Case-sensitive prefix check: manufacturer "acme" with model "acme x1" gives the
        // capitalized model alone, while model "x1" gives the capitalized manufacturer, a space,
        // then "x1".
        if (model.startsWith(manufacturer)) {
            return StringUtils.capitalize(model);
        } else {
            return StringUtils.capitalize(manufacturer) + " " + model;
        }
    }

    public static boolean hasGravitySensor(Context context) {
        SensorManager manager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        // Checks that the sensor service exists and that a gravity sensor is present.
        if (manager!= null && manager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null){
            return true;
        }
        return false;
    }

    public String toJson() {
        // Values that can throw on their own have inner try blocks so the other keys still get
        // added; an exception outside them stops the filling, and the keys added so far are still
        // returned.
        JSONObject root = new JSONObject();
        try {
            String imei = getImei();
            root.put("imei", encode(imei));
            String appVersion = versionName;
            root.put("version_name", encode(appVersion));
            root.put("platform", encode(cpuAbi));
            root.put("os_version", encode(osVersion));
            root.put("model_name", encode(MODEL));
            root.put("version_code", versionCode);
            String mac = macAddress;
            root.put("wifi_mac", encode(mac));

            String imsi = getImsi();
            root.put("imsi", encode(imsi));

            String manufacturer = android.os.Build.MANUFACTURER;
            root.put("manufacturer", encode(manufacturer));
            String modulename = android.os.Build.PRODUCT;
            root.put("module_name", encode(modulename));
            String language = Locale.getDefault().getLanguage();
            root.put("language", encode(language));
            String packageName = mContext.getPackageName();
            root.put("package_name", encode(packageName));
            // channel_name is filled from DeviceIdHelper.getDeviceId rather than from
            // ChannelReader.
            String channelName = DeviceIdHelper.getDeviceId(mContext);
            root.put("channel_name", encode(channelName));

            root.put("is_mobiledevice", true);
            try {
                int phoneType = getPhoneType();
                root.put("phone_type", phoneType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            root.put("resolution", encode(getResolution()));
            root.put("have_wifi", NetworkUtil.hasWifi(mContext));
            try {
                LocationManager locationManager = (LocationManager) mContext
                        .getSystemService(Context.LOCATION_SERVICE);
                boolean haveGPS = locationManager != null
                        && locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
                root.put("have_gps", haveGPS);
            } catch (Exception e) {
            }
            root.put("device_name", encode(getDeviceName()));
            try {
                boolean haveBT = BluetoothAdapter.getDefaultAdapter() != null;
                root.put("have_bt", haveBT);
            } catch (Exception e) {
            }
            try {
                boolean hasGravity = hasGravitySensor(mContext);
                root.put("have_gravity", hasGravity);
            } catch (Exception e) {
            }

            try {
                // The cell key holds the literal string "{}", not a nested JSONObject.
                root.put("cell", "{}");
            } catch (Exception e) {
                e.printStackTrace();
            }

            root.put("devices_id", encode(getDeviceId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return root.toString();
    }


    public static String encode(String str) {
        String encodeStr = "";
        try {
            // Example: "a b&c" becomes "a+b%26c". Java requires every platform to support UTF-8,
            // so the fallback branch is not expected to run.
            encodeStr = URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            encodeStr = URLEncoder.encode(str);
        }
        return encodeStr;
    }

    public static String getMetaData(Context context, String metaKey) {
        String value = null;
        try {
            PackageManager manager = context.getPackageManager();

            ApplicationInfo info = manager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Returns null when the app has no meta-data bundle, the key is missing, or the
            // package lookup fails; a non-string value such as a number comes back through
            // toString.
            if (info.metaData != null) {
                Object obj = info.metaData.get(metaKey);
                if (obj != null) {
                    value = obj.toString();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return value;
    }
}
