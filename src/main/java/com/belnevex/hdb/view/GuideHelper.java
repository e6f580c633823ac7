/*
 * Finds the guide view inside the given root once and hides it on request. If the root has no
 * ll_guide, findViewById gives null and hide throws.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

import com.belnevex.hdb.R;

/**
 * 主办方中心的新功能引导（ll_guide）
 */
public class GuideHelper {

	private final View guideView;

	public GuideHelper(View rootView, Activity activity) {
		guideView = rootView.findViewById(R.id.ll_guide);
	}

	/**
	 * 收起引导
	 */
	public void hide() {
		guideView.setVisibility(View.GONE);
	}
}
