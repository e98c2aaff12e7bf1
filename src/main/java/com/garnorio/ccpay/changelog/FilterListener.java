/*
 * Callback told that a change-log filter changed, with a boolean prepare flag.
 */
package com.garnorio.ccpay.changelog;

public interface FilterListener {

    public void onFilterChanged(boolean prepare);
}
