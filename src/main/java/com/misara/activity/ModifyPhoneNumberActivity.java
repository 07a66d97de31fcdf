/*
 * Runs a human check before the phone-change, forgot-password or password-change flow, chosen by
 * the intent's flag. onStart sets the title, hides one of two layouts and requests challenge
 * parameters with a fresh random token. A successful reply opens a GtDialog, and its result is
 * posted back with the same token before the next screen opens. A local image code, drawn and
 * checked through the Code singleton, gives a second path to the same screens through the submit
 * button. The back key closes the screen only after the dialog has been cancelled.
 */
package com.misara.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misara.api.ApiService;
import com.misara.entity.GeetesEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.Code;
import com.misara.widget.GtDialog;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 验证码 页面
 * "flag", 1 修改绑定手机号、 "flag", 2 忘记密码、其他 修改密码
 */
public class ModifyPhoneNumberActivity extends BaseActivity {
    PublicTitleView titleView;
    View container;
    ImageView codeImage;
    Button submitButton;
    EditText codeEdit;
    LinearLayout topLayout;
    GtDialog gtDialog;
    /**
     * A random value created for each challenge request. submitVerification sends the current one,
     * and each call to requestGeetest replaces it.
     */
    private String token;
    /**
     * Stays -1 when the extra is absent. 1 and 2 pick their own flows, and every other value,
     * including -1, takes the password-change path.
     */
    int flag = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_phone);
        container = findViewById(R.id.containerId);
        // Must run before onStart, which branches on flag.
        readIntentExtras();
        initViews();
        bindListeners();
    }

    public void readIntentExtras(){
        if (getIntent() != null) {
            flag = getIntent().getIntExtra("flag", -1);
        }
    }

    public void initViews() {
        topLayout = (LinearLayout)findViewById(R.id.jy_top);
        titleView = (PublicTitleView)findViewById(R.id.modify_phone_title);
        titleView.setText_name("忘记密码");
        codeImage = (ImageView)findViewById(R.id.image_code);
        submitButton = (Button)findViewById(R.id.submit_code);
        codeEdit = (EditText)findViewById(R.id.code_edit);
        // Each createBitmap call draws a new code. The submit handler compares the typed text with
        // Code.getInstance().getCode().
        codeImage.setImageBitmap(Code.getInstance().createBitmap());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(flag == 1){

            titleView.setText_name("修改绑定手机号");
            // Flag 1 and the default case hide topLayout. Flag 2 hides the container view instead.
            topLayout.setVisibility(View.GONE);
            requestGeetest();
        }else if(flag == 2){

            titleView.setText_name("忘记密码");
            container.setVisibility(View.GONE);
            requestGeetest();
        }else{

            titleView.setText_name("修改密码");
            topLayout.setVisibility(View.GONE);
            requestGeetest();
        }
    }

    /**
     * 请求极验验证参数
     */
    public void requestGeetest() {
        token = CommonUtils.generateRandomString();
        ApiService.getInstance().fistJYRequest(token, new ApiCallback<GeetesEntity>() {
            @Override
            public void onResponse(GeetesEntity result, int id) {
                handleResult(result, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            public void handleResult(GeetesEntity entity, int id){
                // The loading view is closed before the reply is checked, whatever the outcome.
                if (loadingView != null) {
                    loadingView.dismissWithSuccess();
                }
                // Only a non-null reply with success equal to 1 opens the dialog. Any other reply
                // leaves the screen without one.
                if(entity != null && entity.getSuccess() ==1) {
                        showGeetestDialog(activity, entity.getGt(), entity.getChallenge(),true);
                }
            }
        });
    }

    public void showGeetestDialog(Context context, String gt, String challenge, boolean needAuth) {
        gtDialog = new GtDialog(context, gt, challenge, needAuth);
        gtDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.i("info","取消验证");
                // Lets onKeyDown close the activity on the next back press.
                cancelled = true;
            }
        });

        gtDialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                if (success) {
                    try {
                        // The result must hold all three geetest keys. A missing key throws, the
                        // exception is only printed, and nothing is submitted.
                        JSONObject object = new JSONObject(result);
                        String challenge = object.getString("geetest_challenge");
                        String vaildate = object.getString("geetest_validate");
                        String seccode = object.getString("geetest_seccode");
                        // 验证成功
                        submitVerification(challenge, vaildate, seccode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // 验证失败
                    showToast("验证失败");
                }
            }

            @Override
            public void gtCallClose() {
                Log.i("info", "关闭了");
            }

            @Override
            public void gtCallReady(Boolean status) {
                if(status){
                }
            }

            @Override
            public void gtError() {

            }
        });
    }

    public void submitVerification(String challenge, String validate, String seccode) {
        if(CommonUtils.isNetworkAvailable(activity)){
                // Sends the dialog's three values together with the token from the requestGeetest
                // call that produced this challenge.
                ApiService.getInstance().secondJYRequest(challenge, validate, seccode, token, new ApiCallback<RequestWrapEntity>() {
                    @Override
                    public void onResponse(RequestWrapEntity result, int id) {
                        handleResult(result, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    public void handleResult(RequestWrapEntity entity, int id) {
                        if(entity == null) {
                            showToast("验证失败");
                            return;
                        }
                        // Needs both code 200 and error_code 0. Otherwise the server's
                        // error_message is shown and the user stays here.
                        if(entity.getCode() != 200 || entity.getError_code() != 0) {
                            showToast(entity.getError_message());
                            return;
                        }
                        // Same routing as the image-code path: flag 2 opens the ModifiPass screen,
                        // and every other flag opens the old-phone SMS screen with that flag.
                        if(flag == 1) {
                            ActivityNavigator.openOldPhoneSms(activity, flag);
                        } else if(flag == 2) {
                            ActivityNavigator.openModifiPass(activity);
                        } else {
                            ActivityNavigator.openOldPhoneSms(activity, flag);
                        }
                    }
                });
        }
    }

    public void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(codeEdit.getText().toString())) {
                    // An exact, case-sensitive match against the code drawn most recently.
                    if(codeEdit.getText().toString().equals(Code.getInstance().getCode())) {
                        if(flag == 1) {
                            ActivityNavigator.openOldPhoneSms(activity, flag);
                        } else if(flag == 2) {
                            ActivityNavigator.openModifiPass(activity);
                        } else {
                            ActivityNavigator.openOldPhoneSms(activity, flag);
                        }
                    } else {
                        showToast("验证码错误");
                    }
                } else {
                    showToast("请输入验证码");
                }
            }
        });

        codeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Draws a new code, so the previously shown code no longer matches.
                codeImage.setImageBitmap(Code.getInstance().createBitmap());
            }
        });

        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(ModifyPhoneNumberActivity.this);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Set only in the dialog's cancel listener and never reset, so after one cancel every back
     * press closes the screen.
     */
    private boolean cancelled = false;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed by returning true. It finishes the activity only once cancelled
        // is set, and otherwise does nothing. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(cancelled) {
                ActivityNavigator.finishWithAnim(this);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
