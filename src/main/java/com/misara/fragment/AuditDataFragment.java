/*
 * Shows a form of six review rows, fills them from server data and sends the user's answers back.
 * Three rows take their value from an option list in a shared bottom popup, and three take one of
 * two radio buttons. setDataSH copies non-empty server values into the rows. The list rows open
 * the popup through initPop, and clickOk writes the chosen item into the row that matches the type
 * code. On save, getsubmitinfo turns each row into a string field, submitZL posts the six fields,
 * and a successful response passes the returned progress to the submitSH callback. initUiSize must
 * run first, because it looks up the rows and captures the window attributes.
 */
package com.misara.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.AuditAllDataEntity;
import com.misara.entity.UpdataBaseDataEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadingView;
import com.misara.widget.PersonInfoView;

import okhttp3.Call;

//审核资料
public class AuditDataFragment extends BaseFragment implements AmountMoneyPop.AmountSelectListener {
    /**
     * Window attributes captured in initUiSize; their alpha is lowered to dim the screen while the
     * popup shows and restored when it hides.
     */
    WindowManager.LayoutParams lp;
    /**
     * Created on the first initPop and reused for all three list rows; the type code passed with
     * the items tells clickOk which row to update.
     */
    AmountMoneyPop pop;
    PersonInfoView shenhe, wages, mobile_operation, accumulation_fund, line_of_credit, ali, jingdong;
    /**
     * Values last gathered by getsubmitinfo; an empty string means the row was left unanswered.
     */
    String taobaoCertify = "", jingdongCertify = "", zhimaCertify = "",
            peopleBankReport = "",
            creditMoney = "",
            providentFundMoney = "";
    /**
     * Items for the wages row, which uses type 1.
     */
    String[] zhimas = {"无", "350~600", "601~700", "701以上"};
    /**
     * Items shared by mobile_operation (type 2) and accumulation_fund (type 3).
     */
    String[] shebao = {"无", "连续6个月无断续", "连续6个月无断续且为同一单位", "连续12个月无断续", "连续12个月无断续且为同一单位"};
    Button save_btn_shenhe;
    LoadingView mLoda;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.audit_data_fragment, null);
    }

    @Override
    protected void release() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("审核资料");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("审核资料");
    }

    //首次弹框列表
    public void initPop(String[] da, int type) {
        // On the first call the popup is built and loaded but not yet shown, so isShowing is false
        // below and the else branch shows it. Later calls toggle: a tap while it is open hides it,
        // otherwise it is reloaded with the new items and type and then shown.
        if (pop == null) {
            pop = new AmountMoneyPop(mContext);
            pop.setListener(this);
            pop.showItemsAt(da, type);
        }
        if (pop.isShowing()) {
            hidePop();
        } else {
            pop.showItemsAt(da, type);
            showPop();
        }
    }

    public void showPop() {
        // The save button supplies the window; Gravity.BOTTOM with zero offsets places the popup
        // at the bottom of the screen.
        pop.showAtLocation(save_btn_shenhe, Gravity.BOTTOM, 0, 0);
        // Dims the host activity window to half opacity until hidePop sets it back to 1.
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    public void hidePop() {
        pop.dismiss();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    protected void initUiSize() {
        mLoda = new LoadingView(mContext);
        mLoda.setMessage("加载中");
        // Keeps the attributes object that showPop and hidePop change and reapply, so this must
        // run before any popup is shown.
        lp = getActivity().getWindow().getAttributes();
        save_btn_shenhe = findViewById(R.id.save_btn_shenhe);
        shenhe = findViewById(R.id.shenhe);
        shenhe.setTitleName("审核资料");
        shenhe.setBg(Color.parseColor("#f4f4f4"));
        // Header row with a title only and no edit field.
        shenhe.setEditState(View.GONE);
        wages = findViewById(R.id.wages);
        wages.setTitleName("芝麻信用");
        wages.setEditState(View.GONE);
        wages.setRightState(View.VISIBLE);
        mobile_operation = findViewById(R.id.mobile_operation);
        mobile_operation.setTitleName("社保缴纳");
        mobile_operation.setEditState(View.GONE);
        mobile_operation.setRightState(View.VISIBLE);
        accumulation_fund = findViewById(R.id.accumulation_fund);
        accumulation_fund.setTitleName("公积金缴纳");
        accumulation_fund.setEditState(View.GONE);
        accumulation_fund.setRightState(View.VISIBLE);
        line_of_credit = findViewById(R.id.line_of_credit);
        line_of_credit.setTitleName("人行征信");
        line_of_credit.setEditState(View.GONE);
        // Radio rows: setDataSH checks the first button for "可登录" ("can log in") and the second
        // for any other non-empty value.
        line_of_credit.setRadioState(View.VISIBLE);
        ali = findViewById(R.id.ali);
        ali.setTitleName("淘宝账号");
        ali.setEditState(View.GONE);
        ali.setRadioState(View.VISIBLE);
        jingdong = findViewById(R.id.jingdong);
        jingdong.setTitleName("京东账号");
        jingdong.setEditState(View.GONE);
        jingdong.setRadioState(View.VISIBLE);
        // Listeners are attached only after every row has been looked up, because they refer to
        // those rows.
        setListener();
    }


    public void setListener() {
        accumulation_fund.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 falls into the final else branch of clickOk, so the choice goes to
                // accumulation_fund.
                initPop(shebao, 3);
            }
        });
        mobile_operation.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(shebao, 2);
            }
        });
        wages.setRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPop(zhimas, 1);
            }
        });
        save_btn_shenhe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An analytics event is logged on each save tap, before the network check.
                MobclickAgent.onEvent(mContext, "BASICS_MATCHING");
                submitZL();
            }
        });
    }


    public void setDataSH(AuditAllDataEntity msdhData) {
        if (msdhData != null) {

            // Empty server fields leave a row untouched, so its placeholder stays and
            // getsubmitinfo later reads the row as unanswered.
            if (!TextUtils.isEmpty(msdhData.getData().getZhima_certify())) {
                wages.setRightText(msdhData.getData().getZhima_certify());
            }
            if (!TextUtils.isEmpty(msdhData.getData().getPeople_bank_report())) {
                // Only the exact text "可登录" selects the first button; "无" or any other non-empty
                // value selects the second.
                if (msdhData.getData().getPeople_bank_report().equals("可登录")) {
                    line_of_credit.setFirstRadioButton(true);
                } else {
                    line_of_credit.setSecongRadioButton(true);
                }
            }
            if (!TextUtils.isEmpty(msdhData.getData().getTaobao_certify())) {
                if (msdhData.getData().getTaobao_certify().equals("可登录")) {
                    ali.setFirstRadioButton(true);
                } else {
                    ali.setSecongRadioButton(true);
                }
            }
            if (!TextUtils.isEmpty(msdhData.getData().getJingdong_certify())) {
                if (msdhData.getData().getJingdong_certify().equals("可登录")) {
                    jingdong.setFirstRadioButton(true);
                } else {
                    jingdong.setSecongRadioButton(true);
                }
            }
            if (!TextUtils.isEmpty(msdhData.getData().getCredit_money())) {
                // credit_money is shown in mobile_operation, the row whose list is shebao.
                mobile_operation.setRightText(msdhData.getData().getCredit_money());
            }
            if (!TextUtils.isEmpty(msdhData.getData().getProvident_fund_money())) {
                accumulation_fund.setRightText(msdhData.getData().getProvident_fund_money());
            }
        }


    }

    public void submitZL() {
        // With no network nothing is sent and no message is shown.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            // Fields are rebuilt from the rows right before the request, so it carries the current
            // selections.
            getsubmitinfo();
            mLoda.show();
            ApiService.getInstance().updateCertifyInfoRequest(taobaoCertify, jingdongCertify, zhimaCertify, peopleBankReport,
                    creditMoney, providentFundMoney,
                    new ApiCallback<UpdataBaseDataEntity>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mLoda.dismissWithFailure();
                            showToast("网络信号差，请稍后再试");
                        }

                        @Override
                        public void onResponse(UpdataBaseDataEntity response, int id) {
                            mLoda.dismissWithSuccess();
                            // Success needs both code 200 and error_code 0; any other pair shows
                            // the server's error message instead.
                            if (response.getCode() == 200 && response.getError_code() == 0) {
                                showToast("保存成功");
                                // The progress string is parsed to an int (e.g. "60" becomes 60)
                                // and passed to the host registered through setshinterface.
                                msubmitSH.shProgress(Integer.valueOf(response.getData().getProgress()));
                            } else {
                                showToast(response.getError_message());
                            }
                        }
                    });
        }
    }

    public void getsubmitinfo() {
        // A row whose right text still contains "请选" ("please select") counts as unanswered and
        // sends an empty string.
        if (!wages.getRightText().contains("请选")) {
            zhimaCertify = wages.getRightText().toString().trim();
        } else {
            zhimaCertify = "";
        }
        // A check id of -1 means no button is checked and sends an empty string; 1 sends "可登录";
        // any other id sends "无" ("none"). This is the reverse of the mapping in setDataSH.
        if (line_of_credit.getCheckId() != -1) {
            if (line_of_credit.getCheckId() == 1) {
                peopleBankReport = "可登录";
            } else {
                peopleBankReport = "无";
            }
        } else {
            peopleBankReport = "";
        }
        if (ali.getCheckId() != -1) {
            if (ali.getCheckId() == 1) {
                taobaoCertify = "可登录";
            } else {
                taobaoCertify = "无";
            }
        } else {
            taobaoCertify = "";
        }

        if (jingdong.getCheckId() != -1) {
            if (jingdong.getCheckId() == 1) {
                jingdongCertify = "可登录";
            } else {
                jingdongCertify = "无";
            }
        } else {
            jingdongCertify = "";
        }
        if (!mobile_operation.getRightText().contains("请选")) {
            // Concatenating with "" turns the text into a String; unlike zhimaCertify, it is not
            // trimmed.
            creditMoney = "" + mobile_operation.getRightText();
        } else {
            creditMoney = "";
        }
        if (!accumulation_fund.getRightText().contains("请选")) {
            providentFundMoney = "" + accumulation_fund.getRightText();
        } else {
            providentFundMoney = "";
        }

    }

    @Override
    public void sexdisdpop() {
        // Called when the popup is dismissed; hidePop also restores full window opacity.
        hidePop();
    }

    @Override
    public void clickOk(String data, int type) {
        // Type 1 goes to wages, 2 to mobile_operation, and any other value to accumulation_fund.
        if (type == 1) {
            wages.setRightText(data);
        } else if (type == 2) {
            mobile_operation.setRightText(data);
        } else {
            accumulation_fund.setRightText(data);
        }
        hidePop();
    }

    /**
     * Set by the host through setshinterface and used only after a successful save.
     */
    submitSH msubmitSH;

    public void setshinterface(submitSH submitSH) {
        this.msubmitSH = submitSH;
    }

    /**
     * Implemented by the host to receive the progress value returned after a save.
     */
    public interface submitSH {
        public void shProgress(int num);
    }
}
