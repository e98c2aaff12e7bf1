/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk;

import org.json.JSONObject;

public interface BaseCallBack {
    void onSuccess(JSONObject data);

    void onFailed(String message);
}
