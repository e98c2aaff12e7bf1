/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.apiadapter;

import android.app.Activity;
import android.content.Intent;

public interface IActivityAdapter {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
