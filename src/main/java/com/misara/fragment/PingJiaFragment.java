/*
 * Lists comments for one product in pages of 10 and lets logged-in users like or unlike a comment.
 * newInstance puts the product id and type into the arguments; initData reads them and starts
 * loading, and onStart resets to page 1 and loads again. Tapping the footer requests the next
 * page, which is appended to the adapter. A like tap sends the opposite of the comment's current
 * state, and the server's reply decides whether the count goes up or down.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.library.network.other.ErrorObject;
import com.library.network.other.HttpListener;
import com.misara.adapter.CommentAdapter3;
import com.misara.api.ApiService;
import com.misara.entity.CommentlistDataEntity;
import com.misara.entity.ThumbsUpDataEntity;
import com.misara.net.ApiServiceImpl;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.LoadingView;

public class PingJiaFragment extends Fragment implements
        CommentAdapter3.OnZanClickListener {
    private ListView listView;
    private LoadingView mLoding;
    CommentAdapter3 adapter;
    /**
     * Client for the comment-list request; it is created in onCreateView, before any load can run.
     */
    private ApiServiceImpl mHttpApi;
    private String product_id;
    private int type = -1;
    /**
     * One-based page number. The footer increments it and onStart resets it to 1.
     */
    int page = 1;
    private TextView footer;

    /**
     * Both values travel as arguments, so initData can read them back when the fragment is
     * created.
     */
    public static PingJiaFragment newInstance(String id, int type) {
        PingJiaFragment mPingJiaFragment = new PingJiaFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("product_id", id);
        mBundle.putInt("type", type);
        mPingJiaFragment.setArguments(mBundle);
        return mPingJiaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mHttpApi = new ApiServiceImpl();
        View view = inflater.inflate(R.layout.fragment_pingjia, null);
        listView = (ListView) view.findViewById(R.id.listView);
        initUiSize();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Runs from onActivityCreated, so product_id and type are set before the first load.
     */
    protected void initData(Bundle savedInstanceState) {
        Bundle aBundle = getArguments();
        product_id = aBundle.getString("product_id");
        type = aBundle.getInt("type");
        loadData();
    }

    /**
     * Each time the fragment starts, the list restarts at page 1 with an empty adapter.
     */
    @Override
    public void onStart() {
        super.onStart();
        page = 1;
        adapter.clearComments();
        loadData();
    }

    private void loadData() {
        if (!TextUtils.isEmpty(product_id)) {
            // Pages hold 10 rows, and each successful page is appended to the adapter; page 1
            // replaces it, so the loads of onActivityCreated and onStart do not show it twice.
            final int requested = page;
            mHttpApi.fetchCommentList(Integer.parseInt(product_id), type, page, 10, new HttpListener<CommentlistDataEntity>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(CommentlistDataEntity details) {
                    // A reply counts as valid only when code is 200 and error_code is 0; any other
                    // reply shows a toast, and network failures are ignored.
                    if (details.getCode() == 200 && details.getError_code() == 0) {
                        if (requested == 1) {
                            adapter.clearComments();
                        }
                        // A valid reply with null data or an empty list leaves the adapter
                        // unchanged.
                        if (details.getData() != null) {
                            if (details.getData().getList().size() > 0) {
                                adapter.addComments(details.getData().getList());
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "没有足够的数据", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

                @Override
                public void onFailure(ErrorObject errorObject) {

                }
            });
        }
    }

    /**
     * The adapter is created here, in onCreateView, so it exists before onActivityCreated and
     * onStart use it.
     */
    protected void initUiSize() {
        mLoding = new LoadingView(getActivity());
        mLoding.setMessage("加载中");
        adapter = new CommentAdapter3(getActivity());
        adapter.setOnZanClickListener(this);
        listView.setAdapter(adapter);


        footer = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.loadmore_text, listView, false);
        listView.addFooterView(footer);
        footer.setText("加载更多");

        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After page 1, a tap requests page 2 and its rows are added below the current
                // ones.
                page++;
                loadData();
            }
        });

    }

    @Override
    public void zan(int id, int position) {
        // Without a network the tap does nothing; logged-out users are sent to login instead of
        // liking.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            if (!UserPrefs.isUserInfoComplete(getActivity())) {
                //未登录
                ActivityNavigator.openLogin(getActivity());
            } else {
                //已登录
                mLoding.show();
                deal(id, position);
            }
        }

    }

    private void deal(int id, int position) {

        // A comment already marked useful (1) sends 2 to unlike it; any other value sends 1 to
        // like it.
        if (adapter.getComment(position).getIs_useful() == 1) {
            stateChage(2, id, position);
        } else {
            stateChage(1, id, position);
        }
    }

    private void stateChage(int userlike, int id, final int position) {
        ApiService.getInstance().commentLikeRequest(userlike, id,
                new ApiCallback<ThumbsUpDataEntity>() {

                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        mLoding.dismissWithSuccess();
                    }


                    @Override
                    public void onResponse(ThumbsUpDataEntity response, int id) {
                        mLoding.dismissWithSuccess();
                        if (response.getCode() == 200) {
                            // The state in the server reply decides the update, not the value that
                            // was sent: 0 means unliked, and anything else means liked.
                            if (response.getData().getIs_useful() == 0) { //取消点赞
                                for (int i = 0; i < adapter.getComments().size(); i++) {
                                    if (position == i) {
                                        adapter.getComments().get(position).setIs_useful(0);
                                        // The count is kept as a string, so it is parsed, changed
                                        // and written back; for example "7" becomes "6" here and
                                        // "8" in the like branch.
                                        int count = Integer.valueOf(adapter.getComments().get(position).getUse_count());
                                        adapter.getComment(position).setUse_count(count - 1 + "");
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "点赞取消", Toast.LENGTH_SHORT).show();
                            } else { //点赞
                                for (int i = 0; i < adapter.getComments().size(); i++) {
                                    if (position == i) {
                                        adapter.getComments().get(position).setIs_useful(1);
                                        int count = Integer.valueOf(adapter.getComments().get(position).getUse_count());
                                        adapter.getComments().get(position).setUse_count(count + 1 + "");

                                    }
                                }
                                adapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.getError_message() + "", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
