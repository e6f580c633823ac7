/*
 * Two fragments share one container and the tabs only show or hide them, so each keeps its state
 * while the other is visible. On first creation both are built with the same launch extras and
 * added with the tags "manage" and "edit"; after recreation they are looked up by those tags
 * instead. showTab keeps the fragments' visibility and the tabs' selected state in step.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.party.PartyEditFragment;
import com.belnevex.hdb.activity.manage.party.PartyManageFragment;
import com.belnevex.hdb.base.BaseShareActivity;

/**
 * 活动管理：“活动管理”（数据、报名、邀请函、复制、删除）与“活动编辑”（地点、联系方式、标签、海报）两个页签。
 * 页面参数 id（活动 id）、infoType、pageTitle 交给两个页签。
 */
public class TabManageActivity extends BaseShareActivity {

	private Fragment manageFragment;
	private Fragment editFragment;
	private TextView manageTab;
	private TextView editTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_manage);
		initTitleBar("", getIntent().getStringExtra("pageTitle"), "");
		// Missing extras give both fragments an empty Bundle instead of null arguments.
		Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		if (savedInstanceState != null) {
			// The fragment manager has re-added both fragments, so they are found by tag; creating
			// new ones here would duplicate them.
			manageFragment = getSupportFragmentManager().findFragmentByTag("manage");
			editFragment = getSupportFragmentManager().findFragmentByTag("edit");
		} else {
			manageFragment = new PartyManageFragment();
			manageFragment.setArguments(args);
			editFragment = new PartyEditFragment();
			editFragment.setArguments(args);
		}
		manageTab = findViewById(R.id.tv_tab_manage);
		editTab = findViewById(R.id.tv_tab_edit);
		manageTab.setOnClickListener(v -> showTab(true));
		editTab.setOnClickListener(v -> showTab(false));
		// The edit fragment starts hidden, so only the manage fragment is visible after the first
		// commit.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.layout_manage_container, manageFragment, "manage")
					.add(R.id.layout_manage_container, editFragment, "edit").hide(editFragment).commit();
		}
		// Also runs after recreation, bringing the manage tab back to the front whichever tab was
		// showing before.
		showTab(true);
	}

	private void showTab(boolean manage) {
		getSupportFragmentManager().beginTransaction().show(manage ? manageFragment : editFragment)
				.hide(manage ? editFragment : manageFragment).commit();
		manageTab.setSelected(manage);
		editTab.setSelected(!manage);
	}
}
