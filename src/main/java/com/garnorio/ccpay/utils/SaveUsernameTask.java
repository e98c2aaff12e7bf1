/*
 * Writes one username to the hidden ".ccplay" file at the external storage root, replacing what
 * was there. saveUsernameToFile runs it on its own thread, and readUsernameFromFile reads the file
 * back.
 */
package com.garnorio.ccpay.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveUsernameTask implements Runnable {
    final LoginInfoManager owner;
    final String username;

    SaveUsernameTask(LoginInfoManager infoManager, String str) {
        this.owner = infoManager;
        this.username = str;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;

        try {
            File usernameFile = new File(Environment.getExternalStorageDirectory(), ".ccplay");
            if (!usernameFile.exists()) {
                usernameFile.createNewFile();
            }

            fos = new FileOutputStream(usernameFile);
            // Uses the platform default charset and writes no line break, so readLine returns the
            // whole name; a null username throws and is dropped by the catch below.
            fos.write(this.username.getBytes());
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
