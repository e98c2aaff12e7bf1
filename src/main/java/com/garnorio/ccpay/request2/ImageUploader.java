package com.garnorio.ccpay.request2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.garnorio.ccpay.utils.FileUploader;
import com.garnorio.ccpay.utils.Logger;
import com.garnorio.ccpay.utils.Md5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUploader {
    private static volatile ImageUploader instance;
    private List mImagePaths;
    private RequestListener mUploadListener;
    private Context mContext;
    //已处理的图片地址, <本地地址, 在线地址>
    HashMap<String, String> mUploadedUrls = new HashMap<>();

    private ImageUploader() {
    }

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (ImageUploader.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Sets the context, listener and path list that every later step reads; each path must be a
     * String, since uploadAt casts it.
     */
    public void uploadImages(Context context, List imagePaths, RequestListener uploadListener) {
        this.mContext = context;
        this.mUploadListener = uploadListener;
        this.mImagePaths = imagePaths;

        this.notifyStart();

        new ImageUploadTokenRequest(mContext, new UploadStartCallback(this)).postRequest();
    }

    /**
     * Example: for [local A, an https path, local B], uploadAt(0) uploads A and its success task
     * calls uploadAt(1). That call keeps the https path and calls uploadAt(2) directly. After B,
     * uploadAt(3) meets size 3 and ends the chain. An empty list ends at once.
     */
    final void uploadAt(int index) {
        if (index >= mImagePaths.size()) {
            notifyAllUploaded();
        } else {
            uploadLocalImage((String) mImagePaths.get(index), index);
        }
    }

    private void uploadLocalImage(String imagePath, int index) {
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            File file = new File(imagePath);

            Logger.info("ProtocolUploadImg",
                    "uploadQiNiu:" + imagePath);

            // The key is the path from ImageUploadTokenRequest.getPath followed by
            // Md5Utils.fileMd5 of the file, so the key depends on the file and not on its local
            // path.
            String key = ImageUploadTokenRequest.getPath(mContext) + Md5Utils.fileMd5(file);
            String token = ImageUploadTokenRequest.getToken(mContext);
            // Upload events are posted to this main-looper handler, so listener calls and the next
            // uploadAt run on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            Map params = new HashMap();
            params.put("key", key);
            params.put("token", token);

            String url = getUploadUrl();

            FileUploader.uploadFile(url, params, file, new ImageUploadCallback(
                    this, handler, imagePath, key, index));
        } else {
            this.mUploadedUrls.put(imagePath, imagePath);
            this.notifyImageUploaded(imagePath);
            this.uploadAt(index + 1);
        }

    }

    /**
     * Keeps the order of mImagePaths and skips paths with no entry, so after a failure the list is
     * shorter than the input.
     */
    /**
     * 上传地址：System property lion.upload.url，未设置时为默认地址
     */
    public static String getUploadUrl() {
        return System.getProperty("lion.upload.url", "http://upload.qiniu.com");
    }

    public List getUploadedUrls() {
        List urls;
        if (this.mImagePaths == null) {
            urls = Collections.emptyList();
        } else {
            urls = new ArrayList();

            for (int i = 0; i < this.mImagePaths.size(); ++i) {
                if (this.mUploadedUrls.containsKey(this.mImagePaths.get(i))) {
                    urls.add(this.mUploadedUrls.get(this.mImagePaths.get(i)));
                }
            }
        }

        return urls;
    }

    private void notifyStart() {
        if (this.mUploadListener != null) {
            this.mUploadListener.onStart();
        }

    }

    final void notifyProgress(String imagePath, long progress, long total) {
        if (this.mUploadListener != null) {
            this.mUploadListener.onProgress(imagePath, progress, total);
        }

    }

    final void notifyImageUploaded(String imagePath) {
        if (this.mUploadListener != null) {
            this.mUploadListener.onSuccess(imagePath);
        }

    }

    final void notifyImageFailed(String errorMsg) {
        if (this.mUploadListener != null) {
            this.mUploadListener.onFail(errorMsg);
        }

    }

    private void notifyAllUploaded() {
        if (this.mUploadListener != null) {
            this.mUploadListener.onCancel();
        }

    }
}
