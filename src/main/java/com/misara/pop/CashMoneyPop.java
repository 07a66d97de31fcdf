/*
 * Popup, 40dp narrower than the screen, that shows one or two inflated info pages in a
 * height-wrapping ViewPager. The constructor picks the pages from type, puts the intro text on the
 * first page and sets up the window. It then binds the pager, the two-dot indicator row and the
 * page-change listener. The indicator row is shown only when there is more than one page. Closing
 * the popup calls the listener from setDismissListener, which must be set first.
 */
package com.misara.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misara.adapter.GuidePagerAdapter;
import com.misara.sdzj.R;
import com.misara.utils.UiScale;
import com.misara.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class CashMoneyPop extends PopupWindow {

    public Context context;
    private View mainView;
    CashMoneyDismissListener dismissListener;
    TextView introView = null;
    View pageOne, pageTwo, pageThree;
    WrapContentHeightViewPager viewPager;
    GuidePagerAdapter pagerAdapter;
    List<View> pages;
    ImageView oneIndicator,twoIndicator;
    LinearLayout bottomLayout;

    public interface CashMoneyDismissListener {
        public void onCashPopDismissed();
    }

    public CashMoneyPop(Context cxt, String intro, int type) {
        context = cxt;
        pages = new ArrayList<View>();
        mainView = LayoutInflater.from(context).inflate(R.layout.cash_money_pop,null);

        pageOne = LayoutInflater.from(context).inflate(R.layout.cash_money_pop_one,null);
        pageTwo = LayoutInflater.from(context).inflate(R.layout.cash_money_pop_two,null);
        pageThree = LayoutInflater.from(context).inflate(R.layout.cash_money_pop_three,null);

        // The intro always goes on pageOne, even when type is not 1 and that page is never added.
        introView = (TextView) pageOne.findViewById(R.id.intro_duce_cash);
        introView.setText(intro);

        pages.clear();
        // type 1 gives pages one and two. Any other value, including 0, gives pageThree alone.
        if (type == 1) {
            pages.add(pageOne);
            pages.add(pageTwo);
        } else {
            pages.add(pageThree);
        }
        initWindow();
        viewPager = (WrapContentHeightViewPager) mainView.findViewById(R.id.viewpager_cash_pop);
        oneIndicator = (ImageView) mainView.findViewById(R.id.one);
        twoIndicator = (ImageView) mainView.findViewById(R.id.two);
        bottomLayout = (LinearLayout)mainView.findViewById(R.id.bottom_layout);
        pagerAdapter = new GuidePagerAdapter(pages);
        // With type 1 the size is 2 and the dots show. Otherwise it is 1 and the row is removed
        // from layout with GONE.
        if(pages.size()>1){
            bottomLayout.setVisibility(View.VISIBLE);
        }else{
            bottomLayout.setVisibility(View.GONE);
        }
        viewPager.setAdapter(pagerAdapter);
        // The listener is added after setAdapter and is not called for the initial page, so the
        // dots keep their layout states until the user swipes.
        bindPageListener();
    }

    public void bindPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // Only positions 0 and 1 occur with two pages. Position 0 checks the first dot,
                // and any other position checks the second.
                if (arg0 == 0) {
                    twoIndicator.setImageResource(R.mipmap.no_check);
                    oneIndicator.setImageResource(R.mipmap.check);
                } else {
                    oneIndicator.setImageResource(R.mipmap.no_check);
                    twoIndicator.setImageResource(R.mipmap.check);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void initWindow() {
        setContentView(mainView);
        // Width is the screen width minus 40dp converted to pixels by UiScale, and height follows
        // the content.
        setWidth(UiScale.getScreenWidth()- UiScale.dp2px(context,40));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimBottompop);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissListener.onCashPopDismissed();
            }
        });
    }

    public void setDismissListener(CashMoneyDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
