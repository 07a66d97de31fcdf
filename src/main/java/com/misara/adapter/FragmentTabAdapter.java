/*
 * Pages through a fixed list of BaseFragment instances, each with a title. getItem and getCount
 * use the fragments list, and getPageTitle reads the same index from titles. Both lists must
 * therefore be the same length and in the same order.
 */
package com.misara.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.misara.fragment.BaseFragment;

import java.util.List;

/**
 * 带标题的Fragment分页适配器
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {

    //子Fragment
	private List<BaseFragment> fragments;
    //子Fragment的标题
	private List<String> titles;

	public FragmentTabAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
		super(fm);
		this.titles = titles;
		// Both lists are stored as given, not copied, so later changes to them change what the
		// pager sees.
		this.fragments = fragments;
	}

	public List<BaseFragment> getFragments() {
		return fragments;
	}

	public BaseFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public Fragment getItem(int i) {
		return getFragment(i);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
