/*
 * Keeps a single ordered register of pending SDK dialogs, keyed by priority. enqueue stores an
 * entry and shows it at once only when no stored entry has a higher priority. removeDialog and
 * showTop then bring up the highest remaining one. Every queue operation except showDialog and
 * dismissDialog first checks SDK login state and empties the register when the user is logged out,
 * so no dialog outlives a session. currentDialog records the last dialog shown through showDialog,
 * so shouldShow does not re-show a dialog that is already up.
 */
package com.garnorio.ccpay.utils.dialog;

import android.util.SparseArray;

import com.garnorio.ccpay.dialog.BaseDialog;
import com.garnorio.ccpay.dialog.CommonDialog;
import com.garnorio.ccpay.sdk.SDK;

public class DialogQueue {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built queue to
     * other threads.
     */
    private static volatile DialogQueue instance;

    // 使用SparseArray存储弹窗，优先级作为Key
    private final SparseArray dialogs = new SparseArray();
    /**
     * Set only by showDialog and cleared by clear or by dismissDialog for the same instance;
     * showTop shows dialogs without touching it.
     */
    private BaseDialog currentDialog;

    public static DialogQueue getInstance() {
        if (instance == null) {
            synchronized (DialogQueue.class) {
                if (instance == null) {
                    instance = new DialogQueue();
                }
            }
        }
        return instance;
    }

    /**
     * Drops every entry and forgets the current dialog, but does not dismiss dialogs that are
     * already on screen.
     */
    public void clear() {
        if (dialogs != null && dialogs.size() > 0) {
            dialogs.clear();
        }
        currentDialog = null;
    }

    /**
     * When logged out this empties the queue; when logged in, every CommonDialog stored under key
     * 60 gets its confirm button hidden.
     */
    public void updateLoginState() {
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else {
            for (int i = 0; i < dialogs.size(); i++) {
                DialogEntry entry = (DialogEntry) dialogs.valueAt(i);
                if (entry.priority == 60) {
                    // 优先级为60的弹窗隐藏确定按钮
                    if (entry.dialog instanceof CommonDialog) {
                        ((CommonDialog) entry.dialog).setHideSure(true);
                    }
                }
            }
        }
    }

    /**
     * 添加弹窗到队列中
     */
    public void enqueue(DialogEntry entry) {
        // Logged-out callers get a cleared queue and the entry is discarded rather than stored.
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else {
            // 按优先级插入
            dialogs.put(entry.priority, entry);
            // The entry is already in the register here, so its own priority never blocks it. With
            // 50 stored, enqueuing 40 stays hidden and enqueuing 60 shows immediately.
            if (shouldShow(entry)) {
                showDialog(entry.dialog);
            }
        }
    }

    /**
     * 移除指定优先级的弹窗，并显示队首弹窗
     */
    public void dismissByPriority(int priority) {
        removeDialog(priority, true);
    }

    /**
     * SparseArray.remove ignores a missing key, so removing an absent priority is harmless; with
     * autoShow the highest remaining entry is brought up if it is not already showing.
     */
    public void removeDialog(int priority, boolean autoShow) {
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else {
            dialogs.remove(priority);
            if (autoShow) {
                showTop();
            }
        }
    }

    /**
     * SparseArray keeps keys in ascending order, so the last index holds the highest priority.
     * Returns null for an empty queue or after a logged-out clear.
     */
    public DialogEntry getTopEntry() {
        DialogEntry entry = null;
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else if (dialogs.size() > 0) {
            try {
                entry = (DialogEntry) dialogs.valueAt(dialogs.size() - 1);
            } catch (Exception e) {
                entry = (DialogEntry) dialogs.valueAt(0);
            }
        }
        return entry;
    }

    /**
     * Only shows the top dialog when it is not already visible, so calling this repeatedly never
     * stacks duplicate show calls.
     */
    public void showTop() {
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else {
            DialogEntry entry = getTopEntry();
            if (entry != null && entry.dialog != null && !entry.dialog.isShowing()) {
                entry.dialog.show();
            }
        }
    }

    /**
     * Returns false when logged out, for a null entry, when the entry's dialog is the current one
     * and still showing, or when any stored entry has a strictly higher priority; equal priorities
     * do not block.
     */
    public boolean shouldShow(DialogEntry entry) {
        boolean shouldShow = false;
        if (!SDK.getInstance().isLogin()) {
            clear();
        } else if (entry != null) {
            int priority = entry.priority;
            if (currentDialog != null && currentDialog.isShowing() && currentDialog == entry.dialog) {
                return shouldShow;
            }
            for (int i = 0; i < dialogs.size(); i++) {
                DialogEntry existingEntry = (DialogEntry) dialogs.valueAt(i);
                if (existingEntry.priority > priority) {
                    // 当前注册表中有更高优先级的弹窗，不显示当前弹窗
                    return shouldShow;
                }
            }
            shouldShow = true;
        }
        return shouldShow;
    }

    /**
     * Performs no login check or priority check; callers such as enqueue decide first.
     */
    public void showDialog(BaseDialog dialog) {
        currentDialog = dialog;
        currentDialog.show();
    }

    /**
     * Only dismisses the view; the entry stays in the register until removeDialog drops its
     * priority.
     */
    public void dismissDialog(BaseDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (currentDialog != null && currentDialog == dialog) {
            currentDialog = null;
        }
    }
}
