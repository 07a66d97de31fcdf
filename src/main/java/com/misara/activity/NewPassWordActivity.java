/*
 * Lets a user set their first password and then marks them as logged in. Watching the password
 * field enables the submit button only for lengths 6 to 20. On submit, the trimmed text is checked
 * with CommonUtils.isValidAccount and its MD5 hex digest is sent. A successful response stores the
 * phone and the login state, sets two static AppConfig flags, shows a dialog for 2 seconds and
 * closes the screen. The back key is consumed, so back alone does not leave this screen.
 */
package com.misara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.PwdDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.misara.widget.RegistrationDialog;

import okhttp3.Call;

public class NewPassWordActivity extends BaseActivity {
    @BindView(R.id.pass_edit_first_new) EditText pass_e;//第一次输入密码
    @BindView(R.id.cc_new) ImageView image_close;//密码开关
    @BindView(R.id.go_borrow_new) Button go_borrow_submit;//注册
    /**
     * Written by beforeTextChanged and read by afterChange. It is null until the first edit, and
     * TextWatcher always calls before-change ahead of after-change.
     */
    CharSequence lastText;
    LoadingView loadingView;
    RegistrationDialog registrationDialog;
    /**
     * Replaced from the launching intent in onCreate. On success the value "1" is not written to
     * UserPrefs.
     */
    String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.new_pass_word_activity);
        // The unselected state means the password is masked. ImageClick flips this flag on every
        // tap.
        image_close.setSelected(false);
        loadingView = new LoadingView(activity);
        loadingView.setMessage("加载中");
        registrationDialog=new RegistrationDialog(activity);
        loadPhoneFromIntent();
    }

    public void loadPhoneFromIntent(){
        // getIntent is checked before the extra is read. When there is no intent, phone keeps its
        // empty default.
        if(this.getIntent()!=null){
            phone=this.getIntent().getStringExtra("phone");
        }
    }

    @OnTextChanged(value = R.id.pass_edit_first_new, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        lastText = s;
    }

    @OnTextChanged(value = R.id.pass_edit_first_new, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged() {

    }

    @OnTextChanged(value = R.id.pass_edit_first_new, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterChange(Editable e) {
        // The length of lastText decides the button state. For example, 5 disables the button, 6
        // and 20 enable it, and 21 disables it. orrow still validates the text on its own when
        // clicked.
        if(lastText.length()<6||lastText.length()>20){
            go_borrow_submit.setEnabled(false);
        }else{
            go_borrow_submit.setEnabled(true);
        }
    }

    @OnClick(R.id.go_borrow_new)
    public void orrow(final View v){
        // Trimming means surrounding spaces are never part of the password that is hashed and
        // sent.
        String newPass=pass_e.getText().toString().trim();
        if(CommonUtils.isValidAccount(newPass)){
            // Only the MD5 hex digest goes to the server. This call passes false as the second
            // argument, while NewPhoneActivity's change-password path passes true.
            ApiService.getInstance().createOrUpdatePwdRequest(CommonUtils.md5Hex(newPass), false, new ApiCallback<PwdDataEntity>() {
                @Override
                public void onResponse(PwdDataEntity response, int id) {
                    handlePwdResponse(response,id);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                }
                public void handlePwdResponse(PwdDataEntity response,int id){
                    // Success needs both code 200 and error_code 0. Any other combination shows
                    // the server's error_message instead.
                    if(response.getCode()==200&&response.getError_code()==0){
                        if(!phone.equals("1")){
                            UserPrefs.setPhone(activity,phone);
                        }
                        UserPrefs.setHasLogin(activity,true);
                        // These are static AppConfig fields, so the first-password state they
                        // record is visible app-wide after this screen closes.
                        AppConfig.FIRST_PWD_STATE=2;
                        AppConfig.FIRST_PWD_FLAG="1";
                        registrationDialog.show();
                        // After 2000 ms the dialog is dismissed and the activity finishes. The
                        // null check covers onDestroy having cleared the dialog before the delay
                        // ends, and the finish call still runs in that case.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (registrationDialog != null) {  // null once destroyed
                                    registrationDialog.dismiss();
                                }
                                ActivityNavigator.finishWithAnim(NewPassWordActivity.this);
                            }
                        }, 2000);
                    }else{
                        showToast(response.getError_message());
                    }
                }
            });
        }else{
            showToast("请输入长度为6~20位字母，数字或下划线的密码");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume started, under the same page name.
        MobclickAgent.onPageEnd("首次设置");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首次设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(registrationDialog!=null){
            registrationDialog=null;
        }
    }

    @OnClick(R.id.cc_new)
    public void ImageClick(final View view){
        // Example: on the first tap isSelected is false, so the password is shown and the off icon
        // set. The flag then becomes true, and the next tap masks it again.
        Boolean isSelected = image_close.isSelected();

        //密码开关
        if(isSelected){
            // 如果选中，隐藏密码
            pass_e.setTransformationMethod(PasswordTransformationMethod.getInstance());
            image_close.setImageResource(R.mipmap.ic_on_me);
        }else{
            // 否则显示密码
            pass_e.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            image_close.setImageResource(R.mipmap.ic_off_me);
        }
        // Changing the transformation resets the cursor, so it is moved back to the end. The
        // trimmed length is used, so with trailing spaces the cursor lands before them.
        pass_e.setSelection(pass_e.getText().toString().trim().length());
        image_close.setSelected(isSelected ? false : true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so super.onKeyDown never sees it and the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击系统返回键的时候执行
            showToast("请设置密码");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
