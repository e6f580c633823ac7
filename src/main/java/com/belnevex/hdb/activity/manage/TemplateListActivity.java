/*
 * Loads the party's templates through InvitationApi with the infoId extra and shows them two per
 * row. Tapping one returns result code 1011 with its adapter position and closes the screen, so
 * the position identifies a template only in the order InvitationApi returned them.
 */
package com.belnevex.hdb.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.InvitationApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.TemplatesEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.TemplateBigAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 海报模板库：点一个模板，以 1011 把它的位置（"position"）交回邀请函页
 */
public class TemplateListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_list);
		initTitleBar("", "模板库", "");
		LoadingLayout loadingLayout = findViewById(R.id.layout_loading);
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new GridLayoutManager(this, 2));
		TemplateBigAdapter adapter = new TemplateBigAdapter(this);
		adapter.setOnItemClickListener((view, position, item) -> {
			// Only the index is returned, not the template; e.g. tapping the third template sends
			// 2.
			setResult(1011, new Intent().putExtra("position", position));
			finish();
		});
		list.setAdapter(adapter);
		new InvitationApi().request(getIntent().getStringExtra("infoId"), new ApiCallback<TemplatesEntity>() {
			@Override
			@SuppressWarnings("unchecked")
			public void onComplete(TemplatesEntity entity) {
				adapter.setAndNotifyData(entity.templateList);
				// Same status values as ListLoadCallback: 1 when the list is empty, 0 otherwise,
				// and 3 on either kind of error.
				loadingLayout.setStatus(entity.templateList.isEmpty() ? 1 : 0);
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
}
