/*
 * Shows a paged comment list for one product and lets the user like or unlike comments.
 * setProductIdFirst must supply the id first, because both loaders skip the request while
 * product_id is empty. initData uses comment_listview, which initUiSize assigns, so initUiSize has
 * to run before it. onStart reloads page 1 through refreshData, which replaces the list. Pull-up
 * loading goes through onLoadMore, which advances currentPage against pageCount and calls getData
 * with load_more set so the reply is appended. A like request updates the tapped row in place and
 * then reloads page 1.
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

public class WonderfulFragment extends BaseFragment  implements CommentAdapter3.OnZanClickListener,XListView.IXListViewListener{
    CommentAdapter3 adapter;
    XListView comment_listview;
    /**
     * 1-based index of the page last requested; it is stepped back when an appended page fails, so
     * a retry asks for the same page.
     */
    private int currentPage =1;
    /**
     * True marks the pending getData reply as an append of a later page; false means the reply
     * replaces the list.
     */
    public boolean load_more = false;
    /**
     * Stays -1 until a reply supplies the server's page count; while it is -1, onLoadMore does
     * nothing, since currentPage 1 is neither equal to it nor below it.
     */
    public int pageCount=-1;
    LoadingView mLoding;
    String product_id="";
    ArrayList<CommentlistEntity> list;
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.wonderful_fragment, null);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new CommentAdapter3(mContext);
        comment_listview.setAdapter(adapter);
        adapter.setOnZanClickListener(this);
        // The first load asks for currentPage 1 with load_more false, so its reply replaces the
        // adapter contents.
        getData(currentPage);
    }
    @Override
    public void initUiSize() {
        list = new ArrayList<>();
        // 初始化进度条
        mLoding =new LoadingView(mContext);

        mLoding.setMessage("加载中");
        comment_listview = (XListView) findViewById(R.id.id_stickynavlayout_innerscrollview);
        comment_listview.setPullRefreshEnable(false);      //下拉刷新
        comment_listview.setPullLoadEnable(true);        //上拉更多
        comment_listview.setXListViewListener(this);
        setListener();

    }

    public void setListener() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 on every start and replaces the adapter contents; the reply resets
        // currentPage.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private  void  refreshData(){
        if(!TextUtils.isEmpty(product_id)){
            // Integer.parseInt throws if product_id is not numeric; the third argument is the
            // page, fixed at 1 here.
            mHttpApi.fetchCommentList(Integer.parseInt(product_id), 0, 1,10,new HttpListener<CommentlistDataEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CommentlistDataEntity objects) {
                    Log.i("info","精彩评论"+objects.toString());
                    comment_listview.setVisibility(View.VISIBLE);
                    // Clearing happens before the code check, so an error reply leaves the list
                    // empty but still visible.
                    adapter.clearComments();
                    if(objects.getCode()==200&&objects.getError_code()==0){
                        // Page 1 replaces the list, so paging starts again from it.
                        currentPage=1;
                        load_more=false;
                        comment_listview.setPullLoadEnable(true);
                        pageCount=objects.getData().getPageCount();
                        adapter.addComments(objects.getData().getList());
                        // With zero or one page, pull-up loading is switched off again right after
                        // being re-enabled above.
                        if(pageCount==0||pageCount==1){
                            comment_listview.setPullLoadEnable(false);   //不能上拉加载
                        }
                        // An empty first page hides the list view.
                        if(objects.getData()!=null&&objects.getData().getList().size()==0){
                            comment_listview.setVisibility(View.GONE);
                        }
                    }
                    onLoadStop();
                }

                @Override
                public void onFailure(ErrorObject error) {
                    onLoadStop();
                }
            });
        }
    }
    /**
     * 获取评论列表
     */
    public void getData(int page_number){
        if(!TextUtils.isEmpty(product_id)){
            mHttpApi.fetchCommentList(Integer.parseInt(product_id), 0, page_number,10,new HttpListener<CommentlistDataEntity>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CommentlistDataEntity objects) {
                    Log.i("info","精彩评论"+objects.toString());
                    // Unlike refreshData, only code is checked here, not error_code.
                    if(objects.getCode()==200){
                        // Append path: a missing or empty page adds nothing, and currentPage stays
                        // advanced.
                        if (load_more) {
                            if (objects.getData()!= null && (objects.getData().getList()) != null) {
                                if (objects.getData().getList().size() > 0) {
                                    adapter.addComments(objects.getData().getList());
                                }
                            }
                        } else {
                            // Replace path: pageCount changes only when the page has items, and an
                            // empty page turns pull-up loading off.
                            adapter.clearComments();
                            if (objects.getData()!= null && (objects.getData().getList()) != null
                                    && objects.getData().getList().size() > 0) {
                                pageCount=objects.getData().getPageCount();
                                adapter.addComments(objects.getData().getList());
                            }else{
                                comment_listview.setPullLoadEnable(false);
                            }
                        }
                    } else if (load_more) {
                        // The page was not loaded, so the next pull asks for it again.
                        currentPage--;
                    }
                    onLoadStop();
                }

                @Override
                public void onFailure(ErrorObject error) {
                    // A failed append steps the counter back, while a failed replace leaves the
                    // current list untouched.
                    if (load_more) {
                        currentPage--;
                    }
                    onLoadStop();
                }
            });
        }
    }

    @Override
    protected void release() {

    }

    /**
     * 设置商品id
     */
    public void   setProductIdFirst(String id){
        product_id=id;
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Example: with pageCount 3, currentPage 3 shows "no more" and disables pull-up, while
        // currentPage 2 becomes 3 and that page is fetched.
        if(currentPage==pageCount){
            load_more=false;
            showToast("暂无更多数据");
            onLoadStop();
            comment_listview.setPullLoadEnable(false);   //不能上拉加载
        }else if(currentPage < pageCount){
            currentPage++;
            load_more=true;
            // Pages past the first need complete user info. Without it the login screen opens and
            // currentPage returns to 1, so the next pull asks for page 2 again.
            if (currentPage == 2) {        //第二页的时候，检测是否资料已完整
                if (!UserPrefs.isUserInfoComplete(mContext)) {
                    ActivityNavigator.openLogin(mContext);
                    currentPage = 1;
                    onLoadStop();
                } else {
                    getData(currentPage);
                }
            } else {
                getData(currentPage);
            }
        }

    }
    /**
     * Stops both XListView indicators; every reply path of both loaders ends here, so the spinners
     * are reset.
     */
    private void onLoadStop() {
        comment_listview.stopRefresh();
        comment_listview.stopLoadMore();
    }
    @Override
    public void zan(int comment_id, int pos) {
        // With no network the tap is ignored without a message; incomplete user info opens login
        // instead of sending a request.
        if(CommonUtils.isNetworkAvailable(mContext)){
            if (!UserPrefs.isUserInfoComplete(mContext)) {
                ActivityNavigator.openLogin(mContext);
            }else{
                mLoding.show();
                deal(comment_id,pos);
            }
        }
    }
    /**
     * 评论点赞
     */
    private  void  deal(int comment_id,int pos){
        // The tapped row's is_useful picks the request: 1 (already liked) sends state 2 to unlike,
        // and any other value sends 1 to like.
        if(adapter.getComment(pos).getIs_useful()==1){

            stateChage(2,comment_id,pos);
        }else{

             stateChage(1,comment_id,pos);
        }

    }

    /**
     * 改变状态
     * @param state   1 赞  2取消赞
     */
    private  void  stateChage(int state,int comment_id,final  int pos){
        ApiService.getInstance().commentLikeRequest(state, comment_id, new ApiCallback<ThumbsUpDataEntity>() {
            @Override
            public void onError(Call call, Exception e, int tag) {
                // The loading dialog shown in zan is dismissed in both callbacks.
                mLoding.dismissWithSuccess();
            }

            @Override
            public void onResponse(ThumbsUpDataEntity response, int tag) {
                mLoding.dismissWithSuccess();
                if(response.getCode()==200&&response.getError_code()==0){
                    // The is_useful returned by the server decides the local update, not the
                    // requested state. use_count is parsed as an integer and moved by one, so "5"
                    // becomes "4" on unlike. The loop changes a row only when pos is within the
                    // list.
                    if(response.getData().getIs_useful()==0){
                        for(int i=0;i<adapter.getComments().size();i++){
                            if(pos==i){
                                adapter.getComments().get(pos).setIs_useful(0);
                                int a =Integer.valueOf(adapter.getComments().get(pos).getUse_count());
                                adapter.getComment(pos).setUse_count("" + (a -1));
                            }

                        }

                        adapter.notifyDataSetChanged();
                        showToast("取消点赞");
                    }else{
                        for(int i=0;i<adapter.getComments().size();i++){
                            if(pos==i){
                                adapter.getComments().get(pos).setIs_useful(1);
                                int a =Integer.valueOf(adapter.getComments().get(pos).getUse_count());
                                adapter.getComments().get(pos).setUse_count("" + (a +1));
                            }

                        }
                        adapter.notifyDataSetChanged();
                        showToast("点赞成功");
                    }
                    // After a successful toggle page 1 is reloaded, which drops any appended pages
                    // and resets currentPage.
                    refreshData();
                }else{
                    showToast(response.getMessage());

                }
            }
        });
    }
}
