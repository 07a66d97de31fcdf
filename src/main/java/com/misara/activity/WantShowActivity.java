/*
 * Withdrawal form screen. onCreate reads the rules URL, binds the views, wires the listeners and
 * then asks the server for the account; the reply fills the balance and keeps the Alipay account
 * in alipay. The account-type radio group switches the form between Alipay, with the bank fields
 * hidden and the account prefilled from alipay, and bank card, with the bank fields shown and the
 * account cleared. submit checks the amount, the account, the bank fields and the network in that
 * order and stops at the first failure with a toast. It then sends the request and closes the
 * screen on a success reply.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.UseraccountAllEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

/**
 * 我要提现: shows the balance and the Alipay account, takes the amount and the account
 * (Alipay, or a bank card with bank and branch) and sends the withdrawal. Opened from the cash
 * screen with the withdraw-rules URL under "url".
 */
public class WantShowActivity extends BaseActivity {

    /**
     * These are bound once in initViews, and every other method expects them bound, so initViews
     * must stay ahead of setListeners and loadAccount in onCreate.
     */
    PublicTitleView titleView;
    TextView balanceText;
    RadioGroup accountTypeGroup;
    EditText accountEdit;
    LinearLayout bankLayout;
    EditText bankEdit;
    EditText branchEdit;
    EditText moneyEdit;
    Button submitButton;
    TextView ruleText;

    /**
     * This is null when the intent has no "url" extra, because getStringExtra then returns null;
     * the rules link checks it with TextUtils.isEmpty, which covers both null and "".
     */
    String ruleUrl = "";
    /**
     * The Alipay account from /v1/account/useraccount, put back when Alipay is chosen again.
     */
    String alipay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.want_show_activity);
        ruleUrl = getIntent().getStringExtra("url");
        initViews();
        setListeners();
        loadAccount();
    }

    public void initViews() {
        titleView = (PublicTitleView) findViewById(R.id.ws_title);
        titleView.setText_name("我要提现");
        balanceText = (TextView) findViewById(R.id.ws_balance);
        accountTypeGroup = (RadioGroup) findViewById(R.id.ws_account_type);
        accountEdit = (EditText) findViewById(R.id.ws_account);
        bankLayout = (LinearLayout) findViewById(R.id.ws_bank_layout);
        bankEdit = (EditText) findViewById(R.id.ws_bank);
        branchEdit = (EditText) findViewById(R.id.ws_branch);
        moneyEdit = (EditText) findViewById(R.id.ws_money);
        submitButton = (Button) findViewById(R.id.ws_submit);
        ruleText = (TextView) findViewById(R.id.ws_rule);
    }

    public void setListeners() {
        titleView.setBackLeft(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(WantShowActivity.this);
            }
        });
        accountTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the bank button counts as Alipay, including -1 when
                // the group has nothing checked.
                boolean bank = checkedId == R.id.ws_type_bank;
                bankLayout.setVisibility(bank ? View.VISIBLE : View.GONE);
                accountEdit.setHint(bank ? "请输入银行卡号" : "请输入支付宝账号");
                // Switching to bank card throws away whatever was typed; switching back to Alipay
                // puts the fetched account back, not the user's earlier edit.
                accountEdit.setText(bank ? "" : alipay);
            }
        });
        ruleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules link does nothing when the intent brought no URL.
                if (!TextUtils.isEmpty(ruleUrl)) {
                    ActivityNavigator.openApplyFor(activity, "关于现金提现规则说明", ruleUrl, View.GONE);
                }
            }
        });
        submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void loadAccount() {
        // With no network only a toast is shown, and the balance and account fields keep their
        // layout defaults.
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            ApiService.getInstance().searchUserAccount(new ApiCallback<UseraccountAllEntity>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    setLoading(false);
                }

                @Override
                public void onResponse(UseraccountAllEntity response, int id) {
                    setLoading(false);
                    // A success needs all three: code 200, error_code 0 and a data object; any
                    // other reply shows the server's error_message.
                    if (response.getCode() == 200 && response.getError_code() == 0 && response.getData() != null) {
                        balanceText.setText(response.getData().getUser_account() + "元");
                        // A null Alipay account from the server becomes "", so the radio listener
                        // can set it without a null check.
                        alipay = response.getData().getAlipay() == null ? "" : response.getData().getAlipay();
                        // The account field is filled only while Alipay is still selected, so a
                        // card number the user typed before a late reply is not overwritten.
                        if (accountTypeGroup.getCheckedRadioButtonId() == R.id.ws_type_alipay) {
                            accountEdit.setText(alipay);
                        }
                    } else {
                        showToast(response.getError_message());
                    }
                }
            });
        } else {
            showToast("请检查网络");
        }
    }

    public void submit() {
        String moneyStr = moneyEdit.getText().toString().trim();
        String account = accountEdit.getText().toString().trim();
        // The account type is read from the radio group at submit time; for Alipay, bank name and
        // branch go out as empty strings.
        boolean bank = accountTypeGroup.getCheckedRadioButtonId() == R.id.ws_type_bank;
        String bankName = bank ? bankEdit.getText().toString().trim() : "";
        String branch = bank ? branchEdit.getText().toString().trim() : "";
        // The amount field takes digits only (whole yuan).
        if (TextUtils.isEmpty(moneyStr) || Integer.parseInt(moneyStr) <= 0) {
            // This is reached for an empty field or a zero value such as "0" or "00"; "50" passes
            // on to the account check.
            showToast("请输入提现金额");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            showToast(bank ? "请输入银行卡号" : "请输入支付宝账号");
            return;
        }
        // Bank name and branch are required only for a bank card, and either one missing blocks
        // the request.
        if (bank && (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(branch))) {
            showToast("请输入开户银行和支行");
            return;
        }
        // The network is checked last, so an offline user still sees input errors first.
        if (!CommonUtils.isNetworkAvailable(activity)) {
            showToast("请检查网络");
            return;
        }
        // Loading starts only after every check has passed, and both callbacks clear it.
        setLoading(true);
        // cashType is "1" for Alipay and "2" for a bank card; the fee is left to the server (0).
        ApiService.getInstance().updateUserAccountRequest(Integer.parseInt(moneyStr), account, bank ? "2" : "1",
                bankName, branch, 0, new ApiCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoading(false);
                        // Transport failures get a fixed message, while server rejections show the
                        // server's error_message.
                        showToast("网络信号差，请稍后再试");
                    }

                    @Override
                    public void onResponse(RequestWrapEntity response, int id) {
                        setLoading(false);
                        // Unlike loadAccount, a success here does not need a data object.
                        if (response.getCode() == 200 && response.getError_code() == 0) {
                            // The cash screen reloads the balance and log when it resumes.
                            showToast("提现申请已提交");
                            // The form closes only on success; after a rejection it stays filled
                            // so the user can correct it and resend.
                            ActivityNavigator.finishWithAnim(WantShowActivity.this);
                        } else {
                            showToast(response.getError_message());
                        }
                    }
                });
    }
}
