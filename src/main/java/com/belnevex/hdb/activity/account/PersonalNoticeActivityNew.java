/*
 * Shows one group of notices, chosen by the groupId extra ("0", "1" or "2"), with a matching
 * title, empty-state text and icon. On create it reads the extras, sets up the views, binds an
 * adapter to noticeList and asks NoticeListApi for the group's notices, with results handled by
 * NoticeListCallback. loadNoticesFromDb refills noticeList from the local LitePal table. Deleting
 * one item or clearing all changes both noticeList and the table. Because the adapter shares
 * noticeList, every change to it is followed by notifyDataSetChanged.
 */
package com.belnevex.hdb.activity.account;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.NoticeListApi;
import app.api.service.result.entity.NoticeGroupEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.NoticeAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.MessageQueryArgs;
import com.belnevex.hdb.utils.StatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 消息中心-各种消息列表模块
 */
public class PersonalNoticeActivityNew extends BaseActivity implements View.OnClickListener {

	//当前的groupid
	String groupId;

	private TextView noDataText;
	private ImageView partyIcon, systemIcon, officialIcon;

	public final String noticeAction = "com.belnevex.hudongba.reset.current.mynotice";

	//布局
	RelativeLayout loadingLayout, errorLayout, noDataLayout;
	ListView noticeListView;
	private Button clearAllButton;

	//视图
	private View rootView;

	//标题
	private String titleName;
	//统计数字
	private String systemCount;

	private int currentType = 1;

	//Adapter
	private NoticeAdapter noticeAdapter;
	//存储通知的集合
	private List<NoticeGroupEntity> noticeList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is inflated with no parent and then set as the content view.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_personal_notice, null);
		setContentView(rootView);
		//解析数据
		readIntentExtras();
		// readIntentExtras must run before this, because initViews reads titleName and groupId.
		initViews();
		initList();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		//系统消息数量
		systemCount = intent.getStringExtra("systemCount");
		groupId = intent.getStringExtra("groupId");
		titleName = intent.getStringExtra("TitleName");

	}

	private void initViews() {
		LinearLayout previousButton = (LinearLayout) findViewById(R.id.layout_title_bar_back);
		previousButton.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.tv_title_bar_back_text)).setText("消息");
		clearAllButton = (Button) findViewById(R.id.btn_title_bar_skip);
		TextView titleView = (TextView) findViewById(R.id.tv_title_bar_title);
		titleView.setText(titleName);
		noticeListView = (ListView) findViewById(R.id.lv_personal_notice);
		noDataLayout = (RelativeLayout) findViewById(R.id.layout_notice_no_data);
		partyIcon = (ImageView) findViewById(R.id.no_partymsg);
		systemIcon = (ImageView) findViewById(R.id.no_systemmsg);
		officialIcon = (ImageView) findViewById(R.id.no_guanfangmsg);
		noDataText = (TextView) findViewById(R.id.tv_manage_tab_no_data);
		// groupId picks the empty-state text and which one of the three icons is visible. Null or
		// any other value leaves the layout defaults.
		if ("0".equals(groupId)) {
			noDataText.setText("没有收到任何系统消息");
			partyIcon.setVisibility(View.GONE);
			systemIcon.setVisibility(View.VISIBLE);
			officialIcon.setVisibility(View.GONE);
		} else if ("1".equals(groupId)) {
			noDataText.setText("没有收到任何官方通知");
			partyIcon.setVisibility(View.GONE);
			systemIcon.setVisibility(View.GONE);
			officialIcon.setVisibility(View.VISIBLE);
		} else if ("2".equals(groupId)) {
			noDataText.setText("没有收到任何活动提醒");
			partyIcon.setVisibility(View.VISIBLE);
			systemIcon.setVisibility(View.GONE);
			officialIcon.setVisibility(View.GONE);
		}
		loadingLayout = (RelativeLayout) findViewById(R.id.layout_details_loading);
		errorLayout = (RelativeLayout) findViewById(R.id.layout_init_net_error);
		ImageView loadingImage = (ImageView) findViewById(R.id.pb_vote_details_loading);

		// The cast requires the loading image's drawable to be an AnimationDrawable, or it throws
		// ClassCastException.
		AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
		loadingAnimation.start();
		errorLayout.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		clearAllButton.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_bar_skip://清空按钮
				//没有通知时不处理
				if (noticeList.size() < 1) {
					return;
				}
				// Clearing happens only through ClearAllConfirmClick. Cancelling the dialog has no
				// listener.
				DialogUtils.showConfirmDialog(this, "确定清空所有通知？", "清空", getString(R.string.cancel),
						new ClearAllConfirmClick(this), null);
				break;

			case R.id.layout_title_bar_back://返回按钮
				StatisticsUtils.onEvent("me_informations_back");
				closePage();
				break;

			case R.id.layout_init_net_error://如果加载失败，点击则重新加载数据
			case R.id.layout_notice_no_data://如果为空则重新请求数据
				requestNotices();
				break;
		}
	}


	/**
	 * 初始化消息列表
	 */
	private void initList() {
		// The list starts empty, so on the first call the adapter is created, bound and the
		// request sent.
		if (noticeList.size() == 0) {
			//创建适配器
			noticeAdapter = new NoticeAdapter(this);
			noticeAdapter.setNotices(noticeList);
			noticeListView.setAdapter(noticeAdapter);
			noticeAdapter.setItemClickListener(this::openNoticeUrl);

			//请求通知列表
			requestNotices();
			//item长按事件,提示删除
			noticeListView.setOnItemLongClickListener(this::confirmDeleteItem);
		}
	}

	/**
	 * 打开消息Url
	 */
	private void openNoticeUrl(NoticeGroupEntity mNoticeEntity) {
		// Notices without a URL do nothing when tapped.
		if (!CommonUtils.isEmpty(mNoticeEntity.info_url)) {
			CommonUtils.openUrl(PersonalNoticeActivityNew.this,
					mNoticeEntity.info_url, "");
		}
	}


	/**
	 * 确认删除一条
	 */
	private boolean confirmDeleteItem(AdapterView<?> parent, View view, int position, long id) {
		// The notice is taken from the list view at the pressed position.
		final NoticeGroupEntity mNoticeEntity = (NoticeGroupEntity) parent
				.getItemAtPosition(position);
		DialogUtils.showConfirmDialog(PersonalNoticeActivityNew.this, "确定删除通知吗", "确定", "取消",
				v3 -> {
					deleteNotice(mNoticeEntity, v3);
				},
				v2 -> {
					onDeleteCancelled(v2);
				});
		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}

	/**
	 * The notice is removed from the list by equals, and its database rows are deleted by itemId
	 * and groupid. If the list ends up empty, the empty-state layout shows and the list hides. A
	 * group-specific event is then recorded. The v3 argument is not used.
	 */
	private void deleteNotice(NoticeGroupEntity mNoticeEntity, View v3) {
		//从集合中移除当前消息
		noticeList.remove(mNoticeEntity);
		//从数据库中删除当前消息
		DataSupport.deleteAll(NoticeGroupEntity.class, MessageQueryArgs.itemGroupArgs(mNoticeEntity.itemId, mNoticeEntity.groupid));
		//更新适配器
		noticeAdapter.notifyDataSetChanged();
		//判断集合的长度，小于1则显示没有数据的提醒
		if (noticeList.size() < 1) {
			noDataLayout.setVisibility(View.VISIBLE);
			noticeListView.setVisibility(View.GONE);
		}
		//统计
		if ("0".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_system_clean_sure");
		} else if ("1".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_notice_clean_sure");
		} else if ("2".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_remind_clean_sure");
		}
	}

	/**
	 * Records only the group-specific cancel event. Nothing is changed.
	 */
	private void onDeleteCancelled(View v2) {
		//统计
		if ("0".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_system_clean_cancel");
		} else if ("1".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_notice_clean_cancel");
		} else if ("2".equals(groupId)) {
			StatisticsUtils.onEvent("me_informations_remind_clean_cancel");
		}
	}


	/**
	 * 请求通知列表
	 */
	private void requestNotices() {
		// Uses the current user id and this page's group. NoticeListCallback holds this activity
		// to handle the reply.
		new NoticeListApi().requestNoticeList(AppConfig.getUserId(), groupId, new NoticeListCallback(this));
	}


	/**
	 * 页面展现统计
	 */
	@Override
	protected void reportPageView() {
		String statisticSystemCount;
		// A missing or empty count is reported as "0". For example, null becomes "0" and "5" stays
		// "5".
		if (CommonUtils.isEmpty(systemCount)) {
			statisticSystemCount = "0";
		} else {
			statisticSystemCount = systemCount;
		}
		if (TextUtils.equals("0", groupId)) {
			StatisticsUtils.onEventValue("system", "", statisticSystemCount);
		} else if (TextUtils.equals("1", groupId)) {
			StatisticsUtils.onEventValue("notice", "", statisticSystemCount);
		} else if (TextUtils.equals("2", groupId)) {
			StatisticsUtils.onEventValue("infoRemind", "", statisticSystemCount);
		}

	}

	/**
	 * 从数据库读取通知并刷新列表
	 */
	final void loadNoticesFromDb() {
		// If the query throws, listOnline stays an empty list and the current notices are kept.
		List<NoticeGroupEntity> listOnline = new ArrayList<>();
		try {
			listOnline = DataSupport.where(MessageQueryArgs.groupArgs(groupId)).order("create_date desc").find(NoticeGroupEntity.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Contents are replaced only when the database returned rows. An empty result leaves
		// noticeList as it was.
		if (listOnline != null && listOnline.size() > 0) {
			noticeList.clear();
			noticeList.addAll(listOnline);
			noticeListView.setVisibility(View.VISIBLE);
			noticeAdapter.notifyDataSetChanged();
		}
		// The empty-state layout is shown here, but the list view's visibility is not changed.
		if (noticeList.size() == 0) {
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 清空所有消息列表
	 */
	protected void clearAllNotices() {
		if (noticeList != null) {
			noticeList.clear();
		}
		if (noticeAdapter != null) {
			noticeAdapter.notifyDataSetChanged();
		}
		// Deletes every stored notice for this group, not just the ones on screen.
		DataSupport.deleteAll(NoticeGroupEntity.class, MessageQueryArgs.groupArgs(groupId));
		noticeListView.setVisibility(View.GONE);
		noDataLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page with its animation, and the key event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void closePage() {
		finish();
		// These animations mirror the ones set in onCreate, so the page slides out the way it came
		// in.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
}
