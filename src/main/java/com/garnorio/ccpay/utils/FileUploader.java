/*
 * Uploads one file with loopj's AsyncHttpClient and reports through an HttpCallback. Each params
 * entry becomes a text form field and the file goes under the field "file". The client's start,
 * progress, success, failure and finish events are each passed on to the matching callback method.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.request.HttpCallback;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * 以 multipart 表单上传一个文件（字段名 file），其余表单字段取自 params
 */
public class FileUploader {

    public static void uploadFile(String url, Map params, File file, final HttpCallback callback) {
        RequestParams requestParams = new RequestParams();
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            // String.valueOf turns a null key or value into the text "null".
            requestParams.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        try {
            requestParams.put("file", file);
        } catch (Exception e) {
            // If the file cannot be added, onFailure is called directly, with no onStart or
            // onFinish, and nothing is sent.
            callback.onFailure(-1, e.getMessage());
            return;
        }
        // Each upload uses a new client.
        new AsyncHttpClient().post(url, requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Byte counts are narrowed to int to fit HttpCallback.onProgress.
                callback.onProgress((int) bytesWritten, (int) totalSize);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // The body is decoded with the platform's default charset, and a null body arrives
                // as an empty string.
                callback.onSuccess(body == null ? "" : new String(body));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // The HTTP status is passed as the code; with no Throwable, the message is empty.
                callback.onFailure(statusCode, error == null ? "" : error.getMessage());
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }
}
