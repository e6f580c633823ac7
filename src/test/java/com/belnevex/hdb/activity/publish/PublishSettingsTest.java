/*
 * Tests three publish settings pages, each started directly after @Before resets the StandInServer
 * store. SetJoinFeeActivity is checked for the rule that a member price may not exceed the sale
 * price and the rule that one ticket type must stay. JoinOptionFormItemActivity is checked for
 * editing its ^-separated choices and for caching the server's sign-up options in preferences.
 * PublishSuccessActivity is checked for overwriting the stored membership values.
 */
package com.belnevex.hdb.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import app.api.service.result.entity.JoinOptionMessageEntity;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * The publish flow's settings pages: ticket types, a sign-up option's choices, and the organizer
 * read after publishing, against the stand-in server.
 */
@RunWith(AppTestRunner.class)
public class PublishSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetServer() throws Exception {
		StandInServer.shared().reset();
	}

	@Test
	public void ticketTypeChecksTheMemberPriceAndOneValidTypeStays() {
		// Started without a sign-in or extras.
		host.start(new Intent(app, SetJoinFeeActivity.class));
		host.tap("添加票种");
		assertTrue(host.texts().contains("新增票种"));
		Activity item = host.top();
		((EditText) item.findViewById(R.id.et_set_joinfee_name)).setText("成人票");
		((EditText) item.findViewById(R.id.et_set_joinfee_price)).setText("10");
		((EditText) item.findViewById(R.id.et_set_plus_price)).setText("12");
		// A member price of 12 above the sale price of 10 is refused; 8 is accepted below.
		host.tap("完成");
		assertTrue(host.texts().contains("会员价不可大于售票价"));
		host.tap("我知道了");

		((EditText) item.findViewById(R.id.et_set_plus_price)).setText("8");
		host.tap("完成");
		assertTrue(host.top() instanceof SetJoinFeeActivity);
		assertTrue(host.texts().containsAll(java.util.Arrays.asList("成人票", "￥10")));

		RecyclerView fees = host.top().findViewById(R.id.rv_join_fee);
		// Deleting the only ticket type is refused with a dialog.
		fees.getChildAt(0).findViewById(R.id.iv_delete_option).performClick();
		host.settle();
		assertTrue(host.texts().contains("必须保留一个有效票种"));
	}

	@Test
	public void optionChoicesAreEditedAndTheServersOptionsCached() {
		// Choices arrive as one string with each ending in ^, so 男^女^未知^ holds three choices.
		Activity page = host.start(new Intent(app, JoinOptionFormItemActivity.class).putExtra("name", "性别")
				.putExtra("options", "男^女^未知^"));
		ListView options = page.findViewById(R.id.lv_options);
		// Row 2 is 未知, which is removed.
		options.getAdapter().getView(2, null, options).findViewById(R.id.iv_delete).performClick();
		// typing into a new row shows its clear icon without laying the list out again (rows are
		// rebuilt on each layout, so that would never settle)
		host.tap("添加选项");
		EditText added = options.getChildAt(2).findViewById(R.id.et_vote_add_item);
		// A touch down and up focuses the new row's field as a tap would; the focused field is
		// then found through the list.
		added.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		added.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		host.settle();
		EditText focused = (EditText) options.findFocus();
		focused.setText("保密");
		// Checked before settle runs, so any layout the typing had asked for would still be
		// pending and seen here.
		assertTrue(!focused.isLayoutRequested());
		host.settle();
		host.tap("完成");
		// 未知 is gone and 保密 is added at the end, in the same ^ format the page was given.
		assertEquals("男^女^保密^", shadowOf(page).getResultIntent().getStringExtra("options"));

		// The server's sign-up options are cached under acache.joinoptionmessage. The first common
		// item keeps its own two choices, apart from the edit above, and starts unselected.
		JoinOptionMessageEntity cached = (JoinOptionMessageEntity) PreferenceUtils.getSerializable(app,
				"acache.joinoptionmessage", null);
		assertEquals("姓名", cached.joinRuleList.get(0).name);
		assertEquals("男^女^", cached.joinPropertyCommonItem.get(0).options);
		assertTrue(!cached.joinPropertyCommonItem.get(0).isSelect);
	}

	@Test
	public void publishSuccessStoresTheOrganizersMembership() {
		TestSteps.signIn(host, "13800000002");
		// Both values are set before the page opens, so the 0 read back below shows the page
		// overwrote them; the default of -1 would show a missing key.
		PreferenceUtils.save(app, "organizerVipType", 2);
		PreferenceUtils.save(app, "buy_zqb", "2");
		host.start(new Intent(app, PublishSuccessActivity.class).putExtra("infoId", "30001").putExtra("infoType", "1"));
		assertEquals(0, PreferenceUtils.getInt(app, "organizerVipType", -1));
		assertEquals("0", PreferenceUtils.getString(app, "buy_zqb", ""));
	}
}
