/*
 * Shared base for list fragments. It forwards dialog calls to the host activity, which must
 * implement BaseView or the casts fail. It also manages one broadcast receiver for repeat tab
 * taps: registerHomeKeyListener creates it once, onReceive passes the tap to updateHomeKey only
 * while the fragment is resumed, and onDestroy unregisters it. By default updateHomeKey calls
 * scrollToHead, which does nothing until a subclass overrides it.
 */
package com.belnevex.hdb.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 列表页 Fragment 的基类
 * <p>
 * A fragment that calls registerHomeKeyListener hears a tap on the tab it is shown in
 * (ACTION_HOME_KEY, sent by the tab bar) while it is resumed, and answers with updateHomeKey.
 */
public class BaseFragment extends RxFragment {

	/** 再次点击当前 tab 时 tab 栏发出的广播 */
	public static final String ACTION_HOME_KEY = "com.belnevex.hudongba.HOME_KEY";

	private BroadcastReceiver homeKeyReceiver;

	protected void registerHomeKeyListener() {
		// Calling this again, as the subclasses do on every onCreateView, does nothing once a
		// receiver exists; with no activity nothing is registered.
		if (homeKeyReceiver != null || getActivity() == null) {
			return;
		}
		homeKeyReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Fragments of other tabs that are not resumed ignore the broadcast.
				if (isResumed()) {
					updateHomeKey();
				}
			}
		};
		getActivity().registerReceiver(homeKeyReceiver, new IntentFilter(ACTION_HOME_KEY));
	}

	/**
	 * 再次点击当前 tab：回到列表顶部
	 */
	public void updateHomeKey() {
		scrollToHead();
	}

	public void scrollToHead() {
	}

	/**
	 * 城市改变后重新加载
	 */
	public void updateData(String areaId, String cityName) {
	}

	/**
	 * 打开新页面后的进入动画
	 */
	public void startAnimLeftIn() {
		getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void showToast(String msg, int duration) {
		CommonUtils.showToast(getActivity(), msg, duration);
	}

	public void showToast(int msgId, int duration) {
		CommonUtils.showToast(getActivity(), msgId, duration);
	}

	/** 以下交给所在页面（BaseView）显示 */
	public void showLoadingDialog(boolean cancelable) {
		((BaseView) getActivity()).showLoadingDialog(cancelable);
	}

	public void dismissLoadingDialog() {
		// The dismiss methods skip the call when the fragment has no activity; the show methods
		// assume one.
		if (getActivity() != null) {
			((BaseView) getActivity()).dismissLoadingDialog();
		}
	}

	public void showUploadLoading(boolean cancelable, String msg) {
		((BaseView) getActivity()).showUploadLoading(cancelable, msg);
	}

	public void dismissUploadLoading() {
		if (getActivity() != null) {
			((BaseView) getActivity()).dismissUploadLoading();
		}
	}

	public void showHintDialog(int resId) {
		((BaseView) getActivity()).showHintDialog(resId);
	}

	public void showErrorDialog(ResultErrorEntity error) {
		((BaseView) getActivity()).showErrorDialog(error);
	}

	/** 字数，全角字符算两个 */
	public int getStringLength(String value) {
		// Same count as BaseAbsActivity.getStringLength: "中a" gives "aaa", which has length 3.
		return value.replaceAll("[^\\x00-\\xff]", "aa").length();
	}

	@Override
	public void onDestroy() {
		if (homeKeyReceiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(homeKeyReceiver);
			// Nulled so that a later registerHomeKeyListener would register again.
			homeKeyReceiver = null;
		}
		super.onDestroy();
	}
}
