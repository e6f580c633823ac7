/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "draw" kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 抽奖活动的数据（extra promotionId36）：抽过奖的人和中的奖
 */
public class LuckDrawDataActivity extends SignUpDataActivity {

	public LuckDrawDataActivity() {
		super("抽奖数据", "还没有人抽奖", "draw");
	}
}
