/*
 * Renders help topics as rows, each with a title and a content block built from the topic's
 * HelpContentItem list. Each content item adds an optional 14dp subheading followed by its body
 * text. formatContent re-spaces that text so non-blank lines are separated by blank lines. The
 * views found in a row are cached in a HelpViewHolder kept in the row's tag, and the row's click
 * listener receives that holder.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.HelpContentItem;
import com.garnorio.ccpay.bean.HelpItem;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 帮助
 */
public class HelpAdapter extends BaseListAdapter {

	public HelpAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View createItemView(Context context, int position, View convertView) {
		View root = ViewInflater.inflate2(context, R.layout.lion_layout_help_item);
		return root;
	}

	@Override
	public void bindItemView(Context context, int position, View itemView) {
		HelpItem item = (HelpItem) items.get(position);
		HelpViewHolder holder = null;
		// The holder is built only the first time a view is bound; later binds read it from the
		// tag instead of searching the views again.
		if (itemView.getTag() == null) {
			holder = new HelpViewHolder(this);
			itemView.setTag(holder);

			holder.titleView = (TextView) itemView.findViewById(R.id.lion_layout_title_help);
			holder.contentView = (TextView) itemView.findViewById(R.id.lion_layout_content_help);
			holder.lineView = itemView.findViewById(R.id.lion_layout_line_help);
			holder.arrowView = (ImageView) itemView.findViewById(R.id.lion_layout_arrow_help);
		} else {
			holder = (HelpViewHolder) itemView.getTag();
		}
		holder.titleView.setText(item.title);

		List contents = item.contents;
		SpannableStringBuilder sb = new SpannableStringBuilder();
		for (Object object : contents) {
			HelpContentItem contentItem = (HelpContentItem) object;
			// An item with an empty title adds no heading; a non-empty title gets a line break
			// before and after it.
			if (TextUtils.isEmpty(contentItem.title)) {
			} else {
				sb.append("\n");
				SpannableString ss = new SpannableString(contentItem.title);
				// 设置绝对大小
				AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(14,true);
				ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sb.append(ss);
				sb.append("\n");
			}
			if (!TextUtils.isEmpty(contentItem.content)) {
				sb.append(formatContent(contentItem.content));
			}
		}
		holder.contentView.setText(sb);

		// A listener is set on every bind so a tap acts on this row's holder.
		itemView.setOnClickListener(new HelpItemClickListener(this, holder));
	}

	/**
	 * Splits the text on newlines, drops blank or whitespace-only lines, and follows each kept
	 * line with a blank line after one leading newline. For example, "a\n\n b" becomes "\na\n\n
	 * b\n\n" and then "\na\n\n b\n" after the final trim.
	 */
	private String formatContent(String text) {
		String[] array = text.split("\n");
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		for (String str : array) {
			if (TextUtils.isEmpty(str) || str.trim().length() == 0) {
			} else {
				sb.append(str);
				sb.append("\n\n");
			}
		}
		// 删除最后一个\n
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}

}
