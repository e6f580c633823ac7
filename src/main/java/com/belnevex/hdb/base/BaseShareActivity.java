/*
 * Adds sharing on top of BaseFragmentActivity. onCreate creates one ShareHelper; resume, stop,
 * destroy and onActivityResult all use it without a null check, so it must exist before they run.
 * Each resume publishes the helper's share entity to AppConfig.currentShareEntity, and an uploaded
 * poster is shared through the helper's simple popup.
 */
package com.belnevex.hdb.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StatusBarUtils;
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
		shareUtils.unregisterRx();
		shareUtils.dismissPopup();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate has already styled the status bar, and the same steps are repeated after
		// it. shareUtils is assigned last.
		super.onCreate(savedInstanceState);
		// 置状态栏颜色
		if (StatusBarUtils.getStatusBarHeight(this) != 0) {
			StatusBarUtils.setTranslucent(this);
			StatusBarUtils.setStatusBarHeight(this, StatusBarUtils.getStatusBarHeight(this));
			StatusBarUtils.setStatusBarColor(this, R.color.statusbar_white_bg);
		} else {
			StatusBarUtils.setStatusBarColor(this, R.color.statusbar_bg);
		}
		shareUtils = new ShareHelper(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// Events whose raw action value is 261 are consumed here; all others go on to the
		// BaseFragmentActivity filter.
		if (action != 261) {
			return super.dispatchTouchEvent(ev);
		} else {
			return true;
		}
	}


	public ShareDialog showSharePop(View view, ShareEntity entity, String type, String shareType) {
		if (null == entity)
			return null;
		return shareUtils.showSharePopup(view, entity, type, shareType);
	}

	/**
	 * 海报图片上传完成：关闭上传框并分享该图片
	 */
	public void onUploadSuccess(String posterFilePath) {
		// The path is passed as both arguments, and shareToApp reads only the first.
		dismissUploadLoading();
		shareToApp(posterFilePath, posterFilePath);
	}

	/**
	 * 弹出图片分享面板
	 *
	 * @param zoomFilePath   分享的本地图片
	 * @param posterFilePath 上传后的海报地址
	 */
	protected void shareToApp(String zoomFilePath, String posterFilePath) {
		// The popup is anchored on the decor view and gets the local image path and an empty
		// string. posterFilePath is not read.
		shareUtils.showSimplePopup(getWindow().getDecorView(), zoomFilePath, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		shareUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void finishAnim() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
