/*
 * Shows the user's collected news as a paged list with pull-to-refresh and load-more, and opens an
 * item in a web view when it carries a link. initUiSize wires up the pull header, the refresh
 * handler and the list listeners, and initData then fetches page 1. Every fetch goes through
 * loadData, which reads currentPage and load_more to decide whether the response replaces or
 * extends the adapter. pageCount, stored from a non-empty first-page response, bounds load-more.
 * Pull-to-refresh and a resume flagged by AppConfig.NEWS_COLLECT_CHANGED both go through refre,
 * which restarts from page 1.
 */
package com.misara.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.misara.activity.BaseWebViewActivity;
import com.misara.adapter.CollectionNewsAdapter;
import com.misara.api.ApiService;
import com.misara.entity.ActionEntity;
import com.misara.entity.CollInformationAllDataEntity;
import com.misara.entity.CollInformationEntity;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.AppConfig;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.LoadingView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import okhttp3.Call;

public class CollInformationFragment extends BaseFragment implements ListRefreshHandler.RefreshBeginListener {
    public PtrFrameLayout information_ptrframe;
    public LoadMoreListView information_listview;
    CollectionNewsAdapter adapter;
    ArrayList<CollInformationEntity> entitieList;
    /**
     * 1-based page that loadData requests. Load-more raises it before a fetch, and onError lowers
     * it back if that fetch fails.
     */
    public int currentPage = 1;
    /**
     * Total page count from the last non-empty first-page response. While it is still -1, neither
     * load-more branch matches, so reaching the list end fetches nothing.
     */
    public int pageCount = -1;
    /**
     * Set by load-more so that onResponse appends instead of replacing. refre and reaching the
     * last page reset it to false.
     */
    public boolean load_more = false;
    public ListRefreshHandler mHandler;
    public PtrClassicDefaultHeader mHeader;
    private LoadingView loadingView;
    View nodata_iamge_se;
    @Override
    protected void initUiSize() {
        loadingView = new LoadingView(mContext);
        loadingView.setMessage("加载中");
        entitieList = new ArrayList<>();
        nodata_iamge_se= findViewById(R.id.nodata_iamge_se);
        information_listview = (LoadMoreListView) findViewById(R.id.information_listview);
        information_ptrframe = (PtrFrameLayout) findViewById(R.id.information_ptrframe);
        mHandler = new ListRefreshHandler(mContext);
        mHandler.setRefreshListener(CollInformationFragment.this);
        // header
        mHeader = new PtrClassicDefaultHeader(mContext);
        mHeader.setPadding(0, 10, 0, 10);
        // 设置文字颜色
        mHeader.setMyTextColor(R.color.black);
        //设置圆圈样式
        mHeader.setProgressBar(R.drawable.progressbar);
        // apply them to config
        information_ptrframe.setLoadingMinTime(1000);
        // A pull to 70% of the header height triggers a refresh; the header then stays at least
        // 1000 ms and takes 1000 ms to close.
        information_ptrframe.setDurationToCloseHeader(1000);
        information_ptrframe.setRatioOfHeaderHeightToRefresh(0.7f);
        information_ptrframe.setHeaderView(mHeader);
        information_ptrframe.addPtrUIHandler(mHeader);
        information_ptrframe.setPtrHandler(mHandler);
        information_ptrframe.setVisibility(View.VISIBLE);
        setListener();
        // The adapter is created after setListener, but the listeners only read it when an event
        // arrives, and by then it is set.
        adapter = new CollectionNewsAdapter(mContext);
        information_listview.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getZiXunList();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.coll_information_fragment, null);
    }

    @Override
    protected void release() {

    }

    @Override
    public void BeginRefresh(PtrFrameLayout frame) {
        // A pull-to-refresh runs the same reset-and-reload as a flagged resume.
        refre();
    }

    public void setListener() {
        information_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Only items with a non-empty H5 link react to a tap; the others do nothing.
                if (!TextUtils.isEmpty(adapter.getItem(position).getFooter_img_h5_link())) {
                    AppConfig.NEWS_FROM_COLLECT = 1;
                    Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                    intent.putExtra("web_title", "活动详情");
                    CollInformationEntity bean = adapter.getItem(position);
                    // Copies the collected item into an ActionEntity, using its id as both id and
                    // theme id with a sign of 1, and passes it under the "actiondetial" key.
                    ActionEntity entity = new ActionEntity();
                    entity.setCover_img(bean.getCover_img());
                    entity.setCreate_time(bean.getCreate_time());
                    entity.setFooter_img_h5_link(bean.getFooter_img_h5_link());
                    entity.setId(bean.getId());
                    entity.setSign(1);
                    entity.setTheme_id(bean.getId());
                    entity.setTitle(bean.getTitle());
                    intent.putExtra("actiondetial", entity);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(R.anim.left_out, R.anim.left_in);
                }
            }
        });
        //设置listview滑动与下拉刷新的冲突
        information_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN asks the pull frame and its parents not to intercept, and MOVE and UP lift
                // that request. Returning false leaves the list's own handling of every event in
                // place.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        information_ptrframe.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        information_ptrframe.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        information_ptrframe.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        information_listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                // Runs 500 ms later. With pageCount 3 and currentPage 2, the page becomes 3 and
                // page 3 is fetched; the next call finds 3 == 3 and shows the no-more-data footer.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (currentPage == pageCount) {
                            load_more = false;
                            information_listview.onLoadMoreNoData();
                        } else if (currentPage < pageCount) {
                            currentPage++;
                            load_more = true;
                            getZiXunList();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * When offline this does nothing: no message, no request and no change to the list.
     */
    public void getZiXunList() {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A NEWS_COLLECT_CHANGED of 2 triggers one reload from page 1 on resume. Setting it to 0 keeps the
        // reload from repeating.
        if (AppConfig.NEWS_COLLECT_CHANGED == 2) {
            refre();
            AppConfig.NEWS_COLLECT_CHANGED = 0;
        }
    }

    /**
     * The adapter is cleared before the request and the network is not checked, so a refresh that
     * then fails leaves an empty list with the no-data image.
     */
    public void refre() {
        currentPage = 1;
        load_more = false;
        adapter.clearItems();
        loadData();
    }

    public void loadData() {
        // The loading view is dismissed in both callbacks below.
        loadingView.show();
        ApiService.getInstance().getCollectioninforList( currentPage, 10,new ApiCallback<CollInformationAllDataEntity>(){
            @Override
            public void onError(Call call, Exception e, int id) {
                // Shows the no-data image on any error, even when rows are already listed. A failed
                // next page is asked for again by the next load-more.
                if (load_more) {
                    currentPage--;
                }
                nodata_iamge_se.setVisibility(View.VISIBLE);
                Log.i("info", String.valueOf(e.getMessage()));
                loadingView.dismissWithSuccess();
                information_ptrframe.refreshComplete();
                information_listview.onLoadMoreComplete(true);
            }

            @Override
            public void onResponse(CollInformationAllDataEntity response, int id) {
                loadingView.dismissWithSuccess();
                nodata_iamge_se.setVisibility(View.GONE);
                // An appended page with no rows adds nothing and leaves pageCount as it was.
                if (load_more) {
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        adapter.addItems(response.getData().getList());
                    }
                } else {
                    // Clears again so that a first-page response replaces whatever the list holds,
                    // including on the initData path, which never cleared.
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        adapter.clearItems();
                        pageCount = response.getData().getPageCount();
                        adapter.addItems(response.getData().getList());
                    } else {
                        // A missing or empty first page shows the no-data image and leaves
                        // pageCount at its earlier value.
                        nodata_iamge_se.setVisibility(View.VISIBLE);
                    }
                }
                // Both indicators are closed in each callback, so whichever one started the
                // request stops.
                information_ptrframe.refreshComplete();
                information_listview.onLoadMoreComplete(true);
            }
        });

    }
}
