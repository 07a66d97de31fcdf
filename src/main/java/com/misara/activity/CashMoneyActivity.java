/*
 * Shows the user's cash balance, a scrolling line of other users' withdrawals, the payout account
 * and the balance log, and routes the withdraw and info actions. onCreate fetches the withdrawal
 * rules and the invite bonus once into fields, while onResume reloads the balance each time the
 * page returns to the front. Those fields decide later clicks: infoSign picks the withdraw or
 * personal-info screen, accountRule feeds the rule page and the withdraw screen, and extraMoney
 * goes into the popup. The popup dims the window while shown and is discarded on dismissal.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.AccountRuleAllEntity;
import com.misara.entity.CrashMoneyAllEntity;
import com.misara.entity.InviteAllEntity;
import com.misara.pop.CashMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.CashView;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

/**
 * 现金页面
 */
public class CashMoneyActivity extends BaseActivity implements CashMoneyPop.CashMoneyDismissListener {
    TextView moneyText;
    TextView looperText;
    TextView alipayText;
    TextView timeOneText;
    LinearLayout cashLayout;
    RelativeLayout huodeLayout;
    RelativeLayout getMoneyLayout;
    RelativeLayout startPeoInfoLayout;
    Button wantShowButton;
    
    PublicTitleView titleView;
    CashMoneyPop popupWindow;
    /**
     * The same attribute object is changed and written back by both showPopupWindow and
     * dismissPopup, so the dim level set by one is what the other restores.
     */
    WindowManager.LayoutParams windowParams;   // 使窗体变暗
    
    /**
     * Filled by loadRules. The help icon does nothing while this is still empty, and the withdraw
     * screen receives whatever value it holds at click time.
     */
    String accountRule = "";
    /**
     * Comes from the balance response. Only 1 opens the withdraw screen; -1 (not yet loaded) or
     * any other value sends the user to fill in personal info first.
     */
    int infoSign = -1;
    /**
     * Filled by loadInvites. A popup opened before that response arrives is built with the initial
     * value.
     */
    String extraMoney = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_money_activity);
        
        initViews();
        setListeners();
        
        // Rules and invite data are fetched once per creation; the balance is fetched in onResume
        // instead, so it refreshes after returning from other screens.
        loadRules();
        loadInvites();
    }
    
    
    public void loadInvites() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // Offline, or on a request error, nothing is shown and extraMoney keeps its previous
            // value.
            ApiService.getInstance().invitesRequest(new ApiCallback<InviteAllEntity>() {
                @Override
                public void onResponse(InviteAllEntity response, int id) {
                    handleInvites(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }
                
                public void handleInvites(InviteAllEntity entity, int id) {
                    // Both checks must pass: an HTTP-style code of 200 and an error_code of 0; any
                    // other combination leaves the field unchanged.
                    if (entity.getCode() == 200) {
                        if (entity.getError_code() == 0) {
                            extraMoney = entity.getData().getExtra_money();
                        }
                    }
                }
            });
        }
    }
    
    public void initViews() {
        windowParams = getWindow().getAttributes();
        
        titleView = (PublicTitleView) findViewById(R.id.cash_title);
        titleView.setText_name("现金");
        titleView.setScoreBG();
        titleView.setWHState(View.VISIBLE);
        
        moneyText = (TextView) findViewById(R.id.my_money);
        looperText = (TextView) findViewById(R.id.looper_text);
        alipayText = (TextView) findViewById(R.id.ali_code);
        timeOneText = (TextView) findViewById(R.id.time_one);
        cashLayout = (LinearLayout) findViewById(R.id.cash_layout);
        huodeLayout = (RelativeLayout) findViewById(R.id.huode);
        getMoneyLayout = (RelativeLayout) findViewById(R.id.getMoney);
        startPeoInfoLayout = (RelativeLayout) findViewById(R.id.start_peoinfo);
        wantShowButton = (Button) findViewById(R.id.want_show);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means that after the user fills in personal info and comes back, infoSign
        // and the balance reflect the new state.
        loadMyCount();
        MobclickAgent.onPageStart("现金页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("现金页面");
    }

    public void setListeners() {
        wantShowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(activity, "WANT_TX");
                // infoSign is read at click time, so a tap made before the balance response
                // arrives still sees -1 and goes to personal info.
                if (infoSign == 1) {
                    ActivityNavigator.openWantShow(activity, accountRule);
                } else {
                    showToast("需要您的基本信息，确保现金打到您的账号上");
                    ActivityNavigator.openPersonalInfor(activity);
                }
            }
        });
        
        startPeoInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(activity, "PerfectZL");
                ActivityNavigator.openPersonalInfor(activity);
            }
        });
        
        getMoneyLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "HOW_TWO_TX");
                // Sign 2 and sign 1 (below) select which explanation the popup shows; the value is
                // used only when a new popup is created.
                togglePopup(2);
            }
        });
        
        huodeLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "HOW_TWO_MONEY");
                togglePopup(1);
            }
        });
        
        titleView.setWHListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Guards against opening the rule page before loadRules has filled accountRule.
                if (! TextUtils.isEmpty(accountRule)) {
                    ActivityNavigator.openApplyFor(activity, "关于现金提现规则说明", accountRule, View.GONE);
                }
            }
        });
        
        titleView.setBackLeft(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(CashMoneyActivity.this);
            }
        });
    }

    public void loadRules() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            ApiService.getInstance().getRulesRequest(new ApiCallback<AccountRuleAllEntity>() {
                @Override
                public void onResponse(AccountRuleAllEntity response, int id) {
                    handleRules(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                public void handleRules(AccountRuleAllEntity entity, int id) {
                    if (entity.getCode() == 200) {
                        if (entity.getError_code() == 0) {
                            accountRule = entity.getData().getAccount_rule();
                        }
                    }
                }
                
            });
        }
    }
    
    public void loadMyCount() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The spinner is turned on only when a request is actually sent; both the error path
            // and the response path turn it off again.
            setLoading(true);
            ApiService.getInstance().myCountRequest(new ApiCallback<CrashMoneyAllEntity>() {

                @Override
                public void onResponse(CrashMoneyAllEntity response, int id) {
                    handleMyCount(response, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    setLoading(false);
                }

                public void handleMyCount(CrashMoneyAllEntity entity, int id) {
                    // Turned off before the code checks, so a rejected response still clears the
                    // spinner.
                    setLoading(false);
                    if (entity.getCode() == 200) {
                        if (entity.getError_code() == 0) {
                            showCashInfo(entity);
                        }
                    }
                }
            });
        } else {
            showToast("请检查网络");
        }
    }
    
    public void showCashInfo(CrashMoneyAllEntity entity) {
        if (entity.getData() != null) {
            infoSign = entity.getData().getInfo_sign();
            // The raw balance string gets a currency suffix, e.g. "12.5" is shown as "12.5元".
            moneyText.setText(entity.getData().getUser_account() + "元");
            
            // The marquee text is left unchanged when the list is null or empty, so a previous
            // value stays on screen.
            if (entity.getData().getAccount_cash() != null && entity.getData().getAccount_cash().size() > 0) {
                String looperHtml = "";
                // Each entry adds the mobile number and the withdrawn total, with the withdrawal
                // part in a highlight colour, all as HTML.
                for (int i = 0; i < entity.getData().getAccount_cash().size(); i++) {
                    looperHtml += "\t\t手机号:\t" + entity.getData().getAccount_cash().get(i).getMobile() + "\t<font color='#FFEA94'>提现</font><font color='#FFEA94'>" 
                            + entity.getData().getAccount_cash().get(i).getTotal() + "元</font> ";
                }
                
                // The built HTML is concatenated with itself, so two entries A and B display as A
                // B A B.
                looperText.setText(Html.fromHtml(looperHtml + looperHtml));
            }
        
            alipayText.setText(entity.getData().getAlipay());
            // Cleared first because this runs on every resume; without it each reload would append
            // a second copy of the log rows.
            cashLayout.removeAllViews();
            if (entity.getData().getAccount_log() != null && entity.getData().getAccount_log().size() > 0) {
                for (int i = 0; i < entity.getData().getAccount_log().size(); i++) {
                    // One CashView row per log entry, in list order, carrying remark, time, amount
                    // and colour flag.
                    CashView cashView = new CashView(activity);
                    cashView.setRightTextStr(entity.getData().getAccount_log().get(i).getRemark(),
                            entity.getData().getAccount_log().get(i).getCreate_at(), 
                            entity.getData().getAccount_log().get(i).getMoney(),
                            entity.getData().getAccount_log().get(i).getColor_sign());
                    cashLayout.addView(cashView);
                }
            }
        }
    }
    
    /**
     * Taps alternate between showing and hiding. Because dismissPopup clears the field, a new
     * popup is built on the next show with the current extraMoney and this sign.
     */
    public void togglePopup(int sign) {
        if (popupWindow == null) {
            popupWindow = new CashMoneyPop(activity, extraMoney, sign);
            popupWindow.setDismissListener(this);
        }

        if (popupWindow.isShowing()) {
            dismissPopup();
        } else {
            showPopupWindow();
        }
    }
    
    public void showPopupWindow() {
        popupWindow.showAtLocation(titleView, Gravity.CENTER, 0, 0);
        
        // Half alpha on the activity window dims the page behind the centred popup.
        windowParams.alpha = 0.5f;
        getWindow().setAttributes(windowParams);
    }
    
    public void dismissPopup() {
        popupWindow.dismiss();
        windowParams.alpha = 1f;
        getWindow().setAttributes(windowParams);
        // Dropping the reference makes togglePopup build a fresh popup next time rather than reuse
        // one with a stale sign or amount.
        popupWindow = null;
    }
    
    /**
     * Called by the popup when it closes itself, so the dimming is undone and the reference
     * cleared as if the user had toggled it.
     */
    @Override
    public void onCashPopDismissed() {
        dismissPopup();
    }
    
}
