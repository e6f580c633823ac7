/*
 * FragmentActivity base with the same shared setup. Before super.onCreate it styles the status
 * bar; afterwards it registers the broadcast receiver and the RxBus global-monitoring
 * subscription, and CHECK_NET_STATE events reach the checkNetState hook. onDestroy releases both.
 * Every setContentView overload passes content through DialogUtils.wrapContentView. It implements
 * BaseView with a loading dialog rebuilt on each show, a reused upload dialog and a reused toast.
 * Two title-bar initialisers route clicks to leftClick and rightClick, and passwordError clears
 * stored login data and opens LoginByWechatActivity.
 */
package com.belnevex.hdb.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.receiver.HomeKeyEventBroadCastReceiver;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.ClipboardUtil;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.utils.RxBus;
import com.belnevex.hdb.utils.StatusBarUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.CustomLoadingDialog;
import com.belnevex.hdb.view.UploadImageLoadingDialog;
import com.belnevex.hdb.view.toast.ToastView;
import com.belnevex.hdb.view.toast.ToastViewFactory;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;

/**
 * 此Activity用于让所有的Activity都继承这个Activity，方便设置统一的state
 */

public class BaseFragmentActivity extends RxFragmentActivity implements BaseView {
	private CustomLoadingDialog loadingDialog;
	private UploadImageLoadingDialog uploadLoading;
	protected AlertDialog mAlertDialog;

	private ToastView mToast;

	protected final static int FROM_CAMERA = 1010;
	protected final static int FROM_GALLERY = 1011;

	//创建切换到广播接收者对象
	private HomeKeyEventBroadCastReceiver receiver;

	// 全局监听广播的Observable对象
	private Observable<Intent> observable;

	@Override
	public void showLoadingDialog(boolean cancel) {
		// Uses the fixed default message.
		showLoadingDialog(cancel, "请稍候");
	}

	@Override
	public void showErrorDialog(ResultErrorEntity errorEntity) {
		DialogUtils.showErrorDialog(this, errorEntity, "我知道了");
	}

	public void showLoadingDialog(boolean cancel, String msg) {
		if (!isFinishing()) {
			// Each call dismisses any dialog still showing, then builds a new one into the field.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			loadingDialog = new CustomLoadingDialog(BaseFragmentActivity.this);
			loadingDialog.setLoadingCancelable(cancel);
			loadingDialog.setMessage(msg);
			loadingDialog.show();
		}
	}

	@Override
	public void dismissLoadingDialog() {
		// The field is not cleared here; the next show dismisses and replaces the dialog anyway.
		if (loadingDialog != null && loadingDialog.isShowing() && !DialogUtils.isContextInvalid(this)) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//剪切板检测
		ClipboardUtil.handleClipboardCode(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		// The view is wrapped by DialogUtils.wrapContentView before it reaches the window; the
		// other two overloads do the same.
		super.setContentView(DialogUtils.wrapContentView(this, view), params);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(DialogUtils.wrapContentView(this, view));
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflating with a null parent drops the root's layout_ attributes. The inflated view is
		// wrapped here, then passed to the overridden setContentView(View), which wraps it a
		// second time.
		setContentView(DialogUtils.wrapContentView(this, View.inflate(this, layoutResID, null)));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			mAlertDialog.dismiss();
		}
	}

	protected int getStringLength(String value) {
		// Each character outside U+0000–U+00FF is replaced by "aa", so it counts as two; for
		// example "ab中文" becomes "abaaaa", length 6. A null value throws NullPointerException.
		value = value.replaceAll("[^\\x00-\\xff]", "aa");
		return value.length();
	}

	@Override
	protected void onDestroy() {
		// The null checks skip unregistering when onCreate did not get as far as registering.
		if (null != receiver)
			unregisterReceiver(receiver);
		if (observable != null)
			RxBus.getInstance().unregister("com.belnevex.hudongba.GLOBAL_MONITORING", observable);
		super.onDestroy();
	}


	/**
	 * 初始化标题
	 *
	 * @param leftString  左侧按钮名称
	 * @param titleString 标题名称
	 * @param rightString 右侧按钮名称
	 */
	public void initTitleBar(String leftString, String titleString, String rightString) {
		// The title-bar ids must be in the content view. The right view is cast to Button, so any
		// other view type at that id throws ClassCastException. A blank right label hides the
		// button.
		findViewById(R.id.layout_title_bar_back).setOnClickListener(v -> leftClick());

		TextView tvBack = (TextView) findViewById(R.id.tv_title_bar_back_text);
		if (StringUtils.isBlank(leftString)) {
			tvBack.setText(R.string.back);
		} else {
			tvBack.setText(leftString);
		}
		findViewById(R.id.layout_title_bar_back).setVisibility(View.VISIBLE);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText(titleString);

		Button btnSkip = (Button) findViewById(R.id.btn_title_bar_skip);
		btnSkip.setOnClickListener(v -> rightClick());
		btnSkip.setVisibility(View.VISIBLE);

		if (StringUtils.isBlank(rightString)) {
			btnSkip.setVisibility(View.GONE);
		} else {
			btnSkip.setVisibility(View.VISIBLE);
			btnSkip.setText(rightString);
		}
	}

	/**
	 * Same as initTitleBar, except that the title text goes to tv_title_bar_title instead of
	 * tv_title.
	 */
	public void initTitleButtonBar(String leftString, String titleString, String rightString) {
		findViewById(R.id.layout_title_bar_back).setOnClickListener(v -> leftClick());

		TextView tvBack = (TextView) findViewById(R.id.tv_title_bar_back_text);
		if (StringUtils.isBlank(leftString)) {
			tvBack.setText(R.string.back);
		} else {
			tvBack.setText(leftString);
		}
		findViewById(R.id.layout_title_bar_back).setVisibility(View.VISIBLE);

		TextView tvTitle = (TextView) findViewById(R.id.tv_title_bar_title);
		tvTitle.setText(titleString);

		Button btnSkip = (Button) findViewById(R.id.btn_title_bar_skip);
		btnSkip.setOnClickListener(v -> rightClick());
		btnSkip.setVisibility(View.VISIBLE);

		if (StringUtils.isBlank(rightString)) {
			btnSkip.setVisibility(View.GONE);
		} else {
			btnSkip.setVisibility(View.VISIBLE);
			btnSkip.setText(rightString);
		}
	}

	protected void leftClick() {
		finishAnim();
	}

	protected void rightClick() {
	}

	protected void startAnimLeftIn() {
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 置状态栏颜色
		if (StatusBarUtils.getStatusBarHeight(this) != 0) {
			StatusBarUtils.setTranslucent(this);
			StatusBarUtils.setStatusBarHeight(this, StatusBarUtils.getStatusBarHeight(this));
			StatusBarUtils.setStatusBarColor(this, R.color.statusbar_white_bg);
		} else {
			StatusBarUtils.setStatusBarColor(this, R.color.statusbar_bg);
		}
		super.onCreate(savedInstanceState);

		receiver = new HomeKeyEventBroadCastReceiver();
		//在intentFilter里面设置要过滤的动作，过滤锁屏和清理多任务
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);   //锁屏广播
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);   //清理多任务广播
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);    //网络状态改变监听
		//动态注册广播接收者
		registerReceiver(receiver, intentFilter);

		// checkNetState is first called here, during onCreate, with the current state.
		registerNetStateListener();
	}

	private void registerNetStateListener() {
		checkNetState(CommonUtils.getNetState(this));

		observable = RxBus.getInstance().register("com.belnevex.hudongba.GLOBAL_MONITORING", Intent.class);
		// Stream errors go to printStackTrace, so an error ends the subscription instead of
		// raising OnErrorNotImplementedException. Only CHECK_NET_STATE is handled, with the state
		// read from the extra named like the action.
		observable.subscribe(intent -> {
			String action = intent.getAction();
			if (CommonUtils.isEmpty(action)) {
				return;
			} else {
				switch (action) {
					case "com.belnevex.hudongba.CHECK_NET_STATE":
						String state = intent.getStringExtra("com.belnevex.hudongba.CHECK_NET_STATE");
						checkNetState(state);
						break;
					default:
						break;
				}
			}
		}, Throwable::printStackTrace);
	}

	protected void checkNetState(String state) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			int action = ev.getAction();
			// The raw action is compared without masking, so an event is consumed only when its
			// full action value equals ACTION_POINTER_DOWN. Any exception thrown during dispatch
			// is swallowed and the event reported as consumed.
			if (action != MotionEvent.ACTION_POINTER_DOWN) { // 解决多点同时触屏的问题
				return super.dispatchTouchEvent(ev);
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	protected void finishAnim() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}


	public void cancelToast() {
		if (null != mToast)
			mToast.dismiss();
	}

	@Override
	public void showToast(int strId, int time) {
		// The text is resolved through this activity's getResources override, unlike
		// showHintDialog(int).
		String value = getResources().getString(strId);
		showToast(value, time);
	}

	public void showToast(String value) {
		// A duration of 0 is passed unchanged to the toast.
		showToast(value, 0);
	}

	@Override
	public void showToast(String value, int time) {
		// There is no empty-text check here; null or empty text is passed on to the toast.
		if (DialogUtils.isContextInvalid(this)) return;

		if (mToast == null) {
			mToast = ToastViewFactory.create(this, value, time);
		} else {
			mToast.setText(value);
			mToast.setDuration(time);
		}
		mToast.show();
	}

	@Override
	public void showUploadLoading(boolean isCancelable, String msg) {
		if (!isFinishing()) {
			if (uploadLoading == null) {
				uploadLoading = new UploadImageLoadingDialog(this);
				// Cancelable is applied only when the dialog is created; later calls only update
				// the message.
				uploadLoading.setLoadingCancelable(isCancelable);
			}
			uploadLoading.setMessage(msg);
			uploadLoading.showLoading();
		}
	}

	public void finishAnimRightOut() {
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	@Override
	public void dismissUploadLoading() {
		// Unlike dismissLoadingDialog, this does not check the context first.
		if (uploadLoading != null && uploadLoading.isShowing()) {
			uploadLoading.dismiss();
		}
	}

	public <T extends View> T getViewById(int id) {
		return findViewById(id);
	}

	/**
	 * Clears the login flag, token, uid and saved auto-login preferences, then starts the login
	 * screen with isError=true. This activity is not finished.
	 */
	public void passwordError() {
		AppConfig.setLogin(this, false);
		AppConfig.token = "";
		AppConfig.setUid(this, "");
		PreferenceUtils.putBoolean(this, "autoLogin", false);
		PreferenceUtils.putString(this, "loginSign", "");
		PreferenceUtils.putString(this, "userName", "");
		Intent intent = new Intent(this, LoginByWechatActivity.class);
		intent.putExtra("isError", true);
		startActivity(intent);
	}

	@Override
	public void showHintDialog(int strId) {
		// The string comes from the application context's resources, not the override below.
		String str = MainApplication.context.getResources().getString(strId);
		showHintDialog(str);
	}

	public void showHintDialog(String str) {
		DialogUtils.showHint(this, str, "我知道了", Gravity.CENTER, null);
	}

	@Override
	public Resources getResources() {
		try {
			Resources resources = super.getResources();
			Configuration configuration = new Configuration();
			configuration.setToDefaults();
			resources.updateConfiguration(configuration,
					resources.getDisplayMetrics());
			return resources;
		} catch (Exception e) {
			e.printStackTrace();
			return super.getResources();
		}
	}
}
