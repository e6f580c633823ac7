/*
 * Drives the sign-up audit screen end to end through AppHost. Before each test it resets the
 * shared StandInServer, signs in as the organizer, searches the participant by phone in the
 * partner search and taps through to the pending sign-up, so every test starts on
 * PartyJoinPersonMessageActivity with the server back at its seed. Passing and refusing are
 * checked twice: in the search row the audit returns to, and again after a fresh search that asks
 * the server anew. The third test follows the uploaded file into FilePreviewActivity and reads the
 * fetched bytes from disk.
 */
package com.belnevex.hdb.activity.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.details.FilePreviewActivity;
import com.belnevex.hdb.activity.scan.SearchPartnerActivity;
import com.belnevex.hdb.app.MainApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * A sign-up waiting for audit (13800000003's for the voice-live talk, with an uploaded 个人简介),
 * opened from the participant search by phone.
 */
@RunWith(AppTestRunner.class)
public class PartyJoinPersonMessageActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void openTheSignUp() throws Exception {
		// Reset first so an audit done by an earlier test cannot leave this sign-up already passed
		// or refused, which would hide the 待审核 row tapped below.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, SearchPartnerActivity.class));
		search("13800000003");
		host.tap("待审核");
		host.tap("去审核");
		assertTrue(host.top() instanceof PartyJoinPersonMessageActivity);
	}

	@Test
	public void thePassedSignUpReturnsItsStateToTheSearchRow() {
		host.tap("通过");
		host.tap("确定");
		assertTrue(host.texts().contains("已通过1人的报名"));
		host.tap("我知道了");
		assertTrue(host.top() instanceof SearchPartnerActivity);
		assertTrue(host.texts().contains("待验票"));
		assertFalse(host.texts().contains("待审核"));

		// searched again, the server has it
		search("13800000003");
		assertTrue(host.texts().contains("待验票"));
		assertFalse(host.texts().contains("待审核"));
	}

	@Test
	public void aRefusedSignUpLeavesTheSearch() {
		host.tap("不通过");
		host.tap("确定");
		host.tap("我知道了");
		assertTrue(host.texts().contains("已完成"));
		assertFalse(host.texts().contains("待审核"));
		search("13800000003");
		// Exact matches are counted rather than using contains, so the refused row must appear
		// once after the new search and not sit beside a stale copy.
		assertEquals(1, host.texts().stream().filter("已完成"::equals).count());
		assertFalse(host.texts().contains("待审核"));
	}

	@Test
	public void theUploadedFileIsFetchedAndNoAppHereCanOpenIt() throws Exception {
		host.tap("个人简介.txt");
		assertTrue(host.top() instanceof FilePreviewActivity);
		// The download finishes asynchronously, so this settles up to 20 times until 已下载 shows; if
		// it never does, the loop simply ends and the checks below fail.
		for (int i = 0; i < 20 && !host.texts().contains("已下载"); i++) {
			host.settle();
		}
		assertTrue(host.texts().contains("个人简介.txt"));
		assertTrue(host.texts().contains("没有可以打开该文件的应用"));
		// The preview writes into the cache directory's download folder under the file's own name;
		// reading it back as UTF-8 proves the content arrived, not just the label.
		File fetched = new File(MainApplication.appContext.getCacheDir(), "download/个人简介.txt");
		assertEquals("沪上生活，喜欢老城街巷与城市历史。", new String(Files.readAllBytes(fetched.toPath()), StandardCharsets.UTF_8));
	}

	private void search(String phone) {
		EditText box = host.top().findViewById(R.id.et_find_search);
		box.setText(phone);
		// Firing the IME search action is what starts the query, and settle lets the response fill
		// the list before any check.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.settle();
	}
}
