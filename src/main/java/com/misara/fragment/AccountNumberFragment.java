/*
 * Provides a phone and password login form whose button is enabled only when both inputs reach the
 * required lengths. initUiSize binds the views, makes this fragment the click listener for each
 * clickable one and adds text watchers; each edit toggles that field's clear icon and calls
 * judeBtnState. A login click checks the inputs and hands the trimmed values to the NoRegister
 * callback, the no-register link calls its checkFirst, and the forget-password link opens the
 * phone-number screen with the value 2.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.CommonUtils;

public class AccountNumberFragment extends BaseFragment implements View.OnClickListener {


    EditText phone_account, pass_account;
    ImageView close_bottom, close, ic;
    TextView forget_pass, no_register;

    Button btn_account;
    /**
     * Hold the CharSequence last passed to each field's beforeTextChanged; they stay null until
     * that field is first edited, which keeps the login button disabled.
     */
    CharSequence phoneText, passwordText;

    /**
     * Host callback for login and sign-up; it is used without a null check, so setNoRegister must
     * be called before the login or no-register views are clicked.
     */
    NoRegister noRegister;

    public void setNoRegister(NoRegister noRegister) {
        this.noRegister = noRegister;
    }

    /*****
     * 未注册的接口
     */
    public interface NoRegister{
        /**
         * Receives the phone and password trimmed, only after the click-time checks have passed.
         */
        void accountLogin(String phone, String password);

        void checkFirst();
    }



    /*****初始化**/
    @Override
    protected void initUiSize() {
        phone_account = (EditText) findViewById(R.id.phone_account);
        pass_account = (EditText) findViewById(R.id.pass_account);
        close_bottom = (ImageView) findViewById(R.id.close_bottom);
        btn_account = (Button) findViewById(R.id.btn_account);
        close = (ImageView) findViewById(R.id.close);
        ic = (ImageView) findViewById(R.id.ic);
        no_register = (TextView) findViewById(R.id.no_register);
        forget_pass = (TextView) findViewById(R.id.forget_pass);

        ic.setOnClickListener(this);
        // Unselected means the password is masked; each tap on ic flips this flag along with the
        // transformation method.
        ic.setSelected(false);
        close_bottom.setOnClickListener(this);
        close.setOnClickListener(this);
        no_register.setOnClickListener(this);
        forget_pass.setOnClickListener(this);
        btn_account.setOnClickListener(this);

        setListener();
        // Starts with the password hidden, matching the unselected state of ic.
        pass_account.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /*****
     * 输入监听
     **/
    public void setListener() {
        pass_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                passwordText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty string is also empty after trimming, so only an empty field hides the
                // clear icon; a field holding only spaces still shows it.
                if (TextUtils.isEmpty(s.toString()) && s.toString().trim().length() < 1) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
                judeBtnState();
            }
        });
        phone_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                phoneText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && s.toString().trim().length() < 1) {
                    close_bottom.setVisibility(View.GONE);
                } else {
                    close_bottom.setVisibility(View.VISIBLE);
                }
                judeBtnState();
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.account_number, null);
        return contentView;
    }

    @Override
    protected void release() {

    }

    /**
     * Enables login only for a phone of exactly 11 characters and a password of at least 6, spaces
     * included; 11 and 6 enable it, while 10 and 6 or 11 and 5 do not.
     */
    public void judeBtnState() {
        if (phoneText == null || passwordText == null) {
            btn_account.setEnabled(false);
            return;
        } else if (phoneText.length() == 11 && passwordText.length() > 5) {
            btn_account.setEnabled(true);
        } else {
            btn_account.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //手机号码输入框后面的X
            case R.id.close_bottom:
                phone_account.setText("");
                // Resetting the stored text to empty makes judeBtnState see length 0 and disable
                // the button.
                phoneText = "";
                judeBtnState();
                break;
            //密码输入框后面的X
            case R.id.close:
                pass_account.setText("");
                passwordText = "";
                judeBtnState();
                break;
            //输入框边上的按钮
            case R.id.ic:
                // Selected means the password is currently shown as plain text, so this tap masks
                // it again.
                boolean select = ic.isSelected();
                if (select) {
                    pass_account.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ic.setImageResource(R.mipmap.ic_on_me);
                } else {
                    pass_account.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ic.setImageResource(R.mipmap.ic_off_me);
                }pass_account.setSelection(pass_account.getText().toString().trim().length());
                ic.setSelected(!select);
                break;
            //点击登陆按钮去验证这里
            case R.id.btn_account:
                // Only emptiness of the phone is checked here, since its 11-character length is
                // already required for the button to be enabled; an empty password and one failing
                // isValidAccount get the same toast.
                if (!TextUtils.isEmpty(phone_account.getText())) {
                    if (!TextUtils.isEmpty(pass_account.getText())) {
                        if (CommonUtils.isValidAccount(pass_account.getText().toString().trim())) {
                            noRegister.accountLogin(phone_account.getText().toString().trim(), pass_account.getText().toString().trim());
                        }else{
                            showToast("请输入长度为6~20位字母，数字或下划线的密码");
                        }
                    } else {
                        showToast("请输入长度为6~20位字母，数字或下划线的密码");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            //没有注册
            case R.id.no_register:
                noRegister.checkFirst();
                break;
            //忘记密码
            case R.id.forget_pass:
                ActivityNavigator.openModifyPhoneNumber(mContext, 2);//2代表忘记密码
                break;
            default:
                break;
        }
    }

}
