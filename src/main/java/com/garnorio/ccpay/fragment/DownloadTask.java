/*
 * Queues a system download of the URL that WebCcPayJsBridge.openUrl receives, saving it in the
 * public Downloads directory over mobile or Wi-Fi. The file name comes from the URL's last path
 * segment, with the current time in milliseconds as the fallback. A new DownloadCompleteReceiver
 * is registered on each run. The id that enqueue returns is stored on the fragment so the receiver
 * can match it.
 */
package com.garnorio.ccpay.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

class DownloadTask implements Runnable {
    final WebCcPayJsBridge owner;
    final String url;
    DownloadTask(WebCcPayJsBridge outer, String url) {
        owner = outer;
        this.url = url;
    }
    @Override
    public void run() {
        DownloadManager downloadManager = (DownloadManager) owner.owner.activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uriData = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uriData);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        // 取url最后一段作为文件名，并去掉查询参数
        String fileName;
        // Example: a URL ending in /files/app.apk?v=2 gives app.apk. With no slash, or only a
        // slash at index 0, the name is a timestamp. A name that starts with ? is kept whole,
        // because i must be above 0 for the query to be cut.
        if (url.lastIndexOf("/") > 0) {
            fileName = url.substring(url.lastIndexOf("/") + 1);
            int i = fileName.lastIndexOf("?");
            if (i > 0) {
                fileName = fileName.substring(0, i);
            }
        } else {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        if (!isPlainFileName(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        owner.owner.activity.registerReceiver(downloadCompleteReceiver, intentFilter);
        // 将下载请求放入队列中，请求会被自动执行
        owner.owner.downloadId = downloadManager.enqueue(request);
    }

    /**
     * After percent-decoding, rejects empty names, "." and "..", and any name holding a slash,
     * backslash or NUL. So %2E%2E and a%2Fb fail, and a URL ending in / gives an empty name that
     * falls back to the timestamp.
     */
    private static boolean isPlainFileName(String name) {
        // 目标路径会按已编码的路径段解析，因此按解码后的内容判断
        String decoded = Uri.decode(name);
        return decoded.length() > 0
                && !decoded.equals(".")
                && !decoded.equals("..")
                && decoded.indexOf('/') < 0
                && decoded.indexOf('\\') < 0
                && decoded.indexOf('\0') < 0;
    }
}
