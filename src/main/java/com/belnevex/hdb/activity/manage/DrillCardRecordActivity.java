/*
 * Shows the usage records for the home drill-show card with RecommendationAdapter. Tapping a
 * record asks to cancel it through confirmCancel.
 */
package com.belnevex.hdb.activity.manage;

import com.belnevex.hdb.adapter.RecommendationAdapter;
import com.belnevex.hdb.base.BaseRecyclerAdapter;

/**
 * 首页钻展流量卡的使用记录（带推荐图）
 */
public class DrillCardRecordActivity extends RecommendationRecordActivity {

	@Override
	BaseRecyclerAdapter createAdapter() {
		RecommendationAdapter recordAdapter = new RecommendationAdapter(this);
		// Every item click goes to confirmCancel with the tapped record.
		recordAdapter.setListener((view, position, item) -> confirmCancel(item));
		return recordAdapter;
	}
}
