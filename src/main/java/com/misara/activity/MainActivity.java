/*
 * Hosts the app's tabbed main screen: a pager that cannot be swiped, holding four fragments and
 * kept in step with a radio group, plus an update download dialog and a popup advert. onCreate
 * closes the other stacked activities, inflates the layout and builds both dialogs. It then wires
 * the tabs and, when opened on page 0 with the application flag set, asks the server for an
 * upgrade, and a reply without one requests the launch popup. The fragments call back to switch
 * tabs or pass search filters, and integer events on EventBus tie login state to the popup and the
 * tabs.
 */
package com.misara.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.FragmentPageAdapter;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.PopupEntity;
import com.misara.entity.UpgradeApkDataEntity;
import com.misara.fragment.HomePagerFragment;
import com.misara.fragment.MatchingFragment;
import com.misara.fragment.MyCountFragment;
import com.misara.fragment.ProductFragment;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.MPopDialog;
import com.misara.widget.NoScrollViewPager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        HomePagerFragment.HomeCallBack, HomePagerFragment.SerchPro, ProductFragment.CallBackProduct {

    @BindView(R.id.secondradiobutton)
    RadioButton secondradiobutton;//产品大全
    @BindView(R.id.threeradiobutton)
    RadioButton threeradiobutton;
    @BindView(R.id.fouradiobutton)
    RadioButton fouradiobutton;
    /**
     * Not bound by the view binder; initViews looks it up after the layout is
     * inflated.
     */
    NoScrollViewPager viewPager;
    @BindView(R.id.main_layout)
    LinearLayout main_layout;
    @BindView(R.id.firstradiobutton)
    RadioButton firstradiobutton;//首页
    @BindView(R.id.tabradios)
    RadioGroup radioGroup;//tab控件
    FragmentPageAdapter pagerAdapter;
    List<Fragment> fragments;
    HomePagerFragment homeFragment;//首页
    ProductFragment productFragment;//产品大全
    MyCountFragment myCountFragment;//个人中心
    MatchingFragment matchingFragment;
    /**
     * Time in milliseconds of the back press that showed the exit toast; a second back press
     * within 2000 ms of it closes the app.
     */
    long lastBackPressTime;
    TextView controlBtn;
    boolean forceUpdate;//默认不是强制升级

    /**
     * Content view of the update dialog, inflated once in onCreate; every dialog that
     * showUpdateDialog builds reuses this same view.
     */
    private View popView;
    private TextView updateTitle;
    private TextView updateContent;
    Dialog updateDialog;
    private View rocketImg;
    private View dialogBack;//dialogview的背景
    private File apkFile;//更新的安装包文件
    /**
     * Stays false from the first tap until the download finishes or fails, so taps during the
     * animation or download are ignored.
     */
    private boolean canUpdate = true;
    /**
     * True while the next tap on the update button should start the rocket animation and the
     * download; false once a file is expected, so the next tap verifies and installs it.
     */
    private boolean firstClick = true;
    /**
     * Set from the upgrade reply; downloadUpdate takes the local file name from the part after its
     * last slash.
     */
    private String apkUrl;
    /**
     * Read from the "pageNum" extra; it picks the first page and radio button, and the upgrade
     * check runs only when it is 0.
     */
    private int pageNum;//默认选中首页

    /**
     * Last popup reply; the popup image click reads its url and description from it.
     */
    private PopupEntity popupEntity;
    private MPopDialog popDialog;
    private boolean loggedIn = false;//用户登录的成功状态

    int tabCount = 3;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so integer events reach this activity only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChanged(Integer event) {
        if (event == 4) {
            if (CommonUtils.isNetworkAvailable(this)) {
                loggedIn = true;
                requestPopup(1);//登录返回广告
            } else {
                loggedIn = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        initScreenMetrics();
        readPageNum();

        //把非本页面的其他页面关闭
        for (int i = 0; i < BaseApplication.getInstance().getActivityStack().size() - 1; i++) {
            ActivityNavigator.finishWithAnim((Activity) BaseApplication.getInstance().getActivityStack().get(i));
        }
        // The layout has to be in place before initViews looks up the pager and uses the bound tab
        // buttons.
        inflateContent(R.layout.activity_main);

        popDialog = new MPopDialog(this);
        // Tapping the popup image closes the popup and routes the popup's url through
        // handleBanner, using its description as the title; nothing is routed if the reply or its
        // data is null.
        popDialog.setDialog_picClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDialog.dismissDialog();
                if (popupEntity != null && popupEntity.getData() != null) {
                    handleBanner(popupEntity.getData().getUrl(), 0, popupEntity.getData().getDescription());
                }
            }
        });

        // Inflated with no parent so it can later be set as the content of the update dialog.
        popView = getLayoutInflater().inflate(R.layout.pop_view, null);
        updateTitle = (TextView) popView.findViewById(R.id.update_title);
        updateContent = (TextView) popView.findViewById(R.id.update_content);
        rocketImg = popView.findViewById(R.id.rocket_img);
        controlBtn = (TextView) popView.findViewById(R.id.control_btn);
        dialogBack = popView.findViewById(R.id.dialog_back);

        // Tapping the dimmed background closes the update dialog; showUpdateDialog hides this
        // background for a forced upgrade, so such a dialog cannot be closed this way.
        dialogBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        View btn = popView.findViewById(R.id.update_btn);
        // The first accepted tap clears both flags and starts the rocket animation, and the
        // download begins when the animation ends. A later tap runs only after canUpdate is set
        // again, by a finished download or a failure. It checks the file, then either resets to
        // the first-tap state or dismisses the dialog and opens the installer.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canUpdate) {
                    return;
                }
                if (firstClick) {
                    firstClick = false;
                    canUpdate = false;
                    // Moves the rocket image 800 pixels up from where it sits, over one second,
                    // before it is hidden.
                    TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -800);
                    translate.setDuration(1000);
                    translate.setInterpolator(new AccelerateDecelerateInterpolator());
                    translate.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            rocketImg.setVisibility(View.INVISIBLE);
                            downloadUpdate();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    rocketImg.startAnimation(translate);
                } else {
                    // The file is checked again at install time: a missing file, or one whose
                    // package name or signing set differs from the installed app, is deleted and
                    // the button goes back to its first-tap state so the next tap downloads again.
                    if (apkFile == null || !hasMatchingSignature(apkFile)) {
                        if (apkFile != null) {
                            apkFile.delete();
                            apkFile = null;
                        }
                        showToast("安装包校验失败，请重新下载");
                        firstClick = true;
                        rocketImg.setVisibility(View.VISIBLE);
                        return;
                    }
                    updateDialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // A file Uri with the package-archive MIME type hands the file to the system
                    // installer; NEW_TASK lets it start as its own task.
                    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // For a forced upgrade every activity is finished right after the installer is
                    // started, so the old version cannot be used any further.
                    if (forceUpdate) {
                        // 如果强制升级  则安装完成后要退出app
                        BaseApplication.getInstance().finishAllActivities();
                    }
                }
            }
        });
        initViews();
        // The check runs only when the application-wide flag is set and the screen opened on page
        // 0, and the flag is cleared straight after, so later creations of this activity skip it
        // until something sets the flag again.
        if (BaseApplication.getInstance().getEnabled() && pageNum == 0) {
            checkUpgrade();//检查app升级
            BaseApplication.getInstance().setEnabled(false);
        }
        String registrationId = JPushInterface.getRegistrationID(activity);
        Log.i("reid",registrationId);
    }

    private void readPageNum() {
        Intent intent = getIntent();
        // With no extra the default 0 opens the home page.
        pageNum = intent.getIntExtra("pageNum", 0);
    }

    /**
     * Builds the fragments in tab order: home, product, matching, account. List index, pager page
     * and radio child index must stay equal, because onClick, callback, handleBanner and the other
     * switchers use one number for all three. pageNum must name a child of the radio group that is
     * a RadioButton, or the final lookup fails.
     */
    public void initViews() {
        fragments = new ArrayList<>();
        viewPager = (NoScrollViewPager) findViewById(R.id.viwpager);
        // With four pages a limit of 3 keeps every page alive, so switching tabs does not rebuild
        // fragments.
        viewPager.setOffscreenPageLimit(3);//设置缓存
        firstradiobutton.setOnClickListener(this);
        secondradiobutton.setOnClickListener(this);
        threeradiobutton.setOnClickListener(this);
        fouradiobutton.setOnClickListener(this);
        main_layout.setOnClickListener(this);
        // Swiping is turned off, so pages change only through the tab handlers and callbacks in
        // this class.
        viewPager.setNoScroll(true);
        homeFragment = new HomePagerFragment();
        homeFragment.SerchPro(this);
        homeFragment.setCallBackHome(this);

        productFragment = new ProductFragment();
        productFragment.setCallBackListenr(this);
        matchingFragment = new MatchingFragment();

        myCountFragment = new MyCountFragment();
        fragments.add(homeFragment);
        fragments.add(productFragment);
        fragments.add(matchingFragment);
        fragments.add(myCountFragment);
        pagerAdapter = new FragmentPageAdapter(this, fragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(pageNum);
        ((RadioButton) radioGroup.getChildAt(pageNum)).setChecked(true);
    }

    /**
     * The file name is the url after its last slash, so a url ending in "/app.apk" saves to
     * "app.apk" in the public Downloads folder. A file already there that passes the signature
     * check is reused without any network call; otherwise the download writes to that same path.
     */
    public void downloadUpdate() {
        Log.i("zt", apkUrl);
        String fileName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        if (isApkDownloaded(apkUrl)) {
            showToast("已经下载了最新版本");
            canUpdate = true;
            controlBtn.setText("完成");
            apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        } else {
            OkHttpUtils.get()
                    .url(apkUrl)
                    .build()
                    .execute(new FileCallBack(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName) {
                        @Override
                        public void onResponse(Object response, int id) {
                            // Casts the response to a File, since a FileCallBack reports the saved
                            // file as its response.
                            onFileDownloaded((File) response, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed download returns the button to its first-tap state, so the
                            // next tap downloads again.
                            canUpdate = true;
                            firstClick = true;
                            rocketImg.setVisibility(View.VISIBLE);
                        }

                        // Sets the button text to "done" and keeps the file; firstClick is already
                        // false, so the next tap goes to the install branch.
                        public void onFileDownloaded(File response, int id) {
                            canUpdate = true;
                            controlBtn.setText("完成");
                            apkFile = response;
                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            Log.i("info", "total:" + total + "\tprogress:" + progress);
                            // progress is a fraction from 0 to 1 and the cast truncates, so 0.375
                            // shows as "37%".
                            int percent = (int) (progress * 100);
                            controlBtn.setText(percent + "%");
                        }
                    });
        }
    }

    /**
     * True only when a file with the url's name exists in Downloads and has the same package name
     * and signing set as this app; otherwise downloadUpdate fetches it again into that path.
     */
    private boolean isApkDownloaded(String url) {
        boolean flag = false;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists() && hasMatchingSignature(file)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Reads the archive's package info with signatures and returns false if it cannot be parsed,
     * has no signatures or names another package. Otherwise it compares the archive's signatures
     * with the installed app's as sets, so order and repeated entries do not matter. Any
     * exception, for example from an unreadable file, also counts as a mismatch.
     */
    private boolean hasMatchingSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    public void hideKeyboard()

    {
        // Uses the decor view's window token, so the keyboard closes whichever field in this
        // window has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                    0);
        }

    }

    @Override
    public void onClick(View v) {
        // Each tab moves the pager to its page; the third tab leaves the keyboard as it is. When
        // loggedIn is set, the third tab posts 222 and the fourth posts 333. The fourth tab then
        // always posts 4, which this activity receives in onLoginChanged. A tap on main_layout
        // hides that overlay and tells the product fragment.
        switch (v.getId()) {
            case R.id.firstradiobutton:
                viewPager.setCurrentItem(0);
                hideKeyboard();
                break;
            case R.id.secondradiobutton:
                viewPager.setCurrentItem(1);
                hideKeyboard();
                break;
            case R.id.threeradiobutton:
                viewPager.setCurrentItem(2);
                if (loggedIn) {//登录且成功
                    EventBus.getDefault().post(new Integer(222));//发布登陆事件
                }
                break;
            case R.id.fouradiobutton:
                viewPager.setCurrentItem(3);
                hideKeyboard();
                if (loggedIn) {//登录且成功
                    EventBus.getDefault().post(new Integer(333));//发布登陆事件
                }
                EventBus.getDefault().post(new Integer(4));//发布登陆事件
                break;
            case R.id.main_layout:
                main_layout.setVisibility(View.GONE);
                if (productFragment != null) {
                    productFragment.setMainClickHide();
                }

                break;
        }
    }

    /**
     * A back press more than 2000 ms after the last recorded one first closes an open product-page
     * panel if there is one; otherwise it shows the exit toast and records the time. Presses at 0
     * ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the toast again. The exit
     * finishes every activity and ends the process. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean currentState = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                // && binds tighter than ||, so both conditions apply only on page 1.
                if ((viewPager.getCurrentItem() == 1 && productFragment.getHide())
                        || viewPager.getCurrentItem() == 1 && productFragment.getsfHide()) {
                    productFragment.dklxHide();

                } else {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
            } else {
                finish();
                BaseApplication.getInstance().finishAllActivities();
                System.exit(0);
            }
        } else {
            currentState = super.onKeyDown(keyCode, event);
        }
        return currentState;
    }

    @Override
    public void callback(int type) {
        if (type == 0) {
            viewPager.setCurrentItem(1);
            secondradiobutton.setChecked(true);
        } else if (type == 2) {
            viewPager.setCurrentItem(3);
            fouradiobutton.setChecked(true);
        }
    }

    @Override
    public void serchStr(int index) {
        if (index == 1) {
            selectProductTab();
            productFragment.setSerchStr(false, "2");
        }
        if (index == 2) {
            selectProductTab();
            productFragment.setSerchStr(false, "1");
        }
        if (index == 4) {
            selectProductTab();
            productFragment.setSerchStr(false, "4");
        }
        if (index == 3) {
            selectProductTab();
            productFragment.setSerchStr(false, "3");
        }
    }

    public void selectProductTab() {
        viewPager.setCurrentItem(1);
        secondradiobutton.setChecked(true);
    }

    /**
     * 检查版本是否有升级
     */
    public void checkUpgrade() {
        // Without network the check is skipped, and request errors are ignored. The reply is used
        // only with code 200, error_code 0 and non-null data. is_upload 1 shows an optional
        // dialog, 2 a forced one, and any other value requests the launch popup with type 0.
        // apkUrl is stored before that choice so the update button can use it.
        if (CommonUtils.isNetworkAvailable(activity)) {
            ApiService.getInstance().upgradeAndroidRequest("android", "sudaizhijia", BaseApplication.getInstance().getVersionName(), new ApiCallback<UpgradeApkDataEntity>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(UpgradeApkDataEntity response, int id) {
                    onUpgradeResponse(response, id);
                }

                public void onUpgradeResponse(UpgradeApkDataEntity response, int id) {
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        if (response.getData() != null) {
                            String versionCode = response.getData().getVersion_code();
                            String appUrl = response.getData().getApp_url();
                            String mag = response.getData().getUpgrade_point();

                            apkUrl = appUrl;
                            if (response.getData().getIs_upload() == 1) {
                                forceUpdate = false;
                                showUpdateDialog(forceUpdate, versionCode, appUrl, mag);
                            } else if (response.getData().getIs_upload() == 2) {
                                //设置强制升级标志
                                forceUpdate = true;
                                showUpdateDialog(forceUpdate, versionCode, appUrl, mag);
                            } else {
                                //检测广告
                                requestPopup(0);
                            }
                            BaseApplication.getInstance().setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * @param isForced    是否强制升级
     * @param newVersion  最新的版本
     * @param appUrl 最新版本地址
     */
    private void showUpdateDialog(boolean isForced, String newVersion, String appUrl, String mag) {
        updateTitle.setText("发现新版本:v" + newVersion);
        updateContent.setText(Html.fromHtml(mag));
        updateDialog = new Dialog(this, R.style.rotation_load_dialog);
        updateDialog.setContentView(popView);
        if (isForced) {
            dialogBack.setVisibility(View.GONE);
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.setCancelable(false);
        } else {
            updateDialog.setCanceledOnTouchOutside(true);
            updateDialog.setCancelable(true);
        }
        if (updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (getIntent() != null) {
            String select = intent.getStringExtra("se");
            if (!TextUtils.isEmpty(select)) {
                int page = Integer.valueOf(select);
                viewPager.setCurrentItem(page);
                if (page == 0) {
                    firstradiobutton.setChecked(true);
                }
                if (page == 1) {
                    secondradiobutton.setChecked(true);
                }
                if (page == 2) {
                    threeradiobutton.setChecked(true);
                }
                if (page == 3) {
                    fouradiobutton.setChecked(true);
                }
            }
        }
    }

    @Override
    public void sercher(String day, String money) {
        String date = day, monery = money;
        if (day.contains("年")) {
            date = day.replace("年", "");
        } else {
            date = day.replace("天", "");
        }
        if (money.contains("万元")) {
            monery = money.replace("万元", "0000");
        } else {
            monery = money.replace("元", "");
        }
        viewPager.setCurrentItem(1);
        secondradiobutton.setChecked(true);
        AppConfig.HOME_SEARCH_MONEY = monery;
        AppConfig.HOME_SEARCH_TERM = date;
        productFragment.setSerchMain(date, monery);
    }

    @Override
    public void viewCurrent(int index) {
        if (index == 1) {
            secondradiobutton.setChecked(true);
        } else if (index == 2) {
            threeradiobutton.setChecked(true);
        } else if (index == 3) {
            fouradiobutton.setChecked(true);
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    public void callProduct() {
        threeradiobutton.setChecked(true);
        viewPager.setCurrentItem(2);
    }

    @Override
    public void showLayout(int index) {
        if (index == 0) {
            main_layout.setVisibility(View.VISIBLE);
        } else {
            main_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求广告接口
     *
     * @param type 请求的类型(启动时,登录时)
     */
    private void requestPopup(int type) {
        ApiService.getInstance().popupRequest(type, new ApiCallback<PopupEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络信号差，请稍后再试");
            }

            @Override
            public void onResponse(PopupEntity response, int id) {
                onPopupResponse(response, id);
            }

            public void onPopupResponse(PopupEntity response, int id) {
                popupEntity = response;
                Log.i("infotime", response.getTime());
                popDialog.createAndShowDialog(popupEntity, viewPager, type);
            }
        });
    }

    /**
     * The url is first parsed as an integer for the last branch, with -1 meaning not numeric.
     * Substring tests then run in order and the first match wins. An "http" url opens a web page
     * and logs an analytics event. The tab keywords switch pages, "jifen" opens the score page or
     * login, and "zixun" opens a news item by the rest of the string. "zixun45" opens news 45, and
     * a bare "123" opens product 123.
     */
    public void handleBanner(String url, int id, String title) {
        Log.i("zt", url);
        int pid;
        try {
            pid = Integer.parseInt(url);
        } catch (Exception e) {
            e.printStackTrace();
            pid = -1;
        }

        if (url.contains("http")) {
            MobclickAgent.onEvent(activity, "HOME_BANANER");
            // Because "http" is tested first, a web url that also contains a tab keyword still
            // opens as a web page.
            ActivityNavigator.openApplyForPlain(activity, title, url);
        } else if (url.contains("chanpindaquan")) {
            viewPager.setCurrentItem(1);
            ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
        } else if (url.contains("wode")) {
            viewPager.setCurrentItem(3);
            ((RadioButton) radioGroup.getChildAt(3)).setChecked(true);
        } else if(url.contains("jingzhunpipei")||url.contains("jingquepipei")){
            viewPager.setCurrentItem(2);
            ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
        }else if (url.contains("jifen")){
            // The score page opens only when UserPrefs reports complete user info; otherwise the
            // login screen opens instead.
            if (!UserPrefs.isUserInfoComplete(activity)) {
                ActivityNavigator.openLogin(activity);
            } else {
                ActivityNavigator.openScore(activity);
            }
        }else if (url.contains("gonglue")) {
            ActivityNavigator.openSpeedBeltStrategy(activity);
        } else if (url.contains("zixun")) {
            String newsId = url.replace("zixun", "");
            openNewsDetail(newsId, title);
        } else if (pid != -1) {//打开产品详情
            ActivityNavigator.openProductDetails(activity, UserPrefs.getUserId(activity, ""), pid + "");
        }
    }

    /**
     * 打开行业资讯详览页面
     *
     * @param id
     */
    public void openNewsDetail(String id, String title) {
        if (CommonUtils.isNetworkAvailable(activity)) {
            loadingView.show();
            ApiService.getInstance().getNewsById(Integer.parseInt(id), new ApiCallback<NewsByIdDataEntity>() {
                @Override
                public void onError(Call call, Exception e, int requestId) {
                    loadingView.dismissWithSuccess();
                }

                @Override
                public void onResponse(NewsByIdDataEntity response, int requestId) {
                    onNewsResponse(response, requestId);
                }

                public void onNewsResponse(NewsByIdDataEntity response, int requestId) {
                    loadingView.dismissWithSuccess();
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        Intent newIntent = new Intent(activity, BaseWebViewActivity.class);
                        newIntent.putExtra("web_url", response.getData().getFooter_img_h5_link());
                        newIntent.putExtra("web_title", title);
                        newIntent.putExtra("is_share", "1");
                        newIntent.putExtra("news_id", id);
                        newIntent.putExtra("sign", response.getData().getSign());
                        newIntent.putExtra("ban", 2);
                        newIntent.putExtra("changshi", 1);
                        startActivityForResult(newIntent, 101);
                        ((Activity) activity).overridePendingTransition(R.anim.left_out, R.anim.left_in);
                    }
                }
            });
        }

    }

    /**
     * Stores the default display's pixel width and height on the application.
     */
    public void initScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        BaseApplication.getInstance().setScreenSize(width, height);
    }

}
