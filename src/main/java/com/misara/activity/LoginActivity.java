/*
 * Login screen with two tabbed fragments, SMS quick login and account/password login, which call
 * back into this activity through their interfaces. A first password attempt goes straight to
 * pwdLogin; after any rejected attempt, accountLogin first fetches a challenge, shows GtDialog and
 * posts its result with secondJYRequest before retrying pwdLogin with the saved credentials.
 * Successful logins store the returned token and profile in UserPrefs and then, depending on
 * exitFlag from the intent, open the main screen or finish. An SMS broadcast receiver registered
 * in onCreate and unregistered in onDestroy passes incoming message text to the SMS fragment.
 */
package com.misara.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.GeetesEntity;
import com.misara.entity.JudeSFDataEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.entity.UserLoginDataEntity;
import com.misara.fragment.AccountNumberFragment;
import com.misara.fragment.BaseFragment;
import com.misara.fragment.SmsLoginFragment;
import com.misara.receiver.SmsReceiver;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.GtDialog;
import com.misara.widget.PagerSlidingTabStrip;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseActivity implements AccountNumberFragment.NoRegister,
      SmsLoginFragment.SmsInterFace,SmsReceiver.OnSmsListener{

   PublicTitleView titleView;
   PagerSlidingTabStrip tabs;
   ViewPager viewPager;

    /**
     * Both fragments are created lazily by LoginPagerAdapter and re-bound in instantiateItem;
     * onSmsReceived writes into smsLoginFragment.
     */
    SmsLoginFragment smsLoginFragment;/*快捷登陆*/
    AccountNumberFragment accountNumberFragment;/*账户登陆*/
    LoginPagerAdapter pagerAdapter;
    GtDialog gtDialog;

    private SmsReceiver smsReceiver;
    /**
     * A new random value for each verification round in accountLogin; the same value goes to
     * secondJYRequest so both requests share one session.
     */
    private String sessionId;
    /**
     * From the "flagExit" extra, default 0; when 1, a successful login or back opens the main
     * screen instead of just finishing.
     */
    private int exitFlag;

    /**
     * Last credentials from the account fragment; pwdLogin reads these fields, which lets the
     * post-verification retry reuse them.
     */
    String account = "",password="";

    /**
     * From the "df" extra, default -1.
     */
    int source = -1;
    /**
     * Counts rejected password logins for this activity instance; any non-zero value makes
     * accountLogin require verification first.
     */
    int failCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new_layout);
        readIntentExtras();
        initViews();
        initBackButton();

        smsReceiver = new SmsReceiver();
        smsReceiver.setOnSmsListener(this);
        // The receiver listens for the SMS_RECEIVED broadcast; this registration is matched by
        // unregisterReceiver in onDestroy.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
    }

    public void readIntentExtras() {
        // Missing extras fall back to -1 and 0.
        if(getIntent()!=null){
            source = getIntent().getIntExtra("df",-1);
            exitFlag = getIntent().getIntExtra("flagExit",0);
        }
    }

    /*
    初始化View
     */
    public void initViews() {
        titleView = (PublicTitleView) findViewById(R.id.login_title);
        titleView.setText_name("登录");
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_login);
        tabs.setIndicatorColorResource(R.color.title_apply_color);
        tabs.setUnderlineColorResource(R.color.white);
        tabs.setTextColor(Color.parseColor("#4d4d4d"));
        tabs.setRightImage(false);
        viewPager = (ViewPager) findViewById(R.id.login_viewpager);
        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabs.setViewPager(viewPager);
    }
    @Override
    public void checkFirst() {
        viewPager.setCurrentItem(0);//切换到快捷登录
    }




    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void accountLogin(String username, String pass) {
        this.account = username;
        this.password = pass;
        if(failCount==0){
            pwdLogin();
        }else {
            sessionId = CommonUtils.generateRandomString();
            ApiService.getInstance().fistJYRequest(sessionId, new ApiCallback<GeetesEntity>() {
                @Override
                public void onResponse(GeetesEntity response, int id) {
                    handleResponse(response,id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleResponse(GeetesEntity entity, int id) {
                    setLoading(false);
                    // The dialog opens only for a non-null entity with success 1; otherwise
                    // nothing visible happens.
                    if(entity!=null && entity.getSuccess()==1){
                        showGeetestDialog(activity,entity.getGt(),entity.getChallenge(),true);
                    }
                }
            });
        }
    }

    /**
     * The dialog is kept in gtDialog so verifyGeetest can dismiss it after validation and onStop
     * can close it. Cancelling only shows a toast.
     */
    public void showGeetestDialog(Context context,String gt,String challenge,boolean open){
        gtDialog = new GtDialog(context,gt,challenge,open);
        gtDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                showToast("取消验证");
            }
        });
        gtDialog.setGtListener(new GtDialog.GtListener() {
            @Override
            public void gtResult(boolean success, String result) {
                // A successful result is a JSON string whose three fields are forwarded; a parse
                // failure is printed and the login stops there.
                if(success){
                    try {
                        JSONObject object = new JSONObject(result);
                        verifyGeetest(object.getString("geetest_challenge"),object.getString("geetest_validate"),object.getString("geetest_seccode"));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    showToast("验证失败");
                }
            }

            @Override
            public void gtCallClose() {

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

    /**
     * Offline nothing is sent. Any response, whatever its content, dismisses the dialog and
     * retries pwdLogin with the saved account and password.
     */
    public void verifyGeetest(String challenge,String validate,String seccode){
        if (CommonUtils.isNetworkAvailable(activity)){
            ApiService.getInstance().secondJYRequest(challenge, validate, seccode, sessionId, new ApiCallback<RequestWrapEntity>() {
                @Override
                public void onResponse(RequestWrapEntity response, int id) {
                    handleResponse(response,id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleResponse(RequestWrapEntity entity, int id) {
                    gtDialog.dismiss();
                    pwdLogin();
                }
            });
        }
    }

    /**
     * An empty account or password returns without a request or message. The password is sent as
     * the MD5 hex of its text.
     */
    public void pwdLogin() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                setLoading(true);
                ApiService.getInstance().pwdLoginRequest(account, CommonUtils.md5Hex(password), new ApiCallback<UserLoginDataEntity>() {
                    @Override
                    public void onResponse(UserLoginDataEntity response, int id) {
                        handleResponse(response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请检查网络");
                        setLoading(false);
                    }

                    public void handleResponse(UserLoginDataEntity entity, int id) {
                        setLoading(false);
                        // On success the token, id, name and indent are stored and the user marked
                        // logged in; sex "男" maps to "1", any other value to "2".
                        if (entity.getCode() == 200 && entity.getError_code() == 0) {
                            UserPrefs.setPhone(activity, account);
                            UserPrefs.setUserToken(activity, entity.getData().getAccessToken());
                            UserPrefs.setUserInfoComplete(activity, true);
                            UserPrefs.setUserId(activity, entity.getData().getSd_user_id() + "");
                            UserPrefs.setUserName(activity, entity.getData().getUsername());
                            UserPrefs.setIndentLogin(activity, entity.getData().getIndent()+"");
                            if (entity.getData().getSex().equals("男")) {
                                UserPrefs.setSex(activity, "1");
                            } else {
                                UserPrefs.setSex(activity, "2");
                            }
                            UserPrefs.setHasLogin(activity, true);
                            // exitFlag 1 opens the main screen; otherwise the screen finishes back
                            // to whatever opened it.
                            if (exitFlag == 1) {
                                ActivityNavigator.openMain(LoginActivity.this);
                            } else {
                                ActivityNavigator.finishWithAnim(LoginActivity.this);
                            }
                        } else {
                            showToast(entity.getError_message());
                            // Raising the count sends every later accountLogin call through
                            // verification.
                            failCount++;
                        }
                        // Checked independently of the success branch: code 1101 shows its message
                        // and stores the current timestamp only when none is stored yet, so the
                        // first such time is kept.
                        if (entity.getCode() == 1101) {
                            showToast(entity.getMessage() + "");
                            if (TextUtils.isEmpty(UserPrefs.getLastTime(activity, ""))) {
                                UserPrefs.setLastTime(activity, CommonUtils.getCurrentTimestamp());
                                Log.i("last", "已经存储过了");
                            }
                        }
                    }
                });
            }

        } else {
            showToast("请检查网络连接");
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // FIRST_PWD_FLAG is a shared static value; "1" closes this screen on resume and is then
        // cleared so it fires only once.
        if(AppConfig.FIRST_PWD_FLAG.equals("1")){
            ActivityNavigator.finishWithAnim(this);
            AppConfig.FIRST_PWD_FLAG = "";
        }
        MobclickAgent.onPageStart("登录页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        loadingView = null;
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    public void getLogin(String phone, String sms,String jYrandom) {
        quickLogin( phone, sms, jYrandom);
    }

    /**
     * No network check is made here; the loading view is shown at once and jYrandom is passed
     * through unchanged.
     */
    public void quickLogin(final String phone, String sms,String jYrandom){
        setLoading(true);
        Log.i("info","开始 啦");
        ApiService.getInstance().quickLoginRequest(phone, sms, jYrandom, new ApiCallback<JudeSFDataEntity>() {
            @Override
            public void onResponse(JudeSFDataEntity response, int id) {
                handleResponse(response,id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络信号差，请稍后再试");
                LoginActivity.this.setLoading(false);
            }

            public void handleResponse(JudeSFDataEntity entity, int id) {
                Log.i("zt", "-----------------"+entity.toString()+"------------------------");
                LoginActivity.this.setLoading(false);
                // Code 200 and error_code 0 mean success; activated 0 with a mobile stores the
                // session and opens the new-password screen for that phone, while any other
                // activated value sets STATE_P to 2, stores the session and exits as exitFlag
                // says.
                if(entity.getCode()==200){
                    if (entity.getError_code()==0){/*请求成功*/
                        if(entity.getData().getActivated()==0){
                            if(entity.getData().getMobile()!=null){/*判断里面的手机号码还在不在呢？*/
                                UserPrefs.setPhone(activity, phone.trim());
                                UserPrefs.setUserToken(activity, entity.getData().getAccessToken());
                                UserPrefs.setUserInfoComplete(activity, true);
                                UserPrefs.setUserId(activity, entity.getData().getSd_user_id() + "");
                                UserPrefs.setUserName(activity, entity.getData().getUsername());
                                UserPrefs.setIndentLogin(activity, entity.getData().getIndent()+"");
                                if (entity.getData().getSex().equals("男")) {
                                    UserPrefs.setSex(activity, "1");
                                } else {
                                    UserPrefs.setSex(activity, "2");
                                }
                                UserPrefs.setHasLogin(activity, true);
                                ActivityNavigator.openNewPassWordWithPhone(activity,phone);
                            }else {/*应该是为空的时候*/
                                showToast("输入有误，请重新输入");
                            }
                        }else {
                            AppConfig.STATE_P = 2;
                            UserPrefs.setPhone(activity, phone.trim());
                            UserPrefs.setUserToken(activity, entity.getData().getAccessToken());
                            UserPrefs.setUserInfoComplete(activity, true);
                            UserPrefs.setUserId(activity, entity.getData().getSd_user_id() + "");
                            UserPrefs.setUserName(activity, entity.getData().getUsername());
                            UserPrefs.setIndentLogin(activity, entity.getData().getIndent() + "");
                            if (entity.getData().getSex().equals("男")) {
                                UserPrefs.setSex(activity, "1");
                            } else {
                                UserPrefs.setSex(activity, "2");
                            }
                            UserPrefs.setHasLogin(activity, true);
                            if (exitFlag == 1) {
                                ActivityNavigator.openMain(LoginActivity.this);
                            } else {
                                ActivityNavigator.finishWithAnim(LoginActivity.this);
                            }
                        }
                    }else{
                        // An error message containing "sign" is shown as a prompt to send the code
                        // first; other messages are shown as received.
                        if(entity.getError_message().contains("sign")){
                            showToast("请点击发送验证码");
                        }else
                            showToast(entity.getError_message());
                    }
                }else {
                    showToast(entity.getError_message());
                }
            }
        });
    }

    public void initBackButton() {
        // Back in the title bar follows the same exit rule as a successful login.
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exitFlag == 1) {
                    ActivityNavigator.openMain(LoginActivity.this);
                } else {
                    ActivityNavigator.finishWithAnim(LoginActivity.this);
                }

            }
        });
    }

    @Override
    public void onSmsReceived(String smsContent) {
        /*
        返回短信的内容
         */
        smsLoginFragment.setSmsContent(smsContent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitFlag == 1) {
                ActivityNavigator.openMain(LoginActivity.this);
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }



    /**
     * Two pages, SMS login at position 0 and account login at 1; the titles array sets both the
     * count and the tab labels.
     */
    class LoginPagerAdapter extends FragmentPagerAdapter {

        String[] titles = {"快捷登录", "账号登录"};

        public LoginPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 and 1 return null, but getCount is 2 so the pager only asks for
            // those two.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (smsLoginFragment == null) {
                        smsLoginFragment = new SmsLoginFragment();
                        smsLoginFragment.setSmsFace(LoginActivity.this);
                    }
                    fragment = smsLoginFragment;
                    break;
                case 1:
                    if (accountNumberFragment == null) {
                        accountNumberFragment = new AccountNumberFragment();
                        accountNumberFragment.setNoRegister(LoginActivity.this);
                    }
                    fragment = accountNumberFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A restored screen gets its pages back from the fragment manager without getItem.
            Object fragment = super.instantiateItem(container, position);
            // Any position other than 0 is treated as the account page; with two pages that is
            // position 1.
            if (position == 0) {
                smsLoginFragment = (SmsLoginFragment) fragment;
                smsLoginFragment.setSmsFace(LoginActivity.this);
            } else {
                accountNumberFragment = (AccountNumberFragment) fragment;
                accountNumberFragment.setNoRegister(LoginActivity.this);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Closes the verification dialog if one was ever created.
        if(gtDialog!=null){
            gtDialog.dismiss();
        }
    }

}
