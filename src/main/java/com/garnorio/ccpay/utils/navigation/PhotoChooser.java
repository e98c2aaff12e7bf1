/*
 * Static launchers for the community screens. Each builds an explicit Intent with keyed extras and
 * starts it through the inherited launchActivity. The exception is openPlate, which opens the
 * welfare page's community tab through ActivityNavigator. The extra keys are a contract with the
 * target activities, so renaming one here breaks what they read.
 */
package com.garnorio.ccpay.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.garnorio.ccpay.community.ChoicePhotoActivity;
import com.garnorio.ccpay.community.CommentReplyActivity;
import com.garnorio.ccpay.community.SubjectDetailActivity;
import com.garnorio.ccpay.community.TopicSearchActivity;
import com.garnorio.ccpay.utils.ActivityNavigator;
import com.garnorio.ccpay.utils.launch.ActivityLauncher;

/**
 * 社区各页面的入口：选图、主题详情、板块、评论的回复页、板块内搜索
 */
public class PhotoChooser extends ActivityLauncher {

    /**
     * @param count 已选的照片数（总数最多 3 张）
     */
    public static void choosePhotos(Context context, int count) {
        Intent intent = new Intent(context, ChoicePhotoActivity.class);
        // The count goes under ChoicePhotoActivity's own key constant rather than a string
        // literal. With the cap of 3 total, passing 1 leaves room for 2 more.
        intent.putExtra(ChoicePhotoActivity.EXTRA_COUNT, count);
        launchActivity(context, intent);
    }

    public static void openSubject(Context context, String title, String subjectId) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("title", title);
        // The subject id goes under "subject_id" and the title under "title", both as strings.
        intent.putExtra("subject_id", subjectId);
        launchActivity(context, intent);
    }

    /**
     * 游戏只有一个板块（由 app_id 决定），即福利页的社区标签
     */
    public static void openPlate(Context context, String name, String sectionId) {
        ActivityNavigator.openWelfareCommunity(context);
    }

    /**
     * 评论的回复页
     *
     * @param isSelf 回复的是评论作者本人（不指定被回复用户）
     */
    public static void openCommentDialog(Context context, String content, String commentId, String userId,
                                         String userName, boolean isSelf) {
        Intent intent = new Intent(context, CommentReplyActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        // isSelf is stored as a boolean extra, so the reply screen must read it with
        // getBooleanExtra.
        intent.putExtra("is_self", isSelf);
        launchActivity(context, intent);
    }

    public static void openSearch(Context context, String sectionId) {
        Intent intent = new Intent(context, TopicSearchActivity.class);
        // The section id is the only extra the search screen receives, under "section_id".
        intent.putExtra("section_id", sectionId);
        launchActivity(context, intent);
    }
}
