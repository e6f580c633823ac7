package com.belnevex.hdb.activity.manage;

import android.os.Bundle;
import android.widget.ListView;

import app.api.service.PartyOrderApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyJoinMessageEntivity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.JoinMessageAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;

import java.util.List;

/**
 * 报名信息：一个报名者报名时填写的各项（info_id、info_join_id）
 */
public class PartyJoinPersonMessageActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_message);
		ListView list = findViewById(R.id.lv_join_message);
		initTitleBar("", "报名信息", "");
		JoinMessageAdapter adapter = new JoinMessageAdapter(this);
		new PartyOrderApi.JoinMessages().request(getIntent().getStringExtra("info_id"), getIntent().getStringExtra("info_join_id"),
				new ApiCallback<PartyJoinMessageEntivity>() {
					@Override
					public void onComplete(List<PartyJoinMessageEntivity> messages) {
						adapter.setMessages(messages);
						list.setAdapter(adapter);
					}

					@Override
					public void onDataError(ResultErrorEntity errorEntity) {
						showErrorDialog(errorEntity);
					}
				});
	}
}
