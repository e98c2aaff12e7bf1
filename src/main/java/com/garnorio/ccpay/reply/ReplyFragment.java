/*
 * Reply input panel with a text box, a send view and two toggleable panels stacked in one frame:
 * the photo picker at index 0 and the emoji pager at index 1. At most one panel is shown at a
 * time, and -1 means none. Button taps, keyboard close, back press and photo events all go through
 * setCurrentFragment with one of those indexes. Emoji picks become markup text in the edit box,
 * and reply-target queries go to an outer ReplyCommentAction. setSubjectId and setPhotoHidden must
 * be called before the views are built, because initViews and initData read them only once.
 */
package com.garnorio.ccpay.reply;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.ChoicePhotoItem;
import com.garnorio.ccpay.bean.CommentTarget;
import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.bean.SubjectCommentReplyBean;
import com.garnorio.ccpay.event.ReplyEventCenter;
import com.garnorio.ccpay.event.ReplyEventListener;
import com.garnorio.ccpay.fragment.base.HandlerFragment;
import com.garnorio.ccpay.fragment.base.TabFragment;
import com.garnorio.ccpay.utils.KeyboardUtils;
import com.garnorio.ccpay.utils.ReplyCommentAction;
import com.garnorio.ccpay.utils.ReplyUserSpan;
import com.garnorio.ccpay.widget.reply.FitInputLayout;
import com.garnorio.ccpay.widget.reply.ReplyContentEditText;
import com.garnorio.ccpay.widget.reply.ReplySendListener;
import com.garnorio.ccpay.widget.reply.ReplySendView;
import com.garnorio.ccpay.widget.reply.ReplyTextListener;
import com.garnorio.ccpay.widget.reply.emoji.EmojiSelectListener;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

public class ReplyFragment extends TabFragment implements ReplyEventListener, ReplyCommentAction, FitInputLayout.OnFitInputLayoutTouchAction,
        ReplyTextListener, EmojiSelectListener, ReplySendListener {
    private ViewGroup bottomLayout;
    private FitInputLayout inputLayout;
    private String subjectId;

    private View.OnTouchListener touchListener = new ReplyTouchListener(this);
    private ImageView photoButton;
    private ImageView emojiButton;
    private ReplyContentEditText contentEdit;
    private ReplySendView sendView;
    private ReplyPhotoFragment photoFragment;
    private ReplyEmojiFragment emojiFragment;
    /**
     * This flag is read only in initViews, so setting it later has no effect on the button.
     */
    private boolean photoHidden;
    private ViewGroup auxLayout;
    /**
     * This is the outer handler for reply targets. While it is null, getReplyUserSpan returns null
     * and hasReplyTarget returns false.
     */
    private ReplyCommentAction commentListener;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_fragment_reply;
    }

    @Override
    public void addFragments() {
        // Both panels are created here and added hidden to the same container, so only
        // setSelection ever makes one visible.
        photoFragment = new ReplyPhotoFragment();
        emojiFragment = new ReplyEmojiFragment();
        // Emoji picks from the pager come back to onEmojiSelected in this fragment.
        emojiFragment.setListener(this);
        final FragmentTransaction t = mFragmentManager.beginTransaction();
        t.add(R.id.lion_layout_framelayout, photoFragment);
        t.add(R.id.lion_layout_framelayout, emojiFragment);
        t.hide(photoFragment);
        t.hide(emojiFragment);
        t.commit();
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        inputLayout = (FitInputLayout) v.findViewById(R.id.lion_layout_fit_input_layout);
        inputLayout.setOnFitInputLayoutTouchAction(this);

        bottomLayout = (ViewGroup) v.findViewById(R.id.lion_fragment_reply_bottom_layout);
        photoButton = (ImageView) v.findViewById(R.id.lion_fragment_reply_photo);
        emojiButton = (ImageView) v.findViewById(R.id.lion_fragment_reply_emoji);
        // Both buttons share this fragment's onClick, which maps them to panel indexes 0 and 1.
        photoButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        auxLayout = (ViewGroup) v.findViewById(R.id.lion_fragment_reply_aux_action);
        // The aux area stays hidden until a panel is selected.
        setAuxLayoutVisible(false);

        contentEdit = (ReplyContentEditText) v.findViewById(R.id.lion_fragment_reply_content);
        contentEdit.setOnTouchListener(touchListener);

        sendView = (ReplySendView) v.findViewById(R.id.lion_fragment_reply_send);
        sendView.setOnReplyCommentAction(this);
        sendView.setOnReplyImgAction(this);

        if (photoHidden) {
            photoButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The send view gets the edit box and subject id only here. A later setSubjectId call does
        // not reach it.
        sendView.setReplyContentEditText(contentEdit);
        sendView.setSubjectId(subjectId);

        // Registered for photo events, which arrive in onPhotosChanged. onReleasePages removes the
        // registration.
        ReplyEventCenter.getInstance().addListener(this);
    }

    /**
     * 设置主题ID
     */
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * 设置是否显示图片按钮
     *
     * @param hide 为true时隐藏
     */
    public void setPhotoHidden(boolean hide) {
        photoHidden = hide;
    }

    @Override
    protected void setSelection(int index, boolean isSelected) {
        HandlerFragment f = null;
        View vSelect = null;
        // Index 0 maps to the photo panel and index 1 to the emoji panel. Any other index, such as
        // -1, leaves both null, so no transaction runs.
        if (0 == index) {
            vSelect = photoButton;
            f = photoFragment;
        } else if (1 == index) {
            vSelect = emojiButton;
            f = emojiFragment;
        }
        if (f != null) {
            final FragmentTransaction ft = mFragmentManager.beginTransaction();
            if (isSelected) {
                ft.show(f);
                setAuxLayoutVisible(true);
            } else {
                ft.hide(f);
            }
            ft.commit();
        }
        if (vSelect != null) {
            vSelect.setSelected(isSelected);
        }
        // The final visibility overrides the call above. The aux area is hidden only when index -1
        // is being selected. For example, (0,true) and (0,false) leave it visible, while (-1,true)
        // sets it to GONE.
        setAuxLayoutVisible(!isSelected || -1 != index);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(photoButton)) {
            toggleFragment(v, 0);
        } else if (v.equals(emojiButton)) {
            toggleFragment(v, 1);
        }
    }

    @Override
    public void onKeyboardClose() {
        // Closing the keyboard also closes any open panel.
        setCurrentFragment(-1);
        KeyboardUtils.hideSoftInput(context, contentEdit);
    }

    @Override
    public void onEmojiSelected(EmojiBean emoji) {
        String k = emoji.name;
        if (!TextUtils.isEmpty(k)) {
            if (!contentEdit.isFocused()) {
                contentEdit.requestFocus();
            }
            // 将表情由文字转成图片
            if (k.contains("del")) {
                // the edit box removes a whole emoji at once
                if (contentEdit.getText().length() != 0) {
                    // A pick whose name contains "del" acts as one backspace. A down and an up
                    // delete event are sent, but only when the box has text.
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    contentEdit.dispatchKeyEvent(event);
                    KeyEvent event2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                    contentEdit.dispatchKeyEvent(event2);
                }
            } else {
                if (context != null) {
                    // The name is wrapped in emoji markup; for example, "smile" becomes
                    // "[*$smile*$]". When context is null, the bare name is inserted instead.
                    k = String.format("[*$%s*$]", k);
                }
                if (contentEdit != null) contentEdit.setEmoJiText(k);
            }
        }
    }

    private void toggleFragment(View v, int fragmentIndex) {
        // The keyboard is hidden first, whichever way the toggle goes.
        KeyboardUtils.hideSoftInput(context, contentEdit);
        // The button's selected flag is the toggle state. The first tap selects the button and
        // opens its panel; the second tap clears it and passes -1.
        v.setSelected(!v.isSelected());
        if (v.isSelected()) {
            setCurrentFragment(fragmentIndex);
        } else {
            setCurrentFragment(-1);
        }
    }

    @Override
    public void onPhotosChanged(ChoicePhotoItem... items) {
        // Opens the photo panel when photos are already held or the event carries items. An empty
        // event with no photos does nothing. items.length is checked because the photo fragment
        // may not yet have appended the new items when this listener runs.
        if (photoFragment != null && (!photoFragment.isEmpty() || items.length > 0)) {
            setCurrentFragment(0);
        }
    }

    private void setAuxLayoutVisible(boolean visible) {
        if (auxLayout != null) {
            auxLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 隐藏原本的编辑框，使用外部编辑框
     *
     * @param editText 外部编辑框
     */
    public void switchContentEdit(ReplyContentEditText editText) {
        if (contentEdit != null) {
            // INVISIBLE keeps the space of the old box and send view. The send view still points
            // at the old edit box.
            contentEdit.setVisibility(View.INVISIBLE);
        }
        if (sendView != null) {
            sendView.setVisibility(View.INVISIBLE);
        }
        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.resetLayout();
        // From here on, emoji input, keyboard hiding and text spans all go to the external box.
        contentEdit = editText;
    }

    /**
     * 使表情框的图标及编辑框置于外部
     *
     * @param editText 外部编辑框
     * @param emoji    外部表情框图标
     */
    public void replaceInputView(ReplyContentEditText editText, ImageView emoji) {
        // The whole bottom row is removed from layout, and the given ImageView takes over as the
        // emoji toggle, using the old button's id.
        bottomLayout.setVisibility(View.GONE);
        inputLayout.setGravity(Gravity.TOP);
        inputLayout.setOnFitInputLayoutTouchAction(null);
        inputLayout.resetLayout();
        contentEdit = editText;
        emoji.setId(emojiButton.getId());
        emojiButton = emoji;
        emojiButton.setOnClickListener(this);
    }

    /**
     * 设置当前所有弹出框隐藏
     */
    public void closeFragment() {
        setCurrentFragment(-1);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(context, contentEdit);
    }

    @Override
    public void insertTextSpan(String text, String color, String input) {
        if(contentEdit != null) {
            contentEdit.insertTextSpan(text, color, input);
        }
    }

    @Override
    public boolean onBackPressed() {
        boolean back;
        // A non-negative current item means a panel is open. Back closes it and is reported as
        // consumed.
        if (getCurrentItem() >= 0) {
            back = true;
            setCurrentFragment(-1);
        } else {
            back = super.onBackPressed();
        }
        return back;
    }

    @Override
    public void onReplyTarget(CommentTarget target, SubjectCommentReplyBean replying) {
        if (commentListener != null) {
            commentListener.onReplyTarget(target, replying);
        }
    }

    /**
     * 评论回复监听
     */
    public void setOnReplyCommentAction(ReplyCommentAction listener) {
        this.commentListener = listener;
    }

    @Override
    public ReplyUserSpan getReplyUserSpan() {
        return commentListener != null ? commentListener.getReplyUserSpan() : null;
    }

    @Override
    public boolean hasReplyTarget() {
        return commentListener != null && commentListener.hasReplyTarget();
    }

    @Override
    public List getPhotoPaths() {
        // Type 1 items give the scheme-specific part of their uri; for example,
        // "file:/sdcard/a.jpg" becomes "/sdcard/a.jpg". Other types use photo.path as is. Without
        // a photo fragment the list is empty.
        List temp = new ArrayList();
        if (photoFragment != null) {
            List<ChoicePhotoItem> photos = photoFragment.getPhotos();
            if (photos != null) {
                for (ChoicePhotoItem photo : photos) {
                    if (1 == photo.type) {
                        temp.add(Uri.parse(photo.uri).getSchemeSpecificPart());
                    } else {
                        temp.add(photo.path);
                    }
                }
            }
        }
        return temp;
    }

    /**
     * 清空图片
     */
    public void clearPhotos() {
        if (photoFragment != null) {
            // Clearing also rebuilds the tiles, leaving only the add tile and "(0/3)".
            photoFragment.clear();
        }
    }

    @Override
    protected void onReleasePages() {
        // Unregistered first so that no photo event reaches this fragment while its views are
        // being dropped.
        ReplyEventCenter.getInstance().removeListener(this);
        commentListener = null;

        if (inputLayout != null) {
            inputLayout.setOnFitInputLayoutTouchAction(null);
            inputLayout.removeAllViews();
            inputLayout = null;
        }
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (photoButton != null) {
            photoButton.setOnClickListener(null);
            photoButton = null;
        }
        if (emojiButton != null) {
            emojiButton.setOnClickListener(null);
            emojiButton = null;
        }
        if (contentEdit != null) {
            contentEdit.setOnTouchListener(null);
            contentEdit = null;
        }
        if (sendView != null) {
            sendView.setOnReplyCommentAction(null);
            sendView = null;
        }
        if (auxLayout != null) {
            auxLayout.removeAllViews();
            auxLayout = null;
        }
        // The photo fragment removes its own event registration in its own onReleaseExtra.
        photoFragment = null;
        if (emojiFragment != null) {
            emojiFragment.setListener(null);
            emojiFragment = null;
        }
        subjectId = null;
    }
}
