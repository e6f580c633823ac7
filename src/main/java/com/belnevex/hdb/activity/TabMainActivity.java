package com.belnevex.hdb.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 首页：承载各个 tab 页面
 * <p>
 * The tab to show comes from the extra "tab" (a push) or "change_tab", else from the pref
 * "tab_switch" that a push click writes; a name with no screen of its own shows the first tab.
 */
public class TabMainActivity extends TabActivity {

	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_main);
		tabHost = getTabHost();
		addTab("search_tab", R.string.tab_search, TabSearchNewActivity.class);
		addTab("tour_tab", R.string.tab_tour, TabTourActivity.class);
		addTab("mine_tab", R.string.tab_mine, TabMeActivity.class);
		selectTab(getIntent());
	}

	private void addTab(String tag, int labelId, Class<?> screen) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(labelId))
				.setContent(new Intent(this, screen)));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		selectTab(intent);
	}

	private void selectTab(Intent intent) {
		String tab = intent.getStringExtra("tab");
		if (tab == null) {
			tab = intent.getStringExtra("change_tab");
		}
		if (tab == null) {
			tab = PreferenceUtils.getString(this, "tab_switch", "");
			PreferenceUtils.putString(this, "tab_switch", "");
		}
		tabHost.setCurrentTab(0);
		tabHost.setCurrentTabByTag(tab);
	}
}
