/*
 * Receives the DownloadManager completion broadcasts for which DownloadTask registers it, and acts
 * only on the download whose id the fragment stored in downloadId. For that download it queries
 * DownloadManager for the local file, logs the file path and shows a toast with the location.
 */
package com.garnorio.ccpay.fragment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.ToastHelper;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadTask owner;
    DownloadCompleteReceiver(DownloadTask outer) {
        owner = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 根据返回的downloadId来进行特定操作
        DownloadManager mDownloadManager = (DownloadManager) owner.owner.owner.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // A broadcast without the extra yields -1, and -1 also matches the fragment's initial
        // downloadId before any download is queued, so the inner check stops that case from
        // querying.
        long receivedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        if (owner.owner.owner.downloadId == receivedId) {
            if (owner.owner.owner.downloadId != -1) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(receivedId);
                Cursor cursor = mDownloadManager.query(query);
                // An empty cursor means the download entry no longer exists, so nothing is shown,
                // and the cursor is still closed below.
                if (cursor.moveToFirst()) {
                    int columnFileNameIndex;
                    String fileName = "";
                    String uri = "";
                    if (Build.VERSION.SDK_INT > 23) {
                        columnFileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        uri = cursor.getString(columnFileNameIndex);
                        if (uri != null) {
                            fileName = Uri.parse(uri).getPath();
                        }
                    } else {
                        columnFileNameIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                        int columnUriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        fileName = cursor.getString(columnFileNameIndex);
                        uri = cursor.getString(columnUriIndex);
                    }
                    Logger.infoWithTag(fileName);
                    // The toast shows the URI, while the log above gets the file path.
                    ToastHelper.showLongToast(context, "已下载完成~\n保存在系统下载目录，文件名为：" + uri);
                }
                cursor.close();
            }
        }
    }
}
