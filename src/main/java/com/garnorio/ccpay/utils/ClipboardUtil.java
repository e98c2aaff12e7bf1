/*
 * Copies a string to the system clipboard as plain text.
 */
package com.garnorio.ccpay.utils;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtil {

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyText( Context context, String toCopy )
    {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Does nothing if the clipboard service is unavailable; the text is stored under the label
        // "Label".
        if ( clipboard != null)
        {
            ClipData clip = ClipData.newPlainText("Label", toCopy);
            clipboard.setPrimaryClip(clip);
        }
    }
}
