/*
 * Reorders loginRecords newest first after saveLoginInfo puts a new record in front. Because the
 * new record carries the current time, it normally stays at index 0.
 */
package com.garnorio.ccpay.utils;

import com.garnorio.ccpay.bean.AccountInfo;

import java.util.Comparator;

class SaveLoginComparator implements Comparator {
    final LoginInfoManager owner;

    SaveLoginComparator(LoginInfoManager loginInfoManager) {
        this.owner = loginInfoManager;
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareByTimestampDesc((AccountInfo) obj, (AccountInfo) obj2);
    }

    public int compareByTimestampDesc(AccountInfo loginRecord1, AccountInfo loginRecord2) {
        long timestamp1 = loginRecord1.getTimestamp();
        long timestamp2 = loginRecord2.getTimestamp();
        // Newest first, without subtracting so large gaps cannot overflow an int
        return timestamp2 < timestamp1 ? -1 : (timestamp2 == timestamp1 ? 0 : 1);
    }
}
