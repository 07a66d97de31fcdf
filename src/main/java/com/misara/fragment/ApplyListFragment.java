/*
 * Shows a paged list of one product's comments, 10 per request, for the type given in newInstance
 * (0 or 1). initData and refreshData load page 1 and replace the list. Each EventBus Integer equal
 * to type+10 asks for the next page, but only while the fragment is registered between onStart and
 * onStop. The page and isLoadMore fields carry paging state between a request and its callback.
 * Tapping like sends a toggle request, patches the comment's like count in place, then posts
 * type*111 on the bus.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misara.adapter.CommentAdapter2;
import com.misara.api.ApiService;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyListFragment extends BaseFragment implements CommentAdapter2.OnZanClickListener{
    private RecyclerView recyclerView;
    private CommentAdapter2 adapter;
    private String product_id;
    private int type;
/**
 * 1-based number of the page last requested.
 */
private int page;
    /**
     * When true, a response is appended to the list instead of replacing it.
     */
    private boolean isLoadMore=false;

    /**
     * Stores the id and type as arguments, so they are restored along with the fragment.
     */
    public static ApplyListFragment newInstance(String product_id,int type){
        Bundle args=new Bundle();
        args.putString("product_id",product_id);
        args.putInt("type",type);
        ApplyListFragment fragment=new ApplyListFragment();
        fragment.setArguments(args);
        return  fragment;

    }
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        type=getArguments().getInt("type");
        product_id=getArguments().getString("product_id");
        View v = inflater.inflate(R.layout.fragment_apply_list, null);
        return v;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  loadNextPageData(Integer data){

        // Each list listens only for its own code: type 0 takes 10 and type 1 takes 11, so the 0
        // and 111 posted after a like are ignored here.
        if (data==type+10){
            // Once the last page has loaded, further requests are dropped.
            if (adapter.isLoadFinished()){
                return;
            }
            Log.i("logggg","-------------------------------------------");
            // The page number is raised before the request; onError lowers it again, so a failed
            // load can ask for the same page later.
            page++;
            isLoadMore=true;
            loadData();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses the adapter, so initUiSize must already have created it.
     */
    @Override
    protected void initData(Bundle state) {
                 page=1;
                 adapter.clearComments();
                 adapter.setLoadFinished(false);
                 loadData();
    }
    /**
     * Does nothing before initUiSize has created the adapter. It resets paging so the response
     * replaces the list instead of appending to it.
     */
    public void refreshData(){
        if (adapter!=null){
            page=1;
            adapter.setLoadFinished(false);
            isLoadMore=false;
            loadData();
        }

    }
    private void loadData(){
        Log.i("logggg",page+"\t"+type);
        // An empty id skips the request; a non-numeric id makes parseInt throw.
        if (!TextUtils.isEmpty(product_id)){
            ApiService.getInstance().getCommentListRequest(Integer.parseInt(product_id),type, page, 10, new ApiCallback<CommentlistDataEntity>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed next page is asked for again by the next tap on the footer.
                    if (isLoadMore) {
                        page--;
                    }
                    showToast("网络信号差，请稍后再试");
                }

                @Override
                public void onResponse(CommentlistDataEntity response, int id) {
                    // Only a page-1 reload clears the list, and it does so just before the new
                    // rows are added.
                    if (!isLoadMore) {
                        adapter.clearComments();
                    }
                    if (response.getCode() == 200 && response.getError_code() == 0) {
                        // Example with pageCount 3: page 3 adds its rows and marks loading
                        // finished, while page 4 adds nothing and only marks it finished.
                        if (page<=response.getData().getPageCount()) {
                            if (page == response.getData().getPageCount()) {
                                adapter.setLoadFinished(true);
                            }

                            adapter.addComments(response.getData().getList());
                        }else {
                            // Refreshes the view only when the finished state actually changes.
                            if (!adapter.isLoadFinished()) {
                                adapter.setLoadFinished(true);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }else {
                        // A failed code ends paging, so later next-page events are dropped.
                        adapter.setLoadFinished(true);
                        adapter.notifyDataSetChanged();
                    }
                    // Set after every response, so later loads append until refreshData resets the
                    // flag.
                    isLoadMore=true;
                }
            });
        }
    }

    @Override
    protected void initUiSize() {
        recyclerView = (RecyclerView) findViewById(R.id.fragment_applylist_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        adapter = new CommentAdapter2(getActivity());
        adapter.setZanListener(this);
         adapter.setCurrentPage(type);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void release() {
    }

    @Override
    public void zan(int commentId,int index) {
        // Needs the network first, then complete user info, before any like request is sent.
        if (CommonUtils.isNetworkAvailable(mContext)){
            if (!UserPrefs.isUserInfoComplete(mContext))
                ActivityNavigator.openLogin(mContext);
            else
                deal(commentId,index);
        }else {
            showToast("请检查网络");
        }
    }
    private void deal(int commentId,int index){
        // Sends operation 2 when the comment is already liked and 1 otherwise, so a tap toggles
        // the like.
        if (adapter.getComment(index).getIs_useful()==1){
            stateChage(2,commentId,index);
        }else {
            stateChage(1,commentId,index);
        }
    }
    private void stateChage(final int operation, final int commentId, final int index){
        ApiService.getInstance().commentLikeRequest(operation, commentId, new ApiCallback<ThumbsUpDataEntity>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("网络信号差，请稍后再试");
            }

            @Override
            public void onResponse(ThumbsUpDataEntity response, int id) {
                if (response.getCode()==200&&response.getError_code()==0){
                    // The server's returned is_useful value decides the outcome, not the request
                    // that was sent.
                    if (response.getData().getIs_useful()==0){
                        adapter.getComment(index).setIs_useful(0);
                        // use_count is kept as a string, so it is parsed, lowered by one and
                        // stored back, e.g. "3" becomes "2".
                        adapter.getComment(index).setUse_count(""+(Integer.valueOf(adapter.getComment(index).getUse_count())-1));

                     if (ApplyListFragment.this.type==0){
                         // In the type 0 list, a comment left with fewer than 2 likes is removed,
                         // e.g. a count going from "2" to "1" removes the row.
                         if (Integer.parseInt(adapter.getComment(index).getUse_count())<2){
                             adapter.removeComment(index);
                         }else {
                             adapter.notifyDataSetChanged();
                         }
                     }else {
                         adapter.notifyDataSetChanged();
                     }
                        showToast("取消点赞");
                    }else {
                        adapter.getComment(index).setIs_useful(1);
                        // Raises the like count the same way, e.g. "3" becomes "4".
                        adapter.getComment(index).setUse_count(""+(Integer.valueOf(adapter.getComment(index).getUse_count())+1));
                        adapter.notifyDataSetChanged();
                        showToast("点赞成功");
                    }
                    // 111 or 0: the rating page reloads its scores and the other list
                    EventBus.getDefault().post(new Integer(ApplyListFragment.this.type*111));
                }else {
                    showToast(response.getError_message());
                }
            }
        });
    }
}
