/*
 * Shows a paged, filterable list of loan products with a pull-to-refresh header and a draggable
 * sort button. The identity tags, amount pop, loan-type tag grids and sort pop write their choices
 * into static AppConfig fields. Most then call createSercher, which resets to page one; newSearch
 * then reaches getDataFromService, which relabels the filter buttons and fetches products, while
 * load-more fetches further pages up to pageCount. Confirmed loan-type positions are also kept in
 * BaseApplication's id sets, so getLoadTypesList can reselect them after reloading the tags.
 * initUiSize builds the adapters and listeners that initData and every later call rely on, so it
 * must run first; the host receives showLayout(0) when a filter panel opens and showLayout(1) when
 * it closes.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.misara.adapter.CompositeProductAdapter;
import com.misara.adapter.TagSelectAdapter;
import com.misara.api.ApiService;
import com.misara.application.BaseApplication;
import com.misara.entity.LoadTypeAllEntity;
import com.misara.entity.LoadTypeHaveEntity;
import com.misara.entity.LoadTypeXYEntity;
import com.misara.entity.ProductDaQuanDataEntity;
import com.misara.entity.ProductEntity;
import com.misara.pop.AmountMoneyPop;
import com.misara.pop.LoanTypePop;
import com.misara.refresh.ListRefreshHandler;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.AppConfig;
import com.misara.utils.CommonUtils;
import com.misara.utils.UiScale;
import com.misara.utils.UserPrefs;
import com.misara.widget.CustomButton;
import com.misara.widget.LoadMoreListView;
import com.misara.widget.LoadingView;
import com.misara.widget.MyGridView;
import com.misara.widget.PublicTitleView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * @describe:产品大全
 */
public class ProductFragment extends BaseFragment implements
        TagSelectAdapter.OnTagClickListener,
        ListRefreshHandler.RefreshBeginListener,
        LoanTypePop.ClickOkListener, AmountMoneyPop.AmountSelectListener {

    @BindView(R.id.sdcs)
    PublicTitleView sdcs;
    @BindView(R.id.composite_listview)
    LoadMoreListView composite_listview;
    @BindView(R.id.composite_ptrframe)
    PtrFrameLayout composite_ptrframe;
    @BindView(R.id.identity)
    CustomButton identity_btn;
    @BindView(R.id.mountmoney)
    CustomButton mountmoney;
    @BindView(R.id.loan_type)
    CustomButton loan_type;
    @BindView(R.id.sf_layoput)
    LinearLayout sf_layout;
    @BindView(R.id.paixu)
    ImageView paixu_iamge;
    @BindView(R.id.load_type)
    LinearLayout load_type_layout;
    @BindView(R.id.wehave_gridView)
    MyGridView wehave_gridView;
    @BindView(R.id.weneed_gridView)
    MyGridView weneed_gridView;
    @BindView(R.id.id_gridView)
    MyGridView id_gridView;
    /**
     * Bound to R.id.sc; the view with id sc_layout goes into all_pa below.
     */
    @BindView(R.id.sc)
    ScrollView sc_layout;
    @BindView(R.id.vi_vi)
    RelativeLayout vi_vi;
    @BindView(R.id.bottom_layout_new)
    LinearLayout bottom_layout_new;
    /**
     * The filter panel container, resized in initUiSize to half the screen height.
     */
    @BindView(R.id.sc_layout)
    LinearLayout all_pa;
    @BindView(R.id.reset_button)
    Button reset_button;
    @BindView(R.id.is_ok)
    Button is_ok;
    @BindView(R.id.emptyview)
    View emptyView;
    /**帮助接口*/
    CallBackProduct callBackProduct;
    /**弹框*/
    LoanTypePop pop;
    /**
     * Created lazily on the first amount click by initMoneyPop and reused afterwards.
     */
    AmountMoneyPop moneypop;
    public CompositeProductAdapter compositeAdapter;
    /**
     * Shown by newSearch and dismissed in each outcome of getDataFromService; release() drops it.
     */
    LoadingView loadingView;
    /**列表下拉头部*/
    private ListRefreshHandler mHandler;
    private PtrClassicDefaultHeader mHeader;
    /**身份*/
    List<String> tagListfirst;
    /**可满足需求*/
    List<String> have_flowlayout_str;
    /**
     * Need-tag texts kept in the same order as loan_need_lists, so a selected grid position
     * indexes both; have_flowlayout_str pairs the same way with loan_has_lists.
     */
    List<String> have_flowlayout_xy;
    private ArrayList<ProductEntity> productEntities;
    /**
     * adapter_wehave allows several selections, adapter_weneed only one; see the end of
     * initUiSize.
     */
    TagSelectAdapter adapter_wehave;
    TagSelectAdapter adapter_weneed;
    /**
     * Single-select identity tags; onClick turns the tapped position into an identity code.
     */
    TagSelectAdapter adapte_id;
    /**
     * The activity window's attributes, set in initUiSize and reused to dim the window to 0.5
     * while a pop shows and restore it to 1.0 afterwards.
     */
    WindowManager.LayoutParams lp;
    LayoutInflater minflater;
    /**
     * Replaced with the server's list on each successful tag response, so is_ok's positions index
     * the latest tags.
     */
    ArrayList<LoadTypeHaveEntity> loan_has_lists;
    ArrayList<LoadTypeXYEntity> loan_need_lists;
    private ArrayList<ProductEntity> borrow_products;
    /**金额*/
    String[] listText = {"金额不限", "500元", "1000元", "1500元", "2000元",
            "3000元", "4000元", "5000元", "6000元",
            "7000元", "8000元", "10000元", "15000元", "30000元", "50000元",
            "10万元", "20万元"};
    /**
     * Page number last requested; a load-more increments it and onError in getDataFromService
     * rolls that back.
     */
    private int currentPage = 1;// 当前页
    /**
     * True while the request in flight is a follow-up page, so its response is appended instead of
     * replacing the list.
     */
    public boolean load_more = false;
    /**
     * Stays -1 until a first-page response supplies the real count; load-more compares currentPage
     * against it.
     */
    public int pageCount = -1;
    /**
     * Whether the current touch on the sort button counts as a tap; the click listener opens the
     * sort pop only when it is true.
     */
    boolean tuodong = false;
    /**
     * Set once a move exceeds 5 px during a gesture and cleared on release, so later small moves
     * in the same drag cannot turn it back into a tap.
     */
    boolean is_cr = false;
    /**
     * Gates setting tuodong on touch-down; the click that opens the sort pop clears it.
     */
    boolean is_drag=true;
    private boolean isRefresh = false;

    /**
     * @score:初始化组件
     */
    @Override
    protected void initUiSize() {
        // Every step here touches bound views, so the view fields must be filled before this runs.
        minflater = LayoutInflater.from(mContext);
        tagListfirst = new ArrayList<>();
        loan_need_lists = new ArrayList<>();
        have_flowlayout_str = new ArrayList<>();
        loan_has_lists = new ArrayList<>();
        have_flowlayout_xy = new ArrayList<>();
        tagListfirst.clear();
        // The order of these five tags is what onClick, setSecFirst and setSerchStr translate to
        // and from identity codes, e.g. position 2 (学生党) is code 1.
        tagListfirst.add("身份不限");
        tagListfirst.add("上班族");
        tagListfirst.add("学生党");
        tagListfirst.add("生意人");
        tagListfirst.add("自由职业");
        adapte_id = new TagSelectAdapter(getActivity());
        adapte_id.setSelectedBackground(R.drawable.checked_bg);
        adapte_id.setNormalBackground(R.drawable.normal_bg);
        adapte_id.setMultiSelect(false);
        adapte_id.setNormalTextColor(getActivity().getResources().getColor(R.color.text_33));
        adapte_id.setSelectedTextColor(getActivity().getResources().getColor(R.color.white));
        adapte_id.setOnTagClickListener(this);
        id_gridView.setAdapter(adapte_id);
        adapte_id.addItems(tagListfirst);
        identity_btn.setRankName("身份");
        mountmoney.setRankName("金额");
        loan_type.setRankName("贷款类型");
        sdcs.setText_name("速贷超市");
        sdcs.setjingqueState(View.GONE);
        sdcs.setBackState(View.INVISIBLE);
        sdcs.setjingque2State(View.VISIBLE);
        // The second title-bar button forwards to the host's callProduct, and does nothing when no
        // host is registered.
        sdcs.jinque2Listener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackProduct != null) {
                    callBackProduct.callProduct();
                }
            }
        });
        loadingView = new LoadingView(mContext);
        loadingView.setMessage("加载中");
        borrow_products = new ArrayList<>();
        productEntities = new ArrayList<>();
        //下拉刷新
        mHandler = new ListRefreshHandler(mContext);
        mHandler.setListView(composite_listview);
        mHandler.setRefreshListener(this);
        mHeader = new PtrClassicDefaultHeader(mContext);
        mHeader.setPadding(0, 10, 0, 10);
        mHeader.setMyTextColor(R.color.black);
        mHeader.setProgressBar(R.drawable.progressbar);
        // A refresh stays visible at least 1000 ms, the header takes 1000 ms to close, and a pull
        // of 0.7 of the header height triggers it.
        composite_ptrframe.setLoadingMinTime(1000);
        composite_ptrframe.setDurationToCloseHeader(1000);
        composite_ptrframe.setRatioOfHeaderHeightToRefresh(0.7f);
        composite_ptrframe.setHeaderView(mHeader);
        composite_ptrframe.addPtrUIHandler(mHeader);
        composite_ptrframe.setPtrHandler(mHandler);
        adapter_wehave = new TagSelectAdapter(getActivity());
        adapter_wehave.setSelectedBackground(R.drawable.checked_bg_have);
        adapter_wehave.setNormalBackground(R.drawable.normal_bg_have);
        adapter_wehave.setNormalTextColor(getActivity().getResources().getColor(R.color.text_hd));
        wehave_gridView.setAdapter(adapter_wehave);
        adapter_weneed = new TagSelectAdapter(getActivity());
        adapter_weneed.setSelectedBackground(R.drawable.checked_bg_have);
        adapter_weneed.setNormalBackground(R.drawable.normal_bg_have);
        adapter_weneed.setNormalTextColor(getActivity().getResources().getColor(R.color.text_hd));
        weneed_gridView.setAdapter(adapter_weneed);
        // Several has-tags can be joined into CURRENT_KEY, but only one need tag feeds NEED_ID.
        adapter_wehave.setMultiSelect(true);
        adapter_weneed.setMultiSelect(false);
        //综合适配
        compositeAdapter = new CompositeProductAdapter(mContext);
        composite_listview.setAdapter(compositeAdapter);
        lp = getActivity().getWindow().getAttributes();
        setListener();
        initSFBG();
        // The panel height is half the screen in integer pixels, e.g. a 1920 px screen gives 960.
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        int h = UiScale.getScreenHeight();
        p.height = h * 2 / 4;
        all_pa.setLayoutParams(p);
        // These starting drag bounds are replaced by vi_vi's size on every touch-down.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Starts with the list visible and the empty view hidden until a response says otherwise.
        hideEmptyView(true);
    }

    /**
     * @score:重新加载显示
     */
    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the profile is complete and NEED_REFRESH has been set elsewhere;
        // clearing the flag first limits this to one reload per request. Integer.valueOf throws if
        // the stored identity is not numeric.
        if (UserPrefs.isUserInfoComplete(mContext) && AppConfig.NEED_REFRESH) {
            AppConfig.NEED_REFRESH = false;
            AppConfig.IDENTITY_TYPE = Integer.valueOf(UserPrefs.getIndentLogin(mContext, "0"));
            setSecFirst();
            // Old rows go, paging restarts and load_more is false, so the coming response replaces
            // the list.
            compositeAdapter.clearItems();
            currentPage = 1;
            load_more = false;
            newSearch();
        }
    }

    /**
     * @score:是否显示为空的图图
     */
    private void hideEmptyView(boolean f) {
        // true shows the list and hides the empty view; false does the reverse.
        if (f) {
            emptyView.setVisibility(View.GONE);
            composite_listview.setVisibility(View.VISIBLE);
        } else {
            composite_listview.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void initSFBG() {
    }

    /**
     * @score:初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without a complete profile the identity filter is code 0 with tag 0 selected; otherwise
        // the stored identity is used. Then the first page and the tag lists are requested.
        currentPage = 1;
        load_more = false;
        if (!UserPrefs.isUserInfoComplete(mContext)) {
            AppConfig.IDENTITY_TYPE = 0;
            adapte_id.selectItem(0);
        } else {
            AppConfig.IDENTITY_TYPE = Integer.valueOf(UserPrefs.getIndentLogin(mContext, "0"));
            setSecFirst();
        }
        newSearch();
        getLoadTypesList();
    }

    /**
     * @score:相应数据设置
     */
    public void newSearch() {
        // Fetches currentPage with every filter taken from AppConfig; callers set currentPage and
        // load_more beforehand.
        loadingView.show();
        Log.i("infoztzt", "" + AppConfig.LOAN_MONEY);
        getDataFromService(AppConfig.SORT_TYPE, currentPage, AppConfig.IDENTITY_TYPE, AppConfig.LOAN_MONEY, AppConfig.NEED_ID, AppConfig.CURRENT_KEY);
    }

    /**
     * @score:设置身份
     */
    public void setSecFirst() {
        // Stored identity "1" selects tag position 2, "2" position 1, "3" position 3, and any
        // other value, the empty default included, position 4.
        if (UserPrefs.getIndentLogin(mContext, "").equals("1")) {
            adapte_id.selectItem(2);
        } else if (UserPrefs.getIndentLogin(mContext, "").equals("2")) {
            adapte_id.selectItem(1);
        } else if (UserPrefs.getIndentLogin(mContext, "").equals("3")) {
            adapte_id.selectItem(3);
        } else {
            adapte_id.selectItem(4);
        }
    }

    /**
     * 获取贷款类型标签
     */
    public void getLoadTypesList() {
        // Without a network nothing is requested, and errors are ignored, so the tag grids keep
        // their previous content in both cases.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            ApiService.getInstance().getLoanTypeTags(new ApiCallback<LoadTypeAllEntity>() {
                @Override
                public void onError(Call call, Exception ex, int id) {
                }

                @Override
                public void onResponse(LoadTypeAllEntity loadTypeAllEntity, int id) {
                    // Only a 200 code with error_code 0 touches the tag lists.
                    if (loadTypeAllEntity.getCode() == 200 && loadTypeAllEntity.getError_code() == 0) {
                        have_flowlayout_str.clear();
                        have_flowlayout_xy.clear();
                        if (loadTypeAllEntity.getData() != null) {
                            if (loadTypeAllEntity.getData().getLoan_has_lists() != null && loadTypeAllEntity.getData().getLoan_has_lists().size() > 0) {
                                int p = loadTypeAllEntity.getData().getLoan_has_lists().size();
                                // The old list is emptied before its reference is replaced by the
                                // response's list.
                                loan_has_lists.clear();
                                loan_has_lists = loadTypeAllEntity.getData().getLoan_has_lists();
                                for (int i = 0; i < p; i++) {
                                    have_flowlayout_str.add(loadTypeAllEntity.getData().getLoan_has_lists().get(i).getValue());
                                }
                                adapter_wehave.addItems(have_flowlayout_str);
                                // Reselects the positions saved by is_ok, so confirmed choices
                                // survive a tag reload.
                                for (int x : BaseApplication.getInstance().getSelectedIds()) {
                                    adapter_wehave.selectItem(x);
                                }
                                // The loan-type button shows the first saved has-tag; the need-tag
                                // label below applies only when no has-tag is saved.
                                if (BaseApplication.getInstance().getSelectedIds().size() >= 1) {
                                    loan_type.setRankName(adapter_wehave.getItem(BaseApplication.getInstance().getSelectedIds().first()));
                                }
                            }
                            if (loadTypeAllEntity.getData().getLoan_need_lists() != null && loadTypeAllEntity.getData().getLoan_need_lists().size() > 0) {
                                int p = loadTypeAllEntity.getData().getLoan_need_lists().size();
                                loan_need_lists.clear();
                                loan_need_lists = loadTypeAllEntity.getData().getLoan_need_lists();
                                for (int i = 0; i < p; i++) {
                                    have_flowlayout_xy.add(loadTypeAllEntity.getData().getLoan_need_lists().get(i).getValue());
                                }
                                adapter_weneed.addItems(have_flowlayout_xy);
                                for (int x : BaseApplication.getInstance().getPendingIds()) {
                                    adapter_weneed.selectItem(x);
                                }
                                if (BaseApplication.getInstance().getSelectedIds().size() == 0 && BaseApplication.getInstance().getPendingIds().size() > 0) {
                                    loan_type.setRankName(adapter_weneed.getItem(BaseApplication.getInstance().getPendingIds().first()));
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public void setMainClickHide() {
        // Closes whichever filter panels are open and resets their highlights, without notifying
        // the host.
        if (sf_layout.getVisibility() == View.VISIBLE) {
            sf_layout.setVisibility(View.GONE);
            identity_btn.setColorTwo(false);
        }
        if (load_type_layout.getVisibility() == View.VISIBLE) {
            load_type_layout.setVisibility(View.GONE);
            loan_type.setColorTwo(false);
        }

    }

    public void setListener() {
        is_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the ids of the selected has-tags: positions holding ids 3 and 7 build
                // "3,7," and the trailing comma is cut to give "3,7". Their order follows the
                // set's iteration, and with nothing selected the key stays empty.
                Set<Integer> p1 = adapter_wehave.getSelectedPositionSet();
                AppConfig.CURRENT_KEY = "";
                if (p1.size() != 0) {
                    for (int x : p1) {
                        AppConfig.CURRENT_KEY += loan_has_lists.get(x).getId() + ",";
                    }
                    AppConfig.CURRENT_KEY = AppConfig.CURRENT_KEY.substring(0, AppConfig.CURRENT_KEY.length() - 1);
                }
                Set<Integer> p2 = adapter_weneed.getSelectedPositionSet();
                if (p2.size() != 0) {
                    // The need grid is single-select, so at most one id is found; with none,
                    // NEED_ID falls back to 0.
                    for (int m : p2) {
                        AppConfig.NEED_ID = loan_need_lists.get(m).getId();
                    }
                } else {
                    AppConfig.NEED_ID = 0;
                }
                // Saves the grid positions so getLoadTypesList can reselect them after the tags
                // reload.
                BaseApplication.getInstance().getSelectedIds().clear();
                BaseApplication.getInstance().getPendingIds().clear();
                BaseApplication.getInstance().getSelectedIds().addAll(p1);
                BaseApplication.getInstance().getPendingIds().addAll(p2);
                load_type_layout.setVisibility(View.GONE);
                callBackProduct.showLayout(1);
                createSercher();
            }
        });
        reset_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the selections and saved positions are cleared; CURRENT_KEY and NEED_ID in
                // AppConfig keep their values until is_ok runs again.
                adapter_wehave.clearSelection();
                adapter_weneed.clearSelection();
                BaseApplication.getInstance().getSelectedIds().clear();
                BaseApplication.getInstance().getPendingIds().clear();
                adapter_weneed.notifyDataSetChanged();
                adapter_wehave.notifyDataSetChanged();
            }
        });

        // Makes the sort button draggable inside vi_vi, snapping it to the nearest side edge on
        // release.
        paixu_iamge.setOnTouchListener(new View.OnTouchListener() {
            int lastX, lastY; // 记录移动的最后的位置
            int btnHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 获取Action
                switch (event.getAction()) {
                    // Touch-down records the raw finger position and the container size, and
                    // counts the gesture as a tap by default while is_drag allows it.
                    case MotionEvent.ACTION_DOWN:
                        // 获取手指第一次接触屏幕的位置，相对于模拟器左上角的距离
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        screenWidth = vi_vi.getWidth();
                        screenHeight = vi_vi.getHeight();
                        btnHeight = paixu_iamge.getHeight();//获取图片高
                        if (is_drag) {
                            tuodong = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        is_drag = false;
                        tuodong =false;
                        // 移动中动态设置位置
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        is_drag=true;
                        if (dx == 0 && dy == 0) {
                            tuodong = true;
                        } else {
                            tuodong = false;
                        }
                        // Moves under 5 px in both axes still count as a tap until is_cr records a
                        // larger move in this gesture.
                        if (Math.abs(dx) < 5 && Math.abs(dy) < 5) {
                            if (!is_cr) {
                                tuodong = true;
                            }
                        } else {
                            is_cr = true;
                            tuodong = false;
                        }

                        int left = v.getLeft() + dx;
                        int top = v.getTop() + dy;
                        int right = v.getRight() + dx;
                        int bottom = v.getBottom() + dy;
                        // Keeps the button inside the container, e.g. left -12 with width 120
                        // becomes left 0, right 120.
                        if (left < 0) {
                            left = 0;
                            right = left + v.getWidth();
                        }
                        if (right > screenWidth) {
                            right = screenWidth;
                            left = right - v.getWidth();
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = top + v.getHeight();
                        }
                        if (bottom > screenHeight) {
                            bottom = screenHeight;
                            top = bottom - v.getHeight();
                        }
                        // Positions the view directly with layout() rather than through layout
                        // params.
                        v.layout(left, top, right, bottom);
                        // 将当前的位置再次设置，以便下次进行移动计算
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // On release the button snaps by its left edge: in a 1080 px wide
                        // container, left 300 moves it to x 0 and left 700 to x 1080 - btnHeight.
                        // Its new width equals its height.
                        int dx1 = (int) event.getRawX() - lastX;
                        int dy1 = (int) event.getRawY() - lastY;

                        int left1 = v.getLeft() + dx1;
                        int top1 = v.getTop() + dy1;
                        int right1 = v.getRight() + dx1;
                        int bottom1 = v.getBottom() + dy1;
                        if (left1 < (screenWidth / 2)) {
                            v.layout(0, top1, btnHeight, bottom1);
                        } else {
                            v.layout(screenWidth - btnHeight, top1, screenWidth, bottom1);
                        }
                        is_cr = false;
                        break;
                }
                // Returning false leaves the event to the default handling, so the click listener
                // still fires after the finger lifts.
                return false;
            }
        });
        paixu_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a gesture still marked as a tap opens the sort pop.
                if (tuodong) {
                    initPop();
                    is_drag = false;
                    sf_layout.setVisibility(View.GONE);
                    if (callBackProduct != null) {
                        callBackProduct.showLayout(1);
                    }
                }
            }
        });
        // Tapping the identity panel's own background closes it.
        sf_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sf_layout.getVisibility() == View.VISIBLE) {
                    identity_btn.setColorTwo(false);
                    hideSFLayout();
                }

            }
        });
        // Toggles the loan-type panel; opening it closes the identity panel and moves the
        // highlight to this button.
        loan_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (load_type_layout.getVisibility() == View.VISIBLE) {
                    load_type_layout.setVisibility(View.GONE);
                    callBackProduct.showLayout(1);
                    loan_type.setColorTwo(false);
                } else {
                    load_type_layout.setVisibility(View.VISIBLE);
                    mountmoney.setColorTwo(false);
                    loan_type.setColorTwo(true);
                    identity_btn.setColorTwo(false);
                    sf_layout.setVisibility(View.GONE);
                    callBackProduct.showLayout(0);
                }
            }
        });
        // Tapping the area below the grids closes the loan-type panel without applying any choice.
        bottom_layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (load_type_layout.getVisibility() == View.VISIBLE) {
                    load_type_layout.setVisibility(View.GONE);
                    callBackProduct.showLayout(1);
                    loan_type.setColorTwo(false);
                }
            }
        });
        // Closes both panels, then opens or closes the amount pop.
        mountmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mountmoney.setColorTwo(true);
                loan_type.setColorTwo(false);
                identity_btn.setColorTwo(false);
                sf_layout.setVisibility(View.GONE);
                load_type_layout.setVisibility(View.GONE);
                callBackProduct.showLayout(1);
                initMoneyPop(listText, "金额");
            }
        });
        // Toggles the identity panel and closes the loan-type panel.
        identity_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mountmoney.setColorTwo(false);
                loan_type.setColorTwo(false);
                load_type_layout.setVisibility(View.GONE);
                if (sf_layout.getVisibility() == View.VISIBLE) {
                    identity_btn.setColorTwo(false);
                    hideSFLayout();
                } else {
                    identity_btn.setColorTwo(true);
                    sf_layout.setVisibility(View.VISIBLE);
                    if (callBackProduct != null) {
                        callBackProduct.showLayout(0);
                    }
                }
            }
        });
        sdcs.jingqueListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBackProduct.callProduct();
            }
        });
        // Opens the detail screen with the tapped row's product id and the saved user id.
        composite_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("info", compositeAdapter.getItems().get(position).getPlatform_product_id());
                ActivityNavigator.openProductDetails(mContext, CommonUtils.getSavedUserId(mContext), (compositeAdapter.getItems().get(position).getPlatform_product_id()));
            }
        });
        composite_listview.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore(int number) {
                // After 500 ms, reaching pageCount marks the list as having no more data and a
                // lower page fetches the next one. While pageCount is still -1 neither branch
                // runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (currentPage == pageCount) {
                            load_more = false;
                            composite_listview.onLoadMoreNoData();
                        } else if (currentPage < pageCount) {
                            currentPage++;
                            load_more = true;
                            getDataFromService(AppConfig.SORT_TYPE, currentPage, AppConfig.IDENTITY_TYPE, AppConfig.LOAN_MONEY, AppConfig.NEED_ID, AppConfig.CURRENT_KEY);
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * @describe:滚动屏幕所对应的参数
     */
    int screenHeight;
    /**
     * Bounds for clamping and snapping the sort button; initUiSize sets them to the display size
     * and each touch-down replaces them with vi_vi's size.
     */
    int screenWidth;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with no parent.
        return inflater.inflate(R.layout.product_fragment, null);
    }

    @Override
    protected void release() {
        loadingView = null;
    }

    /**
     * @score:筛选帮助设置
     */
    public void setSerchStr(boolean isw, String type) {
        // Maps the identity code to a tag position the same way setSecFirst does, then searches
        // from page one; Integer.valueOf throws on a non-numeric type.
        AppConfig.IDENTITY_TYPE = Integer.valueOf(type);
        if (AppConfig.IDENTITY_TYPE == 1) {
            adapte_id.selectItem(2);
        } else if (AppConfig.IDENTITY_TYPE == 2) {
            adapte_id.selectItem(1);
        } else if (AppConfig.IDENTITY_TYPE == 3) {
            adapte_id.selectItem(3);
        } else {
            adapte_id.selectItem(4);
        }
        createSercher();
    }

    public void setSerchMain(String type, String money) {
        // A null or empty amount means no amount limit (0).
        if (!TextUtils.isEmpty(money)) {
            AppConfig.LOAN_MONEY = Integer.valueOf(money);
        } else {
            AppConfig.LOAN_MONEY = 0;
        }
        createSercher();
    }

    /**
     * Closes each open panel and notifies the host once per closed panel, so with both open
     * showLayout(1) is sent twice.
     */
    public void dklxHide() {
        if (load_type_layout.getVisibility() == View.VISIBLE) {
            load_type_layout.setVisibility(View.GONE);
            callBackProduct.showLayout(1);
            loan_type.setColorTwo(false);
        }
        if (sf_layout.getVisibility() == View.VISIBLE) {
            sf_layout.setVisibility(View.GONE);
            identity_btn.setColorTwo(false);
            callBackProduct.showLayout(1);
        }
    }

    /**
     * getHide reports whether the loan-type panel is open, getsfHide whether the identity panel
     * is.
     */
    public boolean getHide() {
        if (load_type_layout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public boolean getsfHide() {
        if (sf_layout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    /**
     * @score:统计代码
     */
    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page started in onResume under the same page name.
        MobclickAgent.onPageEnd("产品大全列表");// 统计页面
    }

    /**
     * Leaves the identity button highlight alone; callers reset it themselves where needed.
     */
    public void hideSFLayout() {
        sf_layout.setVisibility(View.GONE);
        if (callBackProduct != null) {
            callBackProduct.showLayout(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("产品大全列表"); // 统计页面
    }

    @Override
    public void BeginRefresh(PtrFrameLayout frame) {
        currentPage = 1;
        compositeAdapter.clearItems();
        ApiService.getInstance().getSearchProductBytj(AppConfig.SORT_TYPE,
                currentPage, 10, AppConfig.IDENTITY_TYPE, AppConfig.LOAN_MONEY, AppConfig.NEED_ID, AppConfig.CURRENT_KEY, new ApiCallback<ProductDaQuanDataEntity>() {
                    @Override
                    public void onError(Call call, Exception ex, int id) {
                        composite_ptrframe.refreshComplete();
                        composite_listview.onLoadMoreComplete(true);
                    }

                    @Override
                    public void onResponse(ProductDaQuanDataEntity response, int id) {
                        // Other codes leave the list empty and the empty-view state unchanged.
                        if (response.getCode() == 200 && response.getError_code() == 0) {
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                compositeAdapter.addItems(response.getData().getList());
                                hideEmptyView(true);
                            } else {
                                hideEmptyView(false);
                            }
                        }
                        composite_ptrframe.refreshComplete();
                        composite_listview.onLoadMoreComplete(true);
                    }
                });
    }

    /**
     * @score:数据请求
     */
    public void getDataFromService(int sortType, int currentPage, final int zt, int loanMoney, int needId,
                                   String loan_id) {
        // Relabels the filter buttons from the requested values, then fetches the page; the
        // parameter currentPage shadows the field.
        Log.i("infoztme", "" + zt);
        // Codes map to labels as 1 学生党 and 2 上班族, matching the tag positions chosen in onClick.
        switch (zt) {
            case 0:
                identity_btn.setRankName("身份不限");
                break;
            case 1:
                identity_btn.setRankName("学生党");
                break;
            case 2:
                identity_btn.setRankName("上班族");
                break;
            case 3:
                identity_btn.setRankName("生意人");
                break;
            case 4:
                identity_btn.setRankName("自由职业");
                break;
            default:
                break;
        }
        // MONEY_INDEX is the amount pop position, so it has to be a valid index into listText.
        mountmoney.setRankName(listText[AppConfig.MONEY_INDEX]);
        // The loan-type label shows the first selected has-tag, else the first selected need-tag,
        // each followed by "...".
        if (adapter_wehave.getSelectedPositionSet().size() > 0) {
            Integer integer = adapter_wehave.getSelectedPositionSet().iterator().next();
            loan_type.setRankName(adapter_wehave.getItems().get(integer) + "...");
        } else if (adapter_weneed.getSelectedPositionSet().size() > 0) {
            Integer integer = adapter_weneed.getSelectedPositionSet().iterator().next();
            loan_type.setRankName(adapter_weneed.getItems().get(integer) + "...");
        } else {
            loan_type.setRankName("贷款类型");
        }
        //产品大全列表
        if (CommonUtils.isNetworkAvailable(mContext)) {
            ApiService.getInstance().getSearchProductBytj(sortType,
                    currentPage, 10, zt, loanMoney, needId, loan_id, new
                            ApiCallback<ProductDaQuanDataEntity>() {
                                @Override
                                public void onError(Call call, Exception ex, int id) {
                                    // A failed next page is asked for again by the next load-more.
                                    if (load_more) {
                                        // Here currentPage is the parameter, so the field has to
                                        // be reached through ProductFragment.this.
                                        ProductFragment.this.currentPage--;
                                    }
                                    composite_ptrframe.refreshComplete();
                                    loadingView.dismissWithSuccess();
                                    composite_listview.onLoadMoreComplete(true);
                                    showToast("网络信号差，请稍后再试");
                                }

                                @Override
                                public void onResponse(ProductDaQuanDataEntity response, int id) {
                                    loadingView.dismissWithSuccess();
                                    if (response.getCode() == 200 && response.getError_code() == 0) {
                                        // A follow-up page appends its rows; a first page replaces
                                        // the list and updates pageCount.
                                        if (load_more) {
                                            if (response.getData() != null && response.getData().getList().size() > 0) {
                                                compositeAdapter.addItems(response.getData().getList());
                                                hideEmptyView(true);
                                            } else {
                                                hideEmptyView(false);
                                            }
                                            composite_ptrframe.refreshComplete();
                                            composite_listview.onLoadMoreComplete(true);
                                        } else {
                                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                                // pageCount changes only here, on a non-empty first
                                                // page.
                                                pageCount = response.getData().getPageCount();
                                                compositeAdapter.clearItems();
                                                compositeAdapter.addItems(response.getData().getList());
                                                // createSercher sets SEARCH_STATE to 2, so a fresh
                                                // search scrolls back to the top.
                                                if (AppConfig.SEARCH_STATE == 2) {
                                                    composite_listview.setSelection(0);
                                                }
                                                hideEmptyView(true);
                                            } else {
                                                hideEmptyView(false);
                                            }
                                        }
                                    } else if (response.getError_code() == 1500) {
                                        // Error code 1500 empties the list and shows the empty
                                        // view; other failure codes keep the current rows.
                                        hideEmptyView(false);
                                        compositeAdapter.clearItems();
                                    }
                                    composite_ptrframe.refreshComplete();
                                    composite_listview.onLoadMoreComplete(true);
                                    // Drops every filter button highlight once a response has
                                    // arrived.
                                    setDefaultStyle();
                                }
                            });
        } else {
            // Without a network the loading view closes and no request is sent.
            loadingView.dismissWithSuccess();
            showToast("请检查网络");
        }

    }

    public void setCallBackListenr(CallBackProduct callBack) {
        this.callBackProduct = callBack;
    }

    /**
     * The host receives showLayout(0) when a filter panel opens and showLayout(1) when one closes;
     * callProduct comes from the title-bar buttons.
     */
    public interface CallBackProduct {
        void showLayout(int a);

        void callProduct();


    }

    /**
     * @score: 混合，贷款类型
     */
    @Override
    public void clickOk(int position) {
        // Sort position 5 also turns on the list adapter's highlight; the position itself becomes
        // SORT_TYPE.
        if (position == 5) {
            compositeAdapter.setHighlighted(true);
        } else {
            compositeAdapter.setHighlighted(false);
        }
        hidePop();
        AppConfig.SORT_TYPE = position;
        createSercher();
    }

    /**
     * @score:隐藏金额的为弹框
     */
    @Override
    public void sexdisdpop() {
        hideMoneyPop();
    }

    /**
     * 重写回调函数:金额
     */
    @Override
    public void clickOk(String text, int position) {
        // Parses the chosen amount text: "10万元" becomes "100000" and so 100000, "500元" becomes
        // 500, and "金额不限" becomes 0.
        AppConfig.MONEY_INDEX = position;
        if (text.contains("万元")) {
            AppConfig.LOAN_MONEY = Integer.valueOf(text.replace("万元", "0000"));
            AppConfig.MONEY_TEXT = text;
        } else if (text.contains("金额")) {
            AppConfig.LOAN_MONEY = 0;
            AppConfig.MONEY_TEXT = "";
        } else {
            AppConfig.MONEY_TEXT = text;
            AppConfig.LOAN_MONEY = Integer.valueOf(text.replace("元", ""));
        }
        // MONEY_TEXT ends up as the digits of LOAN_MONEY, e.g. "100000", or empty for no limit,
        // overriding what was set above.
        if (text.contains("金额")) {
            AppConfig.MONEY_TEXT = "";
        } else {
            AppConfig.MONEY_TEXT = "" + AppConfig.LOAN_MONEY;
        }
        hideMoneyPop();
        createSercher();
    }

    /**
     * @score:查询
     */
    public void createSercher() {
        // Restarts at page one as a fresh search: the response replaces the list and scrolls to
        // the top.
        currentPage = 1;
        AppConfig.SEARCH_STATE = 2;
        load_more = false;
        newSearch();
    }

    /**
     * @describe:显示借款选择控件
     */
    public void showMoneyPop() {
        // Preselects the current amount, shows the pop from the bottom, and dims the window.
        moneypop.selectItem(AppConfig.MONEY_INDEX);
        moneypop.showAtLocation(loan_type, Gravity.BOTTOM, 0, 0);
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * @describe:隐藏借款选择控件
     */
    public void hideMoneyPop() {
        moneypop.dismiss();
        lp.alpha = 1.0f;
        mountmoney.setColorTwo(false);
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * @score:恢复原来的
     */
    public void setDefaultStyle() {
        identity_btn.setColorTwo(false);
        mountmoney.setColorTwo(false);
        loan_type.setColorTwo(false);
    }

    /**
     * @param：title:借款还是类型
     * @score:借款弹框
     */
    public void initMoneyPop(String strArray[], String title) {
        // The pop is built once with the first call's items and title; later calls only toggle it.
        if (moneypop == null) {
            moneypop = new AmountMoneyPop(mContext);
            moneypop.setListener(this);
            moneypop.showItems(strArray);
            moneypop.setTitle(title);
        }
        if (moneypop.isShowing()) {
            hideMoneyPop();
        } else {
            showMoneyPop();
        }
    }

    @Override
    public void onClick(int p, View view) {
        // Maps tag position to identity code: 0 to 0, 1 to 2, 2 to 1, 3 to 3, anything else to 4.
        if (p == 0) {
            AppConfig.IDENTITY_TYPE = 0;
        } else if (p == 1) {
            AppConfig.IDENTITY_TYPE = 2;
        } else if (p == 2) {
            AppConfig.IDENTITY_TYPE = 1;
        } else if (p == 3) {
            AppConfig.IDENTITY_TYPE = 3;
        } else {
            AppConfig.IDENTITY_TYPE = 4;
        }
        hideSFLayout();
        createSercher();
    }

    /**
     * @score:排序弹框
     */
    public void initPop() {
        // Same lazy create-then-toggle pattern as initMoneyPop; the name colors are refreshed
        // after each toggle.
        if (pop == null) {
            pop = new LoanTypePop(mContext);
            pop.setClickListener(this);
        }
        if (pop.isShowing()) {
            hidePop();
        } else {
            showPop();
        }
        pop.updateNameColors();
    }

    /**
     * @describe:显示借款选择控件
     */
    public void showPop() {
        // Shows the sort pop at the bottom, anchored on the title bar, and dims the window.
        pop.showAtLocation(sdcs, Gravity.BOTTOM, 0, 0);
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * @describe:隐藏借款选择控件
     */
    public void hidePop() {
        // Closes the sort pop and restores full window brightness.
        pop.dismiss();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

}
