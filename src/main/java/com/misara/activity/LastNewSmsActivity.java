/*
 * Runs the final step of changing the bound phone number. It shows the new number from the intent,
 * runs a countdown on the resend button, and submits the entered code together with newPhone and
 * sign. sign arrives as an intent extra and is replaced by the one in each successful resend
 * response, so a commit uses the most recent sign received. A successful commit clears stored user
 * data, marks a first login and opens the login screen with flag 1.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.MSmsCodeEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.utils.VerifyCodeTimer;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

public class LastNewSmsActivity extends BaseActivity {

    PublicTitleView titleView;
    VerifyCodeTimer countDownTimer;
    Button sendCodeButton;
    EditText codeEdit;
    Button okButton;

    TextView phoneText;
    /**
     * Token from the intent, overwritten by requestSmsCode on success and sent with every commit.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_code);
        readIntentExtras();
        initViews();
        bindListeners();
    }

    String signText = "";
    String newPhone = "";

    /**
     * getStringExtra returns null for a missing extra, so newPhone and sign can end up null
     * despite the empty-string defaults.
     */
    public void readIntentExtras() {
        if(getIntent() != null) {
            newPhone = getIntent().getStringExtra("new_phone");
            sign = getIntent().getStringExtra("sign");
        }
    }

    public void initViews() {
        phoneText = (TextView) findViewById(R.id.phont_t);
        codeEdit = (EditText) findViewById(R.id.code_edit_old);
        okButton = (Button) findViewById(R.id.ok_button);
        sendCodeButton = (Button) findViewById(R.id.code_button);

        titleView = (PublicTitleView) findViewById(R.id.old_title);
        titleView.setText_name("修改绑定手机号");

        // readIntentExtras runs before initViews in onCreate, so newPhone is already set when it
        // is displayed.
        phoneText.setText(newPhone);
        // 定义计时
        countDownTimer = new VerifyCodeTimer(sendCodeButton, "重新发送", 60, 1);
        countDownTimer.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
            @Override
            public void finish() {

            }
        });
        // The countdown starts as soon as the screen opens, without requesting a code here. It is
        // started only when a network is available; the resend button starts it later.
        if(CommonUtils.isNetworkAvailable(activity)) {

            // 启动计时
            countDownTimer.start();
        } else {
            showToast("请检查网络");
        }
    }

    public void bindListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts a code whose trimmed length is at least 4. For example, " 123 " trims to
                // 3 characters and gets the format toast, while "1234" is submitted in trimmed
                // form.
                if(!TextUtils.isEmpty(codeEdit.getText().toString())
                        && codeEdit.getText().toString().trim().length() > 3) {
                    if(CommonUtils.isNetworkAvailable(activity)) {
                        setLoading(true);
                        ApiService.getInstance().modifyPhoneCommitRequest(newPhone, codeEdit.getText().toString().trim(),
                                sign, new ApiCallback<RequestWrapEntity>() {
                                    @Override
                                    public void onResponse(RequestWrapEntity response, int id) {
                                        handleModifyResult(response, id);
                                    }

                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        setLoading(false);
                                    }

                                    public void handleModifyResult(RequestWrapEntity entity, int id) {
                                        setLoading(false);
                                        if(entity.getCode() == 200
                                                && entity.getError_code() == 0) {
                                            showToast("修改成功");

                                            // User data is cleared and the first-login flags are
                                            // set before navigating, so the login screen opened
                                            // next finds no stored session.
                                            UserPrefs.clearUserData(activity);
                                            UserPrefs.setFirstLogin(activity, true);
                                            BaseApplication.firstLaunch = true;
                                            AppConfig.loginState = 2;

                                            ActivityNavigator.openLoginWithFlag(LastNewSmsActivity.this, 1);

                                        } else {
                                            showToast(entity.getError_message());
                                        }
                                    }
                                });
                    } else {
                        showToast("请检查网络");
                    }
                } else {
                    showToast("请输入正确格式的验证码");
                }
            }
        });

        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(activity)) {

                    // 开始定时
                    countDownTimer.start();
                    // 发送短信请求
                    requestSmsCode();
                } else {
                    // 网络不可用
                    showToast("请检查网络");
                }
            }
        });
    }

    public void requestSmsCode() {
        // Requests a code for newPhone. On success the response's sign replaces the current one; a
        // server-side error toasts its message; a network failure shows nothing.
        ApiService.getInstance().getModifyPhoneCode(newPhone,new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onResponse(MSmsCodeEntity response, int id) {
                handleSmsCode(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            public void handleSmsCode(MSmsCodeEntity entity, int id) {
                if (entity.getCode() == 200 && entity.getError_code() == 0) {
                    // 请求成功
                    Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT).show();
                    signText = entity.getData().getSign().toString();
                    sign = entity.getData().getSign();
                } else {
                    showToast(entity.getError_message());
                }
            }
        });
    }
}
