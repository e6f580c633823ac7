/*
 * Hosts a single PartyManageView fragment in the layout_party_manage container under a fixed
 * title.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.pro.hudongba.activity.marketing.actions.PartyManageView;

/**
 * 活动管理：我发布的活动（PartyManageView）
 */
public class ManagerPartyListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_manage);
		initTitleBar("", "活动管理", "");
		// The fragment is added only on first creation; after recreation the fragment manager
		// restores the existing one, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.layout_party_manage, new PartyManageView()).commit();
		}
	}
}
