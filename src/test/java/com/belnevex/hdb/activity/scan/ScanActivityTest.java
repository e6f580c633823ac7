/*
 * Drives the ticket-check screen end to end. Each test first signs in as the organizer account,
 * opens the Me tab and taps the organizer check icon, which leaves ScanActivity on top. Codes then
 * go in one of two ways: typed into its code box, or returned by the album picker as a generated
 * PNG. qrCode and image build those photo files. pick plays the album page by setting its result
 * and finishing it, so the scan screen's result handling runs on the next settle.
 */
package com.belnevex.hdb.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The host's ticket check from the Me tab's organizer panel, against the server's tickets: one
 * of 香山周末徒步 to check and one checked on 2026-12-12, one of the voice-live talk to check.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void signIn() throws IOException {
		// Resetting the shared server before signing in restores the seeded tickets, so a ticket
		// checked in one test is unchecked again in the next.
		StandInServer.shared().reset();
		TestSteps.signIn(host, "13800000002");
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		// The organizer icon sits on the Me tab, which is why the main activity is started with
		// the mine_tab extra; after the click, top() is the ScanActivity the tests cast.
		host.top().findViewById(R.id.iv_organizer_checked).performClick();
		host.settle();
	}

	@Test
	public void typedValidCodeIsCheckedInAndAUsedOneShowsTheFailedPage() {
		ScanActivity scan = (ScanActivity) host.top();
		type(scan, "202400000001");
		// Typing one character at a time lets the box format per keystroke: twelve digits come out
		// as three groups of four, so 202400000001 shows as 2024 0000 0001.
		assertEquals("2024 0000 0001", scan.codeInput.getText().toString());
		host.tap("验票");
		assertTrue(host.top() instanceof CheckedTicketsActivity);
		assertTrue(host.texts().toString(), host.texts().contains("验票成功"));
		assertTrue(host.texts().contains("香山周末徒步"));
		assertTrue(host.texts().contains("已验票2人"));

		// 返回 leaves the result page and returns to the ScanActivity held in scan, so the second
		// code goes into the same box.
		host.tap("返回");
		type(scan, "202400000002");
		host.tap("验票");
		assertTrue(host.top() instanceof CheckedTicketsFailedActivity);
		assertTrue(host.texts().contains("该电子票已于2026-12-12 09:05验过"));
	}

	@Test
	public void photosOfQrCodesAreDecodedAndOneWithoutShowsTheParseFailure() throws Exception {
		pick(qrCode("202400000003"));
		assertTrue(host.top() instanceof CheckedTicketsActivity);
		assertTrue(host.texts().contains("城市历史线上讲座"));

		host.tap("返回");
		// Content that is not a ticket number leads to ScanLoginActivity instead, with the decoded
		// text passed unchanged in the content extra.
		pick(qrCode("weblogin:7f3a2c91"));
		assertTrue(host.top() instanceof ScanLoginActivity);
		assertEquals("weblogin:7f3a2c91", host.top().getIntent().getStringExtra("content"));

		host.tap("取消登录");
		// A blank 200 by 200 bitmap holds no QR code, so decoding fails, the scan screen stays on
		// top and the toast reports the failure.
		pick(image(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
		assertTrue(host.top() instanceof ScanActivity);
		assertEquals("二维码解析失败", ShadowToast.getTextOfLatestToast());
	}

	private void type(ScanActivity scan, String code) {
		for (char c : code.toCharArray()) {
			scan.codeInput.append(String.valueOf(c));
		}
		host.settle();
	}

	/** 相册, then the album page answers with the photo. */
	private void pick(File photo) {
		// The permission is granted before 相册 is tapped, so that the tap reaches the album page
		// whose result is faked below.
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		host.tap("相册");
		Activity album = host.top();
		// The photo path travels as a one-item ArrayList under SELECTED_PHOTOS; finishing the
		// album page and settling delivers that result to the scan screen.
		album.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
				new ArrayList<>(Collections.singletonList(photo.getPath()))));
		album.finish();
		host.settle();
	}

	private static File qrCode(String text) throws WriterException, IOException {
		// The writer returns a 300 by 300 BitMatrix; each set module becomes a black pixel and
		// each clear one white, giving a picture that decodes back to the text.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return image(bitmap);
	}

	private static File image(Bitmap bitmap) throws IOException {
		// Each call makes a new temporary PNG at quality 100, and try-with-resources closes the
		// stream before the file is returned.
		File file = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
