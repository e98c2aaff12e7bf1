/*
 * A vertical list of saved login records, built once in the constructor from LoginInfoManager with
 * one inflated row per record. Tapping a row hands the user name and a password to the
 * OnItemSelectAction. The password comes from the record, or from ZhuanfuPreferences when the
 * record's own is empty. Deleting a row removes the record from the in-memory list, writes that
 * list back, clears the stored password and drops the row.
 */
package com.garnorio.ccpay.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.bean.AccountInfo;
import com.garnorio.ccpay.utils.LoginInfoManager;
import com.garnorio.ccpay.utils.prefs.ZhuanfuPreferences;
import com.garnorio.pay.sdk.lion.R;

import java.util.List;

/**
 * 登录框的已保存账号列表：点一行选中该账号，点删除移除该记录
 */
public class MoreAccountLayout extends LinearLayout {

    private OnItemSelectAction action;
    /**
     * Held so deletions can be written back as the full remaining list.
     */
    private List records;

    public MoreAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        records = LoginInfoManager.getInstance().getLoginRecords(context);
        for (Object record : records) {
            addRow((AccountInfo) record);
        }
    }

    private void addRow(final AccountInfo record) {
        final View row = LayoutInflater.from(getContext()).inflate(R.layout.lion_layout_user_account, this, false);
        ((TextView) row.findViewById(R.id.lion_layout_user_account_value)).setText(record.getUserName());
        ((TextView) row.findViewById(R.id.lion_layout_user_account_game)).setText(record.getGameName());
        // The user-name tag lets setCurrentAccount match rows without keeping references to them.
        row.setTag(record.getUserName());
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = record.getPwd();
                if (TextUtils.isEmpty(pwd)) {
                    pwd = ZhuanfuPreferences.getInstance().getAccountPassword(record.getUserName());
                }
                if (action != null) {
                    action.onItemSelected(record.getUserName(), pwd);
                }
            }
        });
        row.findViewById(R.id.lion_layout_user_account_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is removed from the shared list before the list is written, so the
                // persisted records exclude it.
                records.remove(record);
                LoginInfoManager.getInstance().writeLoginRecords(getContext(), records);
                ZhuanfuPreferences.getInstance().clearAccountPassword(record.getUserName());
                removeView(row);
            }
        });
        addView(row);
    }

    public boolean hasAccounts() {
        // Counts the rows still present, so it becomes false once every row has been deleted.
        return getChildCount() > 0;
    }

    /**
     * 标出与输入框中账号相同的那一行
     */
    public void setCurrentAccount(String account) {
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            // TextUtils.equals treats two nulls as equal, so a null account selects any row whose
            // tag is null.
            row.setSelected(TextUtils.equals(account, (String) row.getTag()));
        }
    }

    public void setOnItemSelectAction(OnItemSelectAction action) {
        this.action = action;
    }
}
