/*
 * Shows the user's collected products as a paged list with pull-to-refresh and load-more, and
 * opens product details for a tapped row. initUiSize sets up the pull header, the refresh handler
 * with the list attached, and the listeners; initData then fetches page 1 through
 * getCollectionListEntity. loadData follows the same paging rules as the news list: currentPage
 * and load_more choose between appending and replacing, and pageCount from a non-empty first page
 * bounds load-more. Pull-to-refresh and a resume flagged by AppConfig.PRODUCT_COLLECT_CHANGED both
 * go through refreshdata. The offline checks show a toast and the no-data image instead of sending
 * a request.
 */
package com.misara.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.misara.activity.ProductDetailsActivity;
import com.misara.adapter.CompositeProductAdapter;
import com.misara.api.ApiService;
import com.misara.entity.ProductDaQuanDataEntity;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.LoadingView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import okhttp3.Call;

public class CollProductFragment extends BaseFragment implements ListRefreshHandler.RefreshBeginListener {

    private View emptyView;
    public int currentPage = 1;
    /**
     * Stays -1 until a non-empty first page arrives; while it is -1, neither load-more branch
     * matches.
     */
    public int pageCount = -1;
    /**
     * True once load-more has asked for a next page, so onResponse appends. refreshdata and
     * reaching the last page set it back to false.
     */
    public boolean load_more = false;
    public LoadMoreListView colloc_listview;
    public ListRefreshHandler mHandler;
    public PtrClassicDefaultHeader mHeader;
    public PtrFrameLayout colloc_ptrframe;
    public CompositeProductAdapter collectionAdapter;
    ImageView nodata_iamge;
    LoadingView loadingView;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.coll_product_fragment, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getCollectionListEntity();
    }

    @Override
    protected void initUiSize() {
        loadingView = new LoadingView(mContext);
        loadingView.setMessage("加载中");
        nodata_iamge = (ImageView) findViewById(R.id.nodata_iamge);
        emptyView = findViewById(R.id.emptyview);
        colloc_listview = (LoadMoreListView) findViewById(R.id.colloc_listview);
        colloc_ptrframe = (PtrFrameLayout) findViewById(R.id.colloc_ptrframe);
        mHandler = new ListRefreshHandler(mContext);
        mHandler.setRefreshListener(this);
        // header
        mHeader = new PtrClassicDefaultHeader(mContext);
        mHeader.setPadding(0, 10, 0, 10);
        // 设置文字颜色
        mHeader.setMyTextColor(R.color.black);
        //设置圆圈样式
        mHeader.setProgressBar(R.drawable.progressbar);
        // apply them to config
        colloc_ptrframe.setLoadingMinTime(1000);
        colloc_ptrframe.setDurationToCloseHeader(1000);
        colloc_ptrframe.setRatioOfHeaderHeightToRefresh(0.7f);
        colloc_ptrframe.setHeaderView(mHeader);
        colloc_ptrframe.addPtrUIHandler(mHeader);
        colloc_ptrframe.setVisibility(View.VISIBLE);
        mHandler.setListView(colloc_listview);
        colloc_ptrframe.setPtrHandler(mHandler);
        setListener();
        collectionAdapter = new CompositeProductAdapter(mContext);
        collectionAdapter.setTopHidden(true);
        colloc_listview.setAdapter(collectionAdapter);
    }

    /**
     * After a call, exactly one of the empty view and the list is visible. Only a first-page
     * response calls this, so appends and errors never change which one is shown.
     */
    private void showEmptyView(boolean isempty) {
        if (isempty) {
            emptyView.setVisibility(View.VISIBLE);
            colloc_listview.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            colloc_listview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void release() {

    }

    @Override
    public void BeginRefresh(PtrFrameLayout frame) {
        // A pull-to-refresh goes through the same path as a flagged resume.
        refreshdata();
    }

    public void setListener() {
        colloc_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // Passes the tapped row's platform product id, the stored user id and co_flag 2.
                // Starting through the fragment with request code 1000 sends the result back to
                // this fragment.
                intent.putExtra("product_id", collectionAdapter.getItem(position).getPlatform_product_id());
                intent.putExtra("user_id", UserPrefs.getUserId(mContext, ""));
                intent.putExtra("co_flag", 2);
                startActivityForResult(intent, 1000);
                ((Activity) mContext).overridePendingTransition(R.anim.left_out, R.anim.left_in);
            }
        });

        //设置监听事件，实现加载更多
        colloc_listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int position) {
                // After 500 ms: below pageCount, the page is raised and fetched with load_more
                // set. Equal to pageCount means the end, so the no-more-data footer is shown. A
                // pageCount of -1, before any first page, matches neither branch.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (currentPage == pageCount) {
                            load_more = false;
                            colloc_listview.onLoadMoreNoData();
                        } else if (currentPage < pageCount) {
                            currentPage++;
                            load_more = true;
                            getCollectionListEntity();
                        }
                    }
                }, 500);
            }
        });

        //设置listview滑动与下拉刷新的冲突
        colloc_listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN stops the pull frame from intercepting, and MOVE and UP allow it again.
                // Returning false keeps the list's normal scrolling.
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        colloc_ptrframe.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        colloc_ptrframe.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        colloc_ptrframe.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * When offline, this tells the user and shows the no-data image without touching the list.
     */
    public void getCollectionListEntity() {
        if (CommonUtils.isNetworkAvailable(mContext)) {
            loadData();
        } else {
            showToast("请检查网络");
            nodata_iamge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // PRODUCT_COLLECT_CHANGED must not be null here. "1" triggers one refresh, and clearing it to "" prevents
        // repeats.
        if (AppConfig.PRODUCT_COLLECT_CHANGED.equals("1")) {
            refreshdata();
            AppConfig.PRODUCT_COLLECT_CHANGED = "";
        }
    }

    public void refreshdata() {
        // The page and the append flag reset even when offline. Rows are only cleared when a request will follow, so
        // offline keeps the old rows.
        currentPage = 1;
        load_more = false;
        if (CommonUtils.isNetworkAvailable(mContext)) {
            collectionAdapter.clearItems();
            loadData();
        } else {
            showToast("请检查网络");
            nodata_iamge.setVisibility(View.VISIBLE);
        }
    }

    private void loadData() {
        loadingView.show();
        // Requests 10 rows of currentPage; the leading argument is fixed at 1.
        ApiService.getInstance().getCollectionProductList(1, currentPage, 10, new ApiCallback<ProductDaQuanDataEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Errors leave the list and the empty view as they were; a failed next page is asked
                // for again by the next load-more.
                if (load_more) {
                    currentPage--;
                }
                showToast("网络信号差，请稍后再试");
                loadingView.dismissWithSuccess();
                colloc_ptrframe.refreshComplete();
                colloc_listview.onLoadMoreComplete(true);
            }

            @Override
            public void onResponse(ProductDaQuanDataEntity response, int id) {
                loadingView.dismissWithSuccess();
                // Any successful response hides the no-data image. An empty first page is shown
                // through the empty view instead.
                nodata_iamge.setVisibility(View.GONE);
                // Append mode skips an empty page without touching pageCount or the empty view.
                if (load_more) {
                    if (response.getData() != null && response.getData().getList() != null
                            && response.getData().getList().size() > 0) {
                        collectionAdapter.addItems(response.getData().getList());
                    }
                } else {
                    if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        // Clears before adding so that the first page replaces the rows, including
                        // on the initData path, which had no earlier clear.
                        collectionAdapter.clearItems();
                        pageCount = response.getData().getPageCount();
                        collectionAdapter.addItems(response.getData().getList());
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }

                // The pull header and the load-more footer are closed on success as well as on
                // error.
                colloc_ptrframe.refreshComplete();
                colloc_listview.onLoadMoreComplete(true);
            }

        });
    }
}
