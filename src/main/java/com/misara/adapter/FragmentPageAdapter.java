/*
 * Shows a fixed list of fragments as ViewPager pages by adding each fragment to the given
 * FragmentManager without a container and then moving the fragment's own view into the pager. The
 * object handed back to the pager is that view, which is why isViewFromObject compares the two
 * directly. Destroying a page only removes the view, and the fragment stays added, so showing the
 * page again reuses the same fragment and view.
 */
package com.misara.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

/**
 * viewpager 页面适配器
 */
public class FragmentPageAdapter extends PagerAdapter {
    private List<Fragment> fragments;
    private Context context;
    private FragmentManager fragmentManager;

    public FragmentPageAdapter(Context context, List<Fragment> fragments, FragmentManager fragmentManager) {
        this.context = context;
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the pager; the fragment stays in the manager.
        container.removeView(fragments.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        // A fragment is added once, tagged with its class's simple name.
        // executePendingTransactions runs the commit now, so the fragment's view can be read on
        // the following lines.
        if (!fragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        if (fragment.getView() != null && fragment != null) {
            ViewParent parent = fragment.getView().getParent();
            // A view can have only one parent, so it is detached from any earlier container before
            // being added to this one.
            if (parent != null) {
                ((ViewGroup) parent).removeView(fragment.getView());
            }
            container.addView(fragment.getView());
        }
        return fragment.getView();
    }
}
