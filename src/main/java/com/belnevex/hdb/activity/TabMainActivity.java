/*
 * Routes into the tab screens and builds their shared tab bar. onCreate picks a tab name and maps
 * it to a screen through the parallel TAGS, LABELS and SCREENS arrays. It then starts that screen
 * with every incoming extra and finishes without animation. createTabBar and showTab are static so
 * each tab screen can build the bar and switch tabs from itself.
 */
package com.belnevex.hdb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragment;
import com.belnevex.hdb.utils.PreferenceUtils;

/**
 * 首页入口：打开要显示的 tab 页面
 * <p>
 * Each tab screen is an activity with the tab bar at its foot (BaseTabActivity); switching tabs
 * brings that screen to the front. The tab to show comes from the extra "tab" (a push) or
 * "change_tab", else from the pref "tab_switch" that a push click writes; a name with no screen of
 * its own shows the first tab. The other extras go on to the tab screen.
 */
public class TabMainActivity extends Activity {

	/**
	 * The three arrays are read together by index, so an entry added to one must go into the
	 * others at the same position.
	 */
	private static final String[] TAGS = {"recommend_tab", "search_tab", "tour_tab", "mine_tab"};
	private static final int[] LABELS = {R.string.tab_home, R.string.tab_search, R.string.tab_tour, R.string.tab_mine};
	private static final Class<?>[] SCREENS = {TabNewHomeActivity.class, TabSearchNewActivity.class, TabTourActivity.class,
			TabMeActivity.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String tab = intent.getStringExtra("tab");
		if (tab == null) {
			tab = intent.getStringExtra("change_tab");
		}
		if (tab == null) {
			// The pref is cleared right after it is read, so a stored tab is used once and a later
			// plain launch falls back to the first tab.
			tab = PreferenceUtils.getString(this, "tab_switch", "");
			PreferenceUtils.putString(this, "tab_switch", "");
		}
		// An unknown or empty name maps to index 0. For example, "tour_tab" gives index 2,
		// TabTourActivity, while "" gives TabNewHomeActivity.
		Intent screen = new Intent(this, SCREENS[indexOf(tab)]);
		if (intent.getExtras() != null) {
			screen.putExtras(intent.getExtras());
		}
		// REORDER_TO_FRONT brings a running instance of the screen forward instead of stacking a
		// second copy.
		screen.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(screen);
		overridePendingTransition(0, 0);
		finish();
	}

	private static int indexOf(String tab) {
		for (int i = 0; i < TAGS.length; i++) {
			if (TAGS[i].equals(tab)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * 底部 tab 栏，当前页面的 tab 高亮，点其它 tab 切换过去
	 */
	public static View createTabBar(final Activity current) {
		LinearLayout bar = new LinearLayout(current);
		bar.setBackgroundResource(R.color.white_color);
		for (int i = 0; i < TAGS.length; i++) {
			final Class<?> screen = SCREENS[i];
			TextView tab = new TextView(current);
			tab.setText(LABELS[i]);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(14);
			tab.setSelected(screen.isInstance(current));
			tab.setTextColor(current.getResources().getColor(tab.isSelected() ? R.color.blue_main : R.color.text_gray));
			tab.setOnClickListener(v -> showTab(current, screen));
			// Width 0 with weight 1 splits the bar evenly among the four tabs.
			bar.addView(tab, new LinearLayout.LayoutParams(0, current.getResources().getDimensionPixelSize(R.dimen.tab_bar_height), 1));
		}
		return bar;
	}

	private static void showTab(Activity current, Class<?> screen) {
		// Tapping the tab already shown sends the ACTION_HOME_KEY broadcast and starts nothing.
		if (screen.isInstance(current)) {
			current.sendBroadcast(new Intent(BaseFragment.ACTION_HOME_KEY));
			return;
		}
		Context context = current;
		context.startActivity(new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
		current.overridePendingTransition(0, 0);
	}
}
