package com.belnevex.hdb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StatusBarColorUtils;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ShareDialog;

/**
 * 此Activity用于让所有的Activity都继承这个Activity，方便设置统一的state
 */

public class BaseShareActivity extends BaseFragmentActivity {

	public ShareHelper shareUtils;

	@Override
	protected void onResume() {
		super.onResume();
		// shareUtils is created in onCreate and every lifecycle method assumes it is non-null.
		// Resuming publishes this helper's entity as the current global share entity.
		AppConfig.currentShareEntity = shareUtils.shareEntity;
		dismissLoadingDialog();
		shareUtils.dismissPopup();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		dismissLoadingDialog();
		shareUtils.dismissPopup();
	}

	@Override
	protected void onDestroy() {
		dismissLoadingDialog();
		shareUtils.release();
		shareUtils.dismissPopup();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 置状态栏颜色
		if (StatusBarColorUtils.getStatusBarHeight(this) != 0) {
			StatusBarColorUtils.setTranslucent(this);
			StatusBarColorUtils.setStatusBarHeight(this, StatusBarColorUtils.getStatusBarHeight(this));
			StatusBarColorUtils.setStatusBarColor(this, R.color.statusbar_white_bg);
		} else {
			StatusBarColorUtils.setStatusBarColor(this, R.color.statusbar_bg);
		}
		// Created after super.onCreate, so the parent's first checkNetState call runs before the
		// helper exists.
		shareUtils = new ShareHelper(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// 261 is ACTION_POINTER_DOWN (5) with pointer index 1 in the index bits (1<<8). The parent
		// still swallows the raw value 5.
		if (action != 261) {
			return super.dispatchTouchEvent(ev);
		} else {
			return true;
		}
	}


	public ShareDialog showSharePop(View view, ShareEntity entity, String type, String shareType) {
		if (null == entity)
			return null;
		return shareUtils.showPopup(view, entity, type, shareType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share helper sees the result before super, for every request code.
		shareUtils.handleActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void finishAnim() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
