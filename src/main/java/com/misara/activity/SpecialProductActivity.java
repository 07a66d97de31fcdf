/*
 * Shows a paged product list for one special topic, whose id arrives in the request_id intent
 * extra. onCreate wires the views, asks for the first page when the network is available, and then
 * binds the listeners. requestList fetches page `page` of PAGE_SIZE rows and its callback appends
 * each non-empty page to the adapter. The paging fields are shared by the response callbacks, the
 * load-more listener and pull-to-refresh. Load-more raises page before it requests, a failed later
 * page steps it back, and refresh resets it to 1 and empties the adapter. The topic banner becomes
 * a list header on the first non-empty page only.
 */
package com.misara.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.SpecialProductAdapter;
import com.misara.api.ApiService;
import com.misara.entity.SpeciaAllDataEntity;
import com.misara.entity.SpeciasecondLevelEntity;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpecialProductActivity extends BaseActivity implements ListRefreshHandler.RefreshBeginListener {

    //特殊专题列表页 详细逻辑

    public static final int PAGE_SIZE = 10;  //每页固定10条记录
    /**
     * Topic id from the intent. requestList runs it through Integer.parseInt, so it must hold a
     * decimal integer whenever a request is made.
     */
    private String requestId = "";

    /**
     * 页面控件----------------------------------------------
     */
    PublicTitleView titleView;
    private LoadMoreListView listView;
    private PtrFrameLayout ptrFrame;
    private PtrClassicDefaultHeader ptrHeader;
    private ListRefreshHandler presenter;
    SpecialProductAdapter adapter;
    private List<SpeciasecondLevelEntity> products;
    LinearLayout layoutAll;
    private View emptyView;
    View headView;
    ImageView headImage;

    /**
     * 页面变量----------------------------------------------
     */
    private int pageCount = -1;
    /**
     * 1-based number of the page last requested. pageCount stays at -1 until a non-empty page
     * arrives, and until then the load-more listener does nothing: with page 1, neither page == -1
     * nor page < -1 holds.
     */
    public int page = 1;
    public boolean loadingMore = false;
    /**
     * Title of the last non-empty page. It is also the prefix of the analytics page name reported
     * in onResume and onPause.
     */
    String pageTitle = "";

    /**
     * Title from the zttitle extra. It is shown until a response or an error replaces the title
     * text.
     */
    private String specialTitle;
    /**
     * True from onCreate until the first non-empty page adds the banner. This keeps later pages
     * and refreshes from adding a second header.
     */
    private boolean firstLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_product_activity);
        emptyView = this.findViewById(R.id.emptyview);
        // Must be set before loadData so that the first response adds the banner.
        firstLoad = true;
        readIntentExtras();
        initViews();
        // Comes after initViews because titleView is only looked up there. A missing or empty
        // extra leaves the layout's title text as it is.
        if (!TextUtils.isEmpty(specialTitle))
            titleView.setText_name(specialTitle);
        // With no network nothing is requested and the whole content area stays hidden.
        if (CommonUtils.isNetworkAvailable(activity)) {
            this.setLoading(true);
            this.loadData();
        } else {
            showToast("请检查网络");
            layoutAll.setVisibility(View.GONE);
        }
        // Listeners are bound in both branches, so pull-to-refresh and clicks are wired even after
        // a failed start.
        this.bindListeners();
    }

    public void readIntentExtras() {
        if (getIntent() != null) {
            // getStringExtra returns null for a missing extra.
            requestId = getIntent().getStringExtra("request_id");
            specialTitle = getIntent().getStringExtra("zttitle");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageTitle + "分类专题");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageTitle + "分类专题");
    }

    public void initViews() {
        titleView = (PublicTitleView) this
                .findViewById(R.id.title_specia);
        products = new ArrayList<SpeciasecondLevelEntity>();
        layoutAll = (LinearLayout) findViewById(R.id.layout_all);
        listView = (LoadMoreListView) this.findViewById(R.id.spe_listview);
        ptrFrame = (PtrFrameLayout) this.findViewById(R.id.spe_ptrframe);

        // The list view goes to this handler, and the activity registers as its refresh listener,
        // whose BeginRefresh reloads from page 1.
        presenter = new ListRefreshHandler(activity);
        presenter.setListView(listView);
        presenter.setRefreshListener(this);
        ptrHeader = new PtrClassicDefaultHeader(activity);
        ptrHeader.setPadding(0, 10, 0, 10);
        ptrHeader.setMyTextColor(R.color.black);
        ptrHeader.setProgressBar(R.drawable.progressbar);
        // The header stays visible at least 1000 ms and takes 1000 ms to close. A refresh starts
        // once it is pulled to 0.7 of its height.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setRatioOfHeaderHeightToRefresh(0.7f);
        ptrFrame.setHeaderView(ptrHeader);
        // Registering the header as a UI handler lets it follow the pull and refresh states, not
        // just be drawn.
        ptrFrame.addPtrUIHandler(ptrHeader);
        ptrFrame.setPtrHandler(presenter);

        adapter = new SpecialProductAdapter(activity);
        listView.setAdapter(adapter);

    }


    public void loadData() {

        requestList();

    }

    private void requestList() {

        // Each call asks for one page: `page` as it stands at call time, with PAGE_SIZE rows.
        ApiService.getInstance().getSpecialList(Integer.parseInt(requestId), page, PAGE_SIZE, new ApiCallback<SpeciaAllDataEntity>() {

            @Override
            public void onResponse(SpeciaAllDataEntity response, int id) {
                handleResponse(response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both spinners are stopped here as well, so neither stays stuck after a failure.
                // A failed further page keeps the rows shown and is asked for again next time.
                if (page > 1) {
                    page--;
                } else {
                    layoutAll.setVisibility(View.GONE);
                }
                ptrFrame.refreshComplete();
                // The error text replaces the title until a later non-empty page sets the topic
                // title again.
                titleView.setText_name("请求错误");
                Log.i("info", "" + e.getMessage());
                listView.onLoadMoreComplete(true);
                setLoading(false);
            }

            public void handleResponse(SpeciaAllDataEntity response, int id) {

                // The loading state is cleared before the response is inspected, so it ends for
                // every response, including error codes.
                setLoading(false);

                // Makes the content visible again after onCreate or onError hid it.
                layoutAll.setVisibility(View.VISIBLE);

                // Success needs both HTTP-style code 200 and error_code 0. Anything else shows the
                // empty view.
                if (response.getCode() == 200 && response.getError_code() == 0) {

                    if (response.getData() != null) {

                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {

                            // Title, pageCount and rows change only for a page with at least one
                            // row. A non-null but empty list leaves them unchanged.
                            pageTitle = response.getData().getTitle();

                            titleView.setText_name(pageTitle);
                            pageCount = response.getData().getPageCount();

                            // The rows are appended. A refresh starts from an empty adapter
                            // because BeginRefresh clears it before requesting.
                            adapter.addItems(response.getData().getList());
                            if (firstLoad) {

                                addHeadImage(response.getData().getImg());
                                firstLoad = false;
                            }

                        }

                        // Any non-null data object shows the list, even when its list is empty.
                        // Only null data or an error code shows the empty view.
                        toggleEmptyView(true);

                    } else {

                        toggleEmptyView(false);

                    }

                } else {

                    toggleEmptyView(false);

                }

                // 请求完成，刷新完成
                ptrFrame.refreshComplete();

                // The load-more footer is reset after every response, so another load-more can
                // fire.
                listView.onLoadMoreComplete(true);

            }
        });

    }

    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    private void toggleEmptyView(boolean show) {
        if (show) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    public void bindListeners() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position 0 is the list header
                if (position >= 1) {
                    // Subtracting one maps the clicked row to the adapter index, past the header.
                    // The product id is passed as a string together with the saved user id.
                    ActivityNavigator.openProductDetails(activity, CommonUtils.getSavedUserId(activity), "" + adapter.getItem(position - 1).getPlatform_product_id());
                }

            }
        });

        // A click anywhere on the title view closes the screen.
        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(SpecialProductActivity.this);
            }
        });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

            @Override
            public void onLoadMore(int position) {

                // The page check runs 500 ms after the list asks. The Handler posts to the looper
                // of the thread that calls onLoadMore.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        // Example: with pageCount 3, page 3 shows the no-data footer, while page 1
                        // becomes 2 and page 2 is requested. If page is above pageCount, nothing
                        // is done.
                        if (page == pageCount) {

                            loadingMore = false;
                            listView.onLoadMoreNoData();

                        } else {

                            if (page < pageCount) {

                                page++;
                                loadingMore = true;
                                loadData();

                            }

                        }

                    }
                }, 500);

            }
        });

        // On touch-down, ptrFrame and its parents are told not to intercept. On move and up,
        // interception is allowed again, so a pull can still reach the refresh layout. Returning
        // false leaves each event to the list's normal handling.
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ptrFrame.requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ptrFrame.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        ptrFrame.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

    }


    /**
     * Runs when a pull starts a refresh. firstLoad stays false, so the banner already in the
     * header is kept and not added again.
     */
    @Override
    public void BeginRefresh(PtrFrameLayout frame) {

        if (CommonUtils.isNetworkAvailable(activity)) {
            // Resetting page before clearing and requesting makes the reloaded list start at the
            // first page with no old rows.
            page = 1;
            adapter.clearItems();
            requestList();
        } else {

            showToast("请检查网络");
            // Without a network the header is closed at once, so it does not stay in its
            // refreshing state.
            ptrFrame.refreshComplete();

        }

    }

    /**
     * Inflates the banner layout and starts an asynchronous Picasso load into its image. The
     * banner is then added as a list header. Each call adds one more header, which is why the
     * caller guards it with firstLoad.
     */
    public void addHeadImage(String imageUrl) {

        headView = LayoutInflater.from(activity).inflate(R.layout.special_head_view, null);
        headImage = (ImageView) headView.findViewById(R.id.head_view_speaci);

        Picasso.with(activity).load(imageUrl).into(headImage);

        listView.addHeaderView(headView);

    }

}
