/*
 * Hosts one product's rating header and two ApplyListFragment pages (type 0 featured, type 1 all)
 * in a ViewPager with XTabLayout tabs. loadData fetches the score summary while a loading view is
 * shown, and setStars writes the tab counts, logo and star bars. Each onStart registers on
 * EventBus and reloads the scores and both lists. Any Integer event reloads the scores, and the
 * codes 0 and 111 posted after a like also reload one list. Opening the all-reviews tab requires
 * complete user info.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.squareup.picasso.Picasso;
import com.misara.adapter.FragmentTabAdapter;
import com.misara.api.ApiService;
import com.misara.entity.CommentstarDataEntity;
import com.misara.entity.ProductDetilsEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.ApiCallback;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.FlexBoxLayout;
import com.misara.widget.LoadingView;
import com.misara.widget.RoundImageView;
import com.misara.widget.StarBar;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyPJFragment extends BaseFragment {
    XTabLayout tabs;
    ViewPager viewpager;
    FragmentTabAdapter adapter;
    LoadingView loadingView;
    TextView text_indn;
    String product_id="";
    TextView product_name_comment;
    FlexBoxLayout flex_layout_comment;
    StarBar starBar;
    StarBar starBar_sd_liucheng;
    StarBar starBar_sd_speed;
    StarBar starBar_sd_lilv;
    TextView score_comment;
    RoundImageView icon_product_comment;
    /**
     * The product id travels in the arguments and is read back in initView.
     */
    public static ApplyPJFragment newInstance(String product_id){
        Bundle args=new Bundle();
        ApplyPJFragment applyPJFragment=new ApplyPJFragment();
        args.putString("product_id",product_id);
        applyPJFragment.setArguments(args);
        return applyPJFragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_apply_pj, null);
        product_id=getArguments().getString("product_id");
        return v;
    }

    @Override
    protected void initData(Bundle state) {
                 loadData();
    }
    /**
     * product_id must be numeric, or parseInt throws before the request is sent.
     */
    private void loadData(){
        loadingView.show();
        ApiService.getInstance().getProductCommentScore(Integer.parseInt(product_id), new ApiCallback<CommentstarDataEntity>() {

 @Override
 public void onError(Call call, Exception e, int id) {
     loadingView.dismissWithFailure();
     showToast("网络信号差，请稍后再试");
 }

 @Override
 public void onResponse(CommentstarDataEntity response, int id) {
     // The loading view closes as a success whenever any response arrives, even one with an error
     // code.
     loadingView.dismissWithSuccess();
     if (response.getCode()==200&&response.getError_code()==0){
         setStars(response);
     }else {
         showToast(response.getError_message());
     }

 }
});
    }
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Runs on every start, so coming back to this screen reloads the scores and both lists.
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePJData(Integer dataEvent) {
        loadData();
        if (dataEvent==111){
           ((ApplyListFragment)adapter.getFragments().get(0)).refreshData();
        }else if (dataEvent==0){
            ((ApplyListFragment)adapter.getFragments().get(1)).refreshData();
        }
    }
    /**
     * The casts rely on the adapter's fragments being the two ApplyListFragments added in
     * initUiSize, in that order.
     */
    private  void refreshData(){
        loadData();
        ((ApplyListFragment)adapter.getFragments().get(1)).refreshData();
        ((ApplyListFragment)adapter.getFragments().get(0)).refreshData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void setStars(CommentstarDataEntity data) {
        if (data != null && data.getData() != null) {
            // Tabs 0 and 1 exist because setupWithViewPager made one tab for each of the two
            // titles.
            tabs.getTabAt(0).setText("精彩评价("+data.getData().getCount_value()+")");
            tabs.getTabAt(1).setText("全部评价("+data.getData().getCount_all()+")");
            if (!TextUtils.isEmpty(data.getData().getProduct_logo()))
                Picasso.with(mContext).load(CommonUtils.urlEncode(data.getData().getProduct_logo())).into(icon_product_comment);
            score_comment.setText(data.getData().getScore() + "星");
            starBar.setStarMark(Float.valueOf(data.getData().getScore()));
            starBar_sd_lilv.setStarMark(Float.valueOf(data.getData().getComposite_rate()));
            starBar_sd_speed.setStarMark(Float.valueOf(data.getData().getLoan_speed()));
            starBar_sd_liucheng.setStarMark(Float.valueOf(data.getData().getExperience()));
        }
    }
    public void setTextStr(ProductDetilsEntity info) {
        if (info != null){
            product_name_comment.setText(info.getPlatform_product_name());
            CommonUtils.addProductTags(info.getTag_name(),mContext,null,flex_layout_comment);

        }
    }

    @Override
    protected void initUiSize() {
        loadingView = new LoadingView(getActivity());
        loadingView.setMessage("加载中");
        icon_product_comment = (RoundImageView) findViewById(R.id.icon_product_comment);
        icon_product_comment.isNewProductDetils(true);
        score_comment = (TextView) findViewById(R.id.score_comment);
        starBar_sd_liucheng = (StarBar) findViewById(R.id.starBar_sd_liucheng);
        starBar_sd_liucheng.setIs_change(false);
        starBar_sd_speed = (StarBar) findViewById(R.id.starBar_sd_speed);
        starBar_sd_speed.setIs_change(false);
        starBar_sd_lilv = (StarBar) findViewById(R.id.starBar_sd_lilv);
        starBar_sd_lilv.setIs_change(false);
        starBar = (StarBar) findViewById(R.id.starBar_ff);
        starBar.setIs_change(false);
        product_name_comment = (TextView) findViewById(R.id.product_name_comment);
        flex_layout_comment = (FlexBoxLayout) findViewById(R.id.flex_layout_comment);
        text_indn = (TextView) findViewById(R.id.text_indn);
        tabs = (XTabLayout) findViewById(R.id.fragment_applypj_xTablayout);
        viewpager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // With two pages, a limit of 1 keeps both lists alive, so refreshData can reach both.
        viewpager.setOffscreenPageLimit(1);
        ArrayList<BaseFragment> mFragments=new ArrayList<>();
        mFragments.add(ApplyListFragment.newInstance(product_id,0));
        mFragments.add(ApplyListFragment.newInstance(product_id,1));
        ArrayList<String> mTitles=new ArrayList<>();
        // Titles start with a count of 0; setStars overwrites them once the scores arrive.
        mTitles.add("精彩评价("+0+")");
        mTitles.add("全部评价("+0+")");
         adapter=new FragmentTabAdapter(getChildFragmentManager(),mTitles,mFragments);
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        setListener();
    }
    public void setListener() {
        tabs.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
               // The tab is found by a substring of its text, so the match still works after the
               // count is written into the title.
               if (tab.getText().toString().contains("全部评价")){
                   if (!UserPrefs.isUserInfoComplete(mContext)) {
                       // Selects tab 0 again so the all-reviews tab does not stay selected, then
                       // opens the login screen.
                       viewpager.setCurrentItem(0);
                       tabs.getTabAt(0).select();
                       ActivityNavigator.openLogin(mContext);
                   }else {
                       viewpager.setCurrentItem(1);
                   }
               }else {
                   // Any other tab simply moves the pager to the tab's position.
                   viewpager.setCurrentItem(tabs.getSelectedTabPosition());
               }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void release() {
    }
}
