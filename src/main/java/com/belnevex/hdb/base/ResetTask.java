/*
 * Timer task whose only job, when it runs, is to clear BaseTabActivity's isExitPending flag.
 */
package com.belnevex.hdb.base;

import java.util.TimerTask;

class ResetTask extends TimerTask {
	final BaseTabActivity activity;
	ResetTask(BaseTabActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.isExitPending = false;
	}
}
