/*
 * Tabbed credit-profile screen: a ViewPager holds three fragments (basic information,
 * credit/identity, audit data), kept in step with three radio buttons in both directions. On
 * create it registers a receiver for "updatePage" broadcasts that jump to a given page, seeds
 * default values for balance, balanceTime and toUse, then loadData issues four requests, each with
 * its own callback. One overwrites those values, and the others hand their results to the matching
 * fragment, with basic info also setting the progress. The fragments report progress back through
 * three callback methods that all write the same bar and percent label, so the latest report is
 * what shows. The title's second action submits the stored values for pre-credit.
 */
package com.misara.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misara.adapter.FragmentPageAdapter;
import com.misara.api.ApiService;
import com.misara.entity.AuditAllDataEntity;
import com.misara.entity.FetchbasicsDataEntity;
import com.misara.entity.FetchidentDataEntity;
import com.misara.entity.MatchdataAllEntity;
import com.misara.entity.RequestWrapEntity;
import com.misara.fragment.AuditDataFragment;
import com.misara.fragment.BasicInformationFragment;
import com.misara.fragment.CreditInformationFragment;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.widget.PublicTitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements one callback interface per fragment so each fragment can push its progress to this
 * screen.
 */
public class PersonalInforActivity extends BaseActivity implements View.OnClickListener,
        AuditDataFragment.submitSH,BasicInformationFragment.GetProgress,CreditInformationFragment.XYCallBack {
    ViewPager pager;
    PublicTitleView titleView;
    BasicInformationFragment basicFragment;
    CreditInformationFragment creditFragment;
    AuditDataFragment auditFragment;
    List<Fragment> fragments;
    FragmentPageAdapter pagerAdapter;
    RadioButton oneRadio;
    RadioButton twoRadio;
    RadioButton threeRadio;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Kept as strings because they are passed on as text to the match-result screen; toUse is
     * parsed to an int only for the pre-credit request.
     */
    String  balance;
    String balanceTime;
    String toUse;

    RadioGroup tabGroup,tab1Group;
    int curPage = -2;

    @Override
    protected void onDestroy() {
        // Matches the registerReceiver call in onCreate; the receiver must be unregistered before
        // the activity is destroyed.
        unregisterReceiver(pageReceiver);
        super.onDestroy();
    }

    BroadcastReceiver pageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On an "updatePage" broadcast, switches to the page in the "curPage" extra,
            // defaulting to 0 when absent.
            if (intent.getAction().equals("updatePage")) {
                int page = intent.getIntExtra("curPage", 0);
                setCurrentPage(page);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_infor_activity);
        // Registered before the views exist; delivery happens on the main thread after onCreate
        // returns, by which point pager and tabGroup are set.
        registerReceiver(pageReceiver, new IntentFilter("updatePage"));
        initViews();
        initListeners();
        // Defaults used by submitBasicInfo if the match-data request fails or has not answered
        // yet; a successful response replaces them.
        balance="500";
        balanceTime="7";
        toUse="2";

        // Must run after initViews because its callbacks write into the fragments and progress
        // views created there.
        loadData();


    }
    public void initViews(){
        tabGroup= (RadioGroup) findViewById(R.id.tabradios);
        fragments = new ArrayList<Fragment>();
        titleView= (PublicTitleView) findViewById(R.id.info_people_title);

        titleView.setText_name("信用资料");
        titleView.setjingqueState(View.GONE);
        titleView.setjingque2State(View.VISIBLE);

        progressText= (TextView) findViewById(R.id.progress_text);
        pager= (ViewPager) findViewById(R.id.viewpager_person);
        oneRadio= (RadioButton) findViewById(R.id.one_radiobutton);
        twoRadio= (RadioButton) findViewById(R.id.two_radiobutton);
        threeRadio= (RadioButton) findViewById(R.id.three_radiobutton);
        progressBar= (ProgressBar) findViewById(R.id.my_progress);
        oneRadio.setOnClickListener(this);
        twoRadio.setOnClickListener(this);
        threeRadio.setOnClickListener(this);

        // A limit of 2 with three pages keeps every fragment alive, so data set into a page that
        // is not visible is not lost to recreation.
        pager.setOffscreenPageLimit(2);
        basicFragment=new BasicInformationFragment();
        basicFragment.setPressInterface(this);
        creditFragment=new CreditInformationFragment();
        creditFragment.setXYInterFace(this);
        auditFragment=new AuditDataFragment();
        auditFragment.setshinterface(this);
        // List order defines page index: 0 basic, 1 credit, 2 audit, matching the three radio
        // buttons and the switch cases below.
        fragments.add(basicFragment);
        fragments.add(creditFragment);
        fragments.add(auditFragment);
        pagerAdapter=new FragmentPageAdapter(activity,fragments,getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

    }
    public void initListeners(){
        titleView.jinque2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//预授信
                submitBasicInfo();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step when the user swipes; the click handler below
                // covers the opposite direction.
                switch (position) {
                    case 0:
                        oneRadio.setChecked(true);
                        break;
                    case 1:
                        twoRadio.setChecked(true);
                        break;
                    case 2:
                        threeRadio.setChecked(true);
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the back press in the shared static AppConfig.INFO_BACK_STATE before
                // closing.
                AppConfig.INFO_BACK_STATE =1;
                ActivityNavigator.finishWithAnim(PersonalInforActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.one_radiobutton:
                pager.setCurrentItem(0);
                break;
            case R.id.two_radiobutton:
                pager.setCurrentItem(1);
                break;
            case R.id.three_radiobutton:
                pager.setCurrentItem(2);
                break;
        }

    }

    /**
     * 预授信
     */
    public void submitBasicInfo() {
        // toUse must be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; with the defaults the request sends "500", "7" and 2.
        ApiService.getInstance().basicCompletenessRequest(balance,balanceTime,Integer.parseInt(toUse), new ApiCallback<RequestWrapEntity>() {
            @Override
            public void onResponse(RequestWrapEntity result, int requestId) {
                handleBasicResponse(result, requestId);
            }

            @Override
            public void onError(Call call, Exception e, int requestId) {

            }
            public void handleBasicResponse(RequestWrapEntity executeResult,int requestId){
                if (executeResult.getCode() == 200 && executeResult.getError_code() == 0) {
                    // Forwards the same three values it submitted, so the result screen sees what
                    // was checked.
                    ActivityNavigator.openMatchResult(activity,balance,balanceTime,toUse);
                } else {
                    showToast("请将基础信息补充完整");
                    // On rejection it moves to the basic-information page and checks its radio so
                    // the user can fill in the missing fields.
                    pager.setCurrentItem(0);
                    oneRadio.setChecked(true);
                }
            }
        });
    }

    public void loadData(){
        if(CommonUtils.isNetworkAvailable(activity)){
            // Only the basic-info callback clears the loading state, on both its response and its
            // error; the other three requests do not touch it.
            setLoading(true);
            ApiService.getInstance().matchDataRequest(new ApiCallback<MatchdataAllEntity>() {
                @Override
                public void onResponse(MatchdataAllEntity result, int requestId) {
                    handleMatchResponse(result, requestId);
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {

                }

                public void handleMatchResponse(MatchdataAllEntity allEntity,int requestId){
                    if (allEntity.getCode()==200&&allEntity.getError_code() == 0){
                        // Appending "" turns the returned values into strings; for example a
                        // numeric balance of 500 becomes "500".
                        balance=allEntity.getData().getBalance()+"";
                         balanceTime=allEntity.getData().getBalance_time()+"";
                         toUse=allEntity.getData().getTo_use()+"";
                    }
                }
            });

            //基础数据
            ApiService.getInstance().searchBasicInfoRequest(new ApiCallback<FetchbasicsDataEntity>() {
                @Override
                public void onResponse(FetchbasicsDataEntity result, int requestId) {
                    handleBasicInfoResponse(result, requestId);
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {
                    setLoading(false);
                }

                public void handleBasicInfoResponse(FetchbasicsDataEntity basicDataEntity,int requestId){
                    setLoading(false);
                    if (basicDataEntity.getCode()==200&&basicDataEntity.getError_code() == 0){
                        // A successful response with null data leaves the fragment and progress
                        // unchanged.
                        if(basicDataEntity.getData()!=null) {
                            basicFragment.setBaseEntity(basicDataEntity);
                            // A non-empty progress string is parsed as an integer, so "35" gives a
                            // bar at 35 and the text "35%"; an empty string falls back to 4 and
                            // "4%".
                            if (!basicDataEntity.getData().getProgress().equals("")) {
                                progressText.setText(Integer.valueOf(basicDataEntity.getData().getProgress()) + "%");
                                progressBar.setProgress(Integer.valueOf(basicDataEntity.getData().getProgress()));
                            } else {
                                progressBar.setProgress(4);
                                progressText.setText("4%");
                            }
                        }
                    }else{
                        showToast(basicDataEntity.getMessage());
                    }
                }
            });
            //身份识别
            ApiService.getInstance().searchIdentityInfoRequest(new ApiCallback<FetchidentDataEntity>() {
                @Override
                public void onResponse(FetchidentDataEntity result, int requestId) {
                    handleIdentityResponse(result, requestId);
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {

                }

                public void handleIdentityResponse(FetchidentDataEntity identDataEntity,int requestId){
                    if (identDataEntity.getCode()==200&&identDataEntity.getError_code() == 0){
                        creditFragment.setDataInfo(identDataEntity);
                    }
                }
            });
            //认证资料
            ApiService.getInstance().searchCertifyInfoRequest(new ApiCallback<AuditAllDataEntity>() {
                @Override
                public void onResponse(AuditAllDataEntity result, int requestId) {
                    handleAuditResponse(result, requestId);
                }

                @Override
                public void onError(Call call, Exception e, int requestId) {

                }
                public void handleAuditResponse(AuditAllDataEntity auditAllDataEntity,int requestId){
                    if (auditAllDataEntity.getCode()==200&&auditAllDataEntity.getError_code()==0){
                        auditFragment.setDataSH(auditAllDataEntity);
                    }
                }
            });

        }

    }

    @Override
    public void getProgess(int jingdu) {
        // Same update as xyCallBack and shProgress: whichever fragment reports last sets the
        // shared bar and label.
        progressBar.setProgress(jingdu);
        progressText.setText(jingdu+"%");
    }

    @Override
    public void xyCallBack(int jingdu) {
        progressBar.setProgress(jingdu);
        progressText.setText(jingdu+"%");
    }

    @Override
    public void shProgress(int jingdu) {
        progressBar.setProgress(jingdu);
        progressText.setText(jingdu + "%");
    }
    /**
     * 设置切换到哪一页
     * @param current
     */
    public void setCurrentPage(int current) {
        // Assumes the children of tabGroup are the radio buttons in page order, so the child index
        // equals the page index.
        pager.setCurrentItem(current);
        RadioButton button = (RadioButton) tabGroup.getChildAt(current);
        button.setChecked(true);
    }

}
