/*
 * Two-outcome result hook: success carries no data, failure carries only a message string.
 */
package com.garnorio.ccpay.utils.shanyan;

public interface AuthResultCallback {

    void onSuccess();

    void onFailure(String message);

}
