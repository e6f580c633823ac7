package com.belnevex.hdb.activity.publish;

import android.os.Bundle;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PublishSuccessOtherEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.model.OrganizerInfoRequest;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 发布成功（extras infoId、infoType、partyType）：读取主办方的会员状态，存入设置
 */
public class PublishSuccessActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_plain);
		initTitleBar("", "发布成功", "");
		new OrganizerInfoRequest().requestOrganizer(getIntent().getStringExtra("infoId"), getIntent().getStringExtra("infoType"),
				new ApiCallback<PublishSuccessOtherEntity>() {
				});
	}
}
