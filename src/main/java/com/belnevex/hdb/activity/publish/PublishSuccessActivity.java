/*
 * Shows the screen after publishing. One button opens the management page for the new item. An
 * asynchronous organizer request decides whether the membership offer appears and fills a list of
 * lead rows. infoId and infoType are read once in onCreate and captured by both listeners, while
 * the management target is chosen only when the button is clicked. showOffers runs only when the
 * request completes, so the offer and the rows are filled in after the layout is already on
 * screen.
 */
package com.belnevex.hdb.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PublishSuccessOtherEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.LiveManagerActivity;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.activity.publish.model.OrganizerInfoRequest;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.Collections;
import java.util.List;

/**
 * 发布成功（extras infoId、infoType、partyType、pageTitle 活动名）：“管理活动”打开活动的管理页，以活动名为题
 * （语音直播为 LiveManagerActivity，fromWhere "publishSuccess"）。读取主办方的会员状态（存入设置）：不是会员时
 * 提供开通会员，清单项（leadList）各一行，点开它的页面
 */
public class PublishSuccessActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_success);
		initTitleBar("", "发布成功", "");
		String infoId = getIntent().getStringExtra("infoId");
		String infoType = getIntent().getStringExtra("infoType");
		findViewById(R.id.tv_manage_party).setOnClickListener(v -> {
			// partyType is read from the intent again on each click. "voiceLive" picks
			// LiveManagerActivity with a fixed title; any other value, including a missing extra,
			// picks TabManageActivity with the pageTitle extra.
			boolean live = "voiceLive".equals(getIntent().getStringExtra("partyType"));
			startActivity(new Intent(this, live ? LiveManagerActivity.class : TabManageActivity.class).putExtra("id", infoId)
					.putExtra("infoType", infoType).putExtra("pageTitle", live ? "直播管理" : getIntent().getStringExtra("pageTitle"))
					.putExtra("fromWhere", "publishSuccess"));
			// This screen closes after handing off, so going back from the management page does
			// not return here.
			finishAnim();
		});
		new OrganizerInfoRequest().requestOrganizer(infoId, infoType, new ApiCallback<PublishSuccessOtherEntity>() {
			@Override
			public void onComplete(String vipType, List<PublishSuccessOtherEntity> leadList) {
				// vipType arrives as a string and is turned into an int by
				// CommonUtils.parseVipType before showOffers compares it.
				showOffers(infoId, CommonUtils.parseVipType(vipType), leadList);
			}
		});
	}

	private void showOffers(String infoId, int vipType, List<PublishSuccessOtherEntity> leadList) {
		View vipText = findViewById(R.id.tv_open_vip);
		// Any value below 1 counts as not a member. For example, 0 shows the offer, while 1 or 2
		// hides it.
		vipText.setVisibility(vipType < 1 ? View.VISIBLE : View.GONE);
		vipText.setOnClickListener(v -> CommonUtils.openVipPage(this, "", infoId, "1", "successzqb", "android_publish_success"));
		LinearLayout leads = findViewById(R.id.ll_leads);
		// Clearing first means that calling this again replaces the rows instead of appending a
		// second set.
		leads.removeAllViews();
		// A null list is treated as empty, so no rows are added and the loop does not throw.
		for (PublishSuccessOtherEntity lead : leadList == null ? Collections.<PublishSuccessOtherEntity>emptyList() : leadList) {
			TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_publish_lead, leads, false);
			row.setText(lead.title);
			// Each row's listener captures its own lead, so a click opens that lead's url.
			row.setOnClickListener(v -> CommonUtils.openUrl(this, lead.url, ""));
			leads.addView(row);
		}
	}
}
