/*
 * Builds AgreementDialogActivtiy through Robolectric's full setup for each test and clicks its two
 * buttons by id. Agreeing must write both preference flags, set result code 11256 and finish. The
 * first disagree changes the title and button text into a second prompt. Only the second disagree
 * finishes, and it leaves consent unset.
 */
package com.belnevex.hdb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The agreement prompt: agreeing stores the consent and answers 11256; disagreeing asks once more,
 * then exits.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogActivtiyTest {

	private final Activity activity = Robolectric.buildActivity(AgreementDialogActivtiy.class).setup().get();

	@Test
	public void agreeStoresConsentAndAnswers11256() {
		activity.findViewById(R.id.btn_dialog_findpsw_email_sure).performClick();

		// Each read uses the opposite of the expected value as its default, so the assertion
		// passes only if the click actually wrote the key.
		assertFalse(PreferenceUtils.getBoolean(activity, PreferenceUtils.KEY_SHOW_AGREEMENT_DIALOG, true));
		assertTrue(PreferenceUtils.getBoolean(activity, PreferenceUtils.KEY_AGREEMENT_ACCEPTED, false));
		assertEquals(11256, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void disagreeTwiceExits() {
		Button disagree = activity.findViewById(R.id.btn_dialog_update_later);
		disagree.performClick();

		assertEquals("隐私保护提示", ((TextView) activity.findViewById(R.id.tv_dialog_title)).getText().toString());
		// The same Button is relabelled rather than replaced, so the second click below goes to
		// the view already held.
		assertEquals("不同意并退出", disagree.getText().toString());
		assertFalse(activity.isFinishing());

		disagree.performClick();
		assertTrue(activity.isFinishing());
		assertFalse(PreferenceUtils.getBoolean(activity, PreferenceUtils.KEY_AGREEMENT_ACCEPTED, false));
	}
}
