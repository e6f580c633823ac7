/*
 * Drives 我的发布 as account 13800000002 through AppHost taps. Each test reaches a tab's fragment with
 * MyPostsTest.fragment and a list row with MyPostsTest.row, then checks the page that row's button
 * opens. Every test starts from the TabMyMarketingActivity that openMyPosts stores in posts.
 * host.settle lets started activities and server answers arrive before the next assertion. The
 * copy test reuses PromotionEditorsTest.fill, which picks poster.png, so that picture has to be
 * staged with TestSteps.picture first.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.fragment;
import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.row;
import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.pro.hudongba.activity.marketing.FormDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.LuckDrawDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/**
 * 我的发布 of the organizer (host user): a sign-up party copied, a promotion's data page, its share
 * and jump settings.
 */
@RunWith(AppTestRunner.class)
public class OrganizerPromotionsTest {

	/**
	 * JUnit makes a new instance for every test, so each test gets its own AppHost and activity
	 * stack.
	 */
	private final AppHost host = new AppHost();
	private TabMyMarketingActivity posts;

	@Before
	public void openMyPosts() throws Exception {
		// Runs before every test, so each one begins on a freshly opened 我的发布 for the organizer.
		posts = MyPostsTest.openMyPosts(host, "13800000002");
	}

	@Test
	public void aSignUpPartyIsCopiedWithItsOptionsAndListed() throws Exception {
		// Staged before the copy is made, because fill picks poster.png from the album listing by
		// its file name.
		TestSteps.picture("poster.png");
		host.tap("报名活动");
		SignUpFragment signUp = fragment(host, posts, SignUpFragment.class);
		// Row 0 is the first listed sign-up party, 香山周末徒步. Its manage button opens the menu that
		// holds 复制活动, and 确定 confirms the copy.
		row(signUp.adapter, signUp.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("复制活动");
		host.tap("确定");
		CreationApplyPartyActivity page = (CreationApplyPartyActivity) host.top();
		// The copy carries over the original's title and its sign-up options 姓名、手机, and only the
		// title is then changed by fill.
		assertTrue(host.texts().containsAll(Arrays.asList("创建报名活动", "香山周末徒步", "姓名、手机")));
		PromotionEditorsTest.fill(host, page, "香山周末徒步（第二期）");
		host.tap("立即发布");
		// The editor finishing itself is the sign that the publish was accepted.
		assertTrue(page.isFinishing());
		// the sign-up tab reloads when 我的发布 opens again
		posts.finish();
		host.settle();
		host.tap("我的发布");
		host.tap("报名活动");
		signUp = fragment(host, (TabMyMarketingActivity) host.top(), SignUpFragment.class);
		// The new party is listed after the two seeded ones, which gives three titles in that
		// order.
		assertEquals("[香山周末徒步, 亲子自然手工课, 香山周末徒步（第二期）]", titles(signUp.promotionList));
	}

	@Test
	public void lotteryDataListsItsDrawsAndAnH5PageWithoutEntriesSaysSo() {
		host.tap("抽奖活动");
		LuckDrawFragment lottery = fragment(host, posts, LuckDrawFragment.class);
		// On a lottery row, apply_layout opens LuckDrawDataActivity with the entrants and their
		// results, both winners and 未中奖.
		row(lottery.adapter, lottery.recyclerView, 0).findViewById(R.id.apply_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof LuckDrawDataActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("抽奖数据", "周末玩家", "一等奖：蓝牙音箱", "沪上生活", "未中奖")));
		host.top().finish();
		host.settle();

		host.tap("H5活动");
		PromotionListFragment2 h5 = fragment(host, posts, PromotionListFragment2.class);
		// The same button on an H5 row opens FormDataActivity instead. For a page nobody submitted
		// to, it shows 还没有人提交.
		row(h5.adapter, h5.recyclerView, 0).findViewById(R.id.apply_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof FormDataActivity);
		assertTrue(host.texts().contains("还没有人提交"));
	}

	@Test
	public void aFormsShareAndJumpSettingsAreSavedAtTheServer() {
		host.tap("表单活动");
		MarketingFormFragment form = fragment(host, posts, MarketingFormFragment.class);
		// share_layout opens MoreSettingsActivity, whose share title starts out as the form's own
		// title.
		row(form.adapter, form.recyclerView, 0).findViewById(R.id.share_layout).performClick();
		host.settle();
		MoreSettingsActivity settings = (MoreSettingsActivity) host.top();
		EditText shareTitle = settings.findViewById(R.id.share_title_et);
		assertEquals("会员满意度调查", shareTitle.getText().toString());
		shareTitle.setText("填问卷领咖啡券");
		((EditText) settings.findViewById(R.id.jump_url_et)).setText("https://hdb.test/thanks");
		host.tap("保存");
		// The toast and the page closing together show that the save went through.
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());

		// Opening a new settings page from the same row must show the edited values, because the
		// first page has already finished and cannot supply them.
		row(form.adapter, form.recyclerView, 0).findViewById(R.id.share_layout).performClick();
		host.settle();
		settings = (MoreSettingsActivity) host.top();
		assertEquals("填问卷领咖啡券", ((EditText) settings.findViewById(R.id.share_title_et)).getText().toString());
		assertEquals("https://hdb.test/thanks", ((EditText) settings.findViewById(R.id.jump_url_et)).getText().toString());
	}
}
