/*
 * Holds one nearby-places fragment per tab; setFragments swaps in a new set and notifies the
 * pager.
 */
package com.belnevex.hdb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选点页的周边地点 适配器：每个选项卡一页
 */
public class PlacePagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments = new ArrayList<>();

	public PlacePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setFragments(List<? extends Fragment> pages) {
		// Copies the pages into its own list, so later changes to the caller's list don't affect
		// the pager.
		fragments.clear();
		fragments.addAll(pages);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
