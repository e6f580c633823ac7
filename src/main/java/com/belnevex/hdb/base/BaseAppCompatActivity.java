/*
 * Base activity for AppCompat screens that wires up shared lifecycle behaviour. onCreate registers
 * a HomeKeyEventBroadCastReceiver for screen-off, close-system-dialogs and connectivity
 * broadcasts, and subscribes to the RxBus global-monitoring channel; onDestroy releases both.
 * Network-state events from the bus go to the checkNetState hook, which subclasses override. The
 * static MainApplication.isActive flag is set in onResume and cleared in onStop to track
 * foreground and background, and AppConfig login data round-trips through the instance-state
 * Bundle. It implements BaseView with one lazily created loading dialog, upload dialog and toast
 * per activity, and a title bar whose buttons call leftClick and rightClick.
 */
package com.belnevex.hdb.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ShareEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.receiver.HomeKeyEventBroadCastReceiver;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.RxBus;
import com.belnevex.hdb.utils.StatusBarUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.CustomLoadingDialog;
import com.belnevex.hdb.view.ShareDialog;
import com.belnevex.hdb.view.UploadImageLoadingDialog;
import com.belnevex.hdb.view.toast.ToastView;
import com.belnevex.hdb.view.toast.ToastViewFactory;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Action1;

/**
 * Description:基础的AppCompatActivity
 */


public class BaseAppCompatActivity extends RxAppCompatActivity implements BaseView {

	protected final int mInitialFlag = 0;

	protected int mCurrentState = 0;
	//对话框
	protected AlertDialog alertDialog;
	private CustomLoadingDialog loadingDialog;
	private UploadImageLoadingDialog uploadLoading;
	public TextView titleText;
	public TextView skipButton;
	public ShareHelper shareUtils;
	private ToastView toast;
	//创建切换到广播接收者对象
	private HomeKeyEventBroadCastReceiver receiver;
	// 全局监听广播的Observable对象
	private Observable<Intent> observable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A new receiver is registered on every create. onDestroy unregisters it without a null
		// check, so the two calls must stay paired.
		receiver = new HomeKeyEventBroadCastReceiver();
		//在intentFilter里面设置要过滤的动作，过滤锁屏和清理多任务
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);   //清理多任务广播
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);   //锁屏广播
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);    //网络状态改变监听
		//动态注册广播接收者
		registerReceiver(receiver, intentFilter);

		// 为需要的activity注册监听网络状态的广播
		registerNetStateListener();
	}

	/**
	 * 设置透明状态栏（4.4+）
	 */
	protected void setTransparentStatusBar() {
		// LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar. The branch
		// below makes the bar transparent on API 21+ or translucent on API 19, and leaves its
		// colour alone on API 20 and below 19.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		if (Build.VERSION.SDK_INT >= 21) {
			//大于5.0可以设置颜色  透明色
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT == 19) {
			//只有4.4有这个方法
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 更改状态栏颜色
	 */
	protected void applyStatusBarStyle() {
		StatusBarUtils.setStatusBarStyle(this, false, false);
		StatusBarUtils.setStatusBarMode(true, this);
	}

	private void registerNetStateListener() {
		// checkNetState runs here inside onCreate, so an override is called before any subclass
		// code that follows its super.onCreate call.
		checkNetState(CommonUtils.getNetState(this));

		// The Observable is kept because onDestroy must hand this same instance back to
		// RxBus.unregister under the same tag.
		observable = RxBus.getInstance().register("com.belnevex.hudongba.GLOBAL_MONITORING", Intent.class);
		observable.subscribe(new Action1<Intent>() {
			@Override
			public void call(Intent intent) {
				onGlobalMonitorEvent(intent);
			}
		});
	}

	/**
	 * Intents with no action are dropped. For CHECK_NET_STATE, the state is read from a string
	 * extra keyed by the same text as the action. CHECK_CHATROOM and all other actions do nothing.
	 */
	private void onGlobalMonitorEvent(Intent intent) {
		String action = intent.getAction();
		if (CommonUtils.isEmpty(action)) {
			return;
		} else {
			switch (action) {
				case "com.belnevex.hudongba.CHECK_NET_STATE": {
					String state = intent.getStringExtra("com.belnevex.hudongba.CHECK_NET_STATE");
					checkNetState(state);
					break;
				}
				case "com.belnevex.hudongba.CHECK_CHATROOM":
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Empty by default. It receives CommonUtils.getNetState at create time and later the state
	 * strings from bus intents.
	 */
	protected void checkNetState(String state) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Masking strips the pointer-index bits, so any extra finger going down matches
		// ACTION_POINTER_DOWN whatever its index. Returning true consumes it, so child views never
		// see a second pointer go down.
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		if (action != MotionEvent.ACTION_POINTER_DOWN) {
			return super.dispatchTouchEvent(event);
		} else {
			return true;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Login data lives in static AppConfig fields, which are lost if the process is killed.
		// Saving it here lets onRestoreInstanceState put it back when the activity is recreated.
		outState.putString("uid", AppConfig.getUserId());
		outState.putString("userState", AppConfig.getUserState());
		outState.putString("secret", AppConfig.token);
		outState.putBoolean("isLogin", AppConfig.isLogin());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// AppConfig is refilled before super restores view state.
		if (savedInstanceState != null) {
			AppConfig.setUid(this, savedInstanceState.getString("uid"));
			AppConfig.setUserState(this, savedInstanceState.getString("userState"));
			AppConfig.token = savedInstanceState.getString("secret");
			AppConfig.setLogin(this, savedInstanceState.getBoolean("isLogin"));
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//--------APP活动状态---------
		if (!MainApplication.isActive) {
			//app 从后台唤醒，进入前台
			MainApplication.isActive = true;
			// isActive is shared by all activities, and onStop clears it only when the whole app
			// leaves the foreground. This block therefore runs on a return from background, not on
			// a switch between activities in the app.
			Log.d("HuDongBa", "Active");
			CommonUtils.saveLastSeen(this, 0L);
			AppConfig.needRefresh = false;
		}
		// A share popup left open before the activity was paused is closed on return.
		if (null != shareUtils)
			shareUtils.dismissPopup();
	}

	@Override
	protected void onStop() {
		super.onStop();
		//--------APP活动状态---------
		if (!CommonUtils.isAppForeground(getApplicationContext())) {
			//app 从前台进入后台
			MainApplication.isActive = false;//全局变量记录fg和bg的状态
		}
		if (null != alertDialog && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		if (null != shareUtils)
			shareUtils.dismissPopup();
	}

	@Override
	protected void onDestroy() {
		// Cleanup runs before super.onDestroy: first the loading dialog, then the receiver and the
		// bus subscription from onCreate, then the share helper's Rx subscription and popup.
		dismissLoadingDialog();
		unregisterReceiver(receiver);
		if (observable != null) {
			RxBus.getInstance().unregister("com.belnevex.hudongba.GLOBAL_MONITORING", observable);
		}
		if (shareUtils != null) {
			shareUtils.unregisterRx();
			shareUtils.dismissPopup();
		}
		super.onDestroy();
	}

	/**
	 * 关闭Activit，并加载切换动画
	 */
	public void finishAnim() {
		// overridePendingTransition placed right after finish applies to this exit transition.
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}

	/**
	 * 开启Activity，并加载切换动画
	 */
	public void startAnimLeftIn() {
		// This only sets animations. It takes effect only when called right after startActivity or
		// finish.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	public void showLoadingDialog(boolean isCancelable) {
		if (!isFinishing()) {
			// One dialog is reused across calls. After dismissLoadingDialog clears the field, the
			// next show builds a new one. Calls made while finishing are ignored.
			if (loadingDialog == null) {
				loadingDialog = new CustomLoadingDialog(this);
			}
			loadingDialog.setLoadingCancelable(isCancelable);
			loadingDialog.show();
		}
	}

	@Override
	public void showUploadLoading(boolean isCancelable, String msg) {
		if (!isFinishing()) {
			if (uploadLoading == null) {
				uploadLoading = new UploadImageLoadingDialog(this);
				// The cancelable flag is applied only when the dialog is first created; later
				// calls change only the message.
				uploadLoading.setLoadingCancelable(isCancelable);
			}
			uploadLoading.setMessage(msg);
			uploadLoading.showLoading();
		}
	}

	@Override
	public void dismissUploadLoading() {
		// Nothing is dismissed once DialogUtils reports the context invalid; the cached dialog
		// stays for reuse.
		if (null != uploadLoading && uploadLoading.isShowing() && !DialogUtils.isContextInvalid(this)) {
			uploadLoading.dismiss();
		}
	}

	@Override
	public void dismissLoadingDialog() {
		// The field is cleared only when a showing dialog is dismissed here.
		if (loadingDialog != null && loadingDialog.isShowing() && !DialogUtils.isContextInvalid(this)) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	@Override
	public void showErrorDialog(ResultErrorEntity errorEntity) {
		DialogUtils.showErrorDialog(this, errorEntity, "我知道了");
	}

	@Override
	public void showToast(int strId, int time) {
		// The text comes from the application context's resources, not this activity's
		// getResources override.
		showToast(MainApplication.context.getResources().getString(strId), time);
	}

	@Override
	public void onBackPressed() {
		// Back goes to leftClick without calling super.onBackPressed. Overriding leftClick
		// therefore changes both the system back key and the title-bar back button.
		dismissToast();
		leftClick();
	}

	@Override
	public void showToast(String msg, int time) {
		if (CommonUtils.isEmpty(msg)) return;
		if (DialogUtils.isContextInvalid(this)) return;

		// One ToastView is created on first use, then updated with new text and duration. Empty
		// messages and calls on an invalid context do nothing.
		if (toast == null) {
			toast = ToastViewFactory.create(this, msg, time);
		} else {
			toast.setText(msg);
			toast.setDuration(time);
		}
		toast.show();
	}

	@Override
	public void showHintDialog(int strId) {
		String str = MainApplication.context.getResources().getString(strId);
		showHintText(str);
	}

	public void showHintText(String str) {
		if (CommonUtils.isEmpty(str)) return;
		DialogUtils.showHint(this, str, "我知道了", Gravity.CENTER, null);
	}

	public void dismissToast() {
		if (toast != null) toast.dismiss();
	}

	/**
	 * 初始化标题
	 *
	 * @param leftString  左侧按钮名称
	 * @param titleString 标题名称
	 * @param rightString 右侧按钮名称
	 */
	public void initTitleBar(String leftString, String titleString, String rightString) {
		// The content view must already contain these ids, otherwise findViewById returns null and
		// the calls below throw. A blank left label falls back to R.string.back.
		findViewById(R.id.layout_title_bar_back).setOnClickListener(this::onLeftClick);

		TextView tvBack = (TextView) findViewById(R.id.tv_title_bar_back_text);
		if (StringUtils.isBlank(leftString)) {
			tvBack.setText(R.string.back);
		} else {
			tvBack.setText(leftString);
		}
		findViewById(R.id.layout_title_bar_back).setVisibility(View.VISIBLE);

		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(titleString);

		skipButton = (TextView) findViewById(R.id.btn_title_bar_skip);
		skipButton.setOnClickListener(this::onRightClick);
		// The right button is first made visible, then hidden when rightString is blank, so its
		// final state depends only on the label.
		skipButton.setVisibility(View.VISIBLE);

		if (StringUtils.isBlank(rightString)) {
			skipButton.setVisibility(View.GONE);
		} else {
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setText(rightString);
		}
	}

	private void onLeftClick(View v) {
		leftClick();
	}

	private void onRightClick(View v) {
		rightClick();
	}

	/**
	 * By default this closes the screen with the slide-out animation.
	 */
	protected void leftClick() {
		finishAnim();
	}

	/**
	 * The right title-bar button does nothing unless this is overridden.
	 */
	protected void rightClick() {
		//子类实现
	}

	/**
	 * T is unchecked, so a wrong type throws ClassCastException at the call site.
	 */
	public <T extends View> T getViewById(int id) {
		return findViewById(id);
	}

	public void showMessageDialog(String msg) {
		DialogUtils.showHint(this, msg, "我知道了", Gravity.CENTER, null);
	}


	/**
	 * Returns null and shows nothing for a null entity. The helper is created on first use and
	 * kept for the lifecycle cleanup and onActivityResult.
	 */
	public ShareDialog showSharePop(View view, ShareEntity entity, String type, String shareType) {
		if (null == entity)
			return null;
		if (shareUtils == null)
			shareUtils = new ShareHelper(this);
		return shareUtils.showSharePopup(view, entity, type, shareType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The helper sees results before super handles them.
		if (null != shareUtils)
			shareUtils.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Resources getResources() {
		// Each call resets the Resources configuration to Configuration defaults, which among
		// other fields sets fontScale to 1. Text therefore ignores the system font-size setting.
		// If the update throws, the unmodified resources are returned.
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
