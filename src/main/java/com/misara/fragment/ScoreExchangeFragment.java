/*
 * Shows a credits-to-cash exchange offer and performs the exchange after the user confirms it.
 * initData fetches the rate and stores cashCredits and cashMoney; until that succeeds, both stay
 * -1 and the exchange button does nothing. A tap opens an ExitLoginDialog showing the credit cost,
 * and its callBack with 1 sends the stored pair to the server. On success, the host set through
 * setSecondInterface is notified, so it must be registered before an exchange can succeed.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misara.api.ApiService;
import com.misara.entity.ExchangeIntegralAllEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.ExitLoginDialog;
import com.misara.widget.LoadingView;

import okhttp3.Call;

public class ScoreExchangeFragment extends BaseFragment implements ExitLoginDialog.CallBackExit {

    TextView introduce;
    TextView state_text;

    LinearLayout exchange;

    ExitLoginDialog dialog;

    LoadingView mLoading;

    /**
     * Credits needed per exchange; -1 until the rate response arrives, and the click handler uses
     * it as the loaded flag.
     */
    int cashCredits = -1;

    /**
     * Cash amount for one exchange; -1 until loaded.
     */
    int cashMoney = -1;

    SecondInterface seinterface;

    @Override
    protected void initUiSize() {
        mLoading = new LoadingView(mContext);
        mLoading.setMessage("加载中");
        introduce = (TextView) findViewById(R.id.introduce);
        state_text = (TextView) findViewById(R.id.state_text);
        exchange = (LinearLayout) findViewById(R.id.exchange);
        setListener();
    }

    public void setListener() {
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing to confirm until the rate has loaded.
                if (cashCredits == -1) {
                    return;
                }
                // The dialog is created once and reused on later taps.
                if (dialog == null) {
                    dialog = new ExitLoginDialog(mContext);
                    dialog.setCallBackExit(ScoreExchangeFragment.this);
                }
                dialog.show();
                // The dialog shows the credit count of the loaded rate.
                dialog.setTextStr(cashCredits + "");
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            ApiService.getInstance().searchCreditCashRequest(new ApiCallback<ExchangeIntegralAllEntity>() {
                @Override
                public void onError(Call request, Exception e, int id) {

                }

                @Override
                public void onResponse(ExchangeIntegralAllEntity response, int id) {
                    // Requires both HTTP-level code 200 and error_code 0 before the rate is used.
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        String intr = response.getData().getCash_credits() + "积分兑" + response.getData().getCash_money() + "元";
                        // Server values are parsed with Integer.valueOf, so they must be whole
                        // numbers in text form.
                        cashCredits = Integer.valueOf(response.getData().getCash_credits());
                        introduce.setText(intr);
                        String yrs = response.getData().getCash_money() + "";
                        cashMoney = Integer.valueOf(yrs);
                        state_text.setText("￥" + CommonUtils.formatMoney(yrs));
                        Log.d("mon", cashMoney + "onSuccess: >>>>>>>>>>========" + cashCredits);
                    }
                }
            });
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.score_exchange_fragment, null);
    }

    @Override
    protected void release() {

    }

    @Override
    public void callBack(int sss) {
        if (sss == 1) {
            mLoading.show();
            if (CommonUtils.isNetworkAvailable(mContext)) {
                // Sends exactly the pair shown to the user, as loaded by initData.
                ApiService.getInstance().creditCashRequest(cashCredits, cashMoney, new ApiCallback<RequestWrapEntity>() {
                    @Override
                    public void onError(Call request, Exception e, int id) {
                        mLoading.dismissWithSuccess();
                    }

                    @Override
                    public void onResponse(RequestWrapEntity response, int id) {
                        // The loading view is closed on both error and response before the result
                        // is checked.
                        mLoading.dismissWithSuccess();
                        if (response.getCode() == 200 && response.getError_code() == 0) {
                            if (response.getError_code() == 0) {
                                // The host is told about a successful exchange through the
                                // registered SecondInterface.
                                seinterface.getScoreSecond();
                                showToast("兑换成功");
                            } else {
                                showToast(response.getError_message());
                            }
                        } else {
                            CommonUtils.showErrorToast(mContext, response.getCode(), response.getMessage());
                        }
                    }
                });

            } else {
                showToast("请检查网络");
            }
            // The dialog closes right after the request is sent, or after the network warning,
            // without waiting for the response.
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    public void setSecondInterface(SecondInterface seinterface) {
        this.seinterface = seinterface;
    }

    public interface SecondInterface {
        void getScoreSecond();
    }
}
