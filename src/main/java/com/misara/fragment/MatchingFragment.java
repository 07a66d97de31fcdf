/*
 * Drives a matching form where the user sets an amount and a duration, either by typing or by
 * dragging two HeightView rulers, then submits them to the API. Text edits are debounced through
 * the shared Handler: each change cancels the pending Runnable and reposts it for one second,
 * after which the value is clamped and the ruler moved. Ruler moves write back into the text
 * fields. onResume and an EventBus event both call loadData, which fills the form from the server
 * or with defaults. The save button copies the fields into three String fields through
 * getDataInfo, sends them, and opens a result or profile screen.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.misara.api.ApiService;
import com.misara.entity.MatchImageDataEntity;
import com.misara.entity.MatchdataAllEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.HeightView;
import com.misara.widget.LoadingView;
import com.misara.widget.PublicTitleView;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MatchingFragment extends BaseFragment {
    /**
     * Both debounce Runnables and the one-second prefill writes are posted through this Handler,
     * and onDestroy removes the two debounce ones from it.
     */
    private Handler handler = new Handler();

    HeightView hv_money;

    HeightView hv_day;


    /**
     * Last amount parsed from edit_score_match; it is clamped only when delayRunMoney runs.
     */
    private int mNumMoney = 0;

    /**
     * Clamps the amount to 500..100000, then moves the money ruler to amount/500 by integer
     * division. For example, 1234 gives index 2 and 100000 gives index 200, matching the 200 lines
     * set in initUiSize.
     */
    private Runnable delayRunMoney = new Runnable() {

        @Override
        public void run() {
            if (mNumMoney < 500) {
                mNumMoney = 500;
            } else if (mNumMoney > 100000) {
                mNumMoney = 100000;
            }
            hv_money.setCurrentLineIndex((mNumMoney + 0) / 500);

        }
    };
    /**
     * Last duration parsed from data_edit; it can be -1 when the text does not parse, and the
     * clamp below lifts that to the range minimum.
     */
    private int mNumDay = 0;

    private Runnable delayRunDay = new Runnable() {

        @Override
        public void run() {

            // Index 0 uses the range 7..40 with the ruler starting at 7, so 10 gives index 3. Any
            // other index uses 1..36 starting at 1, so 10 gives index 9.
            if (currentRadioIndex == 0) {
                if (mNumDay < 7) {
                    mNumDay = 7;
                } else if (mNumDay > 40) {
                    mNumDay = 40;
                }
                hv_day.setCurrentLineIndex((mNumDay - 7) / 1);
            } else {
                if (mNumDay < 1) {
                    mNumDay = 1;
                } else if (mNumDay > 36) {
                    mNumDay = 36;
                }
                hv_day.setCurrentLineIndex((mNumDay - 1) / 1);
            }
        }
    };

    RadioGroup jqyt;
    RadioGroup data_radiogroup;
    EditText edit_score_match;
    EditText data_edit;
    PublicTitleView match;
    Button save_modify;
    RadioButton aa;
    ImageView bottom_image;
    RadioButton month;
    LoadingView mLoadingView;
    RadioButton day;
    /**
     * Set by getDataInfo just before the save request and read again in its callback; a field
     * keeps its previous value when its radio group has nothing checked.
     */
    String balance_s, balanceTime_s, toUse_s;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.matching_fragment, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Needs network, otherwise it shows a toast and does nothing. It fires the banner request and,
     * independently, either the form prefill request or the defaults.
     */
    public void loadData() {
        if (!CommonUtils.isNetworkAvailable(getActivity())) {
            showToast("请检查网络");
            return;
        }
        ApiService.getInstance().extraBannerRequest(new ApiCallback<MatchImageDataEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(final MatchImageDataEntity MatchImageDataEntity, int id) {
                // Only a 200 code with error_code 0 and a non-empty image URL loads the image;
                // errors are ignored and the image keeps what it showed.
                if (MatchImageDataEntity.getCode() == 200 && MatchImageDataEntity.getError_code() == 0) {
                    if (!TextUtils.isEmpty(MatchImageDataEntity.getData().getExact_img())) {
                        Picasso.with(mContext).load(CommonUtils.urlEncode(MatchImageDataEntity.getData().getExact_img())).into(bottom_image);
                    }
                }
            }
        });

        // Without complete user info the form falls back to 500 and 7 instead of asking the
        // server.
        if (!UserPrefs.isUserInfoComplete(mContext)) {
            setEditState();
        } else {
            ApiService.getInstance().matchDataRequest(new ApiCallback<MatchdataAllEntity>() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(final MatchdataAllEntity body, int id) {

                    if (body.getCode() == 200 && body.getError_code() == 0) {
                        // The delayed writes land after the synchronous reset that the
                        // data_radiogroup listener performs when month or day is checked below, so
                        // the server values are what remain in the fields.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                edit_score_match.setText(body.getData().getBalance() + "");
                            }
                        }, 1000);
                        // Durations above 40 days are shown in months by integer division, so 95
                        // days shows 3, which getDataInfo later sends back as 90.
                        if (body.getData().getBalance_time() > 40) {
                            month.setChecked(true);

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    data_edit.setText(body.getData().getBalance_time() / 30 + "");

                                }
                            }, 1000);
                        } else {
                            day.setChecked(true);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    data_edit.setText(body.getData().getBalance_time() + "");
                                }
                            }, 1000);
                        }

                        // to_use 1 checks the second button of jqyt; getDataInfo maps any button
                        // other than aa to "1".
                        if (body.getData().getTo_use() == 1) {
                            ((RadioButton) jqyt.getChildAt(1)).setChecked(true);

                        } else {
                            ((RadioButton) jqyt.getChildAt(1)).setChecked(false);
                        }


                    } else {
                        // A non-success reply resets the form to the same defaults as incomplete
                        // user info.
                        setEditState();
                    }

                }
            });
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume.
        MobclickAgent.onPageEnd("精确匹配");
    }

    /**
     * Sets the ruler step value and line count; callers then set the start value and post the
     * initial index.
     */
    private void initHV(HeightView hv, int setupValue, int lines) {
        hv.setSetupValue(setupValue);
        hv.setLines(lines);

    }


    @Override
    protected void initUiSize() {
        hv_money = (HeightView) findViewById(R.id.hv_money);
        initHV(hv_money, 500, 200);
        // Posted to the view's queue rather than called directly, so it runs after initUiSize
        // returns.
        hv_money.post(new Runnable() {
            @Override
            public void run() {
                hv_money.setCurrentLineIndex(1);
            }
        });

        hv_day = (HeightView) findViewById(R.id.hv_day);
        // 33 lines starting at 7 match the 7..40 day range that delayRunDay uses for index 0.
        initHV(hv_day, 1, 33);
        hv_day.setStartLineValue(7);
        hv_day.post(new Runnable() {
            @Override
            public void run() {
                hv_day.setCurrentLineIndex(0);
            }
        });

        // Writing the value into the field fires its watcher in setListener, which reposts the
        // debounce Runnable.
        hv_money.setOnItemChangedListener(new HeightView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index, int value) {
                edit_score_match.setText(value + "");

            }
        });
        hv_day.setOnItemChangedListener(new HeightView.OnItemChangedListener() {
            @Override
            public void onItemChanged(int index, int value) {
                data_edit.setText(value + "");
            }
        });
        jqyt = (RadioGroup) findViewById(R.id.jqyt);

        data_radiogroup = (RadioGroup) findViewById(R.id.data_radiogroup);
        // Shown while the save request runs and dismissed in both of its callbacks.
        mLoadingView = new LoadingView(mContext);
        mLoadingView.setMessage("加载中");

        bottom_image = (ImageView) findViewById(R.id.bottom_image);
        day = (RadioButton) findViewById(R.id.day);
        month = (RadioButton) findViewById(R.id.month);

        save_modify = (Button) findViewById(R.id.save_modify);

        data_edit = (EditText) findViewById(R.id.data_edit);
        match = (PublicTitleView) findViewById(R.id.match);
        match.setText_name("智能匹配");

        match.setBackState(View.INVISIBLE);
        aa = (RadioButton) findViewById(R.id.aa);
        // aa starts checked, so getDataInfo sends "2" unless the user or loadData picks the other
        // button.
        aa.setChecked(true);

        edit_score_match = (EditText) findViewById(R.id.edit_score_match);

        setListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("精确匹配");
        // The title button that opens profile editing is shown only when user info is complete.
        // loadData runs on every resume, so the form is refetched each time the fragment comes
        // back to the foreground.
        if (!UserPrefs.isUserInfoComplete(mContext)) {
            match.setjingqueState(View.GONE);
        } else {
            match.setjingqueState(View.VISIBLE);
            match.setjingqueText("修改资料");
        }
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so updateData receives events only while the fragment
        // is started.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void updateData(Integer key) {
        // Only the key 222 triggers a reload; any other Integer event is ignored.
        if (key == 222) {
            loadData();

        }


    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Position of the checked button within data_radiogroup. 0 selects the 7..40 day range and
     * anything else the 1..36 month range. The group listener sets it; the duration watcher and
     * delayRunDay read it.
     */
    int currentRadioIndex = 0;

    public void setListener() {
        edit_score_match.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRunMoney != null) {
                    // 每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRunMoney);
                }
                // Empty or non-numeric text leaves price at -1, so no ruler update is scheduled
                // and mNumMoney keeps its last value; the range clamp happens later in
                // delayRunMoney.
                int price = -1;
                try {
                    price = Integer
                            .parseInt((s.toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (price >= 0) {
                    mNumMoney = price;

                    // 延迟1秒，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRunMoney, 1000);
                }
            }
        });

        data_edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRunDay != null) {
                    // 每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRunDay);
                }
                int time = -1;
                try {
                    time = Integer
                            .parseInt((s.toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // In day mode any value, including -1 from unparseable text, is debounced and
                // later clamped to 7..40. In month mode, text above 36 or equal to 0 is rewritten
                // at once to 36 or 1, which re-enters this watcher with the corrected value. A -1
                // falls through to the debounce and is clamped to 1.
                if (currentRadioIndex == 0) {
                    mNumDay = time;

                    // 延迟1秒，如果不再输入字符，则执行该线程的run方法
                    handler.postDelayed(delayRunDay, 1000);
                } else {
                    if (time > 36) {
                        data_edit.setText("36");
                    } else if (time < 1 && time >= 0) {
                        data_edit.setText("1");
                    } else {
                        mNumDay = time;
                        // 延迟1秒，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRunDay, 1000);
                    }
                }
            }
        });
        data_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching unit resets the text and the ruler to the range start: 7 with 33 lines
                // for index 0, otherwise 1 with 35 lines. currentRadioIndex is assigned before the
                // text is set, so the watcher it fires already applies the new range.
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getId() == checkedId) {
                        currentRadioIndex = i;
                        if (i == 0) {
                            initHV(hv_day, 1, 33);
                            data_edit.setText("7");
                            hv_day.setStartLineValue(7);
                            hv_day.post(new Runnable() {
                                @Override
                                public void run() {
                                    hv_day.setCurrentLineIndex(0);
                                }
                            });
                        } else {
                            initHV(hv_day, 1, 35);
                            data_edit.setText("1");
                            hv_day.setStartLineValue(1);
                            hv_day.post(new Runnable() {
                                @Override
                                public void run() {
                                    hv_day.setCurrentLineIndex(0);
                                }
                            });
                        }
                    }
                }
            }
        });
        // Opens the profile screen from the title button that onResume shows only for complete
        // user info.
        match.jingqueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openPersonalInfor(mContext);
            }
        });
        save_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network the click returns silently, unlike loadData, which shows a
                // toast.
                if (!CommonUtils.isNetworkAvailable(mContext)) {
                    return;
                }
                // Incomplete user info sends the user to login instead of submitting.
                if (!UserPrefs.isUserInfoComplete(mContext)) {
                    ActivityNavigator.openLogin(mContext);
                } else {
                    mLoadingView.show();

                    // Must run before the request because the request and the success navigation
                    // read balance_s, balanceTime_s and toUse_s.
                    getDataInfo();
                    ApiService.getInstance().basicCompletenessRequest(balance_s, balanceTime_s, Integer.parseInt(toUse_s), new ApiCallback<RequestWrapEntity>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The loading view is dismissed on both error and response; an error
                            // shows no message.
                            mLoadingView.dismissWithSuccess();
                        }

                        @Override
                        public void onResponse(RequestWrapEntity body, int id) {
                            mLoadingView.dismissWithSuccess();

                            if (body.getCode() == 200 && body.getError_code() == 0) {

                                ActivityNavigator.openMatchResult(mContext, balance_s, balanceTime_s, toUse_s);

                            } else {
                                // A non-success reply sends the user to the profile screen instead
                                // of the result screen.
                                showToast("信用信息不完整，需进行信用信息补全操作");
                                ActivityNavigator.openPersonalInfor(mContext);
                            }
                        }
                    });
                }

            }
        });


    }

    /**
     * Reads the amount text as it stands and converts the duration to days. Values are sent
     * exactly as the fields show them, without the clamping done by the debounce Runnables.
     */
    public void getDataInfo() {

        balance_s = edit_score_match.getText().toString().trim();
        int checkedTimeId = data_radiogroup.getCheckedRadioButtonId();
        if (checkedTimeId != -1) {
            if (checkedTimeId == R.id.day) {
                balanceTime_s = data_edit.getText().toString().trim();
            } else {
                // months are sent as days
                String mouth = data_edit.getText().toString().trim();

                // Months are converted at 30 days each (3 → "90"); an empty field is sent empty,
                // as in day mode.
                balanceTime_s = TextUtils.isEmpty(mouth) ? "" : (Integer.valueOf(mouth) * 30) + "";
            }
        }
        // aa maps to "2" and any other checked button to "1", the same encoding loadData reads
        // from to_use.
        int checkedUseId = jqyt.getCheckedRadioButtonId();
        if (checkedUseId != -1) {
            if (checkedUseId == R.id.aa) {
                toUse_s = "2";
            } else {
                toUse_s = "1";
            }
        }
    }


    @Override
    protected void release() {

    }

    public void setEditState() {
        // Setting the text fires both watchers, so the rulers follow these defaults after the
        // one-second debounce.
        edit_score_match.setText("500");
        data_edit.setText("7");
    }

    @Override
    public void onDestroy() {
        // Removes pending debounce callbacks so they do not run against the views after the
        // fragment is destroyed.
        handler.removeCallbacks(delayRunDay);
        handler.removeCallbacks(delayRunMoney);
        super.onDestroy();
    }


}
