/*
 * Gathers IMEI-style device ids or IMSI subscriber ids from every SIM slot by trying several
 * dual-SIM access paths in turn and pooling what they return. getDeviceIds and getSubscriberIds
 * share one flow: they ask for a TelephonyManager for each name in SERVICE_NAMES, then call the
 * Qualcomm, MTK, second MTK and Android L readers with type 0 (device id) or 1 (subscriber id).
 * Each reader uses reflection on hidden platform classes or methods. A reader returns null when
 * its path is unavailable or fails, and otherwise a list of at most two ids that pass
 * isValidNumber. The pooled strings are filtered again and de-duplicated through HashMap keys, so
 * the returned order is not fixed.
 */
package com.dataeye.sim;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 读取SIM卡中的设备号(IMEI)和订户标识(IMSI), 兼容多种双卡方案 */
public class SimNumbers {

    /**
     * Service names tried in order by both public getters; each manager found contributes at most
     * one id from its plain getter.
     */
    static private String[] SERVICE_NAMES = new String[]{
            "phone", "phone1", "phone2", "SpreadDoubleSim"
    };

    /**
     * Returns the default telephony service, or null when the context is null or the service is
     * not a TelephonyManager; the MTK and Android L readers return null at once on that null.
     */
    private static TelephonyManager getTelephonyManager(Context context) {
        TelephonyManager result = null;
        if (context != null) {
            Object tm = context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm instanceof TelephonyManager)
                result = (TelephonyManager) tm;
        }
        return result;
    }

    /**
     * Same lookup as getTelephonyManager but for any service name, with the same null results.
     */
    private static TelephonyManager getTelephonyManagerByName(Context context, String serviceName) {
        TelephonyManager result = null;
        if (context != null) {
            Object tm = context.getSystemService(serviceName);
            if (tm instanceof TelephonyManager)
                result = (TelephonyManager) tm;
        }
        return result;
    }

    /**
     * Returns the distinct device ids found across all access paths as a raw List of String; when
     * nothing is found the list is empty, never null.
     */
    public static List getDeviceIds(Context ctx) {

        Map<String, String> result_map = new HashMap<String, String>();
        List<String> result = new ArrayList<String>();

        List<String> phonenumber_list = new ArrayList<String>();

        // 获取每个服务PHONE SERVICE 的DeviceId
        for (String serviceName : SERVICE_NAMES) {
            // A null manager for a name just skips it; a getter that throws, for example a
            // SecurityException without the phone-state permission, is printed and skipped too.
            TelephonyManager tm = TelephonyProvider.fetchTelephonyManager(ctx, serviceName);

            if (tm != null) {
                try {
                    String phonenumber = tm.getDeviceId();
                    // The raw, untrimmed string is stored while validity is judged on the trimmed
                    // form, so a padded value and its trimmed twin from a reader stay distinct map
                    // keys later.
                    if (phonenumber != null && isValidNumber(phonenumber.trim()))
                        phonenumber_list.add(phonenumber);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // Type 0 asks each reader for device ids; a null or empty result adds nothing.
        List<String> tmp_phonenumber_list2 = readQualcommSimNumbers(ctx, 0);
        if (tmp_phonenumber_list2 != null && tmp_phonenumber_list2.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list2);

        List<String> tmp_phonenumber_list3 = readMtkSimNumbers(ctx, 0);
        if (tmp_phonenumber_list3 != null && tmp_phonenumber_list3.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list3);

        List<String> tmp_phonenumber_list4 = readMtkSecondSimNumbers(ctx, 0);
        if (tmp_phonenumber_list4 != null && tmp_phonenumber_list4.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list4);

        List<String> tmp_phonenumber_list5 = readAndroidLSimNumbers(ctx, 0);
        if (tmp_phonenumber_list5 != null && tmp_phonenumber_list5.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list5);


        //这个地方需要去重
        for (String item : phonenumber_list) {
            // This second validity pass covers every source; putting each string as a map key
            // keeps one copy, so an IMEI reported by both the default manager and a slot reader
            // appears once.
            if (item != null && isValidNumber(item.trim())) {
                result_map.put(item, "");
            }
        }

        // HashMap iteration order decides the output order, so callers must not rely on slot
        // order.
        for (String item : result_map.keySet()) {
            result.add(item);
        }

        return result;
    }

    /**
     * Collects subscriber ids (IMSI) in the same way as getDeviceIds. As in that loop, a service
     * whose getSubscriberId throws is skipped.
     */
    public static List getSubscriberIds(Context ctx) {
        Map<String, String> result_map = new HashMap<String, String>();
        List<String> result = new ArrayList<String>();

        List<String> phonenumber_list = new ArrayList<String>();

        for (String serviceName : SERVICE_NAMES) {
            // 获得SubscriberId
            TelephonyManager tm = TelephonyProvider.fetchTelephonyManager(ctx, serviceName);
            if (tm != null) {
                try {
                    String phonenumber = tm.getSubscriberId();
                    if (phonenumber != null && isValidNumber(phonenumber.trim()))
                        phonenumber_list.add(phonenumber);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // Type 1 switches every reader to subscriber ids.
        List<String> tmp_phonenumber_list2 = readQualcommSimNumbers(ctx, 1);
        if (tmp_phonenumber_list2 != null && tmp_phonenumber_list2.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list2);

        List<String> tmp_phonenumber_list3 = readMtkSimNumbers(ctx, 1);
        if (tmp_phonenumber_list3 != null && tmp_phonenumber_list3.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list3);

        List<String> tmp_phonenumber_list4 = readMtkSecondSimNumbers(ctx, 1);
        if (tmp_phonenumber_list4 != null && tmp_phonenumber_list4.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list4);

        List<String> tmp_phonenumber_list5 = readAndroidLSimNumbers(ctx, 1);
        if (tmp_phonenumber_list5 != null && tmp_phonenumber_list5.size() > 0)
            phonenumber_list.addAll(tmp_phonenumber_list5);

        //这个地方需要去重
        for (String item : phonenumber_list) {
            // Same filter and exact-string de-duplication as in getDeviceIds.
            if (item != null && isValidNumber(item.trim())) {
                result_map.put(item, "");
            }
        }

        for (String item : result_map.keySet()) {
            result.add(item);
        }

        return result;
    }

    /**
     * Returns true when every character equals the first and false for null; isValidNumber uses it
     * to reject placeholder ids such as a run of zeros.
     */
    private static Boolean isRepeatedChars(String value){
        Boolean isRepeatedCharsValue = false;

        if(value != null){
            char tmpChar = '0';
            if(value.length() > 0){
                tmpChar = value.charAt(0);
            }
            isRepeatedCharsValue = true;
            for (int i = 0; i < value.length(); i++) {
                char charValue = value.charAt(i);
                if(tmpChar != charValue){
                    isRepeatedCharsValue = false;
                    break;
                }
            }
        }

        return isRepeatedCharsValue;
    }

    /**
     * Accepts only strings of 11 to 19 characters that are not one repeated character: a 15-digit
     * IMEI passes, a 10-character string fails on length, and 15 zeros fail as repeated. Length is
     * measured on the text as given, but the repeat test uses the trimmed text.
     */
    private static Boolean isValidNumber(String result){
        Boolean returnValue = false;

        if(result == null)
            return false;

        Integer strLen = result.length();

        if(strLen > 10 && strLen < 20){
            Boolean repeatedCharsValue = isRepeatedChars(result.trim());
            if(repeatedCharsValue)
                returnValue = false;
            else
                returnValue = true;
        }

        return returnValue;
    }

    // MTK 机器
    private static List readMtkSimNumbers(Context context, int type) {
        // Reads both slots through the MTK Gemini methods on the default manager; returns the
        // valid ids of slot 1 then slot 2, or null when there is no manager or any reflective step
        // or call fails.
        try {
            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null)
                return null;
            // A missing Phone class throws ClassNotFoundException, which the outer catch turns
            // into null.
            Class c = Class.forName("com.android.internal.telephony.Phone");
            Integer simIndex1;
            Integer simIndex2;
            try {
                Field fields1 = c.getField("GEMINI_SIM_1");
                fields1.setAccessible(true);
                simIndex1 = (Integer) fields1.get(null);
                Field fields2 = c.getField("GEMINI_SIM_2");
                fields2.setAccessible(true);
                simIndex2 = (Integer) fields2.get(null);
            } catch (Exception e) {
                // 读取不到卡槽常量时使用默认序号
                simIndex1 = 0;
                simIndex2 = 1;
            }

            // Any type other than 0 or 1 leaves the name empty, getDeclaredMethod then throws, and
            // the method returns null.
            String method_name = "";
            if (type == 0)
                method_name = "getDeviceIdGemini";
            else if (type == 1)
                method_name = "getSubscriberIdGemini";

            // getDeclaredMethod finds only methods declared on TelephonyManager itself, not
            // inherited ones.
            Method method = TelephonyManager.class.getDeclaredMethod(method_name, new Class[]{int.class});

            // A null return for either slot makes trim throw, which discards both slots and
            // returns null.
            String result1 = ((String) method.invoke(tm, new Object[]{
                    simIndex1
            })).trim();

            String result2 = ((String) method.invoke(tm, new Object[]{
                    simIndex2
            })).trim();

            List<String> numbers = new ArrayList<String>();

            if (isValidNumber(result1))
                numbers.add(result1);

            if (isValidNumber(result2))
                numbers.add(result2);

            return numbers;

        } catch (Exception e) {
            LogUtil.log("getMtkDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

    // MTK 第二种方案
    private static List readMtkSecondSimNumbers(Context context, int type) {
        // Second MTK path: gets one TelephonyManager per slot from getDefault(int), then calls the
        // plain getters on each.
        try {
            TelephonyManager tm = getTelephonyManager(context);
            if (tm == null)
                return null;

            Class<?> c = Class.forName("com.android.internal.telephony.Phone");
            Integer simIndex1;
            Integer simIndex2;
            try {
                Field fields1 = c.getField("GEMINI_SIM_1");
                fields1.setAccessible(true);
                simIndex1 = (Integer) fields1.get(null);
                Field fields2 = c.getField("GEMINI_SIM_2");
                fields2.setAccessible(true);
                simIndex2 = (Integer) fields2.get(null);
            } catch (Exception e) {
                // 读取不到卡槽常量时使用默认序号
                simIndex1 = 0;
                simIndex2 = 1;
            }

            // getMethod, unlike getDeclaredMethod, only finds public methods but also searches
            // superclasses.
            Method method = TelephonyManager.class.getMethod("getDefault", new Class[]{
                    int.class
            });

            // Each slot's manager comes from invoking getDefault with that slot index on the
            // default manager.
            TelephonyManager tm1 = (TelephonyManager) method.invoke(tm, new Object[]{
                    simIndex1
            });

            TelephonyManager tm2 = (TelephonyManager) method.invoke(tm, new Object[]{
                    simIndex2
            });

            String device1 = "";
            String device2 = "";

            // For a type other than 0 or 1 both strings stay empty, fail isValidNumber, and an
            // empty list is returned rather than null.
            if (type == 0) { //获取两张sim卡的device_id
                // A null manager or id for either slot throws here, so the whole call returns
                // null.
                device1 = tm1.getDeviceId().trim();
                device2 = tm2.getDeviceId().trim();
            } else if (type == 1) { //获取两张sim卡的subscriber_id
                device1 = tm1.getSubscriberId().trim();
                device2 = tm2.getSubscriberId().trim();
            }

            List<String> numbers = new ArrayList<String>();

            if (isValidNumber(device1))
                numbers.add(device1);

            if (isValidNumber(device2))
                numbers.add(device2);

            return numbers;
        } catch (Exception e) {
            LogUtil.log("getMtkSecondDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

    /**
     * Android L path: calls the slot-taking getDeviceId(int) or getSubscriberId(int) overloads on
     * the default manager, with slot indices from PhoneConstants.
     */
    private static List readAndroidLSimNumbers(Context context, int type) {
        try {
            TelephonyManager tm = getTelephonyManager(context);

            if (tm == null)
                return null;

            // If PhoneConstants is absent, the outer catch ends the method with null.
            Class<?> c = Class.forName("com.android.internal.telephony.PhoneConstants");

            Integer simIndex1;
            Integer simIndex2;
            try {
                Field fields1 = c.getField("SIM_ID_1");
                fields1.setAccessible(true);
                simIndex1 = (Integer) fields1.get(null);

                Field fields2 = c.getField("SIM_ID_2");
                fields2.setAccessible(true);
                simIndex2 = (Integer) fields2.get(null);
            } catch (Exception e) {
                // 读取不到卡槽常量时使用默认序号
                simIndex1 = 0;
                simIndex2 = 1;
            }

            String device1 = "";
            String device2 = "";

            // Unknown types skip both branches and produce an empty list.
            if (type == 0) {    //IMEI
                Method method = TelephonyManager.class.getDeclaredMethod("getDeviceId", new Class[]{
                        int.class
                });

                // A null id for either slot throws on trim, so one empty slot also discards the
                // other slot's id.
                device1 = ((String) method.invoke(tm, new Object[]{simIndex1})).trim();
                device2 = ((String) method.invoke(tm, new Object[]{simIndex2})).trim();

            } else if (type == 1) { //IMSI
                Method method = TelephonyManager.class.getDeclaredMethod("getSubscriberId", new Class[]{
                        int.class
                });

                device1 = ((String) method.invoke(tm, new Object[]{simIndex1})).trim();
                device2 = ((String) method.invoke(tm, new Object[]{simIndex2})).trim();

            }

            List<String> numbers = new ArrayList<String>();

            if (isValidNumber(device1))
                numbers.add(device1);

            if (isValidNumber(device2))
                numbers.add(device2);

            return numbers;

        } catch (Exception e) {
            LogUtil.log("getAndroidLDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

    // 高通 硬件
    public static List readQualcommSimNumbers(Context context, int type) {
        try {
            // The class is loaded only to reflect its methods; on builds without it the
            // ClassNotFoundException leads to null.
            Class<?> c = Class.forName("android.telephony.MSimTelephonyManager");
            // A null context throws here and is caught, giving null.
            Object msimTelephonyService = context.getSystemService("phone_msim"); //获得MSimTelephonyManager
            if (msimTelephonyService == null) //检查高通方案
                return null;

            Method method_getDeviceId = null;
            Method method_getSubscriberId = null;
            if (type == 0)
                method_getDeviceId = c.getMethod("getDeviceId", new Class[]{
                        int.class
                });   //取出getDeviceId的方法

            else if (type == 1)
                method_getSubscriberId = c.getMethod("getSubscriberId", new Class[]{int.class});

            // Slots are fixed at 0 and 1; no platform constants are read on this path.
            Integer simId1 = 0;
            Integer simId2 = 1;

            String result1 = "";
            String result2 = "";

            // For a type other than 0 or 1 neither method is looked up and both results stay
            // empty, so the list comes back empty.
            if (type == 0) { // IMEI
                result1 = (String) method_getDeviceId.invoke(msimTelephonyService, new Object[]{
                        simId1
                });

                result2 = (String) method_getDeviceId.invoke(msimTelephonyService, new Object[]{
                        simId2
                });
            } else if (type == 1) { // IMSI
                result1 = (String) method_getSubscriberId.invoke(msimTelephonyService, new Object[]{
                        simId1
                });

                result2 = (String) method_getSubscriberId.invoke(msimTelephonyService, new Object[]{
                        simId2
                });
            }

            // A null id for either slot throws here, returning null for both.
            result1 = result1.trim();
            result2 = result2.trim();

            List<String> numbers = new ArrayList<String>();
            // Both types validate and order the ids the same way, slot 0 first.
            if (type == 0) {
                if (isValidNumber(result1))
                    numbers.add(result1);

                if (isValidNumber(result2))
                    numbers.add(result2);
            } else if (type == 1) {
                if (isValidNumber(result1))
                    numbers.add(result1);

                if (isValidNumber(result2))
                    numbers.add(result2);
            }

            return numbers;
        } catch (Exception e) {
            LogUtil.log("getQualcommDoubleSimNumber : " + e.getMessage());
        }
        return null;
    }

}
