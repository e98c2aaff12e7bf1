/*
 * Updates one coupon's remaining time and label on the main thread.
 */
package com.garnorio.ccpay.utils;


import com.garnorio.ccpay.bean.CouponItem;

class CountdownUpdateTask implements Runnable {
    final AppStateManager manager;
    final CouponItem item;
    final long remaining;

    CountdownUpdateTask(AppStateManager manager, CouponItem item, long remaining) {
        this.manager = manager;
        this.item = item;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        // An endTime below 1 uses the shared countdown; otherwise the item's own end time wins,
        // floored at 0. Remaining 65000 ms shows formatDuration(65).
        if (item.endTime < 1) {
            item.remainingTime = remaining;
        } else if (item.endTime < System.currentTimeMillis()) {
            item.remainingTime = 0;
        } else {
            item.remainingTime = item.endTime - System.currentTimeMillis();
        }
        item.textViewRef.get().setText("仅剩：" + DateFormatHelper.formatDuration(item.remainingTime / 1000));
    }
}
