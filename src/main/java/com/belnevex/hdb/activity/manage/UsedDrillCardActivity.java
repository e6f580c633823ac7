/*
 * Reuses the whole card-use screen from UsedRecommendCardActivity and changes only the string
 * shown in the title bar.
 */
package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.R;

/**
 * 使用首页钻展流量卡
 */
public class UsedDrillCardActivity extends UsedRecommendCardActivity {

	@Override
	int getTitleRes() {
		return R.string.used_drill_card;
	}
}
