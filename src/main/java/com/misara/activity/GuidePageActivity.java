/*
 * Runs the first-start guide: four inflated pages in a ViewPager with four indicator images below
 * them. Opening the screen records the first-login flag; page changes update currentPage and
 * redraw the indicators so the image for the current page differs from the others. A tap on the
 * fourth page opens the main screen and closes the guide.
 */
package com.misara.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.misara.adapter.GuidePagerAdapter;
import com.misara.sdzj.R;
import com.misara.utils.ActivityNavigator;
import com.misara.utils.UserPrefs;

import java.util.ArrayList;

/**
 * 引导界面
 */
public class GuidePageActivity extends BaseActivity {

    private ViewPager viewPager;
    private ArrayList<View> pages;
    private GuidePagerAdapter pagerAdapter;
    LinearLayout indicatorLayout;
    /**
     * The last guide page, kept in a field because it alone carries the tap that leaves the guide.
     */
    View startPage;

    private ImageView firstIndicator;
    private ImageView secondIndicator;
    private ImageView thirdIndicator;
    private ImageView fourthIndicator;

    /**
     * Index of the page on screen, starting at 0, the first page.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_pagea_ctivity);
        // Stored as soon as the guide is created, before any page is viewed or the guide is
        // finished.
        UserPrefs.setFirstLogin(activity, true);
        initViews();
        setListeners();
    }

    public void initViews() {
        pages = new ArrayList<View>();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LayoutInflater inflater = LayoutInflater.from(this);

        // Pages are inflated without a parent; the pager adapter attaches them when shown.
        View view1 = inflater.inflate(R.layout.guide_pager_one, null);
        View view2 = inflater.inflate(R.layout.guide_pager_two, null);
        View view3 = inflater.inflate(R.layout.guide_pager_three, null);
        startPage = inflater.inflate(R.layout.guide_pager_four, null);
        // The indicators belong to the activity layout, not to the pages, so they stay fixed while
        // pages slide.
        firstIndicator = (ImageView) findViewById(R.id.first_image);
        secondIndicator = (ImageView) findViewById(R.id.second_image);
        thirdIndicator = (ImageView) findViewById(R.id.three_image);
        fourthIndicator = (ImageView) findViewById(R.id.four_image);
        
        pages.add(view1);
        pages.add(view2);
        pages.add(view3);
        pages.add(startPage);
        pagerAdapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPage); 
        // Only the first indicator is set here; the other three keep whatever image the layout
        // gives them until the first page change.
        firstIndicator.setImageResource(R.mipmap.no_check);
    }

    public void setListeners() {
        viewPager.setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
                updateIndicator(currentPage);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        // Only the fourth page reacts to taps; the first three must be swiped past.
        startPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ActivityNavigator.openMain(activity);
                // The guide is closed after opening the main screen, so back from the main screen
                // does not return here.
                ActivityNavigator.finishWithAnimOne(GuidePageActivity.this);
            }
        });
    }

    /**
     * The no_check image marks the page at index num and splashcheck marks the rest.
     */
    public void updateIndicator(int num) {
        if (num == 0) {
            firstIndicator.setImageResource(R.mipmap.no_check);
            secondIndicator.setImageResource(R.mipmap.splashcheck);
            thirdIndicator.setImageResource(R.mipmap.splashcheck);
            fourthIndicator.setImageResource(R.mipmap.splashcheck);
        } else if (num == 1) {
            firstIndicator.setImageResource(R.mipmap.splashcheck);
            secondIndicator.setImageResource(R.mipmap.no_check);
            thirdIndicator.setImageResource(R.mipmap.splashcheck);
            fourthIndicator.setImageResource(R.mipmap.splashcheck);
        } else if (num == 2) {
            firstIndicator.setImageResource(R.mipmap.splashcheck);
            secondIndicator.setImageResource(R.mipmap.splashcheck);
            thirdIndicator.setImageResource(R.mipmap.no_check);
            fourthIndicator.setImageResource(R.mipmap.splashcheck);
        } else {
            firstIndicator.setImageResource(R.mipmap.splashcheck);
            secondIndicator.setImageResource(R.mipmap.splashcheck);
            thirdIndicator.setImageResource(R.mipmap.splashcheck);
            fourthIndicator.setImageResource(R.mipmap.no_check);
        }
    }

}
