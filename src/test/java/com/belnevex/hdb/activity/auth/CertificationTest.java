/*
 * Walks organizer certification against StandInServer, starting either from the Me tab's organizer
 * icon or from screens opened directly with prepared extras. The submit test writes a PNG to the
 * Pictures folder, picks it for all three ID slots, submits, then reads the stored certification
 * back with AuditMessageRequest and fetches each uploaded image over HTTP. Other tests check the
 * form's validation order, the company-name limit, that an unpaid review fee leaves the
 * application pending, and the progress list. CertPayHelper's billing answer is static state
 * shared by all tests, so the one test that sets it to paid depends on the reset after each test.
 */
package com.belnevex.hdb.activity.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.AuditMessageEntity;
import app.api.service.result.entity.AuditPayEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.auth.request.AuditMessageRequest;
import com.belnevex.hdb.utils.photopicker.PhotoPickerActivity;
import com.belnevex.hdb.utils.pay.CertPayHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Organizer certification from the Me tab's organizer panel against the stand-in server: the
 * audit state, choosing a type, the form with photos from the picture folder, the review fee
 * (the billing stand-in answers unpaid) and the review progress.
 */
@RunWith(AppTestRunner.class)
public class CertificationTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/**
	 * Each test signs in with its own account, so the setup only signs out; 13800000001 has no
	 * certification yet, while 13800000003 already has one pending.
	 */
	@Before
	public void freshServer() throws IOException {
		StandInServer.shared().reset();
		TestSteps.signOut();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Runs after every test, so the paid answer set in the submit test never carries over to
	 * another test.
	 */
	@After
	public void unpaid() {
		CertPayHelper.answerPaid(false);
	}

	/**
	 * The three slots are filled from one image, because every pick taps the first cell of the
	 * album grid.
	 */
	@Test
	public void personalCertificationWithThreePhotosReachesTheServerAndShowsTheSubmittedPage() throws IOException {
		TestSteps.signIn(host, "13800000001");
		openAuditState();
		assertTrue(host.texts().contains("未认证"));
		host.tap("立即认证");
		host.tap("个人认证");
		ApplyAuthenticationActivity apply = (ApplyAuthenticationActivity) host.top();
		picture("id.png");
		for (int slot : new int[]{R.id.iv_clicked_uploading_front, R.id.iv_clicked_uploading_reverse,
				R.id.iv_clicked_uploading_identity}) {
			apply.findViewById(slot).performClick();
			host.tap("上传照片");
			host.tap("从相册选择");
			assertTrue(host.top() instanceof PhotoPickerActivity);
			RecyclerView grid = (RecyclerView) ((ViewGroup) host.top().findViewById(R.id.container)).getChildAt(0);
			grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
			host.settle();
		}
		((EditText) apply.findViewById(R.id.edt_real_name)).setText("张三");
		((EditText) apply.findViewById(R.id.edt_identity_num)).setText("11010119900307123X");
		// The agreement box is ticked before submitting, since validation checks it first, as the
		// next test shows.
		host.tap("我已阅读并同意");
		// The submit button, then the confirm dialog's button; after that the fee page should be
		// on top.
		host.tap("提交认证（1/1）");
		host.tap("提交");

		assertTrue(host.top() instanceof AuditPayNewActivity);
		assertTrue(host.texts().contains("¥49"));
		// Read from the server, not the screen: the status, the name and the three image addresses
		// must all have been stored.
		AuditMessageEntity message = auditMessage();
		assertEquals("1", message.audit_status);
		assertEquals("张三", message.apply_name);
		// Each stored address must answer 200 with a body, so all three photos were uploaded and
		// can be fetched, not just named.
		for (String uri : new String[]{message.identity_uri, message.identity_back_uri, message.identity_front_uri}) {
			HttpURLConnection image = (HttpURLConnection) new URL(uri).openConnection();
			assertEquals(200, image.getResponseCode());
			assertTrue(image.getContentLength() > 0);
		}

		// the billing stand-in answers paid for this test only
		CertPayHelper.answerPaid(true);
		// With the paid answer set, confirming and then choosing to keep paying leads to the
		// submitted page instead of back to the fee page.
		host.tap("确定");
		host.tap("放弃，继续支付");
		assertTrue(host.top() instanceof SubmitAuthenticationSuccessActivity);
		assertTrue(host.texts().contains("个人认证"));
	}

	/**
	 * Each input is wrong at the start, and each is put right one at a time, so every error shows
	 * only after the check before it passes.
	 */
	@Test
	public void agreementNameLengthAndIdNumberAreCheckedInTurn() {
		TestSteps.signIn(host, "13800000001");
		// The history extras supply the three photo addresses, so the photo checks pass and
		// validation reaches the agreement and text fields.
		ApplyAuthenticationActivity apply = (ApplyAuthenticationActivity) host.start(new Intent(app, ApplyAuthenticationActivity.class)
				.putExtra("apply_type", "1").putExtra("has_history_data", "1").putExtra("documentType", "")
				.putExtra("personal_identity_uri", "http://img.test/upload/a.jpg")
				.putExtra("personal_identity_back_uri", "http://img.test/upload/b.jpg")
				.putExtra("person_identity_front_uri", "http://img.test/upload/c.jpg"));
		((EditText) apply.findViewById(R.id.edt_real_name)).setText("张三张三张三张三张三张");
		((EditText) apply.findViewById(R.id.edt_identity_num)).setText("11010119900307");

		// Every failed check opens a dialog, which is dismissed before the next submit.
		host.tap("提交认证（1/1）");
		assertTrue(host.texts().contains("请同意《认证服务协议》"));
		host.tap("我知道了");
		host.tap("我已阅读并同意");
		host.tap("提交认证（1/1）");
		// The name typed above is 11 characters, one over the 10 allowed; shortening it lets the
		// check move on to the ID number.
		assertTrue(host.texts().contains("真实姓名不能超过10个字"));
		host.tap("我知道了");
		((EditText) apply.findViewById(R.id.edt_real_name)).setText("张三");
		host.tap("提交认证（1/1）");
		// The 14-character number fails the format check that the 18-character number in the
		// submit test passes.
		assertTrue(host.texts().contains("证件号码格式错误"));
	}

	/**
	 * new char[71] is filled with NUL characters, and replace turns each into the same character,
	 * giving a name one over the 70 allowed.
	 */
	@Test
	public void companyNameOverSeventyCharactersIsRefused() {
		TestSteps.signIn(host, "13800000001");
		ApplyAuthenticationFirstTipActivity tip = (ApplyAuthenticationFirstTipActivity) host.start(
				new Intent(app, ApplyAuthenticationFirstTipActivity.class).putExtra("apply_type", "2")
						.putExtra("has_history_data", "1").putExtra("lisence_uri", "http://img.test/upload/l.jpg"));
		((EditText) tip.findViewById(R.id.edt_name)).setText(new String(new char[71]).replace('\0', '企'));
		((EditText) tip.findViewById(R.id.edt_num)).setText("91110000123456789X");
		((EditText) tip.findViewById(R.id.edt_responsible_person)).setText("王五");
		host.tap("下一步（1/2）");
		assertEquals("企业全称不能超过70个字", ShadowToast.getTextOfLatestToast());
		// The limit is reported by a toast, not a dialog, and the form stays on top, so no step
		// follows.
		assertTrue(host.top() instanceof ApplyAuthenticationFirstTipActivity);
	}

	/**
	 * Uses 13800000003, whose application is pending, with the billing answer left unpaid by the
	 * reset after each test.
	 */
	@Test
	public void reviewFeeAnswersUnpaidAndTheApplicationStaysPending() {
		TestSteps.signIn(host, "13800000003");
		AuditPayEntity fee = new AuditPayEntity();
		fee.applyTypeName = "个人认证";
		fee.applyFee = "¥49";
		host.start(new Intent(app, AuditPayNewActivity.class).putExtra("data", fee).putExtra("fromWhere", "1"));
		// The shown price is ¥298 although the entity carries ¥49, so this page's price does not
		// come from applyFee when fromWhere is "1".
		assertEquals("¥298", ((android.widget.TextView) host.top().findViewById(R.id.tv_price)).getText().toString());

		host.tap("确定");
		host.tap("放弃，继续支付");
		// An unpaid answer keeps the fee page on top and reports that payment was not completed.
		assertTrue(host.top() instanceof AuditPayNewActivity);
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		host.tap("确定");
		host.tap("马上升级");
		assertTrue(host.top() instanceof AuditPayNewActivity);
		// Neither attempt changed the server's record: the status read back is still "1".
		assertEquals("1", auditMessage().audit_status);
	}

	/**
	 * The audit state page shows the pending status, and its progress page lists the steps and
	 * their times as the server returns them.
	 */
	@Test
	public void progressListShowsTheServersSteps() {
		TestSteps.signIn(host, "13800000003");
		openAuditState();
		assertTrue(host.texts().contains("审核中"));
		host.tap("审核进度");
		assertTrue(host.top() instanceof AuditScheduleActivity);
		assertTrue(host.texts().contains("提交认证资料"));
		assertTrue(host.texts().contains("2024-05-08 16:05"));
		assertTrue(host.texts().contains("支付审核费"));
	}

	/**
	 * Opens the Me tab and clicks the organizer icon; settle lets the state page start before the
	 * type check.
	 */
	private void openAuditState() {
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.top().findViewById(R.id.iv_auth).performClick();
		host.settle();
		assertTrue(host.top() instanceof AuthenticationAuditStateActivity);
	}

	/** The signed-in user's certification as the server answers it (901). */
	private AuditMessageEntity auditMessage() {
		AuditMessageEntity[] message = new AuditMessageEntity[1];
		new AuditMessageRequest().requestAuditMessage(new ApiCallback<AuditMessageEntity>() {
			@Override
			public void onComplete(AuditMessageEntity result) {
				message[0] = result;
			}
		});
		host.settle();
		return message[0];
	}

	/** A PNG in the device's picture folder. */
	private static void picture(String name) throws IOException {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
