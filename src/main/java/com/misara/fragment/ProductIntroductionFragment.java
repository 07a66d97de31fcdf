/*
 * Shows a loan product's details and a small interest calculator. initUiSize binds the views and
 * attaches the click listeners, and the host then feeds data through setCalcute (amount and term
 * lists, rate, repayment mode) and setTextStr (descriptive content, process steps, tags). The
 * amount and term fields open a shared AmountMoneyPop; its clickOk callback stores the chosen
 * label in money_serch or data_day and reruns isSercher, which writes the computed interest into
 * sec_text. isSercher reads the rate back from first_tt's text, so setCalcute must run before any
 * calculation.
 */
package com.misara.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.application.BaseApplication;
import com.misara.entity.CalculatorDataEntity;
import com.misara.entity.ProductDetilsEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.widget.AppProcessView;
import com.misara.widget.DetailsViews;
import com.misara.widget.FlexBoxLayout;
import com.misara.widget.RoundImageView;

import java.util.List;

public class ProductIntroductionFragment extends BaseFragment implements AmountMoneyPop.AmountSelectListener {

    TextView advantage;

    TextView conditions;

    TextView xinshouzd;
    ImageView sucess_image;
    TextView sucess_shenqing;
    ImageView fast_iamge;
    TextView commont_pinglun;

    ImageView pass_iamge;
    TextView speed_fangkuan;
    TextView sucess_hy;
    TextView fast_num;
    TextView pass_text;
    private OnMImgClickListener imgClickListener;
    View container_tp;

    View texthy;
    TextView text_indn;
    TextView app_secong;

    TextView app_text;

    TextView sec_text;

    TextView money;

    /**
     * Selected amount label such as "5000元" or "1万元"; an empty string means no amount is chosen
     * yet.
     */
    String money_serch = "";

    /**
     * Formatted loan range, for example "1000~5万 元", used as the amount popup title; initData sets
     * it.
     */
    private String dialog_title = " ";

    TextView day_data;

    /**
     * Selected term label such as "15天", "6个月", "1年" or a bare number; an empty string means no
     * term is chosen.
     */
    String data_day = "";
    /**
     * 期限列表
     */
    private List<String> dayList;

    AmountMoneyPop pop;

    /**
     * Activity window attributes held so showPop and hidePop can dim and restore the window
     * through the same object.
     */
    WindowManager.LayoutParams lp;
    LinearLayout liucheng_layout;
    LinearLayout detils_layout;
    TextView second_text;
    FlexBoxLayout flex_layout;
    TextView first_tt;
    /**
     * 金额列表
     */
    private List<String> moneyList;


    TextView three_text;
    ImageView detils_image;
    TextView first_text;
    /**
     * Repayment mode as text; "1" means both amount and term are needed for a result, any other
     * value needs only the amount.
     */
    String pay_method = "";
    TextView product_name_detils;
    TextView avg;
    RoundImageView icon_product_new_product;
    /**
     * Holds the interest_alg text; when it contains "月", isSercher uses monthly terms, otherwise
     * daily.
     */
    String interest_rate = "";

    /**
     * The listener is set only when the host activity implements OnMImgClickListener; otherwise it
     * stays null.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof OnMImgClickListener) {
            imgClickListener = (OnMImgClickListener) context;
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.product_introduction_fragment, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initUiSize() {
        container_tp = findViewById(R.id.container_tp);
        texthy = findViewById(R.id.texthy);
        app_secong = (TextView) findViewById(R.id.app_secong);
        app_secong.setText("流程&材料");
        app_text = (TextView) findViewById(R.id.app_text);
        app_text.setText("申请条件&要点");
        sec_text = (TextView) findViewById(R.id.sec_text);
        lp = getActivity().getWindow().getAttributes();
        money = (TextView) findViewById(R.id.money);
        detils_image = (ImageView) findViewById(R.id.detils_image);
        // Sizes the banner to a 710:150 aspect across the screen minus 10dp on each side. For
        // example, a 1080px screen at 3x density gives (1080 - 60) * 150 / 710 = 215px with
        // integer division.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) detils_image.getLayoutParams();
        int width = BaseApplication.getInstance().getScreenWidth();
        llp.height = ((width - CommonUtils.dp2px(getActivity(), 10.0f) * 2) * 150 / 710);
        detils_image.setLayoutParams(llp);
        detils_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgClickListener.onImgClick(v);
            }
        });

        day_data = (TextView) findViewById(R.id.day_data);
        icon_product_new_product = (RoundImageView) findViewById(R.id.icon_product_new_product);
        icon_product_new_product.isNewProductDetils(true);
        text_indn = (TextView) findViewById(R.id.text_indn);
        fast_iamge = (ImageView) findViewById(R.id.fast_iamge);
        sucess_hy = (TextView) findViewById(R.id.sucess_hy);
        fast_num = (TextView) findViewById(R.id.fast_num);
        avg = (TextView) findViewById(R.id.avg);
        sucess_image = (ImageView) findViewById(R.id.sucess_image);
        pass_text = (TextView) findViewById(R.id.pass_text);
        pass_iamge = (ImageView) findViewById(R.id.pass_iamge);
        commont_pinglun = (TextView) findViewById(R.id.commont_pinglun);
        sucess_shenqing = (TextView) findViewById(R.id.sucess_shenqing);
        speed_fangkuan = (TextView) findViewById(R.id.speed_fangkuan);
        conditions = (TextView) findViewById(R.id.conditions);
        liucheng_layout = (LinearLayout) findViewById(R.id.liucheng_layout);
        detils_layout = (LinearLayout) findViewById(R.id.detils_layout);
        advantage = (TextView) findViewById(R.id.advantage);
        xinshouzd = (TextView) findViewById(R.id.xinshouzd);
        three_text = (TextView) findViewById(R.id.three_text);
        first_text = (TextView) findViewById(R.id.first_text);
        second_text = (TextView) findViewById(R.id.second_text);

        product_name_detils = (TextView) findViewById(R.id.product_name_detils);
        flex_layout = (FlexBoxLayout) findViewById(R.id.flex_layout);
        first_tt = (TextView) findViewById(R.id.first_tt);
        setListener();

    }

    @Override
    protected void release() {

    }

    /**
     * The lists stay null until setCalcute runs, so taps before then open nothing. The amount
     * popup is titled with the range from initData, and the term popup with whatever day_data
     * currently shows.
     */
    public void setListener() {
        money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moneyList != null) {
                    initPop(moneyList, "金额 " + dialog_title);
                }
            }
        });
        day_data.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dayList != null) {
                    initPop(dayList, "期限 " + day_data.getText().toString());
                }
            }
        });
    }

    /**
     * One popup is created lazily and reused, and its title is reset on every call. A tap toggles
     * it: if it is already showing it is hidden, otherwise it is loaded with the given list and
     * shown.
     */
    public void initPop(List<String> list, String title) {
        if (pop == null) {
            pop = new AmountMoneyPop(mContext);
            pop.setListener(this);
            pop.showItems(list);

        }
        pop.setTitle(title);
        if (pop.isShowing()) {
            hidePop();
        } else {
            pop.showItems(list);
            showPop();
        }
    }

    /**
     * Fills the calculator from server data. When both search values are set in AppConfig, they
     * act as a temporary selection so that isSercher can show a result, and afterwards money_serch
     * and data_day are cleared again. AppConfig.SELECTED_MONEY and SELECTED_PERIOD are applied
     * last, so they override the range text that initData wrote.
     */
    public void setCalcute(CalculatorDataEntity calculatorDataEntity) {
        if (calculatorDataEntity.getData() != null) {
            moneyList = calculatorDataEntity.getData().getLoan_money();//获取借款金额列表
            dayList = calculatorDataEntity.getData().getLoan_term();//获取期限列表
            pay_method = calculatorDataEntity.getData().getPay_method()+"";//获取还款方式的类型
            first_text.setText(calculatorDataEntity.getData().getInterest_alg());
            interest_rate =calculatorDataEntity.getData().getInterest_alg();
            // The rate is stored as display text with a "%" suffix; isSercher strips it back off
            // to calculate.
            first_tt.setText(calculatorDataEntity.getData().getInterest_rate() + "%");
            second_text.setText(calculatorDataEntity.getData().getMethod());
            // Quotas of 10000 or more are divided by 10000 and shown with the 万 suffix.
            if (calculatorDataEntity.getData().getAvg_quota() >= 10000) {
                avg.setText(calculatorDataEntity.getData().getAvg_quota() / 10000 + "万");
            } else {
                avg.setText(calculatorDataEntity.getData().getAvg_quota() + "");
            }

            //判断 哪里是否有搜索条件
            if (!TextUtils.isEmpty(AppConfig.searchMoney) && !TextUtils.isEmpty(AppConfig.searchTerm)) {
                data_day = AppConfig.searchTerm;//获取期限里面
                money_serch = AppConfig.searchMoney;
                initData(calculatorDataEntity);
                isSercher();

                if (!TextUtils.isEmpty(AppConfig.searchMoney) && !TextUtils.isEmpty(AppConfig.searchTerm)) {
                    money_serch = "";
                    data_day = "";
                }
            } else {
                // The prompt mirrors isSercher: mode "1" asks for both amount and term, other
                // modes ask only for the amount.
                if (pay_method.equals("1")) {
                    sec_text.setText("请选金额/期限");
                } else {
                    sec_text.setText("请选金额");
                }
                initData(calculatorDataEntity);
            }
        }

        //选择金额
        if (!TextUtils.isEmpty(AppConfig.SELECTED_MONEY)) {
            money.setText(AppConfig.SELECTED_MONEY);
            money_serch = AppConfig.SELECTED_MONEY;
            choiceReault();
        }

        //选择期限
        if (!TextUtils.isEmpty(AppConfig.SELECTED_PERIOD)) {
            day_data.setText(AppConfig.SELECTED_PERIOD);
            data_day = AppConfig.SELECTED_PERIOD;
            choiceReault();
        }

    }

    /**
     * A null entity leaves the view unchanged. Both dynamic containers are emptied first, so
     * repeated calls replace rows instead of adding to them.
     */
    public void setTextStr(ProductDetilsEntity detilsEntity) {
        //设置数据
        if (detilsEntity != null) {
            //先移除所有的view
            liucheng_layout.removeAllViews();
            detils_layout.removeAllViews();
            // Uses measured widths, so this must run after the views are laid out. Half of the
            // space left beside texthy is the maximum width passed for each tag bar.
            int width = (container_tp.getWidth() - texthy.getWidth()) ;
            CommonUtils.bindTagView(mContext, fast_iamge, fast_num, detilsEntity.getFast_num(), detilsEntity.getFast_width(),width*1 / 2);
            CommonUtils.bindTagView(mContext, sucess_image, sucess_hy, detilsEntity.getSuccess_num(), detilsEntity.getSuccess_width(),width*1 / 2);
            CommonUtils.bindTagView(mContext, pass_iamge, pass_text, detilsEntity.getPass_num(), detilsEntity.getPass_width(),width*1 / 2);
            sucess_shenqing.setText(detilsEntity.getSuccess_count() + "人申请");
            speed_fangkuan.setText("最快" + detilsEntity.getFast_time() + "放款");
            commont_pinglun.setText(detilsEntity.getComment_count() + "人评价");
            // The server separates lines with "<br>", which is turned into newlines for the plain
            // TextView.
            conditions.setText(detilsEntity.getApply_condition().replace("<br>", "\n"));
            if (!TextUtils.isEmpty(detilsEntity.getBanner_img())) {
                detils_image.setVisibility(View.VISIBLE);
                Picasso.with(mContext).load(detilsEntity.getBanner_img()).into(detils_image);
            } else {
                detils_image.setVisibility(View.GONE);
            }


            //流程和材料
            if (detilsEntity.getProcess() != null) {
                // Adds one AppProcessView per step in list order.
                if (detilsEntity.getProcess().size() > 0) {
                    int size = detilsEntity.getProcess().size();
                    for (int y = 0; y < size; y++) {
                        AppProcessView appProcessView = new AppProcessView(mContext);
                        appProcessView.setNameLC(detilsEntity.getProcess().get(y).getName());
                        appProcessView.setIconImage(detilsEntity.getProcess().get(y).getImg());
                        // The step's image is set to VISIBLE for every step except the last, which
                        // gets GONE.
                        if (y != size - 1) {
                            appProcessView.setImageState(View.VISIBLE);
                        } else {
                            appProcessView.setImageState(View.GONE);
                        }
                        liucheng_layout.addView(appProcessView);
                    }
                }
            }
            //申请条件以及要点
            if (detilsEntity.getLoan_detail() != null) {
                if (detilsEntity.getLoan_detail().size() > 0) {
                    int sc = detilsEntity.getLoan_detail().size();
                    for (int g = 0; g < sc; g++) {
                        DetailsViews detailsViews = new DetailsViews(getActivity());
                        StringBuilder builder = new StringBuilder();
                        // Pads titles shorter than four characters with full-width spaces on the
                        // left so the colons line up. For example, a two-character title gets two
                        // spaces, and titles of four or more characters get none.
                        int cont=detilsEntity.getLoan_detail().get(g).getTitle().length();
                        for(int f=cont;f<4;f++){
                           builder.append("　");
                        }
                        detailsViews.setTitle_name(builder.toString()+detilsEntity.getLoan_detail().get(g).getTitle() + ":");
                        detailsViews.setContent_text(detilsEntity.getLoan_detail().get(g).getContent());
                        detils_layout.addView(detailsViews);
                    }
                }
            }

            // Product introduction and guide come as HTML and are rendered through Html.fromHtml.
            advantage.setText(Html.fromHtml(detilsEntity.getProduct_introduct()));
            if (detilsEntity.getGuide() != null) {
                Log.i("info", detilsEntity.getGuide());
                xinshouzd.setText(Html.fromHtml(detilsEntity.getGuide()));
            }
            product_name_detils.setText(detilsEntity.getPlatform_product_name());
            if (!TextUtils.isEmpty(detilsEntity.getProduct_logo())) {
                // The logo URL goes through CommonUtils.urlEncode before Picasso loads it.
                Picasso.with(mContext).load(CommonUtils.urlEncode(detilsEntity.getProduct_logo())).into(icon_product_new_product);
            }

            // Tags are added only when the list exists and is non-empty.
            if (detilsEntity.getTag_name()!=null) {
                if (detilsEntity.getTag_name().size() > 0) {
                    CommonUtils.addProductTags(detilsEntity.getTag_name(), mContext, null, flex_layout);
                }
            }
        }

    }


    /**
     * Anchors the popup to the bottom of the window through the money view and dims the whole
     * activity window to half opacity.
     */
    public void showPop() {
        pop.showAtLocation(money, Gravity.BOTTOM, 0, 0);
        //设置背景色
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Dismisses the popup and restores full window opacity; every close path goes through here.
     */
    public void hidePop() {
        pop.dismiss();
        lp.alpha = 1f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Popup callback; it routes through hidePop so the window dimming is undone too.
     */
    @Override
    public void sexdisdpop() {
        hidePop();
    }

    /**
     * The label itself decides the field: text containing "元" is an amount, anything else is a
     * term. The type argument is not used. The chosen field is highlighted, then the result is
     * recalculated before the popup closes.
     */
    @Override
    public void clickOk(String label, int type) {
        if (label.contains("元")) {
            money.setText(label);
            money.setTextColor(Color.parseColor("#2b95f2"));
            money_serch = label;
        } else {
            day_data.setText(label);
            day_data.setTextColor(Color.parseColor("#2b95f2"));
            data_day = label;
        }
        choiceReault();
        hidePop();
    }

    /**
     * Both branches call isSercher, so any selection change recalculates.
     */
    public void choiceReault() {
        if (!TextUtils.isEmpty(AppConfig.searchMoney) && !TextUtils.isEmpty(AppConfig.searchTerm)) {
            isSercher();
        } else {
            isSercher();
        }
    }


    /**
     * Turns a money label into a number string. For example, "5万元" becomes "50000" and "3000元"
     * becomes "3000".
     */
    public String filterString(String filstr) {
        if (filstr.contains("万元")) {
            return filstr.replace("万元", "0000");
        } else {
            return filstr.replace("元", "");
        }
    }

    /**
     * Shows the loan range in the amount field and stores the same text as dialog_title. In
     * monthly mode, the day-based period bounds are divided by 30; for example, 30 and 360 give
     * 1.0 and 12.0 before trimTrailingZero, shown with "个月". Otherwise the raw bounds are shown
     * with "天".
     */
    public void initData(CalculatorDataEntity calculatorDataEntity) {
        String max = calculatorDataEntity.getData().getLoan_max() + "";
        String min = calculatorDataEntity.getData().getLoan_min() + "";

        money.setText(CommonUtils.formatMoneyWan(min).replace("元", "") + "~" + CommonUtils.formatMoneyWan(max).replace("元", " 元"));
        //代表数据
        dialog_title=CommonUtils.formatMoneyWan(min).replace("元", "") + "~" + CommonUtils.formatMoneyWan(max).replace("元", " 元");
        if (calculatorDataEntity.getData().getInterest_alg().contains("月")) {
            String start = calculatorDataEntity.getData().getPeriod_min() + "";
            float yy = Float.valueOf(start) / 30;
            String end = (Double.valueOf(calculatorDataEntity.getData().getPeriod_max()) / 30) + "";
            String starts=CommonUtils.trimTrailingZero(String.valueOf(yy));
            String ends=CommonUtils.trimTrailingZero(String.valueOf(end));
            day_data.setText(starts + "~" + ends + " 个月");
        } else {
            day_data.setText(calculatorDataEntity.getData().getPeriod_min() + "~" + calculatorDataEntity.getData().getPeriod_max() + " 天");
        }

    }

    /**
     * In mode "1" it prompts for whichever of amount or term is missing, and computes only when
     * both are present. In monthly mode the term is converted to months (days / 30, years * 12)
     * and interest = amount * months * rate / 100; for example, "1万元", "6个月" and 1.5% give 10000 *
     * 6 * 1.5 / 100 = 900. In daily mode the term becomes days (months * 30, years * 360); for
     * example, "3000元", "15天" and 0.05% give 22.5. Other modes return amount * rate / 100 for a
     * single period.
     */
    public void isSercher() {
        if (pay_method.equals("1")) {
            if (!TextUtils.isEmpty(money_serch)) {
                if (TextUtils.isEmpty(data_day)) {
                    sec_text.setText("请选期限");
                }
            }
            if (TextUtils.isEmpty(money_serch)) {
                if (!TextUtils.isEmpty(data_day)) {
                    sec_text.setText("请选金额");
                }
            }
            if (!TextUtils.isEmpty(money_serch) && !TextUtils.isEmpty(data_day)) {
                if (interest_rate.contains("月")) {
                    String week = "";
                    if (data_day.contains("天")) {
                        week = (Double.valueOf(data_day.replace("天", "")) / 30) + "";
                    } else if (data_day.contains("月")) {
                        // The label is checked for "月" but "个月" is stripped, so month labels are
                        // expected in the "6个月" form.
                        week = (Double.valueOf(data_day.replace("个月", ""))) + "";
                    } else if (data_day.contains("年")) {
                        week = (Double.valueOf(data_day.replace("年", "")) * 12) + "";
                    } else {
                        week = (Double.valueOf(data_day) / 30) + "";
                    }
                    String first = filterString(money_serch);
                    String end = first_tt.getText().toString().trim().replace("%", "");
                    double kk=Double.valueOf(week);
                    double ll=Double.valueOf(first)*kk*Double.valueOf(end)/100;
                    String fin = String.valueOf(ll);
                    sec_text.setText(CommonUtils.formatMoney(fin) + "");
                } else {
                    String totaldata = "";
                    if (data_day.contains("天")) {
                        totaldata = data_day.replace("天", "");
                    } else if (data_day.contains("月")) {
                        totaldata = (Double.valueOf(data_day.replace("个月", "")) * 30) + "";
                    } else if (data_day.contains("年")) {
                        totaldata = (Double.valueOf(data_day.replace("年", "")) * 30 * 12) + "";
                    } else {
                        totaldata = data_day;
                    }
                    String end = first_tt.getText().toString().trim().replace("%", "");
                    double farst = Double.valueOf(filterString(money_serch)) * Double.valueOf(totaldata);
                    double lkl=Double.valueOf(end) * farst / 100;
                    sec_text.setText("" + CommonUtils.formatMoney( lkl+""));
                }
            }
        } else {
            if (!TextUtils.isEmpty(money_serch)) {
                String first = filterString(money_serch);
                String end = first_tt.getText().toString().trim().replace("%", "");
                double yt=Double.valueOf(first) * Double.valueOf(end) / 100;
                sec_text.setText(""+CommonUtils.formatMoney(yt+""));
            }
        }
    }

    //传递给activty
    public interface OnMImgClickListener {
        /**
         * Receives the banner image view when the user taps it.
         */
        void onImgClick(View view);
    }
}
