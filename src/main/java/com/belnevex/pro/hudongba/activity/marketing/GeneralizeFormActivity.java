/*
 * Reuses the sign-up data screen with its own title and empty text, and requests the "generalize"
 * kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

/**
 * 分销推广的数据（extra promotionId36）：经分销员推广来报名的人
 */
public class GeneralizeFormActivity extends SignUpDataActivity {

	public GeneralizeFormActivity() {
		super("推广数据", "还没有推广来的报名", "generalize");
	}
}
