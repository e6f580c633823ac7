/*
 * Base for the tab pages. setContentView puts every layout above the shared tab bar. An RxBus
 * subscription shows a message when a network check reports no network. The back key needs two
 * presses within two seconds to exit the app.
 */
package com.belnevex.hdb.base;

import android.support.v4.app.FragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.RxBus;

import java.util.Timer;

import rx.Observable;

/**
 * tab 页面的基类：底部 tab 栏，连按两次返回键退出应用，断网提示
 */
public class BaseTabActivity extends FragmentActivity {

	/** 第一次按返回键后的两秒内为 true，期间再按一次退出应用 */
	boolean isExitPending = false;
	private Observable<Intent> observable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		observable = RxBus.getInstance().register("com.belnevex.hudongba.GLOBAL_MONITORING", Intent.class);
		// Unregistered with the same tag in onDestroy; errors are only printed.
		observable.subscribe(this::onGlobalMonitorEvent, Throwable::printStackTrace);
	}

	private void onGlobalMonitorEvent(Intent intent) {
		if ("com.belnevex.hudongba.CHECK_NET_STATE".equals(intent.getAction())
				&& "none".equals(intent.getStringExtra("com.belnevex.hudongba.CHECK_NET_STATE"))) {
			showMessage("当前网络不可用，请检查网络设置");
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated and passed to the View overload, so both paths get the tab bar.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Height 0 with weight 1 lets the page fill the space the tab bar leaves.
		root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(TabMainActivity.createTabBar(this));
		super.setContentView(root);
	}

	/**
	 * 提示信息，子类可换成弹窗
	 */
	protected void showMessage(String msg) {
		CommonUtils.showToast(this, msg, 0);
	}

	@Override
	public void onBackPressed() {
		if (isExitPending) {
			ActivityStack.exitApp();
			return;
		}
		isExitPending = true;
		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
		// ResetTask runs on the Timer's thread 2000 ms later; a second press before then calls
		// ActivityStack.exitApp.
		new Timer().schedule(new ResetTask(this), 2000);
	}

	@Override
	protected void onDestroy() {
		RxBus.getInstance().unregister("com.belnevex.hudongba.GLOBAL_MONITORING", observable);
		super.onDestroy();
	}
}
