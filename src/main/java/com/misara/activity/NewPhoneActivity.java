/*
 * Handles three flows on one screen, chosen by the int extra "ff": 1 changes the bound phone, 2 is
 * forgot-password, and any other value changes the password. initViews shows either the phone
 * input or the password input based on mode. The button handler copies that input into the shared
 * input field and dispatches. Mode 1 checks the mobile format, requests an SMS code and opens the
 * next screen with the returned sign. The password paths send an MD5 hex digest, and on success
 * they clear stored user data and open login with flag 1. readIntentMode runs before initViews
 * because initViews branches on mode.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.MSmsCodeEntity;
import com.misara.entity.PwdDataEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.PublicTitleView;

import java.util.regex.Pattern;

import okhttp3.Call;

public class NewPhoneActivity extends BaseActivity {
    EditText newPhoneEdit;
    EditText newPassEdit;
    Button newButton;
    PublicTitleView titleView;
    /**
     * Stays -1 when there is no intent or no "ff" extra, which leads to the change-password
     * branch.
     */
    int mode = -1;
    /**
     * Shared by the click handler and the request methods. It is overwritten just before each
     * dispatch.
     */
    String input = "";
    LinearLayout phoneLayout;
    RelativeLayout passLayout;
    TextView newPassText;
    ImageView eyeImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: mode must be read before initViews picks the layout, and initViews
        // must assign the views before initListeners uses them.
        setContentView(R.layout.modified_binding_phone);
        readIntentMode();
        initViews();
        initListeners();
    }

    public void readIntentMode() {
        if (this.getIntent() != null) {
            mode = this.getIntent().getIntExtra("ff", -1);
        }
    }

    public void initViews() {
        eyeImage= (ImageView) findViewById(R.id.yanjing_image);
        // Unselected means masked. The eye listener below flips this state.
        eyeImage.setSelected(false);
        newPassEdit = (EditText) this.findViewById(R.id.new_pass);
        newPassText=(TextView)findViewById(R.id.new_pass_text);
        phoneLayout=(LinearLayout)this.findViewById(R.id.shouji);
        passLayout=(RelativeLayout)findViewById(R.id.mima);
        newButton = (Button) this.findViewById(R.id.new_button);
        newPhoneEdit = (EditText) this.findViewById(R.id.new_phone_edit);
        titleView = (PublicTitleView) this.findViewById(R.id.new_phone);
        // Mode 1 shows only the phone input. Every other mode shows the password label and the
        // password input instead.
        if (mode == 1) {
            titleView.setText_name("修改绑定手机号");
            phoneLayout.setVisibility(View.VISIBLE);
            newPassText.setVisibility(View.GONE);
            passLayout.setVisibility(View.GONE);

        } else if (mode == 2) {
            titleView.setText_name("忘记密码");
            phoneLayout.setVisibility(View.GONE);
            newPassText.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.VISIBLE);
        } else {
            titleView.setText_name("修改密码");
            phoneLayout.setVisibility(View.GONE);
            newPassText.setVisibility(View.VISIBLE);
            passLayout.setVisibility(View.VISIBLE);
        }

    }

    public void initListeners() {
        eyeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: when isSelected is false, the password is shown and the off icon set,
                // then the flag becomes true. When it is true, the password is masked again.
                Boolean isSelected = eyeImage.isSelected();
                //密码开关
                if(isSelected){
                    // 如果选中，隐藏密码
                    newPassEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    eyeImage.setImageResource(R.mipmap.ic_on_me);
                }else{
                    // 否则显示密码
                    newPassEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    eyeImage.setImageResource(R.mipmap.ic_off_me);
                }
                // The cursor goes to the trimmed text length, because changing the transformation
                // moves it.
                newPassEdit.setSelection(newPassEdit.getText().toString().trim().length());
                eyeImage.setSelected(isSelected ? false : true);
            }
        });
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only mode 1 reads the phone field. Every other mode reads the password field.
                if(mode == 1) {
                    input = newPhoneEdit.getText().toString();
                }else{
                    input = newPassEdit.getText().toString();
                }
                // Empty input never reaches a request. Modes 1 and 2 show a prompt, and other
                // modes show nothing.
                if (!TextUtils.isEmpty(input)) {
                    if (mode == 1) {
                        // Only a number matching isValidMobile triggers the SMS request.
                        if (isValidMobile(input)) {
                            requestPhoneCode();
                        } else {
                            showToast("手机号码有误，请重新输入");
                        }
                    } else if(mode == 2) {
                       submitForgetPassword();
                    }else{
                        submitNewPassword();
                    }
                } else {
                    if(mode==1) {
                        showToast("请输入新手机号");
                    }else if(mode==2){
                        showToast("请输入密码");
                    }
                }
            }
        });
        // The title bar's back arrow closes the screen with the navigator's animation.
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(NewPhoneActivity.this);
            }
        });
    }

    public void requestPhoneCode() {
        // Sends input, which already passed isValidMobile and so has no surrounding spaces. On
        // success the trimmed field text and the sign from the response data are passed on.
        ApiService.getInstance().getModifyPhoneCode(input, new ApiCallback<MSmsCodeEntity>() {
            @Override
            public void onResponse(MSmsCodeEntity response, int id) {
                handleSmsResponse(response,id);
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            public void handleSmsResponse(MSmsCodeEntity response,int id){
                // Success requires code 200 and error_code 0. Anything else shows error_message.
                if(response.getCode()==200&&response.getError_code()==0) {
                    ActivityNavigator.openLastNewSmsWithSign(activity,newPhoneEdit.getText().toString().trim(), response.getData().getSign());
                }else{
                    showToast(response.getError_message());
                }
            }
        });
    }

    /**
     * 验证手机格式
     */
    private boolean isValidMobile(String mobiles) {
        // Example: "13812345678" matches, with a leading 1, a 3 in the class and nine more digits
        // for eleven characters. "12812345678" fails at the second character, and any 10-digit
        // string fails on length.
        String telRegex = "^1[3|4|5|7|8]\\d{9}$";
        return Pattern.compile(telRegex).matcher(mobiles).matches();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void submitNewPassword() {
        // The lower bound of 6 is checked here. CommonUtils.isValidAccount decides the remaining
        // rules.
        if (input.length() < 6 || !CommonUtils.isValidAccount(input)) {
            showToast("请输入长度为6~20位字母，数字或下划线的密码");
            return;
        }
        // The network is checked before the loading view appears. Offline, only a toast is shown.
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            // This call passes true as the second argument, while NewPassWordActivity passes
            // false.
            ApiService.getInstance().createOrUpdatePwdRequest(CommonUtils.md5Hex(input), true, new ApiCallback<PwdDataEntity>() {
                @Override
                public void onResponse(PwdDataEntity response, int id) {
                    handlePwdResponse(response,id);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a failed request the loading view is cleared without a message.
                    setLoading(false);
                }

                public void  handlePwdResponse(PwdDataEntity response,int id){
                    setLoading(false);
                    if(response.getCode()==200&&response.getError_code()==0){
                        showToast("修改成功");
                        // On success, stored user data is wiped, first-login is set, static flags
                        // are reset, and login opens with flag 1.
                        UserPrefs.clearUserData(activity);
                        UserPrefs.setFirstLogin(activity,true);
                        BaseApplication.firstLaunch = true;
                        AppConfig.PWD_RESET_STATE=2;
                        ActivityNavigator.openLoginWithFlag(NewPhoneActivity.this, 1);
                    }else{
                        showToast(response.getError_message());
                    }
                }
            });
        } else {
            showToast("请检查网络");
        }
    }
    public void submitForgetPassword(){
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            // Here the loading view is shown before validation, so the failure branch must turn it
            // off again. The length check uses the trimmed input.
            if (input.trim().length() < 6 || !CommonUtils.isValidAccount(input)) {
                setLoading(false);
                showToast("请输入长度为6~20位字母，数字或下划线的密码");
                return;
            }
            // The phone comes from the static AppConfig.FORGET_PWD_PHONE, not from this screen's
            // fields.
            ApiService.getInstance().forgetpwdRequest(AppConfig.FORGET_PWD_PHONE, CommonUtils.md5Hex(input), new ApiCallback<RequestWrapEntity>() {
                @Override
                public void onResponse(RequestWrapEntity response, int id) {
                   handleForgetResponse(response,id);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    setLoading(false);
                }

                public void handleForgetResponse(RequestWrapEntity response,int id){
                    setLoading(false);
                    if (response.getCode() == 200&&response.getError_code()==0) {
                        UserPrefs.clearUserData(activity);
                        UserPrefs.setFirstLogin(activity,true);
                        BaseApplication.firstLaunch = true;
                        AppConfig.PWD_RESET_STATE=2;
                        showToast("密码设置成功");
                        ActivityNavigator.openLoginWithFlag(NewPhoneActivity.this, 1);
                    } else {
                        // On failure, the toast text here comes from getMessage.
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }
}
