/*
 * Builds the account page: it binds the header views and menu rows, routes each tap to another
 * screen through ActivityNavigator, and sends logged-out users to login for most entries. On every
 * resume, isManOrWomen shows the login state and getScoreRequest fetches the score and balance; a
 * successful reply swaps the placeholder rows for the real values and resizes their underlines.
 * While the fragment is started it is registered on EventBus, so an event with code 333 refreshes
 * the numbers. It also hosts a popup, shown over a dimmed window, for following the public
 * account, and judeAppLink turns string links into tab switches, pages, news or product details.
 */
package com.misara.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.misara.activity.BaseWebViewActivity;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.UserMoneyAllEntity;
import com.misara.pop.WechatPop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.misara.widget.MyCountMenuView;
import com.misara.widget.RoundImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:
 * <p>我的页面</p>
 */
public class MyCountFragment extends BaseFragment implements WechatPop.WechatPopListener {
    /**
     * Bell image. Its icon depends on BaseApplication.firstLaunch (see switchLingDangState), and a
     * tap opens the notice list for logged-in users.
     */
    ImageView toast_iamge;
    /**
     * Window attributes of the host activity, captured in initData. showPop and hidePop change
     * their alpha to dim and restore the screen, so they need initData to have run first.
     */
    WindowManager.LayoutParams lp;
    /**
     * Created on the first tap of the follow row and reused afterwards; this fragment is its
     * listener for diss and gowechart.
     */
    WechatPop pop;
    LoadingView loadingView;
    TextView my_score;
    /**
     * Holds the news id left over after "zixun" is stripped from the last news link passed to
     * judeAppLink.
     */
    private String zixun_webview;
    /**
     * Balance row. It is shown in place of line_layout_monry only after a successful score
     * request.
     */
    LinearLayout jf_text_money;
    TextView integral_money;
    TextView please_login;
    MyCountMenuView personal_datas;
    MyCountMenuView collection;
    MyCountMenuView help_center;
    MyCountMenuView fouces_wechart;
    MyCountMenuView get_money_pass_yeer;
    TextView my_money;
    TextView integral;
    /**
     * Score row. It pairs with the placeholder line_layout the same way jf_text_money pairs with
     * line_layout_monry.
     */
    LinearLayout jf_text;
    LinearLayout line_layout;
    LinearLayout line_layout_monry;
    RoundImageView icon_mycount;
    MyCountMenuView modified_identity;
    MyCountMenuView setting;
    /**
     * The host activity when it implements SerchPro, otherwise null. judeAppLink uses it to switch
     * the host's pages.
     */
    HomePagerFragment.SerchPro serchPro;
    /**
     * Underline views under the score and balance texts; their widths are set after each
     * successful score request.
     */
    View line1;
    View line2;

    /**
     * Ends the analytics page timing that onResume starts under the same page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Captures the host here so judeAppLink can later switch pages without casting again.
        if (getActivity() instanceof HomePagerFragment.SerchPro) {
            serchPro = (HomePagerFragment.SerchPro) getActivity();
        }
        return inflater.inflate(R.layout.my_count_fragment, null);
    }

    @Override
    protected void initUiSize() {
        // All views are bound before setListener runs at the end, because the listeners use these
        // fields.
        line1 = findViewById(R.id.yellow_line);
        line2 = findViewById(R.id.yellow_line_two);
        my_money = (TextView) findViewById(R.id.my_money);
        integral_money = (TextView) findViewById(R.id.integral_money);
        jf_text_money = (LinearLayout) findViewById(R.id.jf_text_money);
        line_layout_monry = (LinearLayout) findViewById(R.id.line_layout_monry);
        toast_iamge = (ImageView) findViewById(R.id.toast_iamge);
        get_money_pass_yeer = (MyCountMenuView) findViewById(R.id.get_money_pass_yeer);
        jf_text = (LinearLayout) findViewById(R.id.jf_text);
        my_score = (TextView) findViewById(R.id.my_score);
        please_login = (TextView) findViewById(R.id.please_login);
        integral = (TextView) findViewById(R.id.integral);
        line_layout = (LinearLayout) findViewById(R.id.line_layout);
        loadingView = new LoadingView(this.mContext);
        loadingView.setMessage("加载中");
        icon_mycount = (RoundImageView) findViewById(R.id.icon_mycount);
        modified_identity = (MyCountMenuView) findViewById(R.id.modified_identity);
        modified_identity.setIcon_menu(R.mipmap.modified_identity);
        modified_identity.setMenu_name("设置用户名&身份");
        personal_datas = (MyCountMenuView) findViewById(R.id.personal_datas);
        personal_datas.setIcon_menu(R.mipmap.ic_me_info);
        personal_datas.setMenu_name("信用资料");
        collection = (MyCountMenuView) findViewById(R.id.collection);
        collection.setIcon_menu(R.mipmap.collection);
        collection.setMenu_name("我的收藏");
        help_center = (MyCountMenuView) findViewById(R.id.help_center);
        help_center.setIcon_menu(R.mipmap.help_center);
        help_center.setMenu_name("帮助中心&反馈");
        setting = (MyCountMenuView) findViewById(R.id.setting);
        setting.setIcon_menu(R.mipmap.setting);
        setting.setMenu_name("设置");
        fouces_wechart = (MyCountMenuView) findViewById(R.id.fouces_wechart);
        fouces_wechart.setIcon_menu(R.mipmap.guanzhu);
        fouces_wechart.setMenu_name("关注示例金融微信公众号");
        get_money_pass_yeer.setIcon_menu(R.mipmap.hongbao);
        get_money_pass_yeer.setMenu_name("邀友得现金");
        get_money_pass_yeer.setGOState(View.VISIBLE);
        // Sets the bell icon before the listeners are attached; onStart sets it again each time
        // the page returns.
        switchLingDangState();
        setListener();
    }

    //app跳转路由
    public void judeAppLink(String link, int product_id, String title) {
        // A purely numeric link such as "42" parses to 42; any other link leaves -1, which skips
        // the product-detail step at the end.
        int productId = -1;
        try {
            productId = Integer.parseInt(link);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checks run in order and the first match wins, so a link containing "http" opens as a
        // web page even if it also contains a keyword below.
        if (link.contains("http")) {
            MobclickAgent.onEvent(mContext, "HOME_BANANER");
            ActivityNavigator.openApplyForPlain(mContext, title, link);
            return;
        } else if (link.contains("chanpindaquan")) {
            // Asks the host activity to show page 1; the branches below use indexes 3 and 2 the
            // same way.
            serchPro.viewCurrent(1);
            return;
        } else if (link.contains("wode")) {
            serchPro.viewCurrent(3);
            return;

        } else if (link.contains("jingzhunpipei") || link.contains("jingquepipei")) {
            serchPro.viewCurrent(2);
            return;

        } else if (link.contains("jifen")) {
            // This branch does not return, but such a link never parses as an integer, so productId
            // stays -1 and the product-detail step below is skipped.
            if (!UserPrefs.isUserInfoComplete(mContext)) {
                ActivityNavigator.openLogin(mContext);
            } else {
                ActivityNavigator.openScore(mContext);
            }


        } else if (link.contains("gonglue")) {
            ActivityNavigator.openSpeedBeltStrategy(mContext);
            return;

        } else if (link.contains("zixun")) {
            //点击进入资讯详情
            zixun_webview = link.replace("zixun", "");
            getApplinks(zixun_webview, title);
            return;
        }
        // Only numeric links reach this point with a real id, for example "42" opens product
        // details for id "42" with the stored user id.
        if (productId != -1) {
            //进入详情
            ActivityNavigator.openProductDetails(mContext, UserPrefs.getUserId(mContext, ""), productId + "");

        }
    }

    //获取资讯详情
    public void getApplinks(String news_id, final String title) {
        // Without a network nothing happens. The id must be numeric because it is parsed before
        // the request; errors from the request are ignored.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            ApiService.getInstance().getNewsById(Integer.parseInt(news_id),
                    new ApiCallback<NewsByIdDataEntity>() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(final NewsByIdDataEntity response, int id) {
                            // The page opens only when both the HTTP-style code is 200 and
                            // error_code is 0.
                            if (response.getCode() == 200 && response.getError_code() == 0) {
                                if (!UserPrefs.isUserInfoComplete(mContext)) {
                                    //未登录
                                    Intent intentbase = new Intent(mContext, BaseWebViewActivity.class);
                                    intentbase.putExtra("web_url", response.getData().getFooter_img_h5_link());
                                    intentbase.putExtra("web_title", title);
                                    intentbase.putExtra("is_share", "1");
                                    intentbase.putExtra("news_id", news_id);
                                    intentbase.putExtra("sign", -2);
                                    intentbase.putExtra("ban", 1);
                                    startActivityForResult(intentbase, 101);
                                    ((Activity) mContext).overridePendingTransition(R.anim.left_out, R.anim.left_in);
                                } else {
                                    //已登录
                                    Intent intentbase = new Intent(mContext, BaseWebViewActivity.class);
                                    intentbase.putExtra("web_url", response.getData().getFooter_img_h5_link());
                                    intentbase.putExtra("web_title", title);
                                    intentbase.putExtra("is_share", "1");
                                    intentbase.putExtra("news_id", news_id);
                                    intentbase.putExtra("sign", response.getData().getSign());
                                    intentbase.putExtra("ban", 2);
                                    startActivityForResult(intentbase, 101);
                                    ((Activity) mContext).overridePendingTransition(R.anim.left_out, R.anim.left_in);
                                }
                            }

                        }
                    });
        }
    }

    /**
     * Most rows follow one pattern: when the profile is incomplete they open login, otherwise they
     * open their own screen. Settings, help center and the balance row skip that check.
     */
    public void setListener() {
        //邀友得现金
        get_money_pass_yeer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //未登录
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    ActivityNavigator.openInviteFriends(MyCountFragment.this.mContext);
                }
            }
        });
        //查看余额
        jf_text_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openCashMoney(MyCountFragment.this.mContext);
            }
        });
        my_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //未登录
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    ActivityNavigator.openCashMoney(MyCountFragment.this.mContext);
                }
            }
        });
        //点击铃铛
        toast_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //未登录
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    // Clearing the flag changes the bell icon the next time onStart calls
                    // switchLingDangState.
                    if (BaseApplication.firstLaunch) {
                        BaseApplication.firstLaunch = false;
                    }
                    //点击铃铛
                    ActivityNavigator.openNotice(MyCountFragment.this.mContext);
                }
            }
        });
        //关注微信
        fouces_wechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built on the first tap; later taps reuse it and alternate between
                // showing and dismissing it.
                if (pop == null) {
                    pop = new WechatPop(getActivity());
                    pop.setListener(MyCountFragment.this);
                }

                if (pop.isShowing()) {
                    pop.dismiss();
                } else {
                    showPop();
                }
            }
        });
        //跳转到我的积分
        jf_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityJF();
            }
        });
        //登录跳转
        please_login.setOnClickListener(new View.OnClickListener() {
            // The name label and avatar do something only while logged out, and then they lead to
            // login.
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //跳转到登录界面
                    ActivityNavigator.openLogin(mContext);
                }
            }
        });
        //信用资料
        personal_datas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //跳转到登录界面
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    ActivityNavigator.openPersonalInfor(MyCountFragment.this.mContext);
                }
            }
        });
        //修改身份
        modified_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //跳转到登录界面
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    ActivityNavigator.openModifiedIdentity(MyCountFragment.this.mContext);
                }
            }
        });
        //设置
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openSetting(MyCountFragment.this.mContext);
            }
        });
        //我的收藏
        collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //跳转到登录界面
                    ActivityNavigator.openLogin(MyCountFragment.this.mContext);
                } else {
                    ActivityNavigator.openCollection(MyCountFragment.this.mContext);
                }
            }
        });
        //去兑换
        my_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityJF();
            }
        });
        //帮助中心&反馈
        help_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openHelpCenter(getActivity());
            }
        });
        //点击头像
        icon_mycount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserPrefs.isUserInfoComplete(MyCountFragment.this.mContext)) {
                    //跳转到登录界面
                    ActivityNavigator.openLogin(mContext);
                }
            }
        });
    }

    /**
     * Picks the first-launch bell icon while BaseApplication.firstLaunch is still set, and the
     * normal bell otherwise.
     */
    private void switchLingDangState() {
        if (BaseApplication.firstLaunch) {
            toast_iamge.setImageResource(R.mipmap.lingdang_first);
        } else {
            toast_iamge.setImageResource(R.mipmap.lingdang);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stores the window attributes used to dim and restore the screen around the popup.
        lp = getActivity().getWindow().getAttributes();
    }

    @Override
    protected void release() {

    }

    /**
     * Restarts page timing, redraws the login state, then asks for fresh score and balance, so the
     * numbers are reloaded on every return to the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");
        // This flag is cleared right away, so the avatar refresh inside this block runs once per
        // login.
        if (UserPrefs.getHasLogin(mContext, false)) {
            this.getScoreRequest();
            UserPrefs.setHasLogin(mContext, false);
            setUserIcon();

        }
        AppConfig.currentTag = "";
        this.isManOrWomen();
        getScoreRequest();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.switchLingDangState();
        // Registering here and unregistering in onStop means updateData receives events only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void updateData(Integer code) {
        // Only the value 333 triggers a reload; any other Integer event is ignored.
        if (code == 333) {
            getScoreRequest();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    //获取积分和资金
    public void getScoreRequest() {
        // Sends the request only when a network is available and a non-empty user id is stored;
        // otherwise the screen keeps whatever it showed before.
        if (CommonUtils.isNetworkAvailable(getActivity()) && !TextUtils.isEmpty(UserPrefs.getUserId(mContext, ""))) {
            ApiService.getInstance().creditIndexRequest(
                    new ApiCallback<UserMoneyAllEntity>() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            loadingView.dismissWithSuccess();
                        }

                        @Override
                        public void onResponse(UserMoneyAllEntity response, int id) {
                            // The loading view is dismissed on both the success and the error
                            // path.
                            loadingView.dismissWithSuccess();
                            if (response.getCode() == 200 && response.getError_code() == 0) {
                                // Hides the placeholders and shows the score and balance rows with
                                // their values, for example "12元" and "300分".
                                line_layout.setVisibility(View.GONE);
                                jf_text.setVisibility(View.VISIBLE);
                                jf_text_money.setVisibility(View.VISIBLE);
                                line_layout_monry.setVisibility(View.GONE);
                                integral_money.setText(response.getData().getUserAccount() + "元");
                                integral.setText(response.getData().getUserScore() + "分");
                                please_login.setText(UserPrefs.getUserName(mContext, ""));
                                //设置积分标签下划线的长度
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.width = integral.getMeasuredWidth() + 5;
                                        params.height = UiScale.dp2px(mContext, 2.0f);
                                        line1.setLayoutParams(params);

                                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params1.width = integral_money.getMeasuredWidth() + 5;
                                        params1.height = UiScale.dp2px(mContext, 2.0f);
                                        line2.setLayoutParams(params1);
                                    }
                                }, 500);

                            }
                        }
                    });
        }
    }

    public void isManOrWomen() {

        // Decides only by login state. The logged-out branch resets the rows to placeholders; the
        // logged-in branch sets the name and leaves the rows for getScoreRequest to swap.
        if (!UserPrefs.isUserInfoComplete(mContext)) {
            setUserIcon();
            please_login.setText("请登录");
            line_layout.setVisibility(View.VISIBLE);
            jf_text.setVisibility(View.GONE);
            line_layout_monry.setVisibility(View.VISIBLE);
            jf_text_money.setVisibility(View.GONE);
        } else {
            //已经登录
            please_login.setText(UserPrefs.getUserName(mContext, ""));
            setUserIcon();
        }


    }

    /**
     * Shared by the score row and the score label: it opens login when the profile is incomplete,
     * otherwise the score page.
     */
    public void startActivityJF() {
        if (!UserPrefs.isUserInfoComplete(mContext)) {
            ActivityNavigator.openLogin(mContext);
        } else {
            //点击去兑换
            ActivityNavigator.openScore(mContext);

        }
    }

    /**
     * The same image is used whether or not the user is logged in.
     */
    public void setUserIcon() {
        //头像是固定的
        icon_mycount.setImageResource(R.mipmap.has_logon);

    }

    /**
     * Called by the popup; it goes through hidePop so the window brightness is restored as well.
     */
    @Override
    public void diss() {
        hidePop();
    }

    @Override
    public void gowechart() {
        // Shows a toast when the WeChat client is missing. Otherwise it starts the client's
        // launcher activity through an explicit component in a new task, then closes the popup.
        if (!BaseApplication.getInstance().getWxApi().isWXAppInstalled()) {
            Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName
                    ("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivityForResult(intent, 0);
            hidePop();
        }

    }

    /**
     * Shows the popup centred in the window, using modified_identity only as the anchor view, and
     * dims the activity to half opacity.
     */
    public void showPop() {
        pop.showAtLocation(modified_identity, Gravity.CENTER, 0, 0);
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);//设置状态
    }

    /**
     * Dismisses the popup and sets the window back to full opacity.
     */
    public void hidePop() {
        pop.dismiss();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);//设置状态
    }
}
