/*
 * Shows the products matched to an investment request. The amount, term and amount still to invest
 * arrive as intent extras. onCreate reads them, builds the views and listeners, then sends a
 * single match request for page 1 with size 100. The callback switches between the list container
 * and the empty image through showContent and showEmpty. It also replaces matchResults with the
 * returned list, so item clicks look up the product id by position. Pull-to-refresh is wired
 * through ListRefreshHandler back to this activity, whose BeginRefresh only closes the header.
 */
package com.misara.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.MatchResultAdapter;
import com.misara.api.ApiService;
import com.misara.entity.MatchResultDataEntity;
import com.misara.entity.MatchResultListBean;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 标的匹配结果页面
 */
public class MatchResultActivity extends BaseActivity implements ListRefreshHandler.RefreshBeginListener {

    PublicTitleView titleView;
    private LoadMoreListView listView;
    private PtrFrameLayout refreshLayout;
    private PtrClassicDefaultHeader refreshHeader; //头部布局
    private ListRefreshHandler presenter; //刷新处理
    MatchResultAdapter adapter;
    /**
     * Starts as an empty list and is replaced by the server's list on success. Item clicks index
     * into it by position, so it must hold the same list the adapter shows.
     */
    List<MatchResultListBean> matchResults; //匹配结果实体
    View emptyView;

    /**
     * balance and balanceTime are sent to the request unchanged. They are null when the intent
     * lacks those extras.
     */
    String balance; //投资金额
    String balanceTime; //投资期限
    /**
     * Parsed with Integer.parseInt in requestData, so a missing or non-numeric value throws
     * NumberFormatException before any request is sent.
     */
    String toUse; //待投金额
    LinearLayout layoutAll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_result_activity);
        // Must run before requestData, which sends balance, balanceTime and toUse.
        readIntentExtras();
        initViews();
        initListeners();
        // 发起请求
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so each visit
        // is timed from resume to pause.
        MobclickAgent.onPageStart("匹配结果"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("匹配结果");
        MobclickAgent.onPause(this);
    }

    public void readIntentExtras() {
        if(getIntent() != null) {
            balance = getIntent().getStringExtra("balance");
            balanceTime = getIntent().getStringExtra("balanceTime");
            toUse = getIntent().getStringExtra("toUse");
        }
    }

    public void initViews() {
        layoutAll = (LinearLayout)findViewById(R.id.layout_all);
        matchResults = new ArrayList<MatchResultListBean>();
        titleView = (PublicTitleView)findViewById(R.id.title_match);
        titleView.setText_name("匹配结果");
        titleView.setjingqueState(View.VISIBLE);
        titleView.setjingqueText("重新匹配");
        listView = (LoadMoreListView)findViewById(R.id.match_listview);
        refreshLayout = (PtrFrameLayout)findViewById(R.id.match_ptrframe);
        presenter = new ListRefreshHandler(activity);
        // The handler reports the start of a pull back to this activity through BeginRefresh.
        presenter.setRefreshListener(this);
        refreshHeader = new PtrClassicDefaultHeader(activity);
        refreshHeader.setPadding(0, 10, 0, 10);
        refreshHeader.setMyTextColor(R.color.black);
        refreshHeader.setProgressBar(R.drawable.progressbar);                     //头部布局的属性设置
        // The header stays at least 1000 ms and closes over 1000 ms. A pull reaching 70% of the
        // header height triggers a refresh.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setRatioOfHeaderHeightToRefresh(0.7f);
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.addPtrUIHandler(refreshHeader);                             //设置刷新监听处理类
        refreshLayout.setPtrHandler(presenter);
        listView.onLoadMoreComplete(false);
        emptyView = findViewById(R.id.nodata_image);
    }

    /**
     * 显示空数据布局
     */
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        layoutAll.setVisibility(View.GONE);
    }

    /**
     * 有数据 显示列表
     */
    public void showContent(){
        emptyView.setVisibility(View.GONE);
        layoutAll.setVisibility(View.VISIBLE);
    }

    public void initListeners() {

        // 重新匹配
        titleView.jingqueListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openMainPage(MatchResultActivity.this, 2);
            }
        });

        // 跳转 标的信息详情
         listView.setOnItemClickListener(new AdapterView.OnItemClickListener() { // listview 点击条目
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // position indexes matchResults, which handleResult sets to the same list it
                 // gives the adapter. The product id is turned into a string by concatenating it
                 // with an empty string.
                 ActivityNavigator.openProductDetails(activity, UserPrefs.getUserId(activity, ""),
                         matchResults.get(position).getPlatform_product_id()+""); //跳转 标的信息详情
            }
        });
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(MatchResultActivity.this);
            }
        });
    }

    @Override
    public void BeginRefresh(PtrFrameLayout ptrFrameLayout) {
        refreshLayout.refreshComplete();
    }

    /**
     * 匹配结果 列表
     */
    public void requestData() {
        // With no network nothing is sent, and neither the list nor the empty view is toggled.
        if (CommonUtils.isNetworkAvailable(activity)) {
            setLoading(true);
            // Only page 1 with size 100 is requested. For example, toUse "5000" is sent as the
            // integer 5000.
            ApiService.getInstance().extraMatchResultRequest(balance, balanceTime,
                    Integer.parseInt(toUse), 1, 100, new ApiCallback<MatchResultDataEntity>() {
                        @Override
                        public void onResponse(MatchResultDataEntity result, int id) {
                            handleResult(result, id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows the empty view, the same as an empty result.
                            showEmpty();
                            setLoading(false);
                        }

                        public void handleResult(MatchResultDataEntity entity, int id) {
                            setLoading(false);
                            // Success needs both code 200 and error_code 0. Otherwise the empty
                            // view is shown along with the server's message.
                            if (entity.getCode() == 200 && entity.getError_code() == 0) {
                                if (entity.getData() != null) {
                                    // Only a list with at least one item switches to the content
                                    // layout. A zero-size list falls through to showEmpty.
                                    if (entity.getData() != null && entity.getData().getList().size() > 0) {
                                        showContent();
                                        // A new adapter is built for each successful response and
                                        // then set on the list.
                                        adapter = new MatchResultAdapter(activity);
                                        adapter.addItems(entity.getData().getList());
                                        matchResults = entity.getData().getList();
                                        listView.setAdapter(adapter);
                                    } else {
                                        showEmpty();
                                    }

                                } else {
                                    showEmpty();
                                }
                            } else {
                                showEmpty();
                                showToast(entity.getMessage());
                            }
                        }
            });
        }
    }
}
