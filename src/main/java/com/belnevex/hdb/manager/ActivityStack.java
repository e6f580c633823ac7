/*
 * Tracks every live activity in creation order in one static list. Registered as lifecycle
 * callbacks, it adds each activity when it is created and drops it when it is destroyed, and the
 * static helpers finish activities by class using that list. Because finish() only requests
 * closing, a finished activity stays in the list until its onActivityDestroyed arrives.
 */
package com.belnevex.hdb.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的页面，按打开顺序；MainApplication 注册它接收页面的创建与销毁
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

	private static final List<Activity> activities = new ArrayList<>();

	public static boolean contains(Class<? extends Activity> type) {
		for (Activity activity : activities) {
			// Activities already finishing but not yet destroyed are not counted as open.
			if (type.isInstance(activity) && !activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	/** 关闭该类的所有页面 */
	public static void finishActivity(Class<? extends Activity> type) {
		// Loops over a copy so that removals made by onActivityDestroyed cannot disturb the
		// iteration.
		for (Activity activity : new ArrayList<>(activities)) {
			if (type.isInstance(activity)) {
				activity.finish();
			}
		}
	}

	/** 关闭该类最后一个页面之上的所有页面 */
	public static void finishUntil(Class<? extends Activity> type) {
		// Walks down from the newest activity and stops at the first instance of type, which stays
		// open; if there is none, every activity is finished.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (type.isInstance(activity)) {
				return;
			}
			activity.finish();
		}
	}

	/** 退出应用：关闭所有页面 */
	public static void exitApp() {
		for (Activity activity : new ArrayList<>(activities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
