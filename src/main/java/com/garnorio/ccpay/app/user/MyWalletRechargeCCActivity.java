/*
 * Recharge screen with two paths on one layout. loadData posts RechargeForm, and showForm fills
 * the amount grid and the card type list. An amount picked from the grid or typed in goes to
 * recharge, which posts RechargeOrderCreate with RechargeOrderCallback. Card payment picks a type
 * and then a card through one CardChoiceDialog, and cardRecharge posts the order with
 * CardOrderCallback, which reads the package-private card fields. onClick is the single click
 * handler for every button and grid item.
 */
package com.garnorio.ccpay.app.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.ccpay.app.base.BaseTitleFragmentActivity;
import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.ccpay.bean.GameCardTypeBean;
import com.garnorio.ccpay.bean.RechargeInfo;
import com.garnorio.ccpay.dialog.CardChoiceDialog;
import com.garnorio.ccpay.dialog.CardSelectListener;
import com.garnorio.ccpay.dialog.ChangeRechargeAccountDialog;
import com.garnorio.ccpay.dialog.LoginHelper;
import com.garnorio.ccpay.dialog.OnAccountSubmitListener;
import com.garnorio.ccpay.request.api.user.pay.RechargeForm;
import com.garnorio.ccpay.request.api.user.pay.RechargeOrderCreate;
import com.garnorio.ccpay.sdk.SDK;
import com.garnorio.ccpay.utils.ToastHelper;
import com.garnorio.ccpay.utils.ViewInflater;
import com.garnorio.pay.sdk.lion.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包充值页面：充值表单（可选金额）→ 选择或输入金额 → 创建充值订单 → 支付页面；
 * 充值卡：选卡类型、面额，填卡号密码 → 创建充值订单 → 用充值卡支付
 */
public class MyWalletRechargeCCActivity extends BaseTitleFragmentActivity implements View.OnClickListener, OnAccountSubmitListener, CardSelectListener {

    private TextView accountView;
    private ViewGroup amountGrid;
    private EditText valueEdit;
    /**
     * Account the recharge is for: the logged-in user name or an empty string, replaced by a
     * non-empty value from the change-account dialog.
     */
    String account;
    private View selectedAmountView;
    /**
     * Raw list of GameCardTypeBean, empty until showForm swaps in the form's list.
     */
    private List cardTypes = new ArrayList();
    GameCardTypeBean cardType;
    /**
     * Chosen card within cardType; reset to null whenever a new type is picked.
     */
    GameCardBean card;
    /**
     * Kept so onItemSelected can dismiss the dialog that reported the choice.
     */
    private CardChoiceDialog cardDialog;
    /** -1 表示对话框列出卡类型，否则列出该类型下的卡 */
    private int cardDialogIndex;
    private TextView cardTypeView;
    private TextView cardMoneyView;
    /**
     * Read by CardOrderCallback when it pays the created order.
     */
    EditText cardNoEdit;
    EditText cardPwdEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.lion_activity_user_wallet_cc_recharge;
    }

    @Override
    protected void initViews_BaseTitleFragmentActivity() {
        accountView = (TextView) findViewById(R.id.lion_activity_account_tv);
        amountGrid = (ViewGroup) findViewById(R.id.lion_activity_user_wallet_cc_recharge_gridlayout);
        valueEdit = (EditText) findViewById(R.id.lion_activity_user_wallet_cc_recharge_value);
        findViewById(R.id.lion_activity_account_change_tv).setOnClickListener(this);
        findViewById(R.id.lion_activity_user_wallet_cc_recharge_btn).setOnClickListener(this);
        cardTypeView = (TextView) findViewById(R.id.lion_activity_game_card_type_choice);
        cardMoneyView = (TextView) findViewById(R.id.lion_activity_game_card_money_choice);
        cardNoEdit = (EditText) findViewById(R.id.lion_activity_user_recharge_card_no);
        cardPwdEdit = (EditText) findViewById(R.id.lion_activity_user_recharge_card_pwd);
        cardTypeView.setOnClickListener(this);
        cardMoneyView.setOnClickListener(this);
        findViewById(R.id.lion_activity_game_card_commit).setOnClickListener(this);
        // With no logged-in user the account starts as an empty string.
        account = SDK.getInstance().getUser() == null ? "" : SDK.getInstance().getUser().getUserName();
        accountView.setText(account);
    }

    @Override
    protected void initData() {
        setTitle(R.string.lion_text_user_recharge);
    }

    @Override
    protected void loadData(Context context) {
        new RechargeForm(this, new RechargeFormCallback(this)).postRequest();
    }

    /**
     * 显示充值表单：每个可选金额一格
     */
    final void showForm(RechargeInfo info) {
        // Cleared first so that a repeated form load does not add the amounts twice.
        amountGrid.removeAllViews();
        for (String amount : info.amounts) {
            View item = ViewInflater.inflate2(this, R.layout.lion_layout_recharge_num);
            ((TextView) item.findViewById(R.id.lion_layout_recharge_num)).setText(amount);
            // The tag keeps the amount string that recharge reads back from the selected item.
            item.setTag(amount);
            item.setOnClickListener(this);
            amountGrid.addView(item);
        }
        cardTypes = info.cardTypes;
    }

    @Override
    public void onClick(View v) {
        // Any view not matched by id is an amount item, the only other views given this listener.
        int id = v.getId();
        if (id == R.id.lion_activity_account_change_tv) {
            ChangeRechargeAccountDialog dialog = new ChangeRechargeAccountDialog(this);
            dialog.setAccount(account);
            dialog.setOnAccountSubmitListener(this);
            dialog.show();
        } else if (id == R.id.lion_activity_user_wallet_cc_recharge_btn) {
            recharge();
        } else if (id == R.id.lion_activity_game_card_type_choice) {
            showCardDialog(-1);
        } else if (id == R.id.lion_activity_game_card_money_choice) {
            // The money list needs a chosen type. Its position in cardTypes becomes
            // cardDialogIndex, so onItemSelected reads that type's cards.
            if (cardType != null) {
                showCardDialog(cardTypes.indexOf(cardType));
            }
        } else if (id == R.id.lion_activity_game_card_commit) {
            cardRecharge();
        } else {
            // 选中一个可选金额，清掉输入的金额
            if (selectedAmountView != null) {
                selectedAmountView.setSelected(false);
            }
            selectedAmountView = v;
            v.setSelected(true);
            // Clearing the typed value makes the grid choice the one recharge uses.
            valueEdit.setText("");
        }
    }

    private void recharge() {
        String amount = valueEdit.getText().toString().trim();
        // A typed amount wins over the grid, which counts only when the field is empty. Example:
        // "100" is selected, then "50" is typed, and 50 is sent.
        if (TextUtils.isEmpty(amount) && selectedAmountView != null) {
            amount = (String) selectedAmountView.getTag();
        }
        if (TextUtils.isEmpty(amount)) {
            ToastHelper.showShortToastRes(this, R.string.lion_toast_user_recharge_choice_one);
            return;
        }
        // The shared LoginHelper loading dialog is shown before the order is posted.
        LoginHelper.getInstance().showLoadingQuiet(this, getString(R.string.lion_dlg_get_order_info), false);
        new RechargeOrderCreate(this, amount, account, new RechargeOrderCallback(this)).postRequest();
    }

    private void showCardDialog(int index) {
        // Stored so onItemSelected knows whether the list holds types (-1) or the cards of
        // cardType.
        cardDialogIndex = index;
        cardDialog = new CardChoiceDialog(this);
        cardDialog.setCards(cardTypes, index);
        cardDialog.setTitle(getString(R.string.lion_text_recharge_card));
        cardDialog.setListener(this);
        cardDialog.show();
    }

    @Override
    public void onItemSelected(int position) {
        if (cardDialogIndex == -1) {
            // Picking a type drops any earlier card and blanks its text, so a card of another type
            // cannot be paid.
            cardType = (GameCardTypeBean) cardTypes.get(position);
            card = null;
            cardTypeView.setText(cardType.name);
            cardMoneyView.setText("");
        } else {
            // Here position indexes the chosen type's cardList.
            card = (GameCardBean) cardType.cardList.get(position);
            cardMoneyView.setText(card.name);
        }
        cardDialog.dismiss();
    }

    private void cardRecharge() {
        // Checks run in the order card, number, password; the first missing one is reported and
        // nothing is sent.
        if (card == null) {
            ToastHelper.showShortToastRes(this, R.string.lion_toast_user_recharge_choice_one);
        } else if (TextUtils.isEmpty(cardNoEdit.getText().toString().trim())) {
            ToastHelper.showShortToastRes(this, R.string.lion_toast_card_number_is_null);
        } else if (TextUtils.isEmpty(cardPwdEdit.getText().toString().trim())) {
            ToastHelper.showShortToastRes(this, R.string.lion_toast_card_pwd_is_null);
        } else {
            LoginHelper.getInstance().showLoadingQuiet(this, getString(R.string.lion_dlg_user_recharge_card_pay), false);
            // The order amount is the card's money value, not a grid or typed amount.
            new RechargeOrderCreate(this, card.money, account, new CardOrderCallback(this)).postRequest();
        }
    }

    @Override
    public void onSubmit(String newAccount) {
        // An empty account from the dialog leaves the current one unchanged.
        if (!TextUtils.isEmpty(newAccount)) {
            account = newAccount;
            accountView.setText(newAccount);
        }
    }

    @Override
    protected void release_BaseTitleFragmentActivity() {
        selectedAmountView = null;
    }
}
