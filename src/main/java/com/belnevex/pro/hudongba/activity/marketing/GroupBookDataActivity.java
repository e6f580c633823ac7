/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "group" kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 拼团活动的数据（extra promotionId36）：参团的人和所在的团
 */
public class GroupBookDataActivity extends SignUpDataActivity {

	public GroupBookDataActivity() {
		super("拼团数据", "还没有人参团", "group");
	}
}
