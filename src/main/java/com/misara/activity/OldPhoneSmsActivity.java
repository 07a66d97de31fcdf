/*
 * Verification-code step shared by three flows: changing the bound phone, resetting a forgotten
 * password, and changing the password, chosen by the "flags" intent extra. On open it shows the
 * masked phone number and starts the countdown on the resend button, and for every mode except 2
 * it also requests an SMS. Each successful send stores the returned sign, which the later check
 * call sends back with the phone and the trimmed code. The confirm button turns on once more than
 * three characters are typed. A passing check opens the new-phone screen with the same flags, and
 * a failed send cancels the countdown so the user can resend.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.misara.api.ApiService;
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

public class OldPhoneSmsActivity extends BaseActivity {
    Button okButton;
    TextView phoneText;
    Button codeButton;
    PublicTitleView titleView;
    EditText codeEdit;
    VerifyCodeTimer countdown;
    /**
     * Token from the last successful SMS send, or the "sign" intent extra until then; the check
     * requests pass it back, so it can be null if no send has succeeded.
     */
    private String sign;
    /**
     * Value mapping: initViews treats 1 as bind-phone, 2 as forgot-password and any other value,
     * including the default -1, as password change, while the confirm handler sends type
     * "password" only for 3 and "phone" for any value other than 2.
     */
    int  flags=-1;//修改手机号页面，判断是修改绑定手机号跳转的，还是忘记密码跳转的

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_password_code);
        // Extras must be read first because initViews branches on flags; listeners are bound last
        // because they reference the views found in initViews.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    public void readIntentExtras() {
        // Without an intent, flags stays -1 and sign stays null, so the screen falls into the
        // password-change branch.
        if(getIntent()!=null){
            flags=getIntent().getIntExtra("flags",-1);
            sign=getIntent().getStringExtra("sign");

        }
    }

    public void initViews() {
        phoneText = (TextView) findViewById(R.id.phont_t);
        codeEdit = (EditText) findViewById(R.id.code_edit_old);
        okButton = (Button) findViewById(R.id.ok_button);
        // Starts disabled; only the text watcher below turns it on, once the input exceeds three
        // characters.
        okButton.setEnabled(false);
        codeButton = (Button) findViewById(R.id.code_button);
        titleView = (PublicTitleView) findViewById(R.id.old_title);
        if(flags==1){
            titleView.setText_name("修改绑定手机号");
            // Bind-phone and password-change flows show the logged-in user's stored phone; only
            // the forgot-password flow uses the static AppConfig.FORGET_PWD_PHONE.
            phoneText.setText(CommonUtils.maskString(UserPrefs.getPhone(activity,"")));

        }else if(flags==2){
            titleView.setText_name("忘记密码");
            phoneText.setText(CommonUtils.maskString(AppConfig.FORGET_PWD_PHONE));

        }else{
            titleView.setText_name("修改密码");
            phoneText.setText(CommonUtils.maskString(UserPrefs.getPhone(activity,"")));

        }

        // countdown is created here whatever the network; it starts only when the network is up,
        // else the resend click starts it.
        countdown = new VerifyCodeTimer(codeButton, "重新发送", 60, 1);
        countdown.setOnFinishListener(new VerifyCodeTimer.OnFinishListener() {
            @Override
            public void finish() {

            }
        });
        if (CommonUtils.isNetworkAvailable(activity)) {
            countdown.start();
            // With flags 2 no SMS is requested here even though the countdown has started; only
            // the resend click calls sendForgetPwdSms.
            if(flags==1){//修改绑定手机号页面
                sendBindPhoneSms();
            }else if(flags==2){//忘记密码,注意输入验证码
            }else{
                sendModifyPwdSms();
            }


        } else {
            showToast("请检查网络");
        }

    }

    /**
     * Requests a bind-phone SMS for the stored phone; the result only updates sign or, on failure,
     * cancels the countdown and shows the server message.
     */
    private void sendBindPhoneSms() {
        ApiService.getInstance().sendSmsRequest(UserPrefs.getPhone(activity,""), new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onResponse(MSmsCodeEntity result, int requestId) {
                handleSmsResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }

            public void handleSmsResponse(MSmsCodeEntity smsCodeEntity,int requestId){
                // A send counts as successful only when both the HTTP-style code is 200 and
                // error_code is 0; any other pair is treated as a failure.
                if (smsCodeEntity.getCode() == 200 && smsCodeEntity.getError_code() == 0) {
                    Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT).show();
                    sign=smsCodeEntity.getData().getSign();

                } else {
                    // Cancelling the countdown started before the request frees the resend button
                    // at once instead of making the user wait it out.
                    countdown.cancel(codeButton);
                    showToast(smsCodeEntity.getMessage());
                }
            }
        });
    }

    /**
     * 发送短信
     */
    private void sendModifyPwdSms() {
        // Same handling as sendBindPhoneSms, but through the password-change SMS endpoint.
        ApiService.getInstance().getCodeByModifyPasswod(UserPrefs.getPhone(activity,""), new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onResponse(MSmsCodeEntity result, int requestId) {
                handleSmsResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }
            public void handleSmsResponse(MSmsCodeEntity smsCodeEntity,int requstId){
                if (smsCodeEntity.getCode() == 200 && smsCodeEntity.getError_code() == 0) {
                    Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT).show();
                    sign=smsCodeEntity.getData().getSign();

                } else {
                    countdown.cancel(codeButton);
                    showToast(smsCodeEntity.getMessage());
                }
            }
        });
    }

    public void bindListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects input that is empty after trimming or whose untrimmed length is 3 or
                // less; for example "1234" passes and "123" is rejected, matching the watcher's
                // threshold.
                if(TextUtils.isEmpty(codeEdit.getText().toString().trim())||codeEdit.getText().toString().length()<=3){
                    showToast("验证码输入有误！");
                }else{
                    String phone="";
                    // Forgot-password users are not logged in, so their phone comes from AppConfig
                    // rather than UserPrefs.
                    if(flags==2){
                        phone=AppConfig.FORGET_PWD_PHONE;
                    }else{
                        phone = UserPrefs.getPhone(activity, "");
                    }
                    // Picks the check endpoint and type: 2 goes to checkForgetPwdCode with
                    // "forgetpwd", 3 sends "password", and everything else sends "phone".
                    if(flags==2){//忘记密码
                        checkForgetPwdCode(phone);
                    }else if(flags==3){//修改密码
                        checkSmsCode(phone,"password");
                    }else{//修改绑定手机号

                        checkSmsCode(phone,"phone");
                    }

                }

            }
        });
        codeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(activity)) {
                    // The countdown starts before the request so the button is locked while it is
                    // in flight; a failed response cancels it again.
                    countdown.start();
                    if(flags==1){//修改绑定手机号
                        sendBindPhoneSms();
                    }else if(flags==2){//忘记密码,注意输入验证码
                        sendForgetPwdSms();
                    }else{
                        sendModifyPwdSms();
                    }
                } else {
                    showToast("请检查网络");
                }
            }
        });
        //title
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(OldPhoneSmsActivity.this);
            }
        });

        // Only afterTextChanged does work; it keeps okButton in step with every edit, including
        // deletions.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same threshold as the click check: 4 or more characters enable the button, so
                // deleting back to 3 disables it again.
                if (s.toString().length()>3){
                    okButton.setEnabled(true);
                }else{
                    okButton.setEnabled(false);
                }

            }
        });
    }

    /**
     * 核对验证码-修改绑定手机号，修改密码
     * @param phone
     * @param type
     */
    private void checkSmsCode(String phone,String type) {
        // Sends the phone, the trimmed code, the stored sign and the type to the shared check
        // endpoint; a passing result opens the new-phone screen with the current flags.
        ApiService.getInstance().checkCodeRequest(phone, codeEdit.getText().toString().trim(),sign,type, new ApiCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity result, int requestId) {
                handleResultResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }
            public void handleResultResponse(RequestWrapEntity wrapEntity,int requstId){
                if (wrapEntity.getCode()==200&&wrapEntity.getError_code() == 0) {
                    ActivityNavigator.openNewPhone(activity,flags);
                } else {
                    showToast(wrapEntity.getError_message());
                }
            }
        });
    }

    /**
     * 核对验证码-忘记密码验证码
     * @param phone
     */
    public void checkForgetPwdCode(String phone) {
        // Forgot-password check; unlike checkSmsCode it shows a toast on a transport error, and it
        // also opens the new-phone screen with flags on success.
        ApiService.getInstance().checkCodeByForgetPwd(phone, codeEdit.getText().toString().trim(),sign,"forgetpwd", new ApiCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity result, int requestId) {
                handleResultResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {
                showToast("请输入正确的验证码");
            }
            public void handleResultResponse(RequestWrapEntity wrapEntity,int requstId){
                if (wrapEntity.getCode()==200&&wrapEntity.getError_code() == 0) {
                    ActivityNavigator.openNewPhone(activity,flags);
                } else {
                    showToast(wrapEntity.getError_message());
                }
            }
        });


    }

    /**
     * 忘记密码发送验证码
     */
    public void sendForgetPwdSms() {
        // Always targets AppConfig.FORGET_PWD_PHONE; on failure it shows getError_message, whereas
        // the other two senders show getMessage.
        ApiService.getInstance().getCodeByForgetPwd(AppConfig.FORGET_PWD_PHONE, new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onResponse(MSmsCodeEntity result, int requestId) {
                handleSmsResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }

            public void handleSmsResponse(MSmsCodeEntity smsCodeEntity,int requestId){
                if (smsCodeEntity.getCode() == 200 && smsCodeEntity.getError_code() == 0) {
                    Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT).show();
                    sign=smsCodeEntity.getData().getSign();

                } else {
                    countdown.cancel(codeButton);
                    showToast(smsCodeEntity.getError_message());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

    }
}
