/*
 * Writes per-user praise flags to a private SharedPreferences file.
 */
package com.garnorio.ccpay.manager.praise;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 持久化点赞记录（按用户区分）
 */
public class PraiseHelper {
    private static final String PREFS = "lion_praise";

    public static void saveSubjectPraise(Context context, String subjectId, String userId) {
        // The key joins type, user and id; for example, user "u1" and subject "s9" give
        // "subject_u1_s9".
        save(context, "subject_" + userId + "_" + subjectId);
    }

    public static void saveCommentPraise(Context context, String commentId, String userId) {
        save(context, "comment_" + userId + "_" + commentId);
    }

    private static void save(Context context, String key) {
        // commit() writes synchronously and blocks the calling thread until the write ends.
        prefs(context).edit().putBoolean(key, true).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
