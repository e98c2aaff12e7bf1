/*
 * Callback reporting whether a phone update succeeded, along with the new phone value.
 */
package com.garnorio.ccpay.callback;

public interface OnPhoneUpdateListener {
    public void onUserUpdatePhoneResult(boolean success, String newPhone);
}
