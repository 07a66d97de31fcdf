/*
 * Lets a signed-in user add or edit a rating and a text review for one loan product. onCreate
 * reads the product id, platform, name and logo from the intent, binds the views, and then asks
 * the server for any existing comment. If the server returns a nonzero result, the form is
 * prefilled and switched to edit mode, and the radio labels are filled from the server's result
 * list. The checked radio picks a type code and one of two star layouts. Submitting checks that
 * stars were chosen, rounds the scores up, stores them in the shared fields and posts them.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.QueryCommentAllEntity;
import com.misara.entity.QueryCommentEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.PublicTitleView;
import com.misara.widget.StarBar;

import java.util.List;

import okhttp3.Call;

//添加评价
public class AddCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shown only in section 2, together with moreStarLayout, and hidden in section 1.
     */
    private View eduEditView;
    PublicTitleView titleView;
    TextView nameView, textLengthView;
    Button submitButton;
    RadioButton sqzRadio, ydRadio, ndqRadio, sbFailRadio, othersRadio;
    RadioGroup stateRadioGroup;
    ImageView iconView;
    StarBar rateStarBar, speedStarBar, experienceStarBar, processStarBar;
    EditText loanMoneyEdit, contentEdit;
    RelativeLayout satisfactionLayout;
    LinearLayout moreStarLayout;
    /**
     * The request fields typeCode, loanMoneyText and the three scores are written by
     * submitSelected and submitLevelOne or submitLevelTwo just before submitComment reads them.
     */
    String typeCode = "";
    String loanMoneyText = "";
    String experienceScore = "";
    String speedScore = "";
    String rateScore = "";
    /**
     * productId and platform go through Integer.parseInt before each request, so they must hold
     * decimal integers.
     */
    String productId = "";
    String platform = "";
    String productName = "";
    String logo = "";
    /**
     * Text captured in beforeTextChanged, which the length counter reads after each edit.
     */
    CharSequence lastText;

    /**
     * readIntentExtras must run first: bindViews reads logo and productName, and loadComment
     * parses productId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment_activity);
        readIntentExtras();
        bindViews();
        setupListeners();
        loadComment();
    }

    /**
     * Keys are p_id, platform, p_name and logo. getStringExtra returns null for a missing key, so
     * any of these fields can end up null.
     */
    public void readIntentExtras() {
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("p_id");
            platform = getIntent().getStringExtra("platform");
            productName = getIntent().getStringExtra("p_name");
            logo = getIntent().getStringExtra("logo");
        }
    }


    public void bindViews() {
        eduEditView = findViewById(R.id.edu_edit);
        iconView = (ImageView) findViewById(R.id.add_icon_product);
        nameView = (TextView) findViewById(R.id.add_name_product);
        satisfactionLayout = (RelativeLayout) findViewById(R.id.liucheng_manyi);
        moreStarLayout = (LinearLayout) findViewById(R.id.more_star);
        stateRadioGroup = (RadioGroup) findViewById(R.id.state_radiogroup);
        textLengthView = (TextView) findViewById(R.id.text_length);
        sqzRadio = (RadioButton) findViewById(R.id.sqz);
        ydRadio = (RadioButton) findViewById(R.id.yed);
        ndqRadio = (RadioButton) findViewById(R.id.ndq);
        sbFailRadio = (RadioButton) findViewById(R.id.sb_fail);
        othersRadio = (RadioButton) findViewById(R.id.otchers);
        sqzRadio.setOnClickListener(this);
        ydRadio.setOnClickListener(this);
        ndqRadio.setOnClickListener(this);
        sbFailRadio.setOnClickListener(this);
        othersRadio.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit_common);
        submitButton.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.content_edit);
        loanMoneyEdit = (EditText) findViewById(R.id.load_money);
        experienceStarBar = (StarBar) findViewById(R.id.starBar_lilv);
        experienceStarBar.setIntegerMark(true);
        processStarBar = (StarBar) findViewById(R.id.liucheng_star);
        processStarBar.setIntegerMark(true);
        rateStarBar = (StarBar) findViewById(R.id.starBar);
        rateStarBar.setIntegerMark(true);
        speedStarBar = (StarBar) findViewById(R.id.starBar_speed);
        speedStarBar.setIntegerMark(true);
        speedStarBar.setIs_change(true);
        rateStarBar.setIs_change(true);
        processStarBar.setIs_change(true);
        experienceStarBar.setIs_change(true);

        titleView = (PublicTitleView) findViewById(R.id.add_comment);
        titleView.setText_name("添加评价");
        //填充
        if (!TextUtils.isEmpty(logo)) {
            Picasso.with(activity).load(logo).into(iconView);
        }
        nameView.setText(productName);
        // Starts on the three-bar layout with the loan amount field visible. Later radio clicks
        // and loaded comments switch the layout.
        showSection(2); //默认显示二级评价的视图
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name built here must match the one passed to onPageEnd in onPause, so both use
        // the same productName suffix.
        MobclickAgent.onPageStart(productName + "产品评价");
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(productName + "产品评价");
    }

    public void setupListeners() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
                lastText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A null or empty captured text shows 0/140. Otherwise the captured length is
                // shown against 140, a limit this watcher only displays and does not enforce.
                if (lastText != null) {
                    if (!TextUtils.isEmpty(lastText)) {
                        textLengthView.setText(lastText.length() + "/" + "140");
                    } else {
                        textLengthView.setText("0/" + "140");
                    }
                } else {
                    textLengthView.setText("0/" + "140");
                }
            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(AddCommentActivity.this);
            }
        });

    }

    //查询评论
    public void loadComment() {
        // Without a network connection only a toast appears, and the form keeps the add labels set
        // in bindViews.
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            // A null or non-numeric productId makes parseInt throw NumberFormatException before
            // any request is sent.
            ApiService.getInstance().queryCommentRequest(Integer.parseInt(productId), new ApiCallback<QueryCommentAllEntity>() {
                @Override
                public void onResponse(QueryCommentAllEntity result, int id) {
                    handleQueryResult(result, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On error only the loading state is cleared. The labels stay in add mode and
                    // the counter is not refreshed.
                    setLoading(false);
                }

                public void handleQueryResult(QueryCommentAllEntity statusEntity, int id) {
                    setLoading(false);
                    if (statusEntity.getCode() == 200) {
                        // A nonzero result marks an existing comment. Its value is the same status
                        // code that applyRadioState maps to a radio button.
                        if (statusEntity.getData().getResult() != 0) {
                            titleView.setText_name("修改评价");
                            applyRadioState(statusEntity.getData().getResult(), statusEntity);
                            loanMoneyEdit.setText("" + statusEntity.getData().getLoan_money());
                            contentEdit.setText("" + statusEntity.getData().getContent());
                            submitButton.setText("修改评价");
                        } else {
                            titleView.setText_name("添加评价");
                            submitButton.setText("添加评价");
                        }
                        if (statusEntity.getData() != null)
                            populateRadioLabels(statusEntity.getData().getResult_list());
                    }
                    // The counter is recomputed from the trimmed content so prefilled text is
                    // counted. For example, "good " shows 4/140.
                    textLengthView.setText(contentEdit.getText().toString().trim().length() + "/" + "140");
                }
            });

        } else {
            showToast("请检查网络");
        }
    }


    public void submit() {
        submitSelected();
    }

    //操作结果
    public void applyRadioState(int result, QueryCommentAllEntity juji) {
        // Result 1 checks ndq and result 5 or any other unlisted value checks yd. Both fill all
        // three bars from rate, speed and experience. Results 2, 3 and 4 check sb_fail, others and
        // sqz and fill only the process bar from experience. This mirrors the codes that
        // submitSelected sends.
        if (result == 1) {
            ndqRadio.setChecked(true);
            showSection(2);
            // Appending "" and parsing with Float.valueOf turns the numeric field into the float
            // that setStarMark takes.
            rateStarBar.setStarMark(Float.valueOf(juji.getData().getRate() + ""));
            speedStarBar.setStarMark(Float.valueOf(juji.getData().getSpeed() + ""));
            experienceStarBar.setStarMark(Float.valueOf(juji.getData().getExperience() + ""));
        } else if (result == 2) {
            sbFailRadio.setChecked(true);
            showSection(1);
            processStarBar.setStarMark(Float.valueOf(juji.getData().getExperience() + ""));
        } else if (result == 3) {
            othersRadio.setChecked(true);
            processStarBar.setStarMark(Float.valueOf(juji.getData().getExperience() + ""));
            showSection(1);
        } else if (result == 4) {
            sqzRadio.setChecked(true);
            showSection(1);
            processStarBar.setStarMark(Float.valueOf(juji.getData().getExperience() + ""));
        } else {
            ydRadio.setChecked(true);
            showSection(2);
            rateStarBar.setStarMark(Float.valueOf(juji.getData().getRate() + ""));
            speedStarBar.setStarMark(Float.valueOf(juji.getData().getSpeed() + ""));
            experienceStarBar.setStarMark(Float.valueOf(juji.getData().getExperience() + ""));
        }
    }

    /**
     * Sends the content, product id, type code, the three score strings, the loan amount text and
     * the platform. Scores arrive here already rounded, for example "4.0".
     */
    public void submitComment() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            Log.i("ztztztzt", experienceScore);
            // typeCode and platform are parsed to int here as well, so both must be decimal
            // strings by this point.
            ApiService.getInstance().upateCommentRequest(contentEdit.getText().toString(), Integer.parseInt(productId), Integer.parseInt(typeCode), speedScore, rateScore, experienceScore, loanMoneyText, Integer.parseInt(platform), new ApiCallback<RequestWrapEntity>() {
                @Override
                public void onResponse(RequestWrapEntity result, int id) {
                    handleSubmitResult(result, id);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    showToast("网络信号差，请稍后再试");
                    setLoading(false);
                }

                public void handleSubmitResult(RequestWrapEntity requestWrapEntity, int id) {
                    setLoading(false);
                    // Success needs both code 200 and error_code 0, and then the screen closes.
                    // Error 1607 shows the server's message. Any other response only hides the
                    // loading state.
                    if (requestWrapEntity.getCode() == 200 && requestWrapEntity.getError_code() == 0) {
                        showToast("评价成功");
                        ActivityNavigator.finishWithAnim(AddCommentActivity.this);
                    } else if (requestWrapEntity.getError_code() == 1607) {
                        showToast(requestWrapEntity.getError_message());
                    }
                }
            });
        } else {
            showToast("请检查网络");
        }
    }


    public void submitSelected() {
        // sqz sends 4, sb_fail sends 2 and the fallback sends 3, all through the one-bar path. yed
        // sends 5 and ndq sends 1 through the three-bar path. With no radio checked the id is -1,
        // so it falls to the fallback with code 3.
        int id = stateRadioGroup.getCheckedRadioButtonId();
        if (id == R.id.sqz) {
            typeCode = "4";
            submitLevelOne();

        } else if (id == R.id.yed) {
            typeCode = "5";
            submitLevelTwo();

        } else if (id == R.id.ndq) {
            typeCode = "1";
            submitLevelTwo();

        } else if (id == R.id.sb_fail) {
            typeCode = "2";
            submitLevelOne();

        } else {
            typeCode = "3";
            submitLevelOne();
        }
    }


    /**
     * The one-bar path sends rate and speed as "0" and takes only the process bar's score,
     * together with whatever is in the loan amount field.
     */
    public void submitLevelOne() {
        Log.i("infoztztzt", typeCode);
        loanMoneyText = loanMoneyEdit.getText().toString();
        rateScore = "0";
        speedScore = "0";
        experienceScore = String.valueOf(processStarBar.getStarMark());

        // String.valueOf gives "0.0" for a zero float, which here means no star was picked, so a
        // toast asks for one and nothing is sent.
        if (!experienceScore.equals("0.0")) {
            experienceScore = String.valueOf(processStarBar.getStarMark());
            // Rounds up and keeps the decimal form. For example, 3.5 becomes "4.0" and 4.0 stays
            // "4.0".
            experienceScore = Math.ceil(Double.valueOf(experienceScore)) + "";
            Log.i("ttyy", Math.ceil(Double.valueOf(experienceScore)) + "");
            submitComment();
        } else {
            showToast("星级评论要选择哦");
        }

    }

    public void submitLevelTwo() {
        loanMoneyText = loanMoneyEdit.getText().toString();
        rateScore = String.valueOf(rateStarBar.getStarMark());
        speedScore = String.valueOf(speedStarBar.getStarMark());
        experienceScore = String.valueOf(experienceStarBar.getStarMark());

        // All three bars must be nonzero. If any one is "0.0", a toast appears and no request is
        // made.
        if (!rateScore.equals("0.0") && !speedScore.equals("0.0") && !experienceScore.equals("0.0")) {
            // Each score is rounded up the same way as in submitLevelOne. For example, a rate of
            // 2.5 is sent as "3.0".
            rateScore = Math.ceil(Double.valueOf(rateScore)) + "";
            speedScore = Math.ceil(Double.valueOf(speedScore)) + "";
            experienceScore = Math.ceil(Double.valueOf(experienceScore)) + "";
            submitComment();
        } else {
            showToast("星级评论要选择哦");
        }

    }


    @Override
    public void onClick(View view) {
        // Radio clicks only switch the layout. sqz, sb_fail and others show section 1, and yed and
        // ndq show section 2, matching the paths that submitSelected uses for them.
        switch (view.getId()) {
            case R.id.sqz:
                showSection(1);
                break;
            case R.id.yed:
                showSection(2);
                break;
            case R.id.ndq:
                showSection(2);
                break;
            case R.id.sb_fail:
                showSection(1);
                break;
            case R.id.otchers:
                showSection(1);
                break;
            case R.id.submit_common:
                // Submitting needs complete user info. Otherwise the login screen opens and
                // nothing is sent.
                if (UserPrefs.isUserInfoComplete(activity)) {
                    submit();
                } else {
                    ActivityNavigator.openLogin(activity);
                }
                break;
        }
    }

    //显示第一页或者第二页
    public void showSection(int type) {
        // Type 1 shows satisfactionLayout and hides moreStarLayout and eduEditView. Any other
        // value does the reverse.
        if (type == 1) {
            satisfactionLayout.setVisibility(View.VISIBLE);
            moreStarLayout.setVisibility(View.GONE);
            eduEditView.setVisibility(View.GONE);
        } else {
            satisfactionLayout.setVisibility(View.GONE);
            moreStarLayout.setVisibility(View.VISIBLE);
            eduEditView.setVisibility(View.VISIBLE);
        }
    }

    //初始化radio的文字片段
    public void populateRadioLabels(List<QueryCommentEntity.ResultListBean> ar) {
        // Labels are matched by position: child i of the group gets the i-th name. This needs each
        // of those children to be a RadioButton, and the list must not be longer than the child
        // count, since getChildAt returns null past the end.
        for (int i = 0; i < ar.size(); i++) {
            RadioButton rb = (RadioButton) stateRadioGroup.getChildAt(i);
            rb.setText(ar.get(i).getResult_name());
        }
    }
}
