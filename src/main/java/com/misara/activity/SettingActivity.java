/*
 * Shows the settings menu: about us, change phone, change password and a sign-out item whose
 * visibility and label follow the stored login state. Account items send a user without complete
 * info to login, and otherwise open the matching screen. About us fetches a page address from the
 * API and opens it in the web view activity. Sign-out goes through a confirmation dialog that
 * calls back with a flag; on confirmation the activity clears stored user data after a one-second
 * loading pause and closes itself.
 */
package com.misara.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.AboutUsDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.ExitLoginDialog;
import com.misara.widget.PublicTitleView;
import com.misara.widget.SettingMenuView;

import okhttp3.Call;

public class SettingActivity extends BaseActivity implements ExitLoginDialog.CallBackExit {

    SettingMenuView aboutUsItem;
    PublicTitleView titleView;
    SettingMenuView modifyPhoneItem;
    SettingMenuView modifyPasswordItem;
    SettingMenuView signOutItem;
    TextView versionText;
    ExitLoginDialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        initViews();
        initListeners();
        // Checked again in onStart so the item reappears or hides after returning from the login
        // screen.
        refreshSignOutItem();
    }

    @Override
    protected void onStart() {
        super.onStart();
        refreshSignOutItem();
    }

    /**
     * The sign-out item is visible only while UserPrefs reports complete user info.
     */
    private void refreshSignOutItem() {
        if (!UserPrefs.isUserInfoComplete(activity)) {
            signOutItem.setVisibility(View.GONE);
        } else {
            signOutItem.setVisibility(View.VISIBLE);
        }
    }

    public void initViews() {

        versionText = (TextView) findViewById(R.id.version_text);
        titleView = (PublicTitleView) findViewById(R.id.setting_title);
        titleView.setText_name("设置");
        aboutUsItem = (SettingMenuView) findViewById(R.id.about_us);
        aboutUsItem.setMenuTextName("关于我们");
        modifyPhoneItem = (SettingMenuView) findViewById(R.id.modify_phone);
        modifyPhoneItem.setMenuTextName("修改绑定手机号");
        signOutItem = (SettingMenuView) findViewById(R.id.sign_out_login);
        signOutItem.setMenuTextName("退出登录");
        modifyPasswordItem = (SettingMenuView) findViewById(R.id.modify_pass);
        modifyPasswordItem.setMenuTextName("修改密码");
        versionText.setText("v" + BaseApplication.getInstance().getVersionName());
    }

    public void initListeners() {
        modifyPasswordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(activity)) {
                    ActivityNavigator.openLogin(activity);
                } else {
                    // Password change reuses the phone-number screen, opened with mode 3 where the
                    // phone item passes 1.
                    ActivityNavigator.openModifyPhoneNumber(activity, 3);
                }
            }
        });
        signOutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(activity)) {
                    ActivityNavigator.openLogin(activity);
                } else {
                    exitDialog = new ExitLoginDialog(activity);
                    exitDialog.setCallBackExit(SettingActivity.this);
                    exitDialog.show();
                }
            }
        });
        modifyPhoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(activity)) {
                    ActivityNavigator.openLogin(activity);
                } else {
                    ActivityNavigator.openModifyPhoneNumber(activity, 1);
                }
            }
        });
        aboutUsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is only sent with a network; the toast branch runs when the second
                // check finds none.
                if (CommonUtils.isNetworkAvailable(activity)) {
                    if (CommonUtils.isNetworkAvailable(SettingActivity.this))
                        requestAboutUs();
                    else
                        showToast("请检查网络");
                }
            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(SettingActivity.this);
            }
        });
    }

    private void requestAboutUs() {
        ApiService.getInstance().getShareOursData(new ApiCallback<AboutUsDataEntity>() {
            @Override
            public void onResponse(AboutUsDataEntity response, int id) {
                handleAboutUs(response, id);
            }

            public void handleAboutUs(AboutUsDataEntity item, int id) {
                // On success the returned share_our address opens in the web view with the title
                // and extra flag 3 and a slide transition; otherwise the server's error message is
                // shown as a toast.
                if (item.getCode() == 200 && item.getError_code() == 0) {
                    Intent intent = new Intent(activity, BaseWebViewActivity.class);
                    intent.putExtra("web_url", (item.getData().getShare_our()));
                    intent.putExtra("web_title", "关于我们");
                    intent.putExtra("about_us_a", 3);
                    activity.startActivity(intent);
                    ((Activity) activity).overridePendingTransition(R.anim.left_out,
                            R.anim.left_in);
                } else {
                    SettingActivity.this.showToast(item.getError_message());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络信号差，请稍后再试");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pending tag every time this screen comes to the front, then relabels the
        // sign-out item for the current login state.
        AppConfig.pendingTag = "";
        if (!UserPrefs.isUserInfoComplete(activity)) {
            signOutItem.setMenuTextName("登录");
        } else {
            signOutItem.setMenuTextName("退出登录");
        }
    }

    /**
     * Flag 0 closes the dialog and keeps the label, flag 1 signs out, and any other flag is
     * ignored.
     */
    @Override
    public void callBack(int flag) {
        if (flag == 0) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                signOutItem.setMenuTextName("退出登录");
            }
        }
        if (flag == 1) {
            dismissExitDialog();
            setLoading(true);
            Handler handler = new Handler();
            // After one second the loading state ends, stored user data is wiped, the first-login
            // and first-launch flags are set, the login mode becomes 2 and the screen closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLoading(false);
                    UserPrefs.clearUserData(SettingActivity.this.activity);
                    UserPrefs.setFirstLogin(activity, true);
                    BaseApplication.firstLaunch = true;
                    AppConfig.loginMode = 2;
                    ActivityNavigator.finishWithAnim(SettingActivity.this);
                }
            }, 1000);
        }
    }

    /**
     * Only acts when the dialog exists and is showing, so it is harmless to call twice.
     */
    public void dismissExitDialog() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            signOutItem.setMenuTextName("登录");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog reference so the destroyed activity no longer holds it.
        if (exitDialog != null) {
            exitDialog = null;
        }
    }
}
