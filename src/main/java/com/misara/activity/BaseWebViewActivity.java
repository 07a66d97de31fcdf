/*
 * Shows a web page in a WebView under a title bar whose like and share buttons are set from
 * launch-intent extras, and turns some in-page links into native screens. onCreate reads the
 * extras into fields, sets up the title bar from them, loads the url and starts a 20-second timer.
 * That timer posts a progress check to the main thread unless the first finished page cancels it.
 * Share taps open a popup whose callback picks the share texts from the scene, flag and type
 * fields. Like taps send a collect request and store the returned state in likeState, which
 * onResume also refreshes from the server.
 */
package com.misara.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.ActionEntity;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.ZiXunDataEntity;
import com.misara.pop.WxSharePop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityHelper;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.ShareUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.PublicTitleView;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Registered as the popup's listener on the first share tap, so the popup's chosen mode and its
 * dismissal come back through onShare and onDismissed.
 */
public class BaseWebViewActivity extends BaseActivity implements WxSharePop.ShareListener {
    /**
     * Sent as the collect request value when likeState is 0.
     */
    private static final int DEFAULT_FLAG = 1;

    WebView webView2;
    PublicTitleView titleView;
    /**
     * readIntentExtras replaces these with the extras, which are null when an extra is absent.
     */
    String url = "";
    String title = "";

    /**
     * The timer fires once. The handler carries its check to the main thread and is set to null
     * after the first page finishes or on destroy; onPageFinished and onDestroy test that null so
     * they cancel only once.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private Handler handler = new Handler();
    private ValueCallback<Uri> fileChooserCallback;

    int mode = -1;
    String isShare = "";//文章是否可以被分享
    String newsId = "";
    /**
     * 0 means not collected and 1 collected. -2 is shown as not collected, and -4 is the value
     * when the sign extra is missing. toggleCollect sends a request only for values of 0 or more.
     */
    int likeState;
    int shareMode = -1;
    WxSharePop sharePopup;
    public boolean loading = false;
    /**
     * Fetched once in onCreate and reused. showSharePopup and hideSharePopup change its alpha to
     * dim and then restore the window.
     */
    WindowManager.LayoutParams windowParams;
    /**
     * Read from the "changshi" extra, 0 when absent. With 1 the share carries a thumbnail when
     * productLotoFlag is 1 and is plain otherwise; 2 shares under the page title; 3 with
     * productLotoFlag 1 shares with the logo thumbnail.
     */
    int scene = -1;//区分banner和资讯
    int aboutUsType = 0;
    int actionType = -1;//活动列表进入
    int aboutUsAType = -2;
    int banType = -1;//banner类型判断
    int productLotoFlag = -1;//分享标记
    String productLogoUrl = "";
    String actionTitle = "";
    private ActionEntity actionEntity;
    int colType = -1;//Banner类型判断
    int newsType = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden at start and pans the window rather than resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inflateContent(R.layout.base_webview_layout);
        windowParams = getWindow().getAttributes();
        // Extras must be read before initView, which sets up the title bar from title, scene,
        // likeState and the type fields.
        readIntentExtras();
        initView();
        webView2.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        setupWebView(webView2, new UrlWebViewClient(), new WebChromeClient() {
        });
        // Loads the url from the extras, or the activity entity's link when one was passed.
        webView2.loadUrl(url);
        // These title matches run after initView, so they override the state it set. A passed
        // activity entity sets the state visible last of all.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("客服")) {
                titleView.setState(View.INVISIBLE);
            } else if (title.equals("活动详情")) {
                titleView.setState(View.VISIBLE);
            }
        }
        // The script bridge is added only when the title matches, under the JavaScript name mback.
        if (title.equals("帮助中心")) {
            webView2.addJavascriptInterface(new JsBackBridge(), "mback");
        }
        if (title.endsWith("实战攻略")) {
            titleView.stateLike(View.INVISIBLE);//隐藏UI
        }
        if (actionEntity != null) {
            titleView.setState(View.VISIBLE);
        }
        // Started after loadUrl so the 20-second window covers the first load.
        startTimeout();
        initListeners();//设置监听
        titleView.setShareImage(R.mipmap.fenxiang_a);
    }


    /**
     * Wires the title bar's like, share and back buttons. The popup is created lazily on the first
     * share tap, and the popup callbacks rely on that.
     */
    public void initListeners() {
        titleView.setLikeImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collecting needs complete user info. Without it the login screen opens and no
                // request is sent.
                if (!UserPrefs.isUserInfoComplete(activity)) {
                    ActivityNavigator.openLogin(activity);
                } else {
                    toggleCollect();
                }
            }
        });


        titleView.setshareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created once and reused across taps.
                if (sharePopup == null) {
                    sharePopup = new WxSharePop(activity);
                    sharePopup.setListener(BaseWebViewActivity.this);
                }
                // A second tap while the popup is shown closes it.
                if (sharePopup.isShowing()) {
                    sharePopup.dismiss();
                } else {
                    showSharePopup();
                }
            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result 200 matches the one the hardware back key returns in onKeyDown.
                BaseWebViewActivity.this.setResult(200);
                BaseWebViewActivity.this.finish();
                BaseWebViewActivity.this.overridePendingTransition(R.anim.left_out_two, R.anim.left_in_two);
            }
        });
    }

    @Override
    public void onShare(int mode) {

        // Mode 1 passes false as the last share argument and every other mode passes true. The
        // checks below are independent ifs; scene 1 with productLotoFlag 1 shares with the
        // thumbnail only, not also plainly.
        if (mode == 1) {
            // Blocks that all match fire together. For example, scene 2 with aboutUsType 3 sends
            // two shares: one under the page title and one with the fixed invite text.
            if (colType == 3 && !TextUtils.isEmpty(actionTitle)) {
                ShareUtils.shareWebpageToWeChat(activity, actionTitle, "简单高效，想借就借。极速借款，上快融宝", url, false);
                hideSharePopup();
            }
            if (productLotoFlag == 1 && scene == 3) {
                // The thumbnail share waits for loadBitmap's callback, so it happens after onShare
                // returns. The size passed here is -1, -1, while the other mode's scene-3 block
                // asks for 32 by 32.
                activityHelper.loadBitmap(productLogoUrl, -1, -1, new ActivityHelper.ShareImageCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap thumbBitmap) {
                        ShareUtils.shareWebpageWithThumb(activity, title, "亲测可用,想借就借,极速借款,上快融宝", url, false, thumbBitmap);
                        hideSharePopup();


                    }
                });
            }

            //判断点击的类型是否是分享url 还是分享到产品的状态进行分享
            //分享banner
            if (scene == 1 && productLotoFlag == 1) {
                activityHelper.loadBitmap(productLogoUrl, -1, -1, new ActivityHelper.ShareImageCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap thumbBitmap) {
                        ShareUtils.shareWebpageWithThumb(activity, title, "简单高效，想借就借。极速借款，上快融宝", url, false, thumbBitmap);
                        hideSharePopup();


                    }
                });
            }

            //分享资讯
            if (scene == 1 && productLotoFlag != 1) {
                ShareUtils.shareWebpageToWeChat(activity, title, "简单高效，想借就借。极速借款，上快融宝", url, false);
                hideSharePopup();
            }
            //分享活动
            if (scene == 2) {
                ShareUtils.shareWebpageToWeChat(activity, title, "亲测可用,想借就借。极速借款,上快融宝", url, false);
                hideSharePopup();
            }
            //关于我们C
            if (aboutUsType == 3) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽爱疯7!极速借款,上快融宝", url, false);
                hideSharePopup();
            }

            //关于我们A
            if (aboutUsAType == 3) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽爱疯7!极速借款,上快融宝", url, false);
                hideSharePopup();
            }

            if (actionType == 1 && !TextUtils.isEmpty(actionTitle)) {
                ShareUtils.shareWebpageToWeChat(activity, actionTitle, "简单高效，想借就借。极速借款，上快融宝", url, false);
                hideSharePopup();
            }
            // An activity entity shares its own title and link instead of title and url. In
            // readIntentExtras, url was already set from that same link.
            if (actionEntity != null) {
                ShareUtils.shareWebpageToWeChat(activity, actionEntity.getTitle(), "简单高效，想借就借。极速借款，上快融宝", actionEntity.getFooter_img_h5_link(), false);
                hideSharePopup();
            }
        } else {

            //判断点击的类型是否是分享url 还是分享到产品的状态进行分享
            //Banner分享
            if (colType == 3 && !TextUtils.isEmpty(actionTitle)) {
                ShareUtils.shareWebpageToWeChat(activity, actionTitle, "简单高效，想借就借。极速借款，上快融宝", url, true);
                hideSharePopup();
            }
            if (productLotoFlag == 1 && scene == 3) {
                // 32, 32 is the size passed here; every other loadBitmap call in onShare passes
                // -1, -1.
                activityHelper.loadBitmap(productLogoUrl, 32, 32, new ActivityHelper.ShareImageCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap thumbBitmap) {
                        ShareUtils.shareWebpageWithThumb(activity, title, "亲测可用,想借就借,极速借款,上快融宝", url, true, thumbBitmap);
                        hideSharePopup();


                    }
                });
            }


            //关于我们A
            if (aboutUsAType == 3) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽爱疯7!极速借款,上快融宝", url, true);
                hideSharePopup();
            }
            //关于我们C
            if (aboutUsType == 3) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽爱疯7!极速借款,上快融宝", url, true);
                hideSharePopup();
            }
            //分享活动
            if (scene == 2) {
                ShareUtils.shareWebpageToWeChat(activity, title, "亲测可用,想借就借,极速借款,上快融宝", url, true);
                hideSharePopup();
            }
            //判断点击的类型是否是分享bannner 还是分享到产品的状态进行分享
            if (scene == 1 && productLotoFlag == 1) {
                activityHelper.loadBitmap(productLogoUrl, -1, -1, new ActivityHelper.ShareImageCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap thumbBitmap) {
                        ShareUtils.shareWebpageWithThumb(activity, title, "简单高效，想借就借。极速借款，上快融宝", url, true, thumbBitmap);

                        hideSharePopup();

                    }
                });
            }
            //分享资讯
            if (scene == 1 && productLotoFlag != 1) {
                ShareUtils.shareWebpageToWeChat(activity, title, "简单高效，想借就借。极速借款，上快融宝", url, true);
                hideSharePopup();
            }


            // Unlike the mode-1 branch, this block also needs scene 1.
            if (actionType == 1 && !TextUtils.isEmpty(actionTitle) && scene == 1) {
                ShareUtils.shareWebpageToWeChat(activity, actionTitle, "简单高效，想借就借。极速借款，上快融宝", url, true);
                hideSharePopup();
            }
            if (actionEntity != null) {
                ShareUtils.shareWebpageToWeChat(activity, actionEntity.getTitle(), "简单高效，想借就借。极速借款，上快融宝", actionEntity.getFooter_img_h5_link(), true);
                hideSharePopup();
            }
        }

    }

    @Override
    public void onDismissed() {
        hideSharePopup();
    }

    /**
     * Anchors the popup at the bottom of the window and dims the window to half opacity.
     * hideSharePopup undoes both.
     */
    public void showSharePopup() {
        sharePopup.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
    }

    public void hideSharePopup() {
        // Requires sharePopup to exist. It is created on the first share tap.
        sharePopup.dismiss();
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
    }


    /**
     * Checks run in order and later ones win. For example, actionType 1 with a non-empty
     * actionTitle first hides the like icon and then shows it again.
     */
    public void initView() {
        webView2 = (WebView) findViewById(R.id.wv_view);
        titleView = (PublicTitleView) findViewById(R.id.webview_title);
        titleView.setText_name(title);
        // The state shows only when isShare is the text "1" and scene is 1.
        if (!TextUtils.isEmpty(isShare) && isShare.equals("1") && this.scene == 1) {
            titleView.setState(View.VISIBLE);
        }
        //---Banner分享标记
        if (scene == 2 || scene == 3) {
            titleView.setLikeImageState(View.GONE);
            titleView.setshareImageState(View.VISIBLE);
        }
        // NEWS_FROM_COLLECT is a shared static flag. The likeState checks below can still replace
        // this icon; for example, likeState 0 sets the unliked one.
        if (AppConfig.NEWS_FROM_COLLECT == 1) {
            titleView.setState(View.VISIBLE);
            titleView.likeImage(R.mipmap.like);
        }

        // aboutUsType 3 hides the whole title bar, while aboutUsAType 3 shows it. When both hold,
        // the later check leaves it visible.
        if (aboutUsType == 3) {
            titleView.setLikeImageState(View.GONE);
            titleView.setshareImageState(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        }
        if (aboutUsAType == 3) {
            titleView.setLikeImageState(View.GONE);
            titleView.setshareImageState(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }

        if (actionType == 1) {
            titleView.setLikeImageState(View.GONE);
            titleView.setshareImageState(View.VISIBLE);
        }
        if (actionType == 1 && !TextUtils.isEmpty(actionTitle)) {
            titleView.setLikeImageState(View.VISIBLE);
            titleView.setshareImageState(View.VISIBLE);
        }
        if (banType == 1) {
            titleView.setLikeImageState(View.GONE);
            titleView.setshareImageState(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
        if (banType == 2) {
            titleView.setLikeImageState(View.VISIBLE);
            titleView.setshareImageState(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }

        // -2 and 0 both show the unliked icon and 1 shows the liked one. Any other value, such as
        // the -4 default, keeps whatever icon was set before.
        if (this.likeState == -2) {
            titleView.likeImage(R.mipmap.no_like);
        }
        if (this.likeState == 0) {
            titleView.likeImage(R.mipmap.no_like);
        }
        if (this.likeState == 1) {
            titleView.likeImage(R.mipmap.like);
        }
    }


    /**
     * Schedules the task to run after 20000 ms. Its first run posts timeoutCheck to the
     * main-thread handler and cancels the timer, so the 1 ms period never repeats it.
     */
    private void startTimeout() {
        refreshTimer = new Timer();
        refreshTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(timeoutCheck);
                refreshTimer.cancel();
                refreshTimer.purge();
            }
        };
        refreshTimer.schedule(refreshTask, 20000, 1);

    }

    /**
     * Posted through the handler so it runs on the main thread, where WebView methods must be
     * called.
     */
    Runnable timeoutCheck = new Runnable() {

        @Override
        public void run() {
            if (webView != null) {
                int loadProgress = webView.getProgress();
                Log.e("kk", "loadProgress:" + loadProgress);
                // getProgress ranges from 0 to 100, and anything below 20 after 20 seconds counts
                // as timed out. For example, 15 hides the content, shows the timeout toast and
                // stops loading, while 60 only clears the loading state.
                if (loadProgress < 20) {
                    setContentVisible(false);
                    showToast("网络加载超时,请稍后再试");
                    webView.stopLoading();
                }
                setLoading(false);
            }

        }
    };


    /**
     * Missing extras fall back to defaults: -1 for newsType, -4 for sign, 0 for the other ints and
     * null for the strings.
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            newsType = getIntent().getIntExtra("new1", -1);
            colType = getIntent().getIntExtra("col", 0);
            actionTitle = getIntent().getStringExtra("action_title");
            productLogoUrl = getIntent().getStringExtra("product_logo_url");
            banType = getIntent().getIntExtra("ban", 0);
            this.scene = getIntent().getIntExtra("changshi", 0);//分享到微信的的标记
            this.url = getIntent().getStringExtra("web_url");
            this.title = getIntent().getStringExtra("web_title");
            this.isShare = getIntent().getStringExtra("is_share");
            this.newsId = getIntent().getStringExtra("news_id");
            this.likeState = getIntent().getIntExtra("sign", -4);
            this.aboutUsType = getIntent().getIntExtra("about_us", 0);
            this.actionType = getIntent().getIntExtra("action", 0);//活动列表进入
            this.aboutUsAType = getIntent().getIntExtra("about_us_a", 0);
            this.productLotoFlag = getIntent().getIntExtra("is_product_loto", 0);//分享到产品的标记0:默认,1:分享到产品,
            // A passed activity entity overrides the url, newsId and likeState read above. newsId
            // becomes its id as text (for example, 57 gives "57"), which toggleCollect and
            // onResume parse back.
            ActionEntity actionEntity = (ActionEntity) getIntent().getSerializableExtra("actiondetial");
            if (actionEntity != null) {
                this.actionEntity = actionEntity;
                this.url = actionEntity.getFooter_img_h5_link();
                this.newsId = actionEntity.getId() + "";
                this.likeState = actionEntity.getSign();

            }


        }
    }

    /**
     * Handles load errors and turns matching links into native screens. currentUrl holds the last
     * started page so that a link to the same page reloads in place.
     */
    public class UrlWebViewClient extends WebViewClient {

        private String currentUrl;

        @Override
        public void onReceivedSslError(WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // Cancelling refuses the page with the certificate error, so it does not load.
            sslErrorHandler.cancel();
            setLoading(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            setLoading(false);
            showToast("加载出错" + description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            CommonUtils.logDebug("lb", "shouldOverrideUrlLoading:" + url);
            // Substring checks run in order and the first match wins; returning true keeps the
            // WebView from loading the link. The product id is everything after the last '='; for
            // example, "detail.html?productId=42" gives "42", so productId must be the last
            // parameter.
            if (url.contains("productId=")) {
                String productId = url.substring(url.lastIndexOf("=") + 1);
                ActivityNavigator.openProductDetails(BaseWebViewActivity.this, BaseApplication.getInstance().getStoredUserId(), productId);
            } else if (url.contains("product.html")) {
                ActivityNavigator.openMainPage(BaseWebViewActivity.this, 1);
            } else if (url.contains("ccurte_no.html")) {
                ActivityNavigator.openMainPage(BaseWebViewActivity.this, 2);
            } else if (url.contains("mine.html")) {
                ActivityNavigator.openMainPage(BaseWebViewActivity.this, 3);
            } else if (url.contains("strategy.html")) {
                ActivityNavigator.openSpeedBeltStrategy(BaseWebViewActivity.this);
            } else if (url.contains("mine_integral.html")) {
                ActivityNavigator.openScore(BaseWebViewActivity.this);
            } else if (url.contains("login.html")) {
                if (UserPrefs.isUserInfoComplete(BaseWebViewActivity.this)) {
                    if (title.contains("关于我们")) {
                        ActivityNavigator.openMainPage(BaseWebViewActivity.this, 1);
                    } else if (title.contains("帮助中心")) {
                        ActivityNavigator.openContactsUs(BaseWebViewActivity.this);
                    }
                } else {
                    ActivityNavigator.openLogin(BaseWebViewActivity.this);
                }

            } else if (currentUrl != null && currentUrl.equals(url)) {
                view.loadUrl(url);
            } else {
                // Other links get the default decision, which lets the WebView load them itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            setLoading(true);
            // Recorded for the same-page check in shouldOverrideUrlLoading.
            currentUrl = url;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setLoading(false);
            // Only the first finished page cancels the timeout. Nulling handler makes later
            // finishes and onDestroy skip this block.
            if (handler != null) {
                handler.removeCallbacks(timeoutCheck);
                refreshTimer.cancel();
                refreshTimer.purge();
                handler = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timeout check if no page has finished yet.
        if (handler != null) {
            handler.removeCallbacks(timeoutCheck);
            refreshTimer.cancel();
            refreshTimer.purge();
            handler = null;
        }
    }

    /**
     * Added only for the help-center title. Page script reaches it as mback, and calling a opens
     * the help-center screen.
     */
    public class JsBackBridge {

        // Page script calls this method by its exact name
        @JavascriptInterface
        public void a() {
            ActivityNavigator.openHelpCenter(BaseWebViewActivity.this);
        }
    }


    //---点击收藏

    public void toggleCollect() {
        // Without network, a toast is shown and no request is made.
        if (CommonUtils.isNetworkAvailable(activity)) {
            // Only a known state of 0 or 1 sends a request (and shows loading). The -2 state and
            // the -4 default for a missing "sign" extra do not. likeState 1 sends 2, and 0 sends
            // DEFAULT_FLAG (1).
            if (this.likeState >= 0) {
                setLoading(true);
                int collectId = this.likeState == 1 ? 2 : DEFAULT_FLAG;
                // Integer.parseInt needs newsId to hold only digits. The reply goes to
                // handleCollectResponse, and an error only clears the loading state.
                ApiService.getInstance().collectInforManagerRequest(collectId, Integer.parseInt(newsId), new ApiCallback<ZiXunDataEntity>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setLoading(false);

                    }

                    @Override
                    public void onResponse(ZiXunDataEntity response, int id) {
                        handleCollectResponse(response, id);
                    }
                });
            }
        } else {
            showToast("请检查网络");
        }
    }

    /**
     * Only code 200 updates anything. likeState takes the returned flag, so the next tap sends the
     * opposite request: 1 sends 2, a reply of 0 stores 0, and the next tap sends 1.
     */
    public void handleCollectResponse(ZiXunDataEntity ziXunDataEntity, int id) {
        setLoading(false);
        if (ziXunDataEntity.getCode() == 200) {
            int sign = ziXunDataEntity.getData().getIs_collection();
            //------------1SHOU ,0取消
            if (sign == 0) {
                titleView.likeImage(R.mipmap.no_like);
                // Set only when a collection is removed. It is a shared static field.
                AppConfig.NEWS_COLLECT_CHANGED = 2;
                showToast("取消收藏");
            } else {
                titleView.likeImage(R.mipmap.like);
                showToast("收藏成功");
            }
            this.likeState = sign;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the like state on every resume, so a change made while away (for example, after
        // logging in from the like button) shows here. Errors are ignored.
        if (UserPrefs.isUserInfoComplete(this) && !TextUtils.isEmpty(newsId)) {
            ApiService.getInstance().getNewsById(Integer.parseInt(newsId), new ApiCallback<NewsByIdDataEntity>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(NewsByIdDataEntity response, int id) {
                    handleViews(response, id);
                }
            });
        }
    }


    public void handleViews(NewsByIdDataEntity newsByIdDataEntity, int id) {
        // Needs both code 200 and error_code 0. Otherwise the icon and likeState stay unchanged.
        if (newsByIdDataEntity.getCode() == 200 && newsByIdDataEntity.getError_code() == 0) {
            // 0 shows the unliked icon and any other value the liked icon. This matches
            // handleCollectResponse.
            int sigen = newsByIdDataEntity.getData().getSign();
            if (sigen == 0) {
                titleView.likeImage(R.mipmap.no_like);
            } else {
                titleView.likeImage(R.mipmap.like);
            }
            this.likeState = sigen;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the activity here with result 200; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.setResult(200);
            finish();
            overridePendingTransition(R.anim.left_out_two, R.anim.left_in_two);
        }
        return super.onKeyDown(keyCode, event);
    }
}
