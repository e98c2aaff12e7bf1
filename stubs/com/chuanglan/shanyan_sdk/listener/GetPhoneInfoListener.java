// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the answer listener that OneKeyLoginManager calls.
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {

    void getPhoneInfoStatus(int code, String result);
}
