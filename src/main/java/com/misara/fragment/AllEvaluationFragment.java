/*
 * Shows all comments of one product in a paged XListView that loads further pages when pulled up.
 * Page 1 is fetched by getDataAllComment from initData and by refreshData from onStart and after
 * each like toggle; both replace the adapter's contents and take pageCount from the reply.
 * onLoadMore advances currentPage and sets load_more so getDataAllComment appends the next page,
 * and a failed append lowers currentPage again. Tapping like goes through zan, deal and
 * stateChage, which adjust the row locally and then reload page 1.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.network.other.ErrorObject;
import com.library.network.other.HttpListener;
import com.misara.adapter.CommentAdapter3;
import com.misara.api.ApiService;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.CommentlistEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;
import com.misara.widget.XListView;

import java.util.ArrayList;

import okhttp3.Call;

public class AllEvaluationFragment extends BaseFragment implements CommentAdapter3.OnZanClickListener, XListView.IXListViewListener {

    CommentAdapter3 adapter;
    String product_id = "";
    XListView comment_listview;
    XListView id_stickynavlayout_innerscrollview;
    ArrayList<CommentlistEntity> list;
    LoadingView mLoding;
    /**
     * Page number last requested; onLoadMore raises it before a request, a failed append lowers
     * it, and a successful refreshData sets it back to 1.
     */
    private int currentPage = 1;

    /**
     * True while the current request appends a further page rather than replacing the list.
     */
    public boolean load_more = false;
    /**
     * Page total from the last first-page reply; it stays -1 until one arrives, which keeps
     * onLoadMore from requesting anything.
     */
    public int pageCount = -1;


    /*****
     * 初始化
     **/
    @Override
    protected void initUiSize() {
        list = new ArrayList<CommentlistEntity>();
        mLoding = new LoadingView(mContext);
        mLoding.setMessage("加载中");
        comment_listview = (XListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        // Only pull-up loading is offered; onRefresh does nothing.
        comment_listview.setPullRefreshEnable(false);
        comment_listview.setPullLoadEnable(true);
        comment_listview.setXListViewListener(this);
    }

    /****
     * 点赞
     **/
    @Override
    public void zan(int commentId, int position) {
        // Without a network the tap is ignored with no message; otherwise the loading view stays
        // up until the like request answers.
        if (CommonUtils.isNetworkAvailable(mContext)) {
            mLoding.show();
            deal(commentId, position);

        }

    }

    /**
     * Must be set before data loads and must parse as an integer, since both fetches call
     * Integer.parseInt on it; an empty id skips the requests.
     */
    public void setProductIdSecond(String id) {
        product_id = id;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CommentAdapter3(mContext);
        adapter.setOnZanClickListener(this);

        // With load_more still false this request replaces the list and attaches the adapter to
        // the list view.
        getDataAllComment(currentPage);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.all_evaluation_fragment, null);
        return contentView;
    }


    /****
     * 全部评论
     **/
    public void getDataAllComment(final int currentPage) {
        if (!TextUtils.isEmpty(product_id)) {
            mHttpApi.fetchCommentList(Integer.parseInt(product_id), 1, currentPage, 10, new HttpListener<CommentlistDataEntity>() {
                @Override
                public void onStart() {


                }

                @Override
                public void onSuccess(CommentlistDataEntity response) {
                    Log.i("info", "全部评论" + response.toString());
                    // The list is made visible before the code is checked, so an empty first page
                    // hides it again below.
                    comment_listview.setVisibility(View.VISIBLE);
                    if (response.getCode() == 200) {
                        // A later page is appended; an empty one adds nothing and leaves pageCount
                        // unchanged.
                        if (load_more == true) {
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                adapter.addComments(response.getData().getList());
                            }
                        } else {
                            adapter.clearComments();
                            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                                pageCount = response.getData().getPageCount();
                                adapter.addComments(response.getData().getList());
                                // Only this path attaches the adapter; refreshData fills the same
                                // adapter without attaching it.
                                comment_listview.setAdapter(adapter);
                                // With zero or one page there is nothing more to fetch, so pull-up
                                // loading is turned off; a pageCount of 3 leaves it on.
                                if (pageCount == 0 || pageCount == 1) {
                                    comment_listview.setPullLoadEnable(false);
                                }

                            } else {
                                comment_listview.setPullLoadEnable(false);
                                comment_listview.setVisibility(View.GONE);
                            }
                        }
                    } else if (load_more) {
                        // The page was not loaded, so the next pull asks for it again.
                        AllEvaluationFragment.this.currentPage--;
                    }
                    onLoadStop();
                }

                @Override
                public void onFailure(ErrorObject errorObj) {
                    if (load_more) {
                        AllEvaluationFragment.this.currentPage--;
                    }
                    onLoadStop();
                }


            });
        }
    }


    /******
     *刷新数据
     **/
    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 each time the fragment starts; the reply resets currentPage and load_more.
        refreshData();
    }

    private void refreshData() {
        if (!TextUtils.isEmpty(product_id)) {
            // Always asks for page 1, whatever currentPage holds.
            mHttpApi.fetchCommentList(Integer.parseInt(product_id), 1, 1, 10, new HttpListener<CommentlistDataEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CommentlistDataEntity response) {
                    Log.i("info", "精彩评论" + response.toString());
                    comment_listview.setVisibility(View.VISIBLE);
                    // The adapter is cleared before the reply is checked, so a reply that fails
                    // the checks leaves the list empty.
                    adapter.clearComments();
                    if (response.getCode() == 200 && response.getError_code() == 0
                            && response.getData() != null && response.getData().getList() != null) {
                        // Page 1 replaces the list, so paging starts again from it.
                        currentPage = 1;
                        load_more = false;
                        comment_listview.setPullLoadEnable(true);
                        pageCount = response.getData().getPageCount();
                        adapter.addComments(response.getData().getList());

                        if (pageCount == 0 || pageCount == 1) {
                            comment_listview.setPullLoadEnable(false);
                        }
                        if (response.getData() != null) {
                            // A valid but empty page 1 hides the list.
                            if (response.getData().getList().size() == 0) {
                                comment_listview.setVisibility(View.GONE);
                            }
                        }
                    }
                    onLoadStop();
                }

                @Override
                public void onFailure(ErrorObject errorObj) {
                    onLoadStop();
                }
            });
        }
    }

    @Override
    protected void release() {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Ends both the refresh and load-more indicators; every success and failure path of the two
     * fetches calls it.
     */
    private void onLoadStop() {
        comment_listview.stopRefresh();
        comment_listview.stopLoadMore();
    }

    /*******
     * 加载更多
     **/
    @Override
    public void onLoadMore() {
        // With pageCount 3, a pull from page 1 moves to page 2 and requests it after the login
        // check, one from page 2 requests page 3, and one at page 3 shows the no-more toast and
        // turns off pull-up loading; if currentPage is above pageCount, as while pageCount is -1,
        // neither branch runs.
        if (currentPage == pageCount) {
            load_more = false;
            showToast("暂无更多数据");
            onLoadStop();
            comment_listview.setPullLoadEnable(false);
        } else if (currentPage < pageCount) {
            currentPage++;
            load_more = true;
            if (currentPage == 2) {
                // Loading past the first page needs complete user info; without it the login
                // screen opens and currentPage returns to 1 with no request sent.
                if (!UserPrefs.isUserInfoComplete(mContext)) {
                    ActivityNavigator.openLogin(mContext);
                    currentPage = 1;
                    onLoadStop();
                } else {
                    getDataAllComment(currentPage);
                }
            } else {
                getDataAllComment(currentPage);
            }
        }
    }

    private void deal(int commentId, int selectedPosition) {
        // A comment already liked (is_useful 1) is sent status 2; any other value is sent status
        // 1.
        if (adapter.getComment(selectedPosition).getIs_useful() == 1) {
            stateChage(2, commentId, selectedPosition);
        } else {
            stateChage(1, commentId, selectedPosition);
        }
    }

    /*********
     * 点赞
     ***/
    private void stateChage(int status, int commentId, final int position) {
        // The loading view shown in zan is dismissed on both error and response.
        ApiService.getInstance().commentLikeRequest(status, commentId, new ApiCallback<ThumbsUpDataEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mLoding.dismissWithSuccess();
            }

            @Override
            public void onResponse(ThumbsUpDataEntity response, int id) {
                mLoding.dismissWithSuccess();
                if (response.getCode() == 200 && response.getError_code() == 0) {
                    // The reply's is_useful decides the local state, not the status sent: 0 marks
                    // the row unliked and lowers its count, anything else marks it liked and
                    // raises it, so a use_count of "7" becomes "6" or "8".
                    if (response.getData().getIs_useful() == 0) {

                        // The loop acts only on the row whose index equals position, so a position
                        // outside the list changes nothing.
                        for (int i = 0; i < adapter.getComments().size(); i++) {
                            if (position == i) {
                                adapter.getComments().get(position).setIs_useful(0);
                                // use_count is kept as a string and parsed with Integer.valueOf,
                                // so a non-numeric count throws NumberFormatException.
                                adapter.getComment(position).setUse_count(Integer.valueOf(adapter.getComments().get(position).getUse_count()) - 1+"");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        showToast("取消点赞");
                    } else {
                        for (int i = 0; i < adapter.getComments().size(); i++) {
                            if (position == i) {
                                adapter.getComments().get(position).setIs_useful(1);
                                adapter.getComments().get(position).setUse_count(Integer.valueOf(adapter.getComments().get(position).getUse_count()) + 1+"");
                            }
                        }
                        adapter.notifyDataSetChanged();
                        showToast("点赞成功");
                    }
                    // Reloading page 1 replaces the list and resets paging, dropping any pages
                    // added by loading more.
                    refreshData();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }
}
