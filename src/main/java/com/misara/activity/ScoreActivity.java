/*
 * Shows the user's points page: a header with the current and maximum points, a two-tab pager for
 * earning and spending points, a promotional popup and a share sheet. On every resume it reloads
 * the score from the API and fills the header, the bottom remark, the credit share link and the
 * earn-tab fragment. Both fragments call back into the activity: the task fragment asks it to
 * share a link and the exchange fragment asks it to reload the score. Popup clicks and image taps
 * go through handleUrl, which turns a keyword or numeric target string into navigation. Opening
 * the share sheet dims the window and closing it restores full opacity.
 */
package com.misara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.NewsByIdDataEntity;
import com.misara.entity.PopupEntity;
import com.misara.entity.UserScoreDataEntity;
import com.misara.fragment.BaseFragment;
import com.misara.fragment.IntegrationTaskFragment;
import com.misara.fragment.ScoreExchangeFragment;
import com.misara.pop.WxSharePop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.ShareUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.MPopDialog;
import com.misara.widget.PagerSlidingTabStrip;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

public class ScoreActivity extends BaseActivity implements IntegrationTaskFragment.ShareCallBack, ScoreExchangeFragment.SecondInterface, WxSharePop.ShareListener {
    LinearLayout layoutAll;
    TextView bottomInfoText,
            myScoreText,
            maxScoreText;
    PublicTitleView titleView;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    ScorePagerAdapter pagerAdapter;
    IntegrationTaskFragment taskFragment;
    ScoreExchangeFragment exchangeFragment;
    /**
     * Link supplied by the task fragment through shareUrl, used when the share did not come from
     * the title bar or when creditShareLink is empty.
     */
    String shareLink = "";
    /**
     * Filled from each successful score response and preferred for sharing only when shareType is
     * 2.
     */
    String creditShareLink = "";
    /**
     * Set to 2 by the title-bar share button and reset to -1 by shareUrl, so onShare knows which
     * link to send.
     */
    int shareType = -1;
    ImageView popImage;
    View popContainer;

    private MPopDialog popDialog;
    private PopupEntity popupData;
    private PopupEntity clickPopup;
    /**
     * Passed to UserPrefs.getPopZixunCount each time the popup counter is read before decrementing
     * it.
     */
    private int taskIndex = 3;

    WxSharePop shareDialog;
    /**
     * Window attributes kept from onCreate and reused, so showShareDialog and hideShareDialog only
     * change alpha and write the same object back.
     */
    WindowManager.LayoutParams windowParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_activity);
        windowParams = getWindow().getAttributes();
        initViews();
        initListeners();
        loadPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so points that change on other screens show up
        // when the user comes back.
        refreshScore();
        MobclickAgent.onPageStart("积分");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("积分");
        MobclickAgent.onPause(this);
    }

    public void initViews() {
        popContainer = findViewById(R.id.pop_container);
        popImage = (ImageView) findViewById(R.id.mpop);
        bottomInfoText = (TextView) findViewById(R.id.bottom_info);
        taskFragment = new IntegrationTaskFragment();
        taskFragment.setCallBack(this);
        exchangeFragment = new ScoreExchangeFragment();
        exchangeFragment.setSecondInterface(this);
        layoutAll = (LinearLayout) findViewById(R.id.all_layout_score);
        myScoreText = (TextView) findViewById(R.id.my_jifen);
        maxScoreText = (TextView) findViewById(R.id.max_jifen);
        titleView = (PublicTitleView) findViewById(R.id.score_title);
        titleView.setText_name("积分");
        titleView.setScoreBG();
        titleView.setShareImage(R.mipmap.fenxiang_a);
        titleView.setFXState(View.VISIBLE);
        viewPager = (ViewPager) findViewById(R.id.viewpager_score);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setIndicatorColorResource(R.color.primary_color);
        tabStrip.setUnderlineColorResource(R.color.line_bg);
        tabStrip.setRightImage(false);
        pagerAdapter = new ScorePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);

        popDialog = new MPopDialog(this);
        // Tapping the dialog picture closes it and routes the stored popup's url, with its
        // description as the page title; nothing happens if the popup or its data is null.
        popDialog.setDialog_picClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popDialog.dismissDialog();
                if (popupData != null) {
                    if (popupData.getData() != null) {
                        handleUrl(popupData.getData().getUrl(), 0, popupData.getData().getDescription());
                    }
                }
            }
        });
    }

    public void initListeners() {

        popContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean retValue = false;
                // On ACTION_DOWN the overlay hides itself and the popup counter drops by one;
                // returning true consumes the touch, and other actions are not consumed.
                switch (event.getAction()) {
                    //按下消失
                    case MotionEvent.ACTION_DOWN:
                        view.setVisibility(View.GONE);
                        UserPrefs.setPopZixunCount(ScoreActivity.this, UserPrefs.getPopZixunCount(ScoreActivity.this, taskIndex) - 1);
                        retValue = true;
                        break;
                    default:
                        break;
                }
                return retValue;
            }
        });
        popImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popContainer.setVisibility(View.GONE);
                // Same decrement as the touch path, so closing the overlay either way counts once.
                UserPrefs.setPopZixunCount(ScoreActivity.this, UserPrefs.getPopZixunCount(ScoreActivity.this, taskIndex) - 1);
                // The click only navigates when clickPopup holds a popup; the overlay is hidden
                // and the count lowered either way.
                if (clickPopup != null) {
                    handleUrl(clickPopup.getData().getUrl(), 0, clickPopup.getData().getName());
                }

            }
        });
        titleView.setshareListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareType = 2;
                // The sheet is created lazily and shared with shareUrl, so both entry points
                // toggle the same instance.
                if (shareDialog == null) {
                    shareDialog = new WxSharePop(activity);
                    shareDialog.setListener(ScoreActivity.this);
                }
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                } else {
                    showShareDialog();
                }
            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(ScoreActivity.this);
            }
        });
    }

    /**
     * The id argument is not read; title is only used for web pages and news items.
     */
    public void handleUrl(String url, int id, String title) {
        int goodsId = -1;
        try {
            // Non-numeric targets throw here and leave goodsId at -1, so the product branch is
            // reached only for pure numbers, e.g. "123" matches no keyword and opens product 123.
            goodsId = Integer.parseInt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The checks run in order and the first match wins, so a web address that also contains
        // "jifen" or "zixun" still opens as a web page.
        if (url.contains("http")) {
            MobclickAgent.onEvent(activity, "HOME_BANANER");
            ActivityNavigator.openApplyForPlain(activity, title, url);
        } else if (url.contains("chanpindaquan")) {
            ActivityNavigator.openMainPage(this, 1);

        } else if (url.contains("wode")) {
            ActivityNavigator.openMainPage(this, 3);

        } else if (url.contains("jingzhunpipei") || url.contains("jingquepipei")) {
            ActivityNavigator.openMainPage(this, 2);
        } else if (url.contains("jifen")) {
            // The points page only opens once profile info is complete; otherwise the user is sent
            // to log in.
            if (!UserPrefs.isUserInfoComplete(activity)) {
                ActivityNavigator.openLogin(activity);

            } else {
                ActivityNavigator.openScore(activity);

            }

        } else if (url.contains("gonglue")) {
            ActivityNavigator.openSpeedBeltStrategy(activity);

        } else if (url.contains("zixun")) {
            // Every "zixun" is removed, so "zixun42" opens news 42.
            final String zixunIdString = url.replace("zixun", "");
            ApiService.getInstance().getNewsById(Integer.parseInt(zixunIdString), new ApiCallback<NewsByIdDataEntity>() {
                @Override
                public void onResponse(NewsByIdDataEntity response, int requestId) {
                    // The news page opens only when both the HTTP-style code is 200 and error_code
                    // is 0; failures and network errors are ignored silently.
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        ActivityNavigator.openWebViewShare(response.getData().getSign(), activity, title, response.getData().getFooter_img_h5_link(), "1", zixunIdString);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {
                }
            });

        } else if (goodsId != -1) {
            ActivityNavigator.openProductDetails(activity, UserPrefs.getUserId(activity, ""), goodsId + "");

        }
    }

    @Override
    public void getScoreSecond() {
        refreshScore();
    }

    /**
     * Asks for popup type 2 and shows the dialog with whatever comes back; the response is also
     * stored so the picture click can route it.
     */
    public void loadPopup() {
        ApiService.getInstance().popupRequest(2, new ApiCallback<PopupEntity>() {
            @Override
            public void onResponse(PopupEntity response, int id) {
                handlePopup(response, id);
            }

            public void handlePopup(PopupEntity data, int id) {
                popupData = data;
                popDialog.createAndShowDialog(popupData, null, 2);
            }

            @Override
            public void onError(Call request, Exception e, int id) {
                showToast("网络信号差，请稍后再试");
            }
        });
    }

    /**
     * Without a network the content area is hidden and a toast shown; otherwise the loading state
     * stays on until the credit request succeeds or fails.
     */
    public void refreshScore() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            ApiService.getInstance().creditRequest(new ApiCallback<UserScoreDataEntity>() {
                @Override
                public void onResponse(UserScoreDataEntity response, int id) {
                    handleScore(response, id);
                }

                public void handleScore(final UserScoreDataEntity entity, int id) {
                    // The layout is shown even when the code check below fails, in which case the
                    // header keeps its previous texts.
                    layoutAll.setVisibility(View.VISIBLE);
                    setLoading(false);
                    if (entity.getCode() == 200 && entity.getError_code() == 0) {
                        // Scores are shown with a suffix, e.g. a max of 500 becomes "500分".
                        maxScoreText.setText(entity.getData().getMax_score() + "分");
                        myScoreText.setText(entity.getData().getUser_score() + "分");
                        creditShareLink = entity.getData().getShare_link();
                        bottomInfoText.setText(entity.getData().getCredit_remark());
                        Log.i("uurr", shareLink + "=============" + creditShareLink);
                        Handler handler = new Handler();
                        // The task fragment gets the same entity half a second after the header is
                        // filled.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                taskFragment.setData(entity);
                            }
                        }, 500);
                    }
                }

                @Override
                public void onError(Call request, Exception e, int id) {
                    setLoading(false);
                    // On a network error the whole content area is hidden, not just left stale.
                    layoutAll.setVisibility(View.GONE);
                }
            });
        } else {
            layoutAll.setVisibility(View.GONE);
            showToast("请检查网络");
        }
    }

    @Override
    public void shareUrl(String share_link) {
        shareLink = share_link;
        shareType = -1;
        if (shareDialog == null) {
            shareDialog = new WxSharePop(activity);
            shareDialog.setListener(this);
        }
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        } else {
            showShareDialog();
        }
    }

    /**
     * Serves the two fragments built in initViews: index 0 is the earn tab and index 1 the
     * exchange tab; titles sets both the page count and the tab labels.
     */
    class ScorePagerAdapter extends FragmentPagerAdapter {
        String[] titles = {"赚积分", "兑积分"};

        public ScorePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // Indices past 1 would return null, but getCount limits the pager to two pages.
            BaseFragment fragment = null;
            switch (index) {
                case 0:
                    fragment = taskFragment;
                    break;
                case 1:
                    fragment = exchangeFragment;
                    break;

                default:
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /*处理滑动条标题*/
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    /**
     * Choice 1 passes false as the last share argument and every other choice passes true; in
     * both, the credit link is used only for a title-bar share with a non-empty credit link.
     */
    @Override
    public void onShare(int which) {
        if (which == 1) {
            if (shareType == 2 && !TextUtils.isEmpty(creditShareLink)) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽苹果7!极速借款,上易借宝!", creditShareLink, false);
            } else {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽苹果7!极速借款,上易借宝!", shareLink, false);
            }
            hideShareDialog();
        } else {
            if (shareType == 2 && !TextUtils.isEmpty(creditShareLink)) {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽苹果7!极速借款,上易借宝!", creditShareLink, true);
            } else {
                ShareUtils.shareWebpageToWeChat(activity, "立即注册,与我分享奖励", "得积分兑红包,抽苹果7!极速借款,上易借宝!", shareLink, true);
            }
            hideShareDialog();
        }
    }

    @Override
    public void onDismissed() {
        hideShareDialog();
    }

    /**
     * The sheet is anchored to the max-score text at the bottom of the window and the window is
     * dimmed to half opacity.
     */
    public void showShareDialog() {
        shareDialog.showAtLocation(maxScoreText, Gravity.BOTTOM, 0, 0);
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
    }

    /**
     * Closing the sheet always restores full window opacity, whether it came from a share choice
     * or from onDismissed.
     */
    public void hideShareDialog() {
        shareDialog.dismiss();
        windowParams.alpha = 1.0f;
        getWindow().setAttributes(windowParams);
    }


}
