package com.chuanglan.shanyan_sdk.oaid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public class UriIdProvider implements IdProvider {

    private static String cachedOaid = null;
    protected boolean checked = false;
    protected static boolean resolved = false;
    private String authority;
    private String path;
    private String[] projection;

    public UriIdProvider(String authority, String path) {
        this.authority = authority;
        this.path = path;
    }

    public void setProjection(String[] projection) {
        this.projection = projection;
    }

    @Override
    public String getOaid(Context context) {
        if (TextUtils.isEmpty(cachedOaid)) {
            try {
                Uri uri = Uri.parse("content://" + this.authority + "/" + this.path);
                Cursor cursor = context.getContentResolver().query(uri, (String[])null, (String)null, this.projection, (String)null);
                if (cursor != null) {
                    try {
                        // An empty cursor leaves no current row, and a missing "value" column
                        // gives index -1; either makes getString throw, and the catch leaves null.
                        cursor.moveToFirst();
                        cachedOaid = cursor.getString(cursor.getColumnIndex("value"));
                    } finally {
                        // The cursor is closed even when reading the row throws.
                        cursor.close();
                    }
                }
            } catch (Throwable e) {
                cachedOaid = null;
            }
        }
        return cachedOaid;
    }

    @Override
    public boolean init(Context context) {
        // Repeat calls on the same instance return the earlier outcome without asking
        // PackageManager again; a different instance checks again and overwrites the shared flag.
        if (this.checked) {
            return resolved;
        } else {
            // With a null context nothing is checked and checked stays false, so the current
            // shared flag is returned and a later call with a context still runs the check.
            if (context != null) {
                try {
                    PackageManager manager = context.getPackageManager();
                    resolved = manager != null && manager.resolveContentProvider(this.authority, 0) != null;
                } catch (Throwable e) {
                    resolved = false;
                }

                this.checked = true;
            }

            return resolved;
        }
    }

    @Override
    public boolean isSupported(Context context) {
        return true;
    }
}
