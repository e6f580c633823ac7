/*
 * Starts AlertDialogActivtiy directly and follows 不喜欢 and then 写反馈. The prompt must end up
 * finishing, with FeedBackActivity on top.
 */
package com.belnevex.hdb.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.activity.mine.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The upgrade prompt (started by no line; the manifest has it): not liking the upgrade leads to
 * the feedback page.
 */
@RunWith(AppTestRunner.class)
public class AlertDialogActivtiyTest {

	private final AppHost host = new AppHost();

	@Test
	public void dislikingTheUpgradeOpensFeedback() {
		Activity prompt = host.start(new Intent(RuntimeEnvironment.getApplication(), AlertDialogActivtiy.class));
		host.tap("不喜欢");
		host.tap("写反馈");
		// The prompt held from start is checked here, because by now host.top() is the feedback
		// page.
		assertTrue(prompt.isFinishing());
		assertTrue(host.top() instanceof FeedBackActivity);
	}
}
