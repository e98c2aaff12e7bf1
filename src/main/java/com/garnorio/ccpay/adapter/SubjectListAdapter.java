/*
 * Binds a list of forum subjects, each drawn with one of three layouts chosen by displayType:
 * plain, with image thumbnails, or with a video cover. Every row gets the shared subject info:
 * author, title with an optional essence icon, HTML content, plate name, praise and comment
 * counts. The image or video part is bound only for its own type. Taps on the row and on the
 * content open the subject, and taps on the plate name open the plate only when plateClickable is
 * true. Two setters control hiding the plate name and showing update time instead of post time.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.SubjectImageBean;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.ccpay.utils.UserManager;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.ccpay.view.praise.CommunitySubjectPraiseView;
import com.garnorio.ccpay.widget.community.CommunitySubjectUserInfoLayout;
import com.garnorio.ccpay.widget.reply.PostContentView;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 论坛列表页面数据适配器
 */
public class SubjectListAdapter extends BaseListAdapter {
    // 是否需要隐藏论坛信息
    private boolean hideInfoPlate;
    // 点击板块是否有板块跳转
    private boolean plateClickable;
    // 是否展示更新时间
    private boolean showUpdateTime;

    /**
     * All three flags start false, so the plate name shows, post time is used and the plate is not
     * clickable.
     */
    public SubjectListAdapter(Context context, List listData) {

        super(context, listData);
    }

    /**
     * 设置是否需要隐藏论坛信息
     */
    public void setHideInfoPlate(boolean hidePlate) {
        // Takes effect on the next bind; a hidden plate becomes INVISIBLE and keeps its space.
        hideInfoPlate = hidePlate;
    }

    /**
     * 设置是否展示更新时间
     */
    public void setShowUpdateTime(boolean showUpdateTime) {
        this.showUpdateTime = showUpdateTime;
    }

    @Override
    public int getItemViewType(int position) {

        SubjectBean subject = (SubjectBean) items.get(position);
        // displayType 1 or 2 selects its own layout; any other value maps to 0, the plain layout,
        // so the type stays within getViewTypeCount.
        return (subject.displayType == 1 || subject.displayType == 2) ? subject.displayType : 0;
    }

    @Override
    public int getViewTypeCount() {

        // One type each for the plain, image and video layouts.
        return 3;
    }

    @Override
    public View createItemView(Context context, int position, View view) {

        // These branches must match getItemViewType, so a reused view has the layout the binder
        // expects.
        switch (getItemViewType(position)) {
            case 1:
                view = ViewInflater.inflate2(mContext, R.layout.lion_layout_subject_item_2);
                break;
            case 2:
                view = ViewInflater.inflate2(mContext, R.layout.lion_layout_subject_item_3);
                break;
            default:
                view = ViewInflater.inflate2(mContext, R.layout.lion_layout_subject_item_1);
                break;
        }
        return view;
    }

    @Override
    public void bindItemView(Context context, int position, View view) {

        // The type is computed again, so binding follows the same layout choice as createItemView.
        int type = getItemViewType(position);
        final SubjectBean subject = (SubjectBean) items.get(position);

        // Shared fields are bound for every type; images and video are bound only for types 1 and
        // 2.
        bindSubjectInfo(context, subject, view);

        if (1 == type) {
            bindImages(mContext, subject, view);
        } else if (2 == type) {
            bindVideo(context, subject, view);
        }

        // A new listener is set on every bind, so a reused row opens the subject now bound to it.
        view.setOnClickListener(new SubjectClickListener(this, subject));
    }

    /**
     * 绑定论坛信息
     */
    public void bindSubjectInfo(Context context, final SubjectBean subjectInfo, View view) {
        CommunitySubjectUserInfoLayout userInfoLayout = (CommunitySubjectUserInfoLayout) view.findViewById(R.id.lion_layout_subject_item_customer);
        TextView title = (TextView) view.findViewById(R.id.lion_layout_subject_item_title);
        PostContentView content = (PostContentView) view.findViewById(R.id.lion_layout_subject_item_content);
        TextView plateName = (TextView) view.findViewById(R.id.lion_layout_subject_item_info_plate_name);
        CommunitySubjectPraiseView likeNum = (CommunitySubjectPraiseView) view.findViewById(R.id.lion_layout_subject_item_info_like_num);
        TextView community = (TextView) view.findViewById(R.id.lion_layout_subject_item_info_community_num);

        String times;
        // showUpdateTime picks lastTime with the update-time label; otherwise postTime is used
        // with the post-time label.
        if (showUpdateTime) {
            String dateText = UserManager.formatTimeAgo(subjectInfo.lastTime);
            times = mContext.getString(R.string.lion_text_community_update_time, dateText);
        } else {
            String dateText = UserManager.formatTimeAgo(subjectInfo.postTime);
            times = mContext.getString(R.string.lion_text_community_post_time, dateText);
        }
        // 设置用户信息
        userInfoLayout.setCommunitySubjectUserInfo(subjectInfo.userId, subjectInfo.user.avatar, subjectInfo.user.level, subjectInfo.user.displayName, subjectInfo.user.honor, subjectInfo.user.verified, times, "");

        // The builder starts empty, so a subject that is not essence shows only its title.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (subjectInfo.essence) {
            // Three spaces reserve room; the icon replaces only the first, leaving two as a gap
            // before the title.
            SpannableString iconString = new SpannableString("   ");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.lion_icon_jing);
            // An ImageSpan draws within the drawable's bounds, so they are set to its intrinsic
            // size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // ALIGN_BASELINE sets the icon's bottom on the text baseline.
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            iconString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(iconString);
        }
        stringBuilder.append(subjectInfo.title);
        title.setText(stringBuilder);

        // 设置正文
        content.setContent(Html.fromHtml(subjectInfo.content), false, 5);
        // The content view gets its own click listener, which opens the same subject as the row
        // tap.
        content.setOnClickListener(new SubjectContentClickListener(this, subjectInfo));
        // 设置板块
        plateName.setText(subjectInfo.plate.name);
        // INVISIBLE rather than GONE keeps the plate name's space in the row.
        plateName.setVisibility(hideInfoPlate ? View.INVISIBLE : View.VISIBLE);

        // The plate opens its own screen only when plateClickable is true.
        if (plateClickable) {
            plateName.setOnClickListener(new SubjectPlateClickListener(this, subjectInfo));
        }

        // The praise view receives the count, the subject id, whether it is already praised, and
        // the subject itself.
        likeNum.setPraiseData(subjectInfo.praiseCount, subjectInfo.subjectId, subjectInfo.praised, subjectInfo);
        // 设置评论数量
        community.setText(UserManager.formatCount(subjectInfo.commentCount, 999));
    }

    /**
     * 绑定图片
     */
    public void bindImages(Context context, SubjectBean subject, View view) {
        // images must not be null; its size decides how many thumbnails show.
        List<SubjectImageBean> iconUrls = subject.images;
        int size = iconUrls.size();
        ViewGroup iconView = (ViewGroup) view.findViewById(R.id.lion_layout_subject_item_imgs);
        // Loops over the layout's image slots rather than the list, so extra slots are hidden and
        // extra images are dropped. For example, with three slots and two images, slot 2 becomes
        // INVISIBLE; with five images only the first three show.
        for (int i = 0; i < iconView.getChildCount(); i++) {
            ImageView imageView = (ImageView) iconView.getChildAt(i);
            if (i >= size) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                SubjectImageBean iconBean = iconUrls.get(i);
                ImageLoaderUtils.displayImage(iconBean.url, imageView, ImageLoaderUtils.defaultOptions());
            }
        }
    }

    /**
     * 绑定视频信息
     */
    public void bindVideo(Context context, SubjectBean subject, View view) {
        // The video cover loads with the same default options as the thumbnails.
        ImageView videoView = (ImageView) view.findViewById(R.id.lion_layout_subject_item_video);
        ImageLoaderUtils.displayImage(subject.videoCover, videoView, ImageLoaderUtils.defaultOptions());
    }


}
