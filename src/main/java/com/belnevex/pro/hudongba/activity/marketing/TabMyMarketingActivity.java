/*
 * Holds seven fragments in a ViewPager and matches them to the children of a tab container by
 * index: tapping child i selects page i. Every page change recolors the tabs, so the selected one
 * uses blue_main and the rest use text_dark. The fragment order in the list must follow the order
 * of the tab children, since nothing else links them.
 */
package com.belnevex.pro.hudongba.activity.marketing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.LoginPagerAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.pro.hudongba.activity.marketing.actions.LuckDrawFragment;
import com.belnevex.pro.hudongba.activity.marketing.actions.MarketingFormFragment;
import com.belnevex.pro.hudongba.activity.marketing.actions.MarketingListFragment;
import com.belnevex.pro.hudongba.activity.marketing.actions.MarketingListFragment2;
import com.belnevex.pro.hudongba.activity.marketing.actions.PromotionListFragment;
import com.belnevex.pro.hudongba.activity.marketing.actions.PromotionListFragment2;
import com.belnevex.pro.hudongba.activity.marketing.actions.SignUpFragment;

import java.util.Arrays;

/**
 * 我的发布：营销活动的列表，一类一个 tab（全部、H5、报名、抽奖、拼团、表单、裂变），点 tab 或左右滑动切换
 */
public class TabMyMarketingActivity extends BaseFragmentActivity {

	ViewPager pager;
	private ViewGroup tabs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_my_marketing);
		initTitleBar("", "我的发布", "");
		pager = findViewById(R.id.vp_marketing);
		// Page i belongs to tab child i, so reordering these fragments without moving the tab
		// views would mismatch them.
		pager.setAdapter(new LoginPagerAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(
				new MarketingListFragment(), new PromotionListFragment2(), new SignUpFragment(), new LuckDrawFragment(),
				new MarketingListFragment2(), new MarketingFormFragment(), new PromotionListFragment())));
		tabs = findViewById(R.id.layout_marketing_tabs);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			// The loop variable is copied because a lambda can capture only an effectively final
			// local.
			int index = i;
			tabs.getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(index));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// setCurrentItem from a tab click also triggers onPageSelected when the page
				// changes, so the recoloring happens in this one place for both clicks and swipes.
				selectTab(position);
			}
		});
		// onPageSelected is not called for the initial page, so the first tab is colored here.
		selectTab(0);
	}

	private void selectTab(int position) {
		// Each child is cast to TextView, so every child of the tab container must be a TextView.
		for (int i = 0; i < tabs.getChildCount(); i++) {
			((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
					i == position ? R.color.blue_main : R.color.text_dark));
		}
	}
}
