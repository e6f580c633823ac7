/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "fission"
 * kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 裂变活动的数据（extras promotionId36、joinSuccessType）：参与的人和邀请的结果
 */
public class FissionDataActivity extends SignUpDataActivity {

	public FissionDataActivity() {
		super("裂变数据", "还没有人参与", "fission");
	}
}
