/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "distributor"
 * kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 活动的分销员（extra promotionId36）：分销员和推广的人数
 */
public class DistributionUsersDataActivity extends SignUpDataActivity {

	public DistributionUsersDataActivity() {
		super("分销用户", "还没有分销员", "distributor");
	}
}
