package com.garnorio.ccpay;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.provider.Settings;

import com.quicksdk.apiadapter.chongchong.ChannelApplication;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The game's application on a phone's device, as the tests and the example run it (robolectric.properties): external
 * storage mounted with the storage permission given, and an ANDROID_ID, before the SDK starts. Robolectric's storage
 * folder is its own temp folder, so the saved accounts stay there.
 */
public class PhoneApplication extends ChannelApplication {

    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(this).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "4f2a9c7e1b3d5a60");
        super.onCreate();
    }
}
