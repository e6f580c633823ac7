/*
 * Lists my articles and votes. The adapter is filled by a ListLoadCallback that also receives the
 * loading layout, and tapping an item opens its info_url.
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.ManagePostListService;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.ArticleVoteAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 文章/投票：我发布的文章与投票，点开查看
 */
public class ArticleVoteListActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		initTitleBar("", "文章/投票", "");
		LoadingLayout loadingLayout = findViewById(R.id.layout_loading);
		// The empty text is set before loading, so it is ready if the list comes back empty.
		loadingLayout.setEmptyText("还没有文章和投票");
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		ArticleVoteAdapter adapter = new ArticleVoteAdapter(this);
		// Items are cast to ResultManagePostEntityNew, the type this list is loaded with.
		adapter.setOnItemClickListener((view, position, item) ->
				CommonUtils.openUrl(this, ((ResultManagePostEntityNew) item).info_url, "articleVote"));
		list.setAdapter(adapter);
		// One request is sent on create; the callback receives both the adapter to fill and the
		// layout that shows the load state.
		new ManagePostListService().loadVoteArticleList("1", "", "", new ListLoadCallback<ResultManagePostEntityNew>(adapter, loadingLayout));
	}
}
