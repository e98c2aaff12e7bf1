/*
 * Renders post text in two passes on one SpannableStringBuilder. First, link markup found by
 * LinkParser is replaced by link text carrying a LinkSpan; then emoji markup gets image spans
 * sized to the text size. LinkMovementMethod is set last so links respond to clicks.
 */
package com.garnorio.ccpay.widget.reply;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnorio.ccpay.utils.link.LinkAction;
import com.garnorio.ccpay.utils.link.LinkParser;
import com.garnorio.ccpay.utils.link.LinkSpan;
import com.garnorio.ccpay.widget.reply.emoji.EmojiManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 帖子正文：把 "[*$表情名*$]" 显示为表情图片，把链接标记（&lt;url=..&gt; 等）显示为可点击的链接
 */
public class PostContentView extends TextView {
    /**
     * Group 1 is the emoji name, word characters only, so "[*$smile*$]" yields "smile" and a name
     * with a hyphen does not match.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[\\*\\$(\\w+)\\*\\$\\]");
    private static final int LINK_COLOR = 0xFF0090FF;

    public PostContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content == null ? "" : content);
        List actions = new ArrayList();
        LinkParser.parseLinks(sb.toString(), actions);
        // 标记就地换成链接文字，已有的样式（如回复里的用户名）随文字保留
        for (Object o : actions) {
            LinkAction action = (LinkAction) o;
            // The markup's end comes from parsing again at spanStart in the current text. The span
            // then runs from spanStart to action.spanEnd.
            sb.replace(action.spanStart, LinkAction.parse(sb.toString(), action.spanStart).spanEnd, action.text);
            sb.setSpan(new LinkSpan(getContext(), action, LINK_COLOR, false), action.spanStart, action.spanEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        applyEmoji(getContext(), sb, getTextSize());
        setText(sb);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * @param clickable 为 false 时正文不拦截点击，点击交给外层（如列表行）
     * @param maxLines  最多显示的行数
     */
    public void setContent(Spanned content, boolean clickable, int maxLines) {
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
        setContent(content);
        if (!clickable) {
            // This must come after setContent, which always sets the link movement method.
            setMovementMethod(null);
            setFocusable(false);
        }
    }

    /**
     * 把文字中的表情标记替换为图片
     */
    public static void applyEmoji(Context context, Spannable text, float size) {
        Matcher m = EMOJI.matcher(text.toString());
        while (m.find()) {
            int resId = EmojiManager.getInstance().getResId(m.group(1));
            // A name EmojiManager does not know returns 0 and stays as plain text.
            if (resId == 0) {
                continue;
            }
            Drawable d = context.getResources().getDrawable(resId);
            d.setBounds(0, 0, (int) size, (int) size);
            // The image only covers the markup, so the characters stay in the text and offsets
            // from the snapshot string stay valid for later matches.
            text.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
