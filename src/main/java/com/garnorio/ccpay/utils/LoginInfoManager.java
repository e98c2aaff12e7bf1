/*
 * Keeps the SDK's login history: a current user loaded from preferences, a pending user from the
 * latest login, and a list of at most three records. The list is stored as StringCodec-encoded
 * JSON in a "login_record" file under the app storage folder. Until reset, init first migrates two
 * older serialized "login_info" files into that record file and then loads the current user.
 * setPendingLogin, updateLatestUserLoginRecord and promotePendingUser move a fresh login into
 * place. saveLoginInfo, updateUserLoginRecord and setLatestPassword edit the in-memory list and
 * rewrite the file through writeLoginRecords. The last username also goes to a hidden ".ccplay"
 * file on a background thread.
 */
package com.garnorio.ccpay.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.bean.LegacyLoginInfo;
import com.garnorio.ccpay.bean.LegacyTimedLoginInfo;
import com.garnorio.pay.sdk.lion.R;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginInfoManager {
    /**
     * volatile, together with the double-checked lock in getInstance, lets only one instance be
     * built even when threads race on the first call.
     */
    private static volatile LoginInfoManager instance = null;
    /**
     * Guards the one-time migration in init; reset clears it, so the next init migrates again.
     */
    private boolean initialized = false;
    private AccountInfo currentUser;
    private AccountInfo pendingUser;
    /**
     * The same list object is returned by getLoginRecords and changed in place by the save, update
     * and write methods, so callers holding it see later edits.
     */
    private List loginRecords = new ArrayList();

    public static LoginInfoManager getInstance() {
        if (instance == null) {
            synchronized (LoginInfoManager.class) {
                if (instance == null) {
                    instance = new LoginInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first call migrates both legacy files before reading the current user; later calls only
     * reread the current user.
     */
    public void init(Context context) {
        if (initialized) {
            this.currentUser = ZhuanfuPreferences.getInstance().getPrevUserLoginRecord();
        } else {
            initialized = true;
            long startTime = System.currentTimeMillis();
            copyLegacyLoginInfo(context);
            copyLegacyLoginInfo177(context);
            this.currentUser = ZhuanfuPreferences.getInstance().getPrevUserLoginRecord();
            Logger.info("UserInfoFactory", "init spend times:" + (System.currentTimeMillis() - startTime));
        }
    }

    public void reset() {
        this.initialized = false;
        this.loginRecords.clear();
        this.currentUser = null;
        this.pendingUser = null;
    }

    /**
     * Returns the pair only when both users are set and their user ids differ; in every other case
     * it returns null.
     */
    public AccountInfo[] getPendingAndCurrentUsers() {
        if (this.currentUser == null || this.pendingUser == null) {
            return null;
        }

        String pendingUserId = this.pendingUser.getUserId();
        String currentUserId = this.currentUser.getUserId();
        if (pendingUserId.contentEquals(currentUserId)) {
            return null;
        }
        return new AccountInfo[]{this.pendingUser, this.currentUser};
    }

    /**
     * Does nothing without a pending username; otherwise it stores a copy as the current user,
     * clears the pending slot and persists the copy.
     */
    public void promotePendingUser() {
        if (this.pendingUser == null || TextUtils.isEmpty(this.pendingUser.getUserName())) return;

        this.currentUser = new AccountInfo(this.pendingUser);
        this.pendingUser = null;
        ZhuanfuPreferences.getInstance().savePrevUserLoginRecord(this.currentUser);
    }

    /**
     * Persists the pending user as the previous-user record but leaves both currentUser and
     * pendingUser as they are.
     */
    public void savePendingUser() {
        if (this.pendingUser == null || TextUtils.isEmpty(this.pendingUser.getUserName())) return;
        ZhuanfuPreferences.getInstance().savePrevUserLoginRecord(this.pendingUser);
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean hasWriteStoragePermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }

    /**
     * Returns the path of a "lionMarket" folder on external storage when storage is mounted, write
     * permission is granted and the folder exists or can be created; otherwise it returns "".
     */
    public static String getAppStorageDir(Context context) {
        File dir = null;
        if ("mounted".equals(Environment.getExternalStorageState()) && hasWriteStoragePermission(context)) {
            File externalDir = Environment.getExternalStorageDirectory();
            dir = new File(externalDir, "lionMarket");
        }
        if (dir != null) {
            boolean dirExists = dir.exists();
            if (!dirExists) dirExists = dir.mkdirs();
            if (dirExists) {
                File finalDir = new File(dir.getPath());
                if (!finalDir.exists()) {
                    finalDir.mkdirs();
                }
                return dir.getPath();
            }
        }
        return "";
    }

    /**
     * Only the expected legacy class and java.lang classes may be deserialized. Any other class
     * name in the stream raises InvalidClassException, which the callers' general catch handles,
     * so nothing is migrated and the file stays.
     */
    private static ObjectInputStream openLegacyInfoStream(InputStream in, final Class expected) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.equals(expected.getName()) && !name.startsWith("java.lang.")) {
                    throw new InvalidClassException(name, "Unexpected class in login info");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Migrates the internal "login_info" file. Reading must end in EOFException to count as
     * complete. After that the streams are closed, the file is deleted, and each entry becomes an
     * AccountInfo stamped with the current time and the app label, written newest first.
     */
    private void copyLegacyLoginInfo(Context context) {
        Map legacyInfoMap;
        long startTime;
        startTime = System.currentTimeMillis();

        legacyInfoMap = new HashMap();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File infoFile = null;
        boolean hasLegacyInfo = false;
        try {
            infoFile = new File(context.getFilesDir(), "login_info");
            if (infoFile.exists()) {
                fis = new FileInputStream(infoFile);
                ois = openLegacyInfoStream(fis, LegacyLoginInfo.class);
                // A null object also ends the loop, but without an EOFException hasLegacyInfo
                // stays false, so nothing is migrated and the file is kept.
                while (true) {
                    Object entryObj = ois.readObject();
                    if (entryObj == null) break;

                    LegacyLoginInfo entry = (LegacyLoginInfo) entryObj;
                    // Keyed by username, so a repeated name keeps only its last entry.
                    legacyInfoMap.put(entry.getUserName(), entry);
                }
            } else {
                ois = null;
                fis = null;
            }
        } catch (EOFException e) {
            hasLegacyInfo = true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(ois);
            closeQuietly(fis);
            hasLegacyInfo = false;
        }

        if (hasLegacyInfo) {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
                // The file is removed before the records are converted and written, so a later
                // init will not find it again even if the write fails.
                infoFile.delete();

                String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                List sortedResult = new ArrayList();
                if (!legacyInfoMap.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) legacyInfoMap.entrySet()) {
                        LegacyLoginInfo info = (LegacyLoginInfo) entry.getValue();
                        // Each entry gets the clock time at its own creation, so the sort orders
                        // these migrated entries only by the milliseconds between those calls.
                        sortedResult.add(0, new AccountInfo(info.getUserName(), "", gameName, System.currentTimeMillis()));
                    }

                    Collections.sort(sortedResult, new OldLoginInfoComparator(this));
                    // The record file is replaced with this list alone, trimmed to three.
                    writeLoginRecords(context, sortedResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info("UserInfoFactory", "copyLoginInfoFromOld spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Same migration for the "login_info" file in the app storage folder, using
     * LegacyTimedLoginInfo and keeping each entry's stored timestamp, so the sort reflects real
     * login times.
     */
    private void copyLegacyLoginInfo177(Context context) {
        Map timedInfoMap;
        long startTime;
        startTime = System.currentTimeMillis();

        timedInfoMap = new HashMap();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        File infoFile = null;
        boolean hasLegacyInfo = false;
        try {
            infoFile = new File(getAppStorageDir(context), "login_info");
            if (infoFile.exists()) {
                fis = new FileInputStream(infoFile);
                ois = openLegacyInfoStream(fis, LegacyTimedLoginInfo.class);

                while (true) {
                    Object entryObj = ois.readObject();
                    if (entryObj == null) break;

                    LegacyTimedLoginInfo timedInfo = (LegacyTimedLoginInfo) entryObj;
                    timedInfoMap.put(timedInfo.getUserName(), timedInfo);
                }
            } else {
                ois = null;
                fis = null;
            }
        } catch (EOFException e) {
            hasLegacyInfo = true;
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(ois);
            closeQuietly(fis);
            hasLegacyInfo = false;
        }

        if (hasLegacyInfo) {
            try {
                if (ois != null) {
                    ois.close();
                }
                if (fis != null) {
                    fis.close();
                }
                infoFile.delete();

                String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                List sortedResult = new ArrayList();
                if (!timedInfoMap.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) timedInfoMap.entrySet()) {
                        LegacyTimedLoginInfo timedInfo = (LegacyTimedLoginInfo) entry.getValue();
                        sortedResult.add(0, new AccountInfo(timedInfo.getUserName(), "", gameName, timedInfo.getTimestamp()));
                    }

                    Collections.sort(sortedResult, new OldLoginInfo177Comparator(this));
                    // Runs after the first migration and overwrites the record file, so when both
                    // legacy files hold entries only these survive.
                    writeLoginRecords(context, sortedResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info("UserInfoFactory", "copyLoginInfoFromOld177 spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Reads the whole record file, decodes it with StringCodec, parses it as a JSON array and
     * replaces loginRecords with the entries sorted newest first. If the file is missing, empty,
     * unparseable or holds an empty array, the earlier in-memory list is returned unchanged. A
     * missing file is also created empty.
     */
    public List getLoginRecords(Context context) {
        long startTime = System.currentTimeMillis();

        byte[] readBuffer = new byte[1024];
        String jsonStr = "";
        java.io.InputStream pendingInputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            File recordFile = new File(getAppStorageDir(context), "login_record");
            if (recordFile.exists()) {
                pendingInputStream = new FileInputStream(recordFile);
                baos = new ByteArrayOutputStream();

                while (true) {
                    int bytesRead = pendingInputStream.read(readBuffer);
                    // read returns -1 at end of file; a 1024-byte buffer never yields 0 before
                    // then.
                    if (bytesRead <= 0) break;

                    baos.write(readBuffer, 0, bytesRead);
                }
                jsonStr = baos.toString("UTF-8");
                jsonStr = StringCodec.decode(jsonStr);
                baos.close();
                pendingInputStream.close();
            } else {
                try {
                    recordFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(pendingInputStream);
        }

        List records = new ArrayList();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                // The records hold passwords and tokens, so only the size is logged
                Logger.info("UserInfoFactory", "getLoginInfo jsonStr length:" + jsonStr.length());

                JSONArray jsonArray = new JSONArray(jsonStr);
                // Parsing fills a separate list first, so a JSONException part way through leaves
                // loginRecords untouched.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        AccountInfo loginRecord = new AccountInfo(jsonObject);
                        records.add(new AccountInfo(loginRecord));
                    }

                    Collections.sort(records, new LoginRecordComparator(this));
                    this.loginRecords.clear();
                    this.loginRecords.addAll(records);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.info("UserInfoFactory", "getLoginInfo spend times:" + (System.currentTimeMillis() - startTime));
        return this.loginRecords;
    }


    /**
     * Builds the record with an empty password, the current time and the app label as game name,
     * and keeps it only in memory as the pending user. Apart from the username file, nothing is
     * written to the record file.
     */
    public void setPendingLogin(Context context, String userId, String userName, String nickName, String token, int loginType) {
        String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        AccountInfo loginRecord = new AccountInfo();
        loginRecord.setUserId(userId);
        loginRecord.setUserName(userName);
        loginRecord.setNickName(nickName);
        loginRecord.setPwd("");
        loginRecord.setTimestamp(System.currentTimeMillis());
        loginRecord.setGameName(gameName);
        loginRecord.setToken(token);
        loginRecord.setLoginType(loginType);

        this.pendingUser = loginRecord;
        saveUsernameToFile(userName);
    }

    /**
     * Matches the pending user by id or by name, and fills avatar and nickname only when the
     * pending avatar is still empty, so the first reported profile wins. The result is saved as
     * the latest record.
     */
    public void updateLatestUserLoginRecord(String userId, String userName, String avatarUrl, String displayName) {
        if (!TextUtils.isEmpty(userId) && this.pendingUser != null) {
            String pendingUserId = this.pendingUser.getUserId();
            String pendingUserName = this.pendingUser.getUserName();
            if (pendingUserId.contentEquals(userId) || pendingUserName.contentEquals(userName)) {
                String pendingAvatar = this.pendingUser.getAvatar();
                if (TextUtils.isEmpty(pendingAvatar)) {
                    this.pendingUser.setAvatar(avatarUrl);
                    this.pendingUser.setNickName(displayName);
                    Logger.info("UserInfoFactory", "updateLatestUserLoginRecord avatar:" + avatarUrl);
                    Logger.info("UserInfoFactory", "updateLatestUserLoginRecord nickName:" + displayName);

                    ZhuanfuPreferences.getInstance().saveLatestUserLoginRecord(this.pendingUser);
                }
            }
        }
    }

    /**
     * Replaces the first record that shares the id or the name, puts the new one in front, sorts
     * and writes. Records A(t=3), B(t=2), C(t=1) and a save of B at t=4 give B(4), A(3), C(1).
     */
    public void saveLoginInfo(Context context, String userId, String userName, String nickName, String token, int loginType) {
        long startTime = System.currentTimeMillis();
        String gameName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        AccountInfo loginRecord = new AccountInfo();
        loginRecord.setUserId(userId);
        loginRecord.setUserName(userName);
        loginRecord.setNickName(nickName);
        loginRecord.setPwd("");
        loginRecord.setTimestamp(System.currentTimeMillis());
        loginRecord.setGameName(gameName);
        loginRecord.setToken(token);
        loginRecord.setLoginType(loginType);

        if (this.loginRecords != null && !this.loginRecords.isEmpty()) {
            for (int i = 0; i < this.loginRecords.size(); i++) {
                if (((AccountInfo) this.loginRecords.get(i)).getUserId().contentEquals(loginRecord.getUserId()) ||
                        ((AccountInfo) this.loginRecords.get(i)).getUserName().contentEquals(loginRecord.getUserName())) {
                    this.loginRecords.remove(i);
                    // Only the first match is removed; a second record matching by the other field
                    // stays in the list.
                    break;
                }
            }
        }

        this.loginRecords.add(0, loginRecord);
        // The new record has the newest timestamp, so it stays first unless another record's
        // timestamp lies in the future.
        Collections.sort(this.loginRecords, new SaveLoginComparator(this));
        saveUsernameToFile(userName);
        writeLoginRecords(context, this.loginRecords);
        Logger.info("UserInfoFactory", "saveLoginInfo spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Updates the first record that matches by id or name and still has no avatar, rewrites the
     * file and returns. Matches that already have an avatar are skipped and the search goes on.
     */
    public void updateUserLoginRecord(Context context, String userId, String userName, String avatarUrl, String displayName) {
        if (!TextUtils.isEmpty(userId)) {
            Logger.info("UserInfoFactory", "updateUserLoginRecord userId:" + userId);

            if (this.loginRecords != null && !this.loginRecords.isEmpty()) {
                for (int i = 0; i < this.loginRecords.size(); i++) {
                    if (((AccountInfo) this.loginRecords.get(i)).getUserId().contentEquals(userId) ||
                            ((AccountInfo) this.loginRecords.get(i)).getUserName().contentEquals(userName)) {
                        String avatar = ((AccountInfo) this.loginRecords.get(i)).getAvatar();
                        if (TextUtils.isEmpty(avatar)) {
                            ((AccountInfo) this.loginRecords.get(i)).setAvatar(avatarUrl);
                            ((AccountInfo) this.loginRecords.get(i)).setNickName(displayName);
                            Logger.info("UserInfoFactory", "updateUserLoginRecord avatar:" + avatarUrl);
                            Logger.info("UserInfoFactory", "updateUserLoginRecord nickName:" + displayName);
                            writeLoginRecords(context, this.loginRecords);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Reloads the records and moves the password of the newest record, index 0 after the sort,
     * into preferences. The list is written back even when it is empty.
     */
    public void setLatestPassword(Context context, String password) {
        List records = getLoginRecords(context);
        if (!records.isEmpty()) {
            // The records sit on shared storage; the password goes to the app's own preferences,
            // and the record's is emptied so that the account list looks there.
            AccountInfo latest = (AccountInfo) records.get(0);
            ZhuanfuPreferences.getInstance().setAccountPassword(latest.getUserName(), password);
            latest.setPwd("");
        }
        writeLoginRecords(context, records);
    }

    /**
     * Trims the given list in place to its first three entries, so a caller's list, including
     * loginRecords, loses its tail. It then serializes nine fields per record, encodes the text
     * with StringCodec and overwrites the file in UTF-8. Errors are printed and swallowed.
     */
    public void writeLoginRecords(Context context, List records) {
        long startTime = System.currentTimeMillis();
        try {
            FileOutputStream fos = null;
            File recordFile = new File(getAppStorageDir(context), "login_record");
            if (!recordFile.exists()) {
                try {
                    recordFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Removing from the end keeps the first three, the newest when the list is sorted; a
            // list of five loses indexes 4 and 3.
            while (records.size() > 3) {
                records.remove(records.size() - 1);
            }

            JSONArray jsonArray = new JSONArray();
            for (AccountInfo record : (List<AccountInfo>) records) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", record.getUserId());
                jsonObject.put("userName", record.getUserName());
                jsonObject.put("nickName", record.getNickName());
                jsonObject.put("pwd", record.getPwd());
                jsonObject.put("token", record.getToken());
                jsonObject.put("avatar", record.getAvatar());
                jsonObject.put("gameName", record.getGameName());
                jsonObject.put("loginType", record.getLoginType());
                jsonObject.put("timestamp", record.getTimestamp());
                jsonArray.put(jsonObject);
            }
            // getLoginRecords reverses this step with StringCodec.decode.
            String encodedJson = StringCodec.encode(jsonArray.toString());

            // Opening without append mode truncates the old content.
            fos = new FileOutputStream(recordFile);
            try {
                fos.write(encodedJson.getBytes("UTF-8"));
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info("UserInfoFactory", "writeLoginInfos spend times:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Starts a new thread for each call and returns at once, so a read right afterwards may not
     * see the name, and two quick calls may finish in either order.
     */
    public void saveUsernameToFile(final String str) {
        Thread readThread = new Thread(new SaveUsernameTask(this, str));
        readThread.start();
    }

    /**
     * Returns the first line of the ".ccplay" file at the external storage root, or null when it
     * is missing or cannot be read.
     */
    public String readUsernameFromFile() {
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        String result = null;
        try {
            File usernameFile = new File(Environment.getExternalStorageDirectory(), ".ccplay");
            if (usernameFile.exists()) {
                fis = new FileInputStream(usernameFile);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                result = br.readLine();
            } else {
                br = null;
                isr = null;
                fis = null;
                result = null;
            }

            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        } catch (Exception e) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the "username" key from the private preferences file "username" (mode 0 is
     * MODE_PRIVATE) and falls back to "".
     */
    public static String getSavedUsername(Context context) {
        SharedPreferences prefs = getUsernamePrefs(context);
        return prefs.getString("username", "");
    }

    private static SharedPreferences getUsernamePrefs(Context context) {
        return context.getSharedPreferences("username", 0);
    }

    /**
     * Inserts the bitmap into the MediaStore image collection and returns a localized success or
     * failure message, not the image location.
     */
    public static String saveScreenshot(Context context, Bitmap bitmap) {
        try {
            String result = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
            if (!TextUtils.isEmpty(result)) {
                return context.getString(R.string.lion_toast_screenshot_successfully_saved);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getString(R.string.lion_toast_screenshot_fail_saved);
    }
}
