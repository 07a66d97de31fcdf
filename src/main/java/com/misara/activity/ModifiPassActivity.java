/*
 * First step of password recovery: the user enters a phone number, and a click on submit validates
 * it and asks the server for an SMS code. On success the trimmed number is kept in the static
 * AppConfig.FORGET_PWD_PHONE. The sign from the response is then passed to the next screen, opened
 * with mode 2. A server-side error shows its message instead.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.misara.api.ApiService;
import com.misara.entity.MSmsCodeEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

public class ModifiPassActivity extends BaseActivity {
    PublicTitleView titleView;
    EditText phoneEdit;
    Button submitButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifi_pass_activity);
        initViews();
        initListeners();
    }

    public void initViews() {
        titleView = (PublicTitleView)findViewById(R.id.mm_phone);
        titleView.setText_name("忘记密码");
        phoneEdit = (EditText)findViewById(R.id.mm_phone_edit);
        submitButton = (Button)findViewById(R.id.mm_button);
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(ModifiPassActivity.this);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing and shows no toast. A non-empty number that fails
                // isValidPhone shows the format hint instead.
                if (!TextUtils.isEmpty(phoneEdit.getText())) {
                    if (CommonUtils.isValidPhone(phoneEdit.getText().toString().trim())) {
                        ApiService.getInstance().getCodeByForgetPwd(phoneEdit.getText().toString().trim(), new ApiCallback<MSmsCodeEntity>() {
                                @Override
                                public void onResponse(MSmsCodeEntity result, int id) {
                                    handleResult(result,id);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {

                            }

                            public void handleResult(MSmsCodeEntity entity, int id){
                                    // Both code 200 and error_code 0 are needed to move on. Any
                                    // other reply shows the server's error_message and keeps the
                                    // user here.
                                    if(entity.getCode() == 200 && entity.getError_code() == 0) {
                                        // The trimmed number is written to a static field, which
                                        // outlives this activity, before the next screen is
                                        // opened.
                                        AppConfig.FORGET_PWD_PHONE=phoneEdit.getText().toString().trim();
                                        ActivityNavigator.openOldPhoneSmsWithSign(activity, 2,entity.getData().getSign());
                                    }else{
                                        showToast(entity.getError_message());
                                    }
                            }
                        });

                    } else {
                        showToast("请输入合法的手机号码");
                    }
                }
            }
        });
    }
}
