// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the response headers ResponseListener reads.
package com.chuanglan.shanyan_sdk.net;

public class ResponseInfo {

    public final String contentType;
    public final int contentLength;

    public ResponseInfo(String contentType, int contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
}
