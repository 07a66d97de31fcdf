/*
 * Shows one product's rating header above a two-page pager of featured and all reviews. The header
 * holds the logo, overall score, three sub-score star bars, the name and the tags. initUiSize
 * binds the views and sets up the tab strip, so it must run before any other method here. setStars
 * then builds the pager adapter, with tab titles carrying the review counts, and fills the scores;
 * refreshStar later rewrites only the titles and scores. product_id must be set through
 * setProductId before the pages are first created, because getItem hands it to each page only when
 * that page is built.
 */
package com.misara.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.misara.entity.CommentstarDataEntity;
import com.misara.entity.ProductDetilsEntity;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.CommonUtils;
import com.misara.utils.UserPrefs;
import com.misara.widget.FlexBoxLayout;
import com.misara.widget.PagerSlidingTabStrip;
import com.misara.widget.RoundImageView;
import com.misara.widget.StarBar;
import com.misara.widget.StickyNavLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品评论fragment
 */
public class ApplnConditionsFragment extends BaseFragment {

    PagerSlidingTabStrip tabs;
    ViewPager viewpager;
    /**
     * Cached page fragments, created on first use by getItem and reused by any later adapter.
     */
    WonderfulFragment fragment1;
    AllEvaluationFragment fragment2;
    MyPagerAdapter adapter;
    TextView text_indn;
    /**
     * Starts empty; getItem passes whatever value is here when a page is first created.
     */
    String product_id = "";
    StickyNavLayout tal_sta;
    TextView product_name_comment;
    FlexBoxLayout flex_layout_comment;
    StarBar starBar;
    StarBar starBar_sd_liucheng;
    StarBar starBar_sd_speed;
    StarBar starBar_sd_lilv;
    TextView score_comment;
    RoundImageView icon_product_comment;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment1, null);
        return v;
    }



    @Override
    protected void initUiSize() {
        tal_sta = (StickyNavLayout) findViewById(R.id.tal_sta);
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
         tabs = (PagerSlidingTabStrip) findViewById(R.id.id_stickynavlayout_indicator);
        viewpager = (ViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // With only two pages, a limit of 1 keeps both pages alive while either is shown.
        viewpager.setOffscreenPageLimit(1);
        tabs.setIndicatorColorResource(R.color.title_apply_color);
        tabs.setUnderlineColorResource(R.color.white);
        tabs.setRightImage(false);
        // Registered here because the tab strip exists only after the lookups above.
        setListener();
    }

    public void setListener() {
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the all-reviews page, which needs complete user info; without it the
                // login screen opens.
                if (position == 1 && !UserPrefs.isUserInfoComplete(mContext)) {
                    ActivityNavigator.openLogin(mContext);
                    // Snaps the pager back to the featured page, so the all-reviews page is never
                    // left showing to an incomplete user.
                    viewpager.setCurrentItem(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle state) {

    }

    @Override
    protected void release() {

    }

    public void setTextStr(ProductDetilsEntity info) {
        if (info != null){
            product_name_comment.setText(info.getPlatform_product_name());
            // Tags from the product details are added as views into the flex layout; passing null
            // means no third argument is given.
            CommonUtils.addProductTags(info.getTag_name(),mContext,null,flex_layout_comment);

        }
    }

    public void setStars(CommentstarDataEntity data) {
        if (data != null && data.getData() != null) {

            // Titles embed the counts, e.g. count_value 5 and count_all 12 give "精彩评价(5)" and
            // "全部评价(12)".
            String[] ts=new String[]{"精彩评价("+data.getData().getCount_value()+")", "全部评价("+data.getData().getCount_all()+")"};
            // A new adapter is built on each call, but the pages it returns are the cached
            // fragment1 and fragment2, so the same fragments are reused.
            adapter = new MyPagerAdapter(getChildFragmentManager(),ts);
            viewpager.setAdapter(adapter);
            // The tab strip is bound only after the adapter is set, so it reads the two titles
            // just built.
            tabs.setViewPager(viewpager);
            if (!TextUtils.isEmpty(data.getData().getProduct_logo()))
                Picasso.with(mContext).load(CommonUtils.urlEncode(data.getData().getProduct_logo())).into(icon_product_comment);
            // The score text gets the 星 suffix, e.g. a score of 4.5 displays as "4.5星".
            score_comment.setText(data.getData().getScore() + "星");
            starBar.setStarMark(Float.valueOf(data.getData().getScore()));
            starBar_sd_lilv.setStarMark(Float.valueOf(data.getData().getComposite_rate()));
            starBar_sd_speed.setStarMark(Float.valueOf(data.getData().getLoan_speed()));
            starBar_sd_liucheng.setStarMark(Float.valueOf(data.getData().getExperience()));
        }
    }

    /**
     * Does nothing until setStars has created the adapter; after that, only the titles and scores
     * change and the pages stay the same.
     */
    public void refreshStar(CommentstarDataEntity data) {
        if (data != null && data.getData() != null) {

            String[] ts=new String[]{"精彩评价("+data.getData().getCount_value()+")", "全部评价("+data.getData().getCount_all()+")"};
            if (adapter!=null){
                // Overwrites the adapter's titles in place, by index.
                adapter.updateTs(ts);
                if (!TextUtils.isEmpty(data.getData().getProduct_logo()))
                    Picasso.with(mContext).load(CommonUtils.urlEncode(data.getData().getProduct_logo())).into(icon_product_comment);
                score_comment.setText(data.getData().getScore() + "星");
                starBar.setStarMark(Float.valueOf(data.getData().getScore()));
                starBar_sd_lilv.setStarMark(Float.valueOf(data.getData().getComposite_rate()));
                starBar_sd_speed.setStarMark(Float.valueOf(data.getData().getLoan_speed()));
                starBar_sd_liucheng.setStarMark(Float.valueOf(data.getData().getExperience()));
            }

        }
    }

    /**
     * Only pages created after this call receive the new id; an already-cached page keeps the id
     * it was built with.
     */
    public void setProductId(String product_id) {
        this.product_id = product_id;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Serves the two review pages, with page titles taken from the ts list.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        List<String> ts=new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm,String[] ss) {
            super(fm);
            initTs(ss);
        }

        private void initTs(String[] ss) {
              for (int i=0;i<ss.length;i++){
                  ts.add(ss[i]);
              }
        }
        /**
         * ss must not be longer than the list built in the constructor, since each entry replaces
         * the title at the same index.
         */
        public void updateTs(String[] ss){
            for (int i=0;i<ss.length;i++){
                ts.set(i,ss[i]);
            }
        }
        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = null;
            switch (pos) {
                case 0:
                    if (fragment1 == null) {
                        fragment1 = new WonderfulFragment();
                        fragment1.setProductIdFirst(product_id);
                    }
                    fragment = fragment1;
                    break;
                case 1:
                    if (fragment2 == null) {
                        fragment2 = new AllEvaluationFragment();
                        fragment2.setProductIdSecond(product_id);
                    }
                    fragment = fragment2;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the number of titles, so the titles array decides how many
            // pages exist.
            return ts.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return ts.get(position);
        }
    }
}
