/*
 * Loads one registrant's submitted fields through PartyOrderApi.JoinMessages and shows them in a
 * ListView; two buttons each open a confirmation and then call audit with a status code. audit
 * converts info_id with CommonUtils.longToString before sending, sets the result Intent, and
 * finishes once the success tip dialog is dismissed. Both requests read info_id and info_join_id
 * from the launching Intent each time.
 */
package com.belnevex.hdb.activity.manage;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ListView;

import app.api.service.JoinAuditApi;
import app.api.service.PartyOrderApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.PartyJoinMessageEntivity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.JoinMessageAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;

import java.util.List;

/**
 * 报名信息：一个报名者报名时填写的各项（info_id、info_join_id），审核这个报名（通过、不通过），
 * 结果以 10012 交回：join_state "9" 通过（stateStr 为新的状态），其他为不通过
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
						// The adapter is attached only after data arrives, so the list stays empty
						// until the request completes.
						list.setAdapter(adapter);
					}

					@Override
					public void onDataError(ResultErrorEntity errorEntity) {
						// No retry is offered; the error dialog is the only feedback.
						showErrorDialog(errorEntity);
					}
				});
		// Passing sends status "2"; the refusal button below sends "1" and uses a centred dialog
		// with an extra note about refunds.
		findViewById(R.id.tv_audit_pass).setOnClickListener(v -> DialogUtils.showConfirmDialog(this, "确定同意通过审核吗？",
				"确定", "取消", view -> audit("2"), null));
		findViewById(R.id.tv_audit_nopass).setOnClickListener(v -> DialogUtils.showConfirmDialog(this, "确定审核不通过吗？",
				"审核不通过，如果参与者有已支付的报名金额，将原路返回至参与者支付账户", "确定", "取消", Gravity.CENTER, view -> audit("1"), null));
	}

	/**
	 * @param status "2" 通过，"1" 不通过
	 */
	private void audit(String status) {
		// info_id must be a decimal long, e.g. "123" is parsed and then converted by
		// CommonUtils.longToString; info_join_id is sent as given.
		String infoId36 = CommonUtils.longToString(Long.parseLong(getIntent().getStringExtra("info_id")));
		new JoinAuditApi().audit(infoId36, status, getIntent().getStringExtra("info_join_id"), new ApiCallback<String>() {
			@Override
			public void onComplete(String hint) {
				// For status "1", join_state is "1" and stateStr is "未通过"; only "2" maps to "9"
				// and "待验票".
				boolean pass = "2".equals(status);
				setResult(10012, new Intent().putExtra("join_state", pass ? "9" : status).putExtra("stateStr", pass ? "待验票" : "未通过"));
				Dialog dialog = DialogUtils.showTipDialog(PartyJoinPersonMessageActivity.this, hint, R.drawable.icon_submit_success);
				// With no dialog returned the screen stays open; otherwise closing the tip
				// finishes the activity, which delivers the result set above.
				if (dialog != null) {
					dialog.setOnDismissListener(d -> finish());
				}
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				showErrorDialog(errorEntity);
			}
		});
	}
}
