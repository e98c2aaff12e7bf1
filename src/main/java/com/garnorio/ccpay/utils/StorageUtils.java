/*
 * Reports free bytes on external storage when it is mounted, and otherwise on the internal data
 * partition, by multiplying the StatFs count of available blocks by the block size.
 */
package com.garnorio.ccpay.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState());
    }

    public static long getAvailableStorage() {
        if (isExternalStorageMounted()) {
            String storageDirectory = null;
            // Below API 17 the path comes from Environment; from 17 on, a fixed path is used.
            if (Build.VERSION.SDK_INT < 17) {
                storageDirectory = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
            } else {
                storageDirectory = "/sdcard";
            }
            StatFs stat = new StatFs(storageDirectory);
            // Both factors are cast to long before multiplying, so large volumes do not overflow
            // int, e.g. 1,000,000 blocks of 4096 bytes give 4,096,000,000.
            long avaliableSpace = (long) stat.getAvailableBlocks()
                    * (long) stat.getBlockSize();
            return avaliableSpace;
        } else {
            return getInternalAvailableStorage();
        }
    }

    public static long getInternalAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long avaliableSpace = (long) stat.getAvailableBlocks()
                * (long) stat.getBlockSize();
        return avaliableSpace;
    }
}
