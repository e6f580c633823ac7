/*
 * Covers publishing a group-buy from 我的发布 and editing the seeded group-buy uv9.
 * CreationGroupPartyActivity is started either through the publish-type dialog or directly: type
 * "1" with an empty promotionId36 creates, type "2" with "uv9" edits. fillForm sets the title,
 * dates and prices; paragraph focuses a row of the detail editor. The server is reset before every
 * test, so each test starts from the same seeded state.
 */
package com.belnevex.pro.hudongba.activity.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.belnevex.hdb.AppHost;
import com.belnevex.hdb.AppTestRunner;
import com.belnevex.hdb.R;
import com.belnevex.hdb.TestSteps;
import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.pro.hudongba.activity.marketing.TabMyMarketingActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Publishing from 我的发布: the publish-type dialog and a group-buy (拼团) created with a poster,
 * saved at the stand-in server and listed.
 */
@RunWith(AppTestRunner.class)
public class GroupPartyPublishTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Before
	public void resetServer() throws Exception {
		StandInServer.shared().reset();
	}

	@Test
	public void emptyListOpensThePublishDialogWithItsTypes() {
		openPublishDialog();
		List<String> texts = host.texts();
		// The message is the on-screen text list, so a failure shows what the dialog actually
		// offered.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("拼团活动", "抽奖活动", "互动秀",
				"报名活动", "H5宣传页", "投票活动", "新建表单")));
		GridView types = host.dialog().findViewById(R.id.scroll_gridView);
		// Grid position 5 is a type that is not available yet, so it answers with a toast instead
		// of opening an editor.
		types.performItemClick(null, 5, 5);
		assertEquals("即将上线，敬请期待！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void groupBuyWithPosterAndPricesIsSavedAndListed() throws IOException {
		TestSteps.picture("coffee.png");
		// the group-buy tab of a user without promotions offers 马上发布 too
		openPublishDialog("拼团活动");
		Dialog publishDialog = host.dialog();
		host.tap("拼团活动");
		CreationGroupPartyActivity page = (CreationGroupPartyActivity) host.top();
		// a user without promotions gets the member guide
		assertTrue(host.texts().contains("金牌会员创建拼团专享特权"));

		page.findViewById(R.id.add_image).performClick();
		host.tap("从手机相册选择");
		host.tap("coffee.png");
		// Picking a picture uploads it at once: the single ImageItem's url is the server's
		// /upload/promotion/ path.
		assertEquals(1, page.imageItems.size());
		assertTrue(page.imageItems.get(0).url.startsWith("/upload/promotion/"));

		// An original price of 100 with a group price of 60 passes the price check.
		fillForm(page, "周末双人下午茶", "100", "60");
		host.tap("活动详情");
		paragraph(host, 0).setText("两人成团，赠送甜点一份");
		host.tap("完成");
		host.tap("立即发布");
		assertTrue(page.isFinishing());

		// the picker stays open behind the editor; its close button. The tab lists it on return.
		publishDialog.findViewById(R.id.iv_close).performClick();
		host.settle();
		assertTrue(host.top() instanceof TabMyMarketingActivity);
		assertTrue(host.texts().contains("周末双人下午茶"));
	}

	@Test
	public void groupPriceNotBelowOriginalAndEmptyTitleShowTheirChecks() {
		TestSteps.signIn(host, "13800000002");
		CreationGroupPartyActivity page = (CreationGroupPartyActivity) host.start(new Intent(app, CreationGroupPartyActivity.class)
				.putExtra("type", "1").putExtra("promotionId36", ""));
		// An empty ImageItem is added directly so the poster check passes without picking a
		// picture.
		page.imageItems.add(new com.lzy.imagepicker.bean.ImageItem());
		fillForm(page, "", "100", "60");
		host.tap("立即发布");
		assertTrue(host.texts().contains("活动标题不能为空"));
		host.tap("我知道了");

		// A group price equal to the original price (100 and 100) is rejected just like a higher
		// one.
		fillForm(page, "周末双人下午茶", "100", "100");
		host.tap("立即发布");
		assertEquals("商品拼团价不可大于等于商品原价", ShadowToast.getTextOfLatestToast());
		assertTrue(!page.isFinishing());
	}

	@Test
	public void editingAGroupBuyWithJoinsLocksItsPricesAndSavesTheTitle() {
		TestSteps.signIn(host, "13800000002");
		Intent edit = new Intent(app, CreationGroupPartyActivity.class).putExtra("type", "2").putExtra("promotionId36", "uv9");
		CreationGroupPartyActivity page = (CreationGroupPartyActivity) host.start(edit);
		assertTrue(host.texts().contains("编辑拼团活动"));
		// The seeded uv9 has an original price of 98. The field is disabled because people have
		// already joined, and tapping its layout explains this with a toast.
		assertEquals("98", page.originalPriceEt.getText().toString());
		assertTrue(!page.originalPriceEt.isEnabled());
		page.findViewById(R.id.original_price_layout).performClick();
		// The leading space is part of the toast text.
		assertEquals(" 已有人发起拼团，不可修改", ShadowToast.getTextOfLatestToast());

		((EditText) page.findViewById(R.id.title_et)).setText("手冲咖啡双人拼团（周末）");
		host.tap("保存");
		assertTrue(page.isFinishing());
		// Starting the same edit intent again reloads uv9, so the new title proves the save was
		// stored.
		page = (CreationGroupPartyActivity) host.start(edit);
		assertEquals("手冲咖啡双人拼团（周末）", ((EditText) page.findViewById(R.id.title_et)).getText().toString());
		// the seed's poster is fetched from the image address
		TestSteps.waitForPicture((ImageView) ((RecyclerView) page.findViewById(R.id.poster_recy)).getChildAt(0));
	}

	/** Pictures decoded as on a device: a web address has no bounds until it is loaded. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void detailsWithASizeAColourAndAPictureComeBackToTheGroupBuyAsHtml() throws IOException {
		TestSteps.picture("dessert.png");
		TestSteps.signIn(host, "13800000002");
		CreationGroupPartyActivity page = (CreationGroupPartyActivity) host.start(new Intent(app, CreationGroupPartyActivity.class)
				.putExtra("type", "1").putExtra("promotionId36", ""));
		host.tap("活动详情");
		paragraph(host, 0).setText("两人成团");
		((RecyclerView) host.top().findViewById(R.id.rv_text_size)).getChildAt(2).performClick();
		((RecyclerView) host.top().findViewById(R.id.rv_text_color)).getChildAt(2).performClick();
		// Inserting a picture adds a picture row followed by a new paragraph, which is why the
		// next text goes into row 1.
		host.tap("插入图片");
		host.tap("dessert.png");
		host.settle();
		paragraph(host, 1).setText("到店赠甜点");
		host.tap("完成");

		String html = page.entity.proContent;
		assertTrue(html, html.startsWith("<p dir=\"ltr\"><span style=\"font-size:18px\";><span style=\"color:#FF0000;\">"));
		assertTrue(html, html.matches("(?s).*</p>\\s*<img src=\"http://127\\.0\\.0\\.1:\\d+/upload/promotion/[^\"]+\"/><p .*"));
		// Html.fromHtml turns the img into the object character U+FFFC. It is removed and the
		// whitespace collapsed so that only the text is compared.
		assertEquals("两人成团 到店赠甜点", Html.fromHtml(html).toString().replace("\uFFFC", "").trim().replaceAll("\\s+", " "));

		// reopened: the size, colour and picture are back, so 完成 returns the same HTML
		host.tap("活动详情");
		// A height above zero means the reopened editor loaded the picture again from its address.
		assertTrue(((RecyclerView) host.top().findViewById(R.id.rv_rich_editor)).getChildAt(0).findViewById(R.id.dataIv).getHeight() > 0);
		host.tap("完成");
		assertEquals(html, page.entity.proContent);
	}

	@Test
	public void signUpInfoComesBackToTheGroupBuyAndIsSavedWithIt() {
		TestSteps.signIn(host, "13800000002");
		Intent edit = new Intent(app, CreationGroupPartyActivity.class).putExtra("type", "2").putExtra("promotionId36", "uv9");
		CreationGroupPartyActivity page = (CreationGroupPartyActivity) host.start(edit);
		host.tap("报名信息");
		// the group-buy's 姓名 and 手机 are ticked; 性别 is added
		host.tap("性别");
		host.tap("完成");
		// Three properties: the ticked 姓名 and 手机 plus the added 性别.
		assertEquals(3, page.entity.propertyList.size());
		host.tap("保存");

		page = (CreationGroupPartyActivity) host.start(edit);
		// After reloading, 性别 is still third, so the order of the properties is saved too.
		assertEquals("性别", page.entity.propertyList.get(2).propertyName);
	}

	/** 我的发布 of a user without promotions: the H5 tab's 马上发布. */
	private void openPublishDialog() {
		openPublishDialog("H5活动");
	}

	private void openPublishDialog(String tab) {
		TestSteps.signIn(host, "13800000001");
		// The Me tab is opened directly through the "tab" extra, and 我的发布 is reached from there.
		host.start(new Intent(app, TabMainActivity.class).putExtra("tab", "mine_tab"));
		host.tap("我的发布");
		host.tap(tab);
		// the button of the tab's own page (the pager keeps its neighbours' pages too)
		ViewPager pager = host.top().findViewById(R.id.vp_marketing);
		// Filled by findViewsWithText with every view under the current page whose text is 马上发布.
		ArrayList<View> buttons = new ArrayList<>();
		((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
				.findViewsWithText(buttons, "马上发布", View.FIND_VIEWS_WITH_TEXT);
		// Fails with an index error if the current page shows no 马上发布 button.
		buttons.get(0).performClick();
		host.settle();
	}

	/** Title, tomorrow to the day after, the prices (single buy 80), stock 10, groups of 2. */
	private void fillForm(CreationGroupPartyActivity page, String title, String original, String group) {
		((EditText) page.findViewById(R.id.title_et)).setText(title);
		TestSteps.pickDate(host, page, R.id.start_time_tv, 1);
		TestSteps.pickDate(host, page, R.id.end_time_tv, 2);
		// The price fields are set directly through the page's own fields, not looked up by id.
		page.originalPriceEt.setText(original);
		page.groupPriceEt.setText(group);
		page.singlePriceEt.setText("80");
		page.goodsNumEt.setText("10");
		page.clusteringPeopleEt.setText("2");
	}

	/** The detail page's paragraph of the row, focused as a tap into it does. */
	static EditText paragraph(AppHost host, int row) {
		RecyclerView rows = host.top().findViewById(R.id.rv_rich_editor);
		EditText paragraph = rows.getChildAt(row).findViewById(R.id.editor);
		// Focus matters because the toolbar actions, such as size, colour and inserting a picture,
		// act on the focused paragraph.
		paragraph.requestFocus();
		return paragraph;
	}
}
