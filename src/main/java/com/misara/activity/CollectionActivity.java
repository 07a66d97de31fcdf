/*
 * Hosts the favourites screen: a title bar with a back action and a two-tab pager for saved
 * products and saved articles. A FragmentPagerAdapter supplies one lazily created fragment per
 * tab, held in activity fields, and the tab strip is bound to the pager once the adapter is in
 * place.
 */
package com.misara.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;

import com.misara.fragment.BaseFragment;
import com.misara.fragment.CollInformationFragment;
import com.misara.fragment.CollProductFragment;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.widget.PagerSlidingTabStrip;
import com.misara.widget.PublicTitleView;

/**
 * 收藏界面
 */
public class CollectionActivity extends BaseActivity {
    PublicTitleView titleView;
    CollectionPagerAdapter adapter;
    PagerSlidingTabStrip tabs;
    ViewPager viewPager;

    CollProductFragment productFragment;
    CollInformationFragment informationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collection_activity);

        initViews();
        setListeners();
    }

    public void initViews() {
        titleView = (PublicTitleView) findViewById(R.id.collection_title);
        titleView.setText_name("收藏");

        viewPager = (ViewPager) findViewById(R.id.viewpager_colloc);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs_colloc);
        tabs.setIndicatorColorResource(R.color.primary_color);
        tabs.setRightImage(false);
        
        adapter = new CollectionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The adapter is attached before the strip is bound, so the pager already has its pages
        // and titles when the strip is linked.
        tabs.setViewPager(viewPager);

    }

    public void setListeners() {
        titleView.setBackLeft(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithAnim(CollectionActivity.this);
            }
        });

    }

    /**
     * The page count and tab labels come from titles, so adding a tab needs both a new entry there
     * and a matching case in getItem.
     */
    class CollectionPagerAdapter extends FragmentPagerAdapter {

        String[] titles = { "产品", "资讯" };

        public CollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 and 1 fall through the switch and return null.
            BaseFragment fragment = null;
            switch (position) {
            case 0:
                // Fragments are created on first request and then reused from the activity fields,
                // so each tab keeps a single instance.
                if (productFragment == null) {
                    productFragment = new CollProductFragment();
                }
                fragment = productFragment;
                break;

            case 1:
                if (informationFragment == null) {
                    informationFragment = new CollInformationFragment();
                }
                fragment = informationFragment;
                break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Labels by position: 0 is products, 1 is information.
            return titles[position];
        }
    }
}
