/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.BaseCallBack;

public interface IExtendAdapter {
    String callFunction(Activity activity, int funcType);

    boolean isFunctionSupported(int funcType);

    void callFunctionWithParams(Activity activity, int funcType, Object... args);

    void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... args);
}
