/*
 * Exercises the 我的发布 screen, TabMyMarketingActivity, whose tabs each hold a list fragment for one
 * promotion type; the server is reset to its seed before every test. openMyPosts signs in, opens
 * the Me tab and taps 我的发布. fragment finds a tab's fragment after settling. row builds a list row
 * by hand with the fragment's own adapter, so its buttons can be clicked without scrolling. Tests
 * read the fragments' list fields directly to check that a server action also changed the local
 * data, and titles turns such a list into one comparable string.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.utils.ReleaseNavigator;
import com.belnevex.pro.hudongba.activity.marketing.FissionDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.GeneralizeFormActivity;
import com.belnevex.pro.hudongba.activity.marketing.SignUpDataActivity;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.entity.AllPartyDataEntity;
import com.belnevex.pro.hudongba.entity.BasePromotionBean;
import com.belnevex.pro.hudongba.entity.SignUpBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * 我的发布 from the Me tab against the stand-in server: the organizer (host user) has ten
 * promotions: two sign-up parties, three H5 pages (running, to publish, blocked), a lottery, a
 * group-buy, a form, a fission and a drawn lottery.
 */
@RunWith(AppTestRunner.class)
public class MyPostsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * Kept so the sign-up test can unwind back to this page and then replace it with the page it
	 * reopens.
	 */
	private TabMyMarketingActivity page;

	@Before
	public void openMyPosts() throws Exception {
		page = openMyPosts(host, "13800000002");
	}

	/** 我的发布 from the Me tab of the account, the stand-in server as seeded. */
	static TabMyMarketingActivity openMyPosts(AppHost host, String account) throws Exception {
		// Static so other tests can open the same screen for another account; the reset comes
		// first, so both sign-in and the list see the seeded data.
		StandInServer.shared().reset();
		TestSteps.signIn(host, account);
		host.start(new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("我的发布");
		return (TabMyMarketingActivity) host.top();
	}

	@Test
	public void allTabListsEveryTypeAndPartyRowOpensItsManagement() {
		MarketingListFragment all = fragment(MarketingListFragment.class);
		List<String> codes = new ArrayList<>();
		for (AllPartyDataEntity.PartyListBean party : all.partyList) {
			codes.add(party.getPromotionTypeCode());
		}
		// Type codes in server order: 0 for the two sign-up parties, 1 for the three H5 pages,
		// then 3, 4, 5 and 7, and a last 3 for the drawn lottery.
		assertEquals("[0, 0, 1, 1, 1, 3, 4, 5, 7, 3]", codes.toString());
		assertEquals("香山周末徒步", all.partyList.get(0).getTitle());

		// The first row's manage button opens TabManageActivity for that party, with its id in the
		// id extra.
		row(all.marketingAdapter, all.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof TabManageActivity);
		assertEquals("30001", host.top().getIntent().getStringExtra("id"));
	}

	@Test
	public void allTabClosesTheLotteryAndDeletesTheFormAtTheServer() {
		MarketingListFragment all = fragment(MarketingListFragment.class);
		// Row 5 is the first lottery (code 3); closing it must set state 0 on the bean the
		// fragment already holds.
		row(all.marketingAdapter, all.recyclerView, 5).findViewById(R.id.manage_layout).performClick();
		host.tap("关闭报名");
		host.tap("确定");
		assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals("0", all.partyList.get(5).getState());

		// After the earlier close the list still has ten rows, and row 7 is the form. Deleting it
		// leaves nine, so index 7 now holds the fission party that followed it.
		row(all.marketingAdapter, all.recyclerView, 7).findViewById(R.id.manage_layout).performClick();
		host.tap("删除活动");
		host.tap("确定");
		assertEquals(9, all.partyList.size());
		assertEquals("邀请好友领体验课", all.partyList.get(7).getTitle());
	}

	@Test
	public void h5TabFiltersByStateAndFindsByKeyword() {
		host.tap("H5活动");
		PromotionListFragment2 h5 = fragment(PromotionListFragment2.class);
		// Only the three H5 pages are listed, in the order running, to publish, blocked.
		assertEquals("[春季招生邀请函, 新店开业邀请函, 端午活动海报]", titles(h5.promotionList));

		// Checking the filter box shows the state panel. Item 3 picks the blocked state, and the
		// box takes that state's name as its label.
		h5.screenCheckBox.setChecked(true);
		assertEquals(View.VISIBLE, h5.partyScreenLayout.getVisibility());
		ListView filters = h5.getView().findViewById(R.id.listView);
		// performItemClick with a null view still reaches the list's item listener, with position
		// and id 3.
		filters.performItemClick(null, 3, 3);
		host.settle();
		assertEquals("已屏蔽", h5.screenCheckBox.getText().toString());
		assertEquals("[端午活动海报]", titles(h5.promotionList));
		// a blocked row tells why
		row(h5.adapter, h5.recyclerView, 0).findViewById(R.id.ll_cause).performClick();
		assertEquals("海报含有未经授权的图片",
				((TextView) shadowOf(app).getLatestPopupWindow().getContentView()).getText().toString());
		// the row opens its page with its status
		row(h5.adapter, h5.recyclerView, 0).performClick();
		host.settle();
		// The blocked row passes status 2 to the page it opens; that page is finished before the
		// filter is changed back.
		assertEquals("2", host.top().getIntent().getStringExtra("status"));
		host.top().finish();
		host.settle();
		// Item 0 clears the state filter, so the keyword searches below run over all three pages.
		filters.performItemClick(null, 0, 0);
		host.settle();

		EditText search = h5.getView().findViewById(R.id.et_find_search);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		search.setText("开业");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		host.settle();
		assertEquals("[新店开业邀请函]", titles(h5.promotionList));
		// clearing the box lists everything again
		search.setText("");
		host.settle();
		assertEquals(3, h5.promotionList.size());
	}

	@Test
	public void h5TabTakesDownAndDeletesAtTheServer() {
		host.tap("H5活动");
		PromotionListFragment2 h5 = fragment(PromotionListFragment2.class);
		// Row 0 is the running page. Taking it down changes its status text in the held list while
		// it stays at index 0.
		row(h5.adapter, h5.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("下架活动");
		host.tap("确定");
		assertEquals("活动已下架", ShadowToast.getTextOfLatestToast());
		assertEquals("已下架", h5.promotionList.get(0).getStatusText());

		// a row to publish offers 删除 in place of 报名
		SignUpBean.PromotionListBean draft = h5.promotionList.get(1);
		row(h5.adapter, h5.recyclerView, 1).findViewById(R.id.apply_layout).performClick();
		host.tap("确定");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("[春季招生邀请函, 端午活动海报]", titles(h5.promotionList));

		// the server no longer has it
		h5.deletePromotion(draft);
		host.settle();
		assertTrue(host.texts().contains("活动不存在或已删除"));
	}

	@Test
	public void signUpTabAsksToEnableCommissionBeforeGeneralizing() throws Exception {
		host.tap("报名活动");
		SignUpFragment signUp = fragment(SignUpFragment.class);
		assertEquals("[香山周末徒步, 亲子自然手工课]", titles(signUp.promotionList));

		// Generalizing a party without commission shows a prompt, and 去开启 opens the party editor
		// with type 2.
		row(signUp.adapter, signUp.recyclerView, 0).findViewById(R.id.generalize_layout).performClick();
		assertTrue(host.texts().contains("未开启分销推广佣金奖励"));
		host.tap("去开启");
		assertTrue(host.top() instanceof CreationApplyPartyActivity);
		assertEquals("2", host.top().getIntent().getStringExtra("type"));
		// the list and the editor read one date, the party's
		assertTrue(((TextView) host.top().findViewById(R.id.start_time_tv)).getText().toString()
				.startsWith(signUp.promotionList.get(0).getDate()));
		// saved once, then its party moved in the party editor: the editor reads the party's new
		// start and end, and saving it unchanged keeps them
		TestSteps.picture("poster.png");
		// A poster and the required fields are supplied so the first 保存 succeeds; fill is reused
		// from the editor tests with this party's title.
		PromotionEditorsTest.fill(host, host.top(), "香山周末徒步");
		host.tap("保存");
		// Reopens party 30001 in the party editor, where both times are moved with the date-time
		// picker.
		ReleaseNavigator.startPartyUpdate(host.top(), "30001", "party", "1", "");
		host.settle();
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_start_time), 4, 9);
		TestSteps.pickDateTime(host, host.top().findViewById(R.id.layout_end_time), 4, 17);
		// The new start and end are read back from the screen rather than computed, so the
		// assertions below do not depend on the day the test runs.
		String start = ((TextView) host.top().findViewById(R.id.start_time_tv)).getText().toString();
		String end = ((TextView) host.top().findViewById(R.id.end_time_tv)).getText().toString();
		host.tap("保存");
		// 我的发布 opened anew, twice: the second time after the editor was saved unchanged
		for (int i = 0; i < 2; i++) {
			// Every screen above the old page is finished, then the page itself, so 我的发布 is opened
			// fresh from the Me tab and loads its list from the server again.
			while (host.top() != page) {
				host.top().finish();
				host.settle();
			}
			page.finish();
			host.settle();
			host.tap("我的发布");
			host.tap("报名活动");
			signUp = fragment(host, (TabMyMarketingActivity) host.top(), SignUpFragment.class);
			// The list shows only the first ten characters of the editor's start text, so the two
			// must agree after the party was moved.
			assertEquals(start.substring(0, 10), signUp.promotionList.get(0).getDate());
			row(signUp.adapter, signUp.recyclerView, 0).findViewById(R.id.generalize_layout).performClick();
			host.tap("去开启");
			// The editor must show the times set in the party editor, not the ones kept from the
			// first save, and saving unchanged must not revert them.
			assertEquals(start, ((TextView) host.top().findViewById(R.id.start_time_tv)).getText().toString());
			assertEquals(end, ((TextView) host.top().findViewById(R.id.end_time_tv)).getText().toString());
			host.tap("保存");
			// After 保存 the top screen is the 我的发布 page, which the next round unwinds to.
			page = (TabMyMarketingActivity) host.top();
		}

		// The second party's generalize button opens GeneralizeFormActivity with no commission
		// prompt in between.
		row(signUp.adapter, signUp.recyclerView, 1).findViewById(R.id.generalize_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof GeneralizeFormActivity);
		host.top().finish();
		host.settle();

		// 搜索 finds by title
		((EditText) signUp.getView().findViewById(R.id.et_find_search)).setText("亲子");
		// tv_screen runs the search with the box's text, matching it against the titles.
		signUp.getView().findViewById(R.id.tv_screen).performClick();
		host.settle();
		assertEquals("[亲子自然手工课]", titles(signUp.promotionList));
	}

	@Test
	public void signUpTabClosesSignUpAtTheServerAndListsWhoJoined() {
		host.tap("报名活动");
		SignUpFragment signUp = fragment(SignUpFragment.class);
		// Closing sign-up sets state 0 on the held bean; the same row's apply button still opens
		// the list of who joined.
		row(signUp.adapter, signUp.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("关闭报名");
		host.tap("确定");
		assertEquals("已关闭报名", ShadowToast.getTextOfLatestToast());
		assertEquals("0", signUp.promotionList.get(0).getState());

		row(signUp.adapter, signUp.recyclerView, 0).findViewById(R.id.apply_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof SignUpDataActivity);
		assertTrue(host.texts().containsAll(Arrays.asList("周末玩家", "13800000001", "未核销")));

		// a row shows what that person filled in; the phone dials
		host.tap("周末玩家");
		assertTrue(host.texts().containsAll(Arrays.asList("姓名", "手机")));
		// The dialog's call icon starts a dial intent whose data is a tel: URI with the
		// participant's phone.
		host.dialog().findViewById(R.id.image_call).performClick();
		assertEquals("tel:13800000001", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void lotteryTabFiltersByStateAndDeletesOne() {
		host.tap("抽奖活动");
		LuckDrawFragment lottery = fragment(LuckDrawFragment.class);
		assertEquals("[周年庆幸运抽奖, 新春红包抽奖]", titles(lottery.promotions));

		// As on the H5 tab, checking the box shows the panel. Item 3, 已开奖, both relabels the box
		// and hides the panel again.
		lottery.screenCheck.setChecked(true);
		assertEquals(View.VISIBLE, lottery.screenPanel.getVisibility());
		((ListView) lottery.getView().findViewById(R.id.listView)).performItemClick(null, 3, 3);
		host.settle();
		assertEquals("已开奖", lottery.screenCheck.getText().toString());
		assertEquals(View.GONE, lottery.screenPanel.getVisibility());
		assertEquals("[新春红包抽奖]", titles(lottery.promotions));

		row(lottery.adapter, lottery.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("删除活动");
		host.tap("确定");
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// Deleting the only drawn lottery empties the filtered list, so its empty text shows; item
		// 0 then clears the filter and lists the remaining lottery.
		assertEquals(0, lottery.promotions.size());
		assertTrue(host.texts().contains("没有搜索到相关信息"));
		((ListView) lottery.getView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
		host.settle();
		assertEquals("[周年庆幸运抽奖]", titles(lottery.promotions));
	}

	@Test
	public void formTabTurnsAFormOffAtTheServerAndItsEditorKeepsAnItem() {
		host.tap("表单活动");
		MarketingFormFragment form = fragment(MarketingFormFragment.class);
		assertEquals("[会员满意度调查]", titles(form.promotions));

		row(form.adapter, form.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		// Closing a form asks for confirmation before sending; afterwards the bean reads state 0
		// and 已关闭.
		host.tap("关闭表单");
		assertTrue(host.texts().contains("确定关闭表单吗？"));
		host.tap("确定");
		assertEquals("已关闭表单", ShadowToast.getTextOfLatestToast());
		assertEquals("0", form.promotions.get(0).getState());
		assertEquals("已关闭", form.promotions.get(0).getStatusText());

		// the editor keeps at least one of the form's items
		row(form.adapter, form.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("编辑");
		assertTrue(host.top() instanceof CreationFormPartyActivity);
		// The form starts with two items: the first delete leaves one, and the second is refused
		// with a toast, so the count stays at 1.
		host.tap("删除");
		assertEquals(1, ((ListView) host.top().findViewById(R.id.lv_form_items)).getAdapter().getCount());
		host.tap("删除");
		assertEquals("至少保留一个表单项", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ((ListView) host.top().findViewById(R.id.lv_form_items)).getAdapter().getCount());
	}

	@Test
	public void groupBuyTabClosesAGroupBuyAndFissionRowsOpenTheirData() {
		host.tap("拼团活动");
		MarketingListFragment2 group = fragment(MarketingListFragment2.class);
		assertEquals("[手冲咖啡双人拼团]", titles(group.promotionList));
		// The adapter is taken from the RecyclerView itself and passed to row like any other.
		row(group.recyclerView.getAdapter(), group.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("关闭拼团");
		assertTrue(host.texts().contains("确定要关闭拼团活动吗？"));
		host.tap("确定");
		assertEquals("已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals("0", group.promotionList.get(0).getState());
		assertEquals("已关闭", group.promotionList.get(0).getStatusText());

		host.tap("裂变活动");
		PromotionListFragment fission = fragment(PromotionListFragment.class);
		assertEquals("[邀请好友领体验课]", titles(fission.promotionList));
		// A fission row's sign-up data button opens FissionDataActivity with joinSuccessType 1.
		row(fission.adapter, fission.recyclerView, 0).findViewById(R.id.sign_up_data_layout).performClick();
		host.settle();
		assertTrue(host.top() instanceof FissionDataActivity);
		assertEquals("1", host.top().getIntent().getStringExtra("joinSuccessType"));
	}

	/** The row a promotion is bound to, made by the list's own adapter. */
	static View row(RecyclerView.Adapter adapter, RecyclerView list, int position) {
		// createViewHolder and bindViewHolder run the adapter's own inflation and binding, so the
		// row gets the same listeners a shown row has, whether or not it is on screen.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
		adapter.bindViewHolder(holder, position);
		return holder.itemView;
	}

	private <T extends Fragment> T fragment(Class<T> type) {
		return fragment(host, page, type);
	}

	/** The page's tab of the type, once the app is idle. */
	static <T extends Fragment> T fragment(AppHost host, TabMyMarketingActivity page, Class<T> type) {
		// Settling first lets a tab that was just tapped add its fragment; if no fragment matches,
		// the test fails with the type's simple name.
		host.settle();
		for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * Produces List.toString form, such as [A, B], so a whole list of titles compares against one
	 * string.
	 */
	static String titles(List<? extends BasePromotionBean> promotions) {
		List<String> titles = new ArrayList<>();
		for (BasePromotionBean promotion : promotions) {
			titles.add(promotion.getTitle());
		}
		return titles.toString();
	}
}
