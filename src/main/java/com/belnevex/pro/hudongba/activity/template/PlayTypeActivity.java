/*
 * Shows server-provided templates of one play type together with a filter grid, and reacts to a
 * choice. onCreate reads playType, wires the list, grid and loading view, then calls load. load
 * sends playType, categoryId() and the current filter, and on success passes both parsed lists to
 * showTemplates. Subclasses override categoryId and showTemplates to change what is requested and
 * how results are placed. A choice goes to choose, which either opens a creation page through
 * openCreation or, for play type "1", creates an H5 activity on the server and opens its edit URL.
 */
package com.belnevex.pro.hudongba.activity.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.pro.hudongba.activity.publish.CreationFormPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationGroupPartyActivity;
import com.belnevex.pro.hudongba.activity.publish.CreationLotteryPartyActivity;
import com.belnevex.pro.hudongba.adapter.PlayIndustryAdapter;
import com.belnevex.pro.hudongba.adapter.PlayTypeAdapter;
import com.belnevex.pro.hudongba.entity.PlayTwoIndustryEntity;
import com.belnevex.pro.hudongba.entity.TemplateListEntity;
import com.belnevex.pro.hudongba.request.TemplateRequest;
import com.belnevex.pro.hudongba.utils.IntentUtils;

import java.util.List;

/**
 * 活动模板（extras type、promotionId36、playType：1 互动秀，3 抽奖，4 拼团，5 表单）：服务器上这类活动的
 * 模板（PlayTypeAdapter），互动秀可按行业筛选（PlayIndustryAdapter，第一项为全部）。除互动秀外第一项
 * （没有模板 ID）是创建自定义的活动；选一个模板，用它打开这类活动的创建页（type "5"，promotionId36 为
 * 模板 ID）；互动秀的模板直接建成一个待发布的 H5 活动，打开它的编辑页
 */
public class PlayTypeActivity extends BaseFragmentActivity {

	/**
	 * Read once from the "playType" extra; it is sent with every request, given to the adapter,
	 * and decides which branch choose takes.
	 */
	String playType;
	/** 选中的行业或标签，"" 为全部 */
	String filter = "";
	PlayTypeAdapter playAdapter;
	GridView filterGrid;
	private LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_type);
		initTitleBar("", "选择模板", "");
		playType = getIntent().getStringExtra("playType");
		playAdapter = new PlayTypeAdapter(this, playType);
		playAdapter.setOnItemClickListener((view, position, item) -> choose(item));
		RecyclerView playList = findViewById(R.id.rv_play);
		playList.setLayoutManager(new LinearLayoutManager(this));
		playList.setAdapter(playAdapter);
		filterGrid = findViewById(R.id.gv_filter);
		filterGrid.setOnItemClickListener((parent, view, position, id) -> {
			// Position 0 always clears the filter, so the first grid entry is never sent by name;
			// any other position sends that entry's name and reloads.
			filter = position == 0 ? "" : ((PlayTwoIndustryEntity) parent.getItemAtPosition(position)).name;
			load();
		});
		loadingLayout = findViewById(R.id.layout_loading);
		// A reload from the loading view repeats the query with whatever filter is currently
		// selected.
		loadingLayout.setOnReloadListener(v -> load());
		load();
	}

	/** 表单的分类，"" 为不分 */
	String categoryId() {
		return "";
	}

	private void load() {
		// LoadingLayout gets status 4 before each request and 3 on either a data or a network
		// error.
		loadingLayout.setStatus(4);
		new TemplateRequest().list(playType, categoryId(), filter, new ApiCallback<String>() {
			@Override
			public void onComplete(String json) {
				JSONObject result = JSON.parseObject(json);
				showTemplates(result.getJSONArray("filterList").toJavaList(PlayTwoIndustryEntity.class),
						result.getJSONArray("list").toJavaList(TemplateListEntity.class));
				// Evaluated after showTemplates, so it reflects what a subclass put into
				// playAdapter; for forms that is at most the first server item. The status is 1
				// when the list is empty and 0 otherwise.
				loadingLayout.setStatus(playAdapter.getItemCount() == 0 ? 1 : 0);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				loadingLayout.setStatus(3);
			}

			@Override
			public void onNetError(String msg) {
				loadingLayout.setStatus(3);
			}
		});
	}

	void showTemplates(List<PlayTwoIndustryEntity> filters, List<TemplateListEntity> templates) {
		filterGrid.setAdapter(new PlayIndustryAdapter(filters, this));
		playAdapter.setAndNotifyData(templates);
	}

	void choose(TemplateListEntity template) {
		// Every type other than "1" goes straight to a creation page and passes the "scene" extra,
		// which may be null.
		if (!"1".equals(playType)) {
			openCreation(this, playType, template.templateId, getIntent().getStringExtra("scene"));
			return;
		}
		// For play type "1" the template becomes a new activity on the server. On success the
		// "UPDATE_ALL_PARTY" broadcast goes out first, then the returned editUrl is opened with
		// the argument "6".
		new TemplateRequest().createH5(template.templateId, new ApiCallback<String>() {
			@Override
			public void onComplete(String json) {
				sendBroadcast(new Intent("UPDATE_ALL_PARTY"));
				CommonUtils.openUrl(PlayTypeActivity.this, JSON.parseObject(json).getString("editUrl"), "6");
			}
		});
	}

	/**
	 * 这类活动的创建页：没有模板时新建（表单为 type "7"），有模板时 type "5"
	 */
	static void openCreation(Activity activity, String playType, String templateId, String scene) {
		// An empty template id is turned into null, so the rest of the method has one test for the
		// no-template case.
		if (CommonUtils.isEmpty(templateId)) {
			templateId = null;
		}
		Bundle bundle = new Bundle();
		// Defaults used by lottery and group pages: for a template id T the bundle holds type "5"
		// and promotionId36 T; without a template it holds type "1" and an empty promotionId36.
		bundle.putString("type", templateId == null ? "1" : "5");
		bundle.putString("promotionId36", templateId == null ? "" : templateId);
		// Any play type other than "3" or "5" falls through to the group creation page.
		Class<?> page = CreationGroupPartyActivity.class;
		if ("3".equals(playType)) {
			page = CreationLotteryPartyActivity.class;
		} else if ("5".equals(playType)) {
			page = CreationFormPartyActivity.class;
			// Forms also carry isNew "1"; without a template, type changes from "1" to "7"; scene
			// is added only when it is not null.
			bundle.putString("isNew", "1");
			if (templateId == null) {
				bundle.putString("type", "7");
			}
			if (scene != null) {
				bundle.putString("scene", scene);
			}
		}
		IntentUtils.startActivity(activity, page, bundle);
	}
}
