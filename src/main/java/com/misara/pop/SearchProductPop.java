/*
 * Collects search filters in a popup and reports them as string codes through SearchListener. The
 * constructor inflates the layout and configures the window first. It then looks up the views and
 * wires the two buttons, and only after that fills the two spinners, because each step uses views
 * set up by the one before. Pressing OK turns the amount, period, identity radio and checkbox into
 * codes, writes display labels into AppConfig and calls onSearch. Pressing clear resets the
 * widgets and AppConfig and calls onClear.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.misara.adapter.SpinnerAdapter;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;

public class SearchProductPop extends PopupWindow {

    private static final String TAG = "SearchProductPop";
    public RadioGroup identityGroup;
    CheckBox searchCheckBox;
    Spinner moneySpinner;
    Spinner periodSpinner;
    RelativeLayout container;
    TextView okText;
    TextView clearText;
    RadioButton wageEarnersButton;
    RadioButton studentButton;
    public RadioGroup dataRadioGroup;
    RadioButton businessOwnersButton;
    RadioButton othersButton;
    SearchListener listener;
    String period = "";
    /**
     * Codes written by the OK handler just before onSearch; they stay readable by callers after
     * the callback.
     */
    public String identity = "", money = "", cardType = "";
    SpinnerAdapter moneyAdapter, periodAdapter;
    Context context;
    View contentView;
    /**
     * Index 0 is a placeholder label, and every other entry is a number followed by 元 or 万元, which
     * is what the OK handler parses; its positions must match the spinner adapter built from this
     * same array.
     */
    String[] moneyOptions = {"金额", "500元", "1000元", "1500元", "2000元", "3000元", "4000元", "5000元", "6000元", "7000元", "8000元", "10000元", "15000元", "30000元", "40000元", "50000元", "10万元", "20万元"};
    /**
     * Index 0 is a placeholder, and the other entries end in 天, 个月 or 年, the three units the OK
     * handler converts to a day count.
     */
    String[] periodOptions = {"期限", "14天", "21天", "1个月", "2个月", "3个月", "4个月", "5个月", "6个月", "9个月", "1年", "1.5年", "2年", "3年"};

    public SearchProductPop(Context c) {
        context = c;
        contentView = LayoutInflater.from(context).inflate(R.layout.search_product_pop, null);
        setupWindow();
        // initViews must run before initSpinners, which uses the spinner fields it assigns.
        initViews();
        initSpinners();
    }

    public void initSpinners() {
        //金额
        moneyAdapter = new SpinnerAdapter(context, R.layout.simple_spinner_item, moneyOptions, moneySpinner);
        moneyAdapter.setDropDownViewResource(R.layout.spiner_item);
        // The adapter is built from moneyOptions, so the spinner's selected position indexes that
        // array directly in the OK handler.
        moneySpinner.setAdapter(moneyAdapter);

        moneySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //期限
        periodAdapter = new SpinnerAdapter(context, R.layout.simple_spinner_item, periodOptions, periodSpinner);
        periodAdapter.setDropDownViewResource(R.layout.spiner_item);
        periodSpinner.setAdapter(periodAdapter);

        periodSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public void initViews() {
        searchCheckBox = (CheckBox) contentView.findViewById(R.id.checkbox_search);
        moneySpinner = (Spinner) contentView.findViewById(R.id.field_item_spinner_content);
        periodSpinner = (Spinner) contentView.findViewById(R.id.data_spinner);
        container = (RelativeLayout) contentView.findViewById(R.id.layout);
        identityGroup = (RadioGroup) contentView.findViewById(R.id.identity_radiogroup);
        dataRadioGroup = (RadioGroup) contentView.findViewById(R.id.data_radiogroup);
        clearText = (TextView) contentView.findViewById(R.id.clear_text);
        okText = (TextView) contentView.findViewById(R.id.ok_text);
        wageEarnersButton = (RadioButton) contentView.findViewById(R.id.wage_earners);
        studentButton = (RadioButton) contentView.findViewById(R.id.student);
        businessOwnersButton = (RadioButton) contentView.findViewById(R.id.business_owners);
        othersButton = (RadioButton) contentView.findViewById(R.id.others);
        //默认工薪族
        wageEarnersButton.setChecked(true);
        // Listeners are attached last, after every view they touch has been looked up.
        initListeners();
    }

    public void initListeners() {
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: @@@@@@@@@@@" + moneyOptions[moneySpinner.getSelectedItemPosition()] + "===========" + periodOptions[periodSpinner.getSelectedItemPosition()]);
                //money.拿到金额
                String m = moneyOptions[moneySpinner.getSelectedItemPosition()];
                // Example: 10万元 becomes 100000 and 2000元 becomes 2000; the placeholder at position
                // 0 yields a default of 500 and stores the label 500元.
                if (m.contains("万元")) {
                    //上限 20万 下限 10万
                    money = m.replace("万元", "0000");
                } else if (m.equals("金额")) {
                    money = "500";
                    AppConfig.SELECTED_MONEY = money + "元";
                } else {
                    money = m.replace("元", "");
                    AppConfig.SELECTED_MONEY = m;
                }
                Log.d(TAG, "onClick: " + "---------金额" + money);

                // Sets the identity field from the checked radio before the callback below reads
                // it.
                judgeIdentity();
                //最后period
                String p = periodOptions[periodSpinner.getSelectedItemPosition()];
                //1天=1,2天=2,3天=3
                if (p.equals("期限")) {
                    // With the placeholder selected the period defaults to 7 days and the label 7天
                    // is stored.
                    period = "7";
                    AppConfig.SELECTED_PERIOD = period + "天";
                }else if (p.contains("天")) {
                    AppConfig.SELECTED_PERIOD = p;
                    period = p.replace("天", "");
                } else if (p.contains("月")) {
                    AppConfig.SELECTED_PERIOD = p;
                    // Months count as 30 days each: 3个月 gives 3 × 30 = 90.
                    int n = Integer.valueOf(p.replace("个月", ""));
                    period = String.valueOf(n * 30);
                }else {
                    //1.5年=540天, a year counted as 12 months of 30 days
                    AppConfig.SELECTED_PERIOD = p;
                    // Any entry without 天 or 月 is a year count, parsed as a double so 1.5 works,
                    // and the product is truncated to an int: 2年 gives 2 × 12 × 30 = 720.
                    int n = (int) (Double.valueOf(p.replace("年", "")) * 12 * 30);
                    String number = String.valueOf(n);
                    period = "" + Integer.valueOf(number);
                }
                Log.d(TAG, "onClick: ============" + "期限" + period);
                // Runs just before the callback so cardType reflects the checkbox at the moment of
                // the press.
                judgeCard();

                //回调传值
                listener.onSearch(identity, money, period, cardType);
            }
        });

        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重置
                wageEarnersButton.setChecked(true);
                // Passing true animates the jump back to the placeholder at position 0, so the
                // next OK press falls back to the default amount and period.
                moneySpinner.setSelection(0, true);
                periodSpinner.setSelection(0, true);
                AppConfig.SELECTED_MONEY = "";
                AppConfig.SELECTED_PERIOD = "";
                //还要刷新界面
                searchCheckBox.setChecked(false);
                // The listener is told only after every widget and stored label has been reset.
                listener.onClear();
            }
        });

    }

    public void setupWindow() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(contentView);
        // Width is three quarters of the screen, e.g. 810 px on a 1080 px wide screen.
        setWidth(UiScale.getScreenWidth() * 3 / 4);
        // On Lollipop or later the status bar height is subtracted from the screen height, e.g.
        // 1920 − 72 = 1848; earlier versions get the full screen height.
        if (CommonUtils.getNavigationBarHeight(context) == 0) {//无虚拟按键
            if (CommonUtils.isLollipopOrLater()) {//有statusbar
                setHeight(UiScale.getScreenHeight() - CommonUtils.getStatusBarHeight(context));
            } else {//否则没statusbar
                setHeight(UiScale.getScreenHeight());
            }
        } else {//有虚拟按键
            if (CommonUtils.isLollipopOrLater()) {//有statusbar
                setHeight(UiScale.getScreenHeight() - CommonUtils.getStatusBarHeight(context));
            } else {//否则没statusbar
                setHeight(UiScale.getScreenHeight());
            }
        }
        setFocusable(true);
        setTouchable(true);
        // A background drawable is needed on older platform versions for outside touches and the
        // back key to dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottom);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Forwarded on every dismissal, so setListener must be called before the window
                // can close; the OK and clear handlers call the listener the same way.
                listener.onDismissed();
            }
        });
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Maps the checkbox to cardType: checked gives 2, unchecked gives 1.
     */
    public void judgeCard() {
        if (searchCheckBox.isChecked()) {
            cardType = "2";
        } else {
            cardType = "1";
        }
        Log.d(TAG, "judeCard: " + searchCheckBox.isChecked() + "$$$$$$$$$$$$$$$$$$$$$" + cardType);
    }

    /**
     * Maps the checked identity radio to a code: wage earners 2, student 1, business owners 3,
     * others 4. An id matching none of them leaves the previous identity value in place.
     */
    public void judgeIdentity() {
        switch (identityGroup.getCheckedRadioButtonId()) {
            case R.id.wage_earners:
                identity = "2";
                break;
            case R.id.student:
                identity = "1";
                break;
            case R.id.business_owners:
                identity = "3";
                break;
            case R.id.others:
                identity = "4";
                break;
            default:
                break;
        }
        Log.d(TAG, "judeidentityRadioButton: " + "-------------身份" + identity);
    }

    /**
     * Receives the filter codes on OK, plus dismiss and clear notifications, all from view or
     * window callbacks on the UI thread.
     */
    public interface SearchListener {
        //金额，期数，搜索方式，身份，都由这里传进来
        void onSearch(String identity, String money, String period, String cardType);

        void onDismissed();

        void onClear();
    }
}
