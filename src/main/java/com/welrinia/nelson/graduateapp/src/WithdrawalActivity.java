/*
 * Collects a withdrawal account twice and sends the withdrawal request. onCreate reads the fee
 * from the intent, attaches to the two fields watchers that enable the submit button only while
 * the entries match, and starts the button disabled. A tap passes WithdrawClickListener's
 * minimum-amount check and reaches submitWithdrawal. That method checks the network and both
 * entries again before calling ApiRequests.withdrawFunds with a progress observer.
 */
package com.welrinia.nelson.graduateapp.src;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import com.welrinia.nelson.graduateapp.BaseActivity;
import com.welrinia.nelson.graduateapp.R;
import com.welrinia.nelson.graduateapp.config.AppConstants;
import com.welrinia.nelson.graduateapp.network.ApiRequests;
import com.welrinia.nelson.graduateapp.network.ProgressObserver;
import com.welrinia.nelson.graduateapp.util.SignUtils;
import com.welrinia.nelson.graduateapp.util.ToastUtils;

/**
 * @Description: 支付宝提现
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * These package-private fields are read directly by the watcher and listener classes in this
     * package.
     */
    AutoCompleteTextView accountInput;

    AutoCompleteTextView confirmAccountInput;

    Button submitButton;

    private TextView descriptionText;
    Context context;
    Double fee;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        context = this;
        // AppConstants.invalidTokenCode is the fallback when the intent carries no fee extra.
        fee = getIntent().getDoubleExtra("fee", AppConstants.invalidTokenCode);
        setToolbarTitle("奖学金提现");
        accountInput = (AutoCompleteTextView) findViewById(R.id.edittext_account);
        // Each field gets the watcher that compares it against the other field; the two watcher
        // classes differ only in which side comes from s.
        accountInput.addTextChangedListener(new ConfirmAccountWatcher(this));
        confirmAccountInput = (AutoCompleteTextView) findViewById(R.id.edittext_confirm);
        confirmAccountInput.addTextChangedListener(new AccountWatcher(this));
        submitButton = (Button) findViewById(R.id.button_withdraw);
        submitButton.setOnClickListener(new WithdrawClickListener(this));
        // The button starts disabled, so nothing can be submitted before both fields match.
        submitButton.setBackgroundResource(R.drawable.bg_button_disabled);
        submitButton.setClickable(false);
        descriptionText = (TextView) findViewById(R.id.textview_withdrawal);
        descriptionText.setText("说明：请务必确认支付宝账号输入正确，单次提现不低于" + AppConstants.pageSize + "元");
    }

    /**
     * Because of the clickable check, repeated calls only reset the background once, not on every
     * keystroke.
     */
    final void disableSubmitButton() {

        if (submitButton.isClickable()) {
            submitButton.setClickable(false);
            submitButton.setBackgroundResource(R.drawable.bg_button_disabled);
        }
    }

    final void submitWithdrawal() {

        if (!SignUtils.isNetworkAvailable()) {
            ToastUtils.showToastById(context, R.string.hint_no_network);
            return;
        }

        String account = accountInput.getText().toString().trim();
        String confirmAccount = confirmAccountInput.getText().toString().trim();

        // These checks repeat the watchers' rule, because this method is reached from the click
        // listener and does not depend on the button's state.
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(context, "提现的支付宝账户不能为空！");
            return;
        }

        if (!account.equals(confirmAccount)) {
            ToastUtils.showToast(context, "两次输入的支付宝账户不一致！！");
            return;
        }
        // Sends the fee read in onCreate. WithdrawalFinishCallback receives the result, wrapped in
        // a ProgressObserver built with this context and true.
        ApiRequests.withdrawFunds(fee, account, new ProgressObserver(new WithdrawalFinishCallback(this), context, true));
    }
}
