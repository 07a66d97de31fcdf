/*
 * Shows the user's notices in a pull-to-refresh list. onCreate sets up the list and the refresh
 * header and fetches once. A pull calls BeginRefresh, which sets refreshing and fetches again. A
 * non-empty response replaces the adapter's items and attaches the adapter the first time. Each
 * completed request also ends the refresh and load-more indicators. Tapping a row routes on its
 * app link: links starting with "http" open a web screen, and links that parse as a number open
 * product details.
 */
package com.misara.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.misara.adapter.NoticeAdapter;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.NoticeListDataEntity;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.Call;

public class NoticeActivity extends BaseActivity implements NoticeAdapter.OnNoticeClickListener,ListRefreshHandler.RefreshBeginListener {
    private LoadMoreListView listView;
    private PtrFrameLayout refreshLayout;
    private PtrClassicDefaultHeader header;
    private ListRefreshHandler refreshHandler;
    PublicTitleView titleView;
    NoticeAdapter noticeAdapter;
    /**
     * Suppresses the loading view once a pull has started. Nothing resets it, so it stays true for
     * the activity's lifetime.
     */
    boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
        initViews();
        // initViews must run first, because loadNotices and initBackButton use listView,
        // refreshLayout and titleView.
        loadNotices();
        initBackButton();
    }

    public void initViews() {
        titleView = (PublicTitleView) findViewById(R.id.notice);
        titleView.setText_name("通知");
        listView = (LoadMoreListView) findViewById(R.id.spe_notice_listview);
        refreshLayout = (PtrFrameLayout) findViewById(R.id.spe_notice);
        refreshHandler = new ListRefreshHandler(activity);
        refreshHandler.setRefreshListener(this);
        header = new PtrClassicDefaultHeader(activity);
        header.setPadding(0, 10, 0, 10);
        header.setMyTextColor(R.color.black);
        header.setProgressBar(R.drawable.progressbar);
        // The refresh stays visible for at least 1000 ms and the header takes 1000 ms to close. A
        // pull of 0.7 of the header height triggers a refresh.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setRatioOfHeaderHeightToRefresh(0.7f);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(refreshHandler);
        noticeAdapter = new NoticeAdapter(activity);
        noticeAdapter.setOnNoticeClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the link and title from the row's adapter item, then uses the same routing
                // as the adapter's own click callback.
                String url = noticeAdapter.getItem(position).getApp_link();
                String title = noticeAdapter.getItem(position).getTitle();
                onNoticeClick(url, title);
            }
        });
    }

    public void initBackButton() {
        titleView.setBackLeft(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.finishWithAnim(NoticeActivity.this);
            }
        });
    }

    public void loadNotices() {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // The first load shows the loading view. A pull refresh relies on the header's
            // progress instead.
            if (!refreshing) {
                setLoading(true);
            }
            ApiService.getInstance().getNoticeList(new ApiCallback<NoticeListDataEntity>() {
                @Override
                public void onResponse(NoticeListDataEntity response, int id) {
                    handleNoticeResponse(response,id);
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The failure path also completes the refresh and load-more, so neither
                    // indicator keeps spinning.
                    showToast("网络信号差，请稍后再试");
                    setLoading(false);
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(false);
                }

                public void handleNoticeResponse(NoticeListDataEntity response,int id){
                    setLoading(false);
                    if(response.getCode()==200&&response.getError_code()==0){
                        // Only a non-empty list replaces the items. With null or empty data the
                        // old rows stay and a toast is shown.
                        if (response.getData() != null && response.getData().size() > 0) {
                            noticeAdapter.clearItems();
                            noticeAdapter.setItems(response.getData());
                            // The adapter is attached only once. Later responses just swap its
                            // items.
                            if (listView.getAdapter() == null) {
                                listView.setAdapter(noticeAdapter);
                            }
                        } else {
                            showToast("暂无更多消息");
                        }
                    }else{
                        showToast(response.getError_message());
                    }
                    // These run after both success and server errors, so the header and footer
                    // always stop.
                    refreshLayout.refreshComplete();
                    listView.onLoadMoreComplete(false);
                }
            });
        } else {
            showToast("请检查网络");
            // Offline, only the pull header is completed, and the loading view was never shown.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void BeginRefresh(PtrFrameLayout frame) {
        // Called by ListRefreshHandler when the user pulls, through the listener registered in
        // initViews.
        refreshing = true;
        loadNotices();
    }

    @Override
    public void onNoticeClick(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Log.i("zt",url);
        int mid = -1;
        try {
            mid = Integer.parseInt(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no network, nothing opens and no message appears.
        if (CommonUtils.isNetworkAvailable(this.activity)) {
            if (url.startsWith("http")) {
                ActivityNavigator.openApplyForPlain(activity, title, url);
            }else if(mid!=-1){
                // The link string itself is passed, not the parsed mid, along with the stored user
                // id.
                ActivityNavigator.openProductDetails(activity,BaseApplication.getInstance().getStoredUserId(),url);
            }
        }
    }
}
