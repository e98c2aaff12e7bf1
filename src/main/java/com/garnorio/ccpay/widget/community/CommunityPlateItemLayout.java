/*
 * Fills a section header row from a SectionBean: the icon loads with rounded-icon options, the
 * name is set as is, and today's and total topic counts are formatted into two string resources.
 * Every child is looked up by id on each call, so the layout must already hold those four views.
 * setTextSize works the same way and can be called before or after the data.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.SectionBean;
import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.pay.sdk.lion.R;

/**
 * 板块头部：图标、名称、今日/总主题数
 */
public class CommunityPlateItemLayout extends LinearLayout {

    public CommunityPlateItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The section must not be null. Each count is the single format argument of its string
     * resource, so the resource decides the wording around the number.
     */
    public void setEntityCommunityPlateItemBean(SectionBean section) {
        ImageLoaderUtils.displayImage(section.icon, (ImageView) findViewById(R.id.lion_layout_community_plate_item_icon),
                ImageLoaderUtils.roundedIconOptions());
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_name)).setText(section.name);
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_current_count))
                .setText(getContext().getString(R.string.lion_text_community_subject_count_today, section.todayCount));
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_total_count))
                .setText(getContext().getString(R.string.lion_text_community_subject_count_total, section.totalCount));
    }

    /**
     * @param nameSize  名称字号（sp）
     * @param countSize 主题数字号（sp）
     */
    public void setTextSize(float nameSize, float countSize) {
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, nameSize);
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_current_count)).setTextSize(TypedValue.COMPLEX_UNIT_SP, countSize);
        ((TextView) findViewById(R.id.lion_layout_community_plate_item_total_count)).setTextSize(TypedValue.COMPLEX_UNIT_SP, countSize);
    }
}
