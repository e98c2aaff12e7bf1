/*
 * Single-method hook that hands a LoginResultBean to whoever registered it.
 */
package com.garnorio.ccpay.utils.shanyan;

import com.garnorio.ccpay.bean.LoginResultBean;

public interface LoginResultCallback {
    void onResult(LoginResultBean result);
}
