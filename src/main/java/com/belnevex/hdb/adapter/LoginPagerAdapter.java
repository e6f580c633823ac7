/*
 * Serves the login fragments as pages in list order; the list is kept by reference, so the
 * caller's list decides page count and content.
 */
package com.belnevex.hdb.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 登录页 适配器
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

	private final List<Fragment> fragments;

	public LoginPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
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
