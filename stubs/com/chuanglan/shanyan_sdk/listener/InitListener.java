// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the answer listener that OneKeyLoginManager calls.
package com.chuanglan.shanyan_sdk.listener;

public interface InitListener {

    void getInitStatus(int code, String result);
}
