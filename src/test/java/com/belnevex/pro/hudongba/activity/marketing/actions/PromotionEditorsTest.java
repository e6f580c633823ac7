/*
 * Each test starts in openPublishDialog as account 13800000001, on the H5 tab's publish-type
 * dialog. It taps a type, fills the editor that opens and publishes. backToPosts then finishes
 * everything above 我的发布 and dismisses the dialog, so the tab fragments can be read. The static
 * fill is shared with OrganizerPromotionsTest: it picks poster.png, sets the title, and picks
 * start and end dates one and two days ahead. The tests marked with native graphics mode decode
 * fetched pictures, so their pixels can be compared.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.fragment;
import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.row;
import static com.belnevex.pro.hudongba.activity.marketing.actions.MyPostsTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.details.WebDetailsActivity;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.activity.template.FormCateoryTemplateActivity;
import com.belnevex.pro.hudongba.activity.template.PlayTypeActivity;
import com.makeramen.roundedimageview.RoundedDrawable;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/**
 * Publishing promotions from the publish-type dialog of 我的发布 (a user without promotions): an H5
 * page from a template, a lottery, a form from a register template; each listed in its tab.
 */
@RunWith(AppTestRunner.class)
public class PromotionEditorsTest {

	private final AppHost host = new AppHost();
	private TabMyMarketingActivity posts;
	/**
	 * Kept so that backToPosts can dismiss it, since it stays open behind every editor.
	 */
	private Dialog publishDialog;

	@Before
	public void openPublishDialog() throws Exception {
		// Staged before setup so that any editor's album can offer poster.png.
		TestSteps.picture("poster.png");
		posts = MyPostsTest.openMyPosts(host, "13800000001");
		host.tap("H5活动");
		host.tap("马上发布");
		publishDialog = host.dialog();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anH5TemplateByIndustryMakesAPageToPublish() {
		host.tap("互动秀");
		PlayTypeActivity templates = (PlayTypeActivity) host.top();
		assertTrue(host.texts().containsAll(Arrays.asList("开业庆典邀请函", "秋季招生简章")));
		// each template's picture is fetched, in a colour of its own
		RecyclerView rows = templates.findViewById(R.id.rv_play);
		// Different top-left pixels show that each row received its own picture rather than one
		// shared image.
		assertNotEquals(colour(rows, 0), colour(rows, 1));
		((GridView) templates.findViewById(R.id.gv_filter)).performItemClick(null, 2, 2);
		host.settle();
		assertFalse(host.texts().contains("开业庆典邀请函"));
		assertTrue(host.texts().contains("家长会邀请函"));

		host.tap("秋季招生简章");
		assertTrue(host.top() instanceof WebDetailsActivity);
		// An H5 page is edited in a web page whose url contains web/promotion/edit/, and it is
		// already listed after that.
		assertTrue(host.top().getIntent().getStringExtra("url").contains("web/promotion/edit/"));
		backToPosts();
		PromotionListFragment2 h5 = fragment(host, posts, PromotionListFragment2.class);
		assertEquals("[秋季招生简章]", titles(h5.promotionList));
		// A page that has not been published yet is listed with the status 待发布.
		assertEquals("待发布", h5.promotionList.get(0).getStatusText());
	}

	/** Pictures decoded as on a device: an answer that is no picture shows the placeholder. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLotteryIsPublishedWithItsPrizesThenEdited() {
		host.tap("抽奖活动");
		CreationLotteryPartyActivity page = (CreationLotteryPartyActivity) host.top();
		// Filled before any prize is added, so the first publish fails only on the missing prize,
		// with the 请添加奖品 dialog.
		fill(page, "店庆幸运抽奖");
		host.tap("立即发布");
		assertTrue(host.texts().contains("请添加奖品"));
		host.tap("我知道了");
		((EditText) page.findViewById(R.id.prize_name_et)).setText("保温杯");
		((EditText) page.findViewById(R.id.prize_count_et)).setText("3");
		// Adds one prize, 保温杯 with count 3, which the editor later shows as 保温杯 × 3.
		host.tap("添加奖品");
		host.tap("立即发布");
		assertTrue(page.isFinishing());

		backToPosts();
		host.tap("抽奖活动");
		LuckDrawFragment lottery = fragment(host, posts, LuckDrawFragment.class);
		assertEquals("[店庆幸运抽奖]", titles(lottery.promotions));
		// A freshly published lottery has not been drawn, so it shows 未开奖.
		assertEquals("未开奖", lottery.promotions.get(0).getStatusText());
		// the uploaded poster is fetched from the image address, in the row and in the editor
		TestSteps.waitForPicture(lottery.recyclerView.getChildAt(0).findViewById(R.id.image_pic2));
		row(lottery.adapter, lottery.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		// 编辑 opens the same editor in edit mode, with the title 编辑抽奖活动 and the saved fields filled
		// in.
		host.tap("编辑");
		page = (CreationLotteryPartyActivity) host.top();
		assertTrue(host.texts().containsAll(Arrays.asList("编辑抽奖活动", "店庆幸运抽奖", "保温杯 × 3")));
		TestSteps.waitForPicture((ImageView) ((RecyclerView) page.findViewById(R.id.poster_recy)).getChildAt(0));
		((EditText) page.findViewById(R.id.title_et)).setText("店庆幸运大抽奖");
		host.tap("保存");
		// Saving updates the list the lottery fragment already holds, without reopening the tab.
		assertEquals("[店庆幸运大抽奖]", titles(lottery.promotions));
	}

	@Test
	public void aRegisterFormFromATemplateKeepsItsThreeItemsAndIsCopied() {
		host.tap("信息登记");
		FormCateoryTemplateActivity templates = (FormCateoryTemplateActivity) host.top();
		assertTrue(host.texts().containsAll(Arrays.asList("创建自定义信息登记", "亲子活动登记表")));
		TestSteps.waitForPicture(((RecyclerView) templates.findViewById(R.id.rv_template)).getChildAt(0).findViewById(R.id.image));
		GridView tags = templates.findViewById(R.id.gv_filter);
		// Tag position 2 shows only 会员信息登记. Position 1 brings back the list that holds 亲子活动登记表.
		tags.performItemClick(null, 2, 2);
		host.settle();
		assertTrue(host.texts().contains("会员信息登记"));
		assertFalse(host.texts().contains("亲子活动登记表"));
		tags.performItemClick(null, 1, 1);
		host.settle();
		host.tap("亲子活动登记表");
		CreationFormPartyActivity page = (CreationFormPartyActivity) host.top();
		// The register template brings three form items into the new form.
		assertEquals(3, items(page));
		fill(page, "亲子活动登记");
		host.tap("立即发布");

		backToPosts();
		// 全部 labels a row by its category: a form has none
		MarketingListFragment all = fragment(host, posts, MarketingListFragment.class);
		// The label is INVISIBLE rather than GONE, so the row keeps its space even though it shows
		// nothing.
		assertEquals(View.INVISIBLE, row(all.marketingAdapter, all.recyclerView, 0).findViewById(R.id.tv_category).getVisibility());
		host.tap("表单活动");
		MarketingFormFragment form = fragment(host, posts, MarketingFormFragment.class);
		assertEquals("[亲子活动登记]", titles(form.promotions));
		row(form.adapter, form.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("复制活动");
		host.tap("确定");
		page = (CreationFormPartyActivity) host.top();
		// The copy keeps the template's three items.
		assertEquals(3, items(page));
		// The copy is given new dates, 3 and 4 days ahead, before it is published.
		TestSteps.pickDate(host, page, R.id.start_time_tv, 3);
		TestSteps.pickDate(host, page, R.id.end_time_tv, 4);
		host.tap("立即发布");
		// The copy is listed next to the original under the same title, so duplicate titles are
		// allowed.
		assertEquals("[亲子活动登记, 亲子活动登记]", titles(form.promotions));
	}

	@Test
	public void aNewFormAddsItemsAndKeepsTheGroupBuyChecks() {
		host.tap("新建表单");
		CreationFormPartyActivity page = (CreationFormPartyActivity) host.top();
		// A new form starts with the items 姓名 and 手机, so adding 孩子年龄 makes three.
		assertTrue(host.texts().containsAll(Arrays.asList("创建表单活动", "姓名", "手机")));
		((EditText) page.findViewById(R.id.form_item_et)).setText("孩子年龄");
		host.tap("添加表单项");
		assertEquals(3, items(page));

		host.tap("立即发布");
		// The poster is checked before the title: publishing with neither shows only 活动海报不能为空.
		assertTrue(host.texts().contains("活动海报不能为空"));
		host.tap("我知道了");
		// An empty title supplies the poster and the dates, which leaves only the title check to
		// fail.
		fill(page, "");
		host.tap("立即发布");
		assertTrue(host.texts().contains("活动标题不能为空"));
		host.tap("我知道了");
		// a start moved after the end
		((EditText) page.findViewById(R.id.title_et)).setText("亲子活动登记");
		// The start is moved to day 5, after the end on day 2, so the dates check fails with a
		// toast and the editor stays open.
		TestSteps.pickDate(host, page, R.id.start_time_tv, 5);
		host.tap("立即发布");
		assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());

		// published without details, then reopened: no field reads "null"
		TestSteps.pickDate(host, page, R.id.end_time_tv, 6);
		host.tap("立即发布");
		backToPosts();
		host.tap("表单活动");
		MarketingFormFragment form = fragment(host, posts, MarketingFormFragment.class);
		row(form.adapter, form.recyclerView, 0).findViewById(R.id.manage_layout).performClick();
		host.tap("编辑");
		assertTrue(host.texts().contains("亲子活动登记"));
		// The whole text list is turned into one string, so a field reading "null" anywhere on
		// screen fails the check.
		assertFalse(host.texts().toString().contains("null"));
	}

	private void fill(Activity page, String title) {
		fill(host, page, title);
	}

	/** A poster picked (poster.png) and uploaded, the title, tomorrow to the day after. */
	static void fill(AppHost host, Activity page, String title) {
		// "+" opens the picture source choice, and the album lists the staged pictures by their
		// file names.
		host.tap("+");
		host.tap("从手机相册选择");
		host.tap("poster.png");
		((EditText) page.findViewById(R.id.title_et)).setText(title);
		// Day offsets 1 and 2 keep the end after the start, so the date check passes.
		TestSteps.pickDate(host, page, R.id.start_time_tv, 1);
		TestSteps.pickDate(host, page, R.id.end_time_tv, 2);
	}

	/** The colour of the picture fetched into the template row. */
	private static int colour(RecyclerView rows, int row) {
		// getChildAt counts only the rows that are laid out, so row must be one that is on screen.
		ImageView picture = rows.getChildAt(row).findViewById(R.id.image);
		TestSteps.waitForPicture(picture);
		// After waitForPicture, the drawable wraps the fetched bitmap, and its top-left pixel
		// stands for the picture's colour.
		return ((RoundedDrawable) picture.getDrawable()).getSourceBitmap().getPixel(0, 0);
	}

	private static int items(Activity page) {
		// The ListView adapter's count is the number of form items the editor currently holds.
		return ((ListView) page.findViewById(R.id.lv_form_items)).getAdapter().getCount();
	}

	/** Closes what the publishing opened over 我的发布. */
	private void backToPosts() {
		// Finishes the top activity one at a time, settling after each, until host.top() is 我的发布
		// again.
		while (host.top() != posts) {
			host.top().finish();
			host.settle();
		}
		// Dismissed last, because the dialog belongs to posts and stays open under the editors it
		// started.
		publishDialog.dismiss();
		host.settle();
	}
}
