/*
 * One RecyclerView switches between the registration list and the refund-request list, swapping
 * adapters and reloading through ListLoadCallback on every switch. onResume requests fresh counts
 * through ClipboardUtil.fetchRefundAudit, and the receiver hands the three counts to
 * onCountsChanged, which updates the badges and may report new registrations as read. Approval or
 * refusal submits one request per selected refund, and each result reloads the refund list and
 * requests the counts again. The receiver is registered in onCreate and unregistered in onDestroy,
 * so it lives exactly as long as the activity.
 */
package com.belnevex.hdb.activity.manage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.api.service.PartyOrderApi;
import app.api.service.RefundAuditService;
import app.api.service.RefundListApi;
import app.api.service.listener.RefundAuditListener;
import app.api.service.result.entity.PartyOrderEntity;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ReturnMoneyAuditEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.PartyOrderAdapter2;
import com.belnevex.hdb.adapter.ReturnMoneyAuditAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.ClipboardUtil;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.LoadingLayout;

/**
 * 报名管理：活动的报名名单、报名审核与退款审核，页签上的红色数字是新报名、待审核与待退款的数
 * （RefundAuditCallback、UnreadBadgeCallback 的通知）。看过报名名单后新报名数清零
 */
public class ManageJoinActivity extends BaseFragmentActivity implements View.OnClickListener, RefundAuditListener {

	private String partyId;
	private RecyclerView recyclerView;
	private LoadingLayout loadingLayout;
	private PartyOrderAdapter2 joinAdapter;
	private ReturnMoneyAuditAdapter refundAdapter;
	private TextView joinRedText, auditRedText, refundRedText;
	/**
	 * Last audit and refund counts received; both start at "0" and are sent along with the join
	 * count when new registrations are marked read.
	 */
	private String auditCount = "0", refundCount = "0";
	/**
	 * True while the refund list is showing; readNewJoins checks it so new registrations are
	 * marked read only from the registration list.
	 */
	private boolean showRefunds;
	private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Counts arrive as strings and are shown in the badges as received.
			onCountsChanged(intent.getStringExtra("auditCount"), intent.getStringExtra("refundCount"), intent.getStringExtra("joinCount"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_join);
		initTitleBar("", "报名管理", "");
		partyId = getIntent().getStringExtra("id");
		joinRedText = findViewById(R.id.tv_join_red);
		auditRedText = findViewById(R.id.tv_audit_red);
		refundRedText = findViewById(R.id.tv_refund_red);
		loadingLayout = findViewById(R.id.layout_loading);
		recyclerView = findViewById(R.id.recyler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		joinAdapter = new PartyOrderAdapter2(this);
		refundAdapter = new ReturnMoneyAuditAdapter(this);
		// Tapping a refund row toggles its selection and redraws only that row; anySelected and
		// auditRefunds later read isSelect from the adapter's list.
		refundAdapter.setOnItemClickListener((v, pos, refund) -> {
			refund.isSelect = !refund.isSelect;
			refundAdapter.notifyChangedItem(pos);
		});
		// One listener serves the three tabs and both refund buttons; onClick dispatches by view
		// id.
		for (int id : new int[]{R.id.layout_join_list, R.id.layout_join_audit, R.id.layout_refund_audit, R.id.tv_refund_agree, R.id.tv_refund_refuse}) {
			findViewById(id).setOnClickListener(this);
		}
		// Stays registered until onDestroy; only broadcasts with this exact action reach
		// onCountsChanged.
		registerReceiver(countReceiver, new IntentFilter("com.belnevex.hudongba.update.refund.audit.red"));
		// Opens on the registration list, which also starts its load.
		showList(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, so the counts are requested again after visiting
		// JoinAuditActivity or any other screen.
		ClipboardUtil.fetchRefundAudit(partyId);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(countReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_join_list:
				showList(false);
				break;
			case R.id.layout_join_audit:
				// The audit tab opens a separate screen instead of switching the list, so
				// showRefunds and the current adapter stay unchanged.
				startActivity(new Intent(this, JoinAuditActivity.class).putExtra("info_id", partyId));
				break;
			case R.id.layout_refund_audit:
				showList(true);
				break;
			case R.id.tv_refund_agree:
				// The confirmation opens only when at least one refund is selected; otherwise
				// anySelected has already shown a toast.
				if (anySelected()) {
					DialogUtils.showConfirmDialog(this, "确定同意退款吗？", "确定", "取消", view -> auditRefunds("1"), null);
				}
				break;
			case R.id.tv_refund_refuse:
				if (anySelected()) {
					// Refusal sends type "2" after the same selection check as approval.
					DialogUtils.showConfirmDialog(this, "确定拒绝退款吗？", "确定", "取消", view -> auditRefunds("2"), null);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 报名名单或退款申请
	 */
	private void showList(boolean refunds) {
		// Set first so readNewJoins, called below, sees the new mode.
		showRefunds = refunds;
		((TextView) findViewById(R.id.tv_join_list)).setTextColor(getResources().getColor(refunds ? R.color.text_dark : R.color.blue_main));
		((TextView) findViewById(R.id.tv_refund_audit)).setTextColor(getResources().getColor(refunds ? R.color.blue_main : R.color.text_dark));
		findViewById(R.id.layout_refund_buttons).setVisibility(refunds ? View.VISIBLE : View.GONE);
		// Every switch issues a new request and replaces the adapter content; neither list is kept
		// between switches.
		if (refunds) {
			loadingLayout.setEmptyText("没有退款申请");
			recyclerView.setAdapter(refundAdapter);
			new RefundListApi().request(partyId, new ListLoadCallback<ReturnMoneyAuditEntity>(refundAdapter, loadingLayout));
		} else {
			loadingLayout.setEmptyText("还没有人报名");
			recyclerView.setAdapter(joinAdapter);
			new PartyOrderApi().request(partyId, new ListLoadCallback<PartyOrderEntity>(joinAdapter, loadingLayout));
			// The badge's current text is used as the count to mark read, e.g. a badge showing "3"
			// sends "3"; a badge showing "0" sends nothing.
			readNewJoins(joinRedText.getText().toString());
		}
	}

	/**
	 * 看过报名名单：新报名数报为已读
	 */
	private void readNewJoins(String joinCount) {
		// Skipped while refunds are showing, so counts that arrive then are not marked read.
		if (!showRefunds && !"0".equals(joinCount) && !joinCount.isEmpty()) {
			// The third argument joins the audit and refund counts with a comma, e.g. "2,1" for 2
			// pending audits and 1 pending refund.
			ClipboardUtil.updateUnreadBadge("infoManage", joinCount, auditCount + "," + refundCount);
		}
	}

	void onCountsChanged(String audits, String refunds, String joins) {
		auditCount = audits;
		refundCount = refunds;
		showRed(auditRedText, audits);
		showRed(refundRedText, refunds);
		showRed(joinRedText, joins);
		// A broadcast that arrives while the registration list is open marks the new count read at
		// once.
		readNewJoins(joins);
	}

	private static void showRed(TextView redText, String count) {
		redText.setText(count);
		// Only exactly "0" hides the badge; any other text keeps it visible.
		redText.setVisibility("0".equals(count) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 有选中的退款申请；没有时提示请选择
	 */
	private boolean anySelected() {
		// Stops at the first selected item; the toast appears only when none is selected,
		// including when the list is empty.
		for (ReturnMoneyAuditEntity refund : refundAdapter.getList()) {
			if (refund.isSelect) {
				return true;
			}
		}
		showToast("请选择", Toast.LENGTH_SHORT);
		return false;
	}

	/**
	 * @param type "1" 同意，"2" 拒绝
	 */
	private void auditRefunds(String type) {
		// Each selected refund is submitted as its own request, passing its orderNum and this
		// activity as listener.
		for (ReturnMoneyAuditEntity refund : refundAdapter.getList()) {
			if (refund.isSelect) {
				new RefundAuditService().submitRefundAudit(partyId, "", type, refund.orderNum, this);
			}
		}
	}

	@Override
	public void onBeginConnect() {
		showLoadingDialog(false);
	}

	@Override
	public void onAuditResult(boolean success, String msg) {
		dismissLoadingDialog();
		if (success) {
			DialogUtils.showTipDialog(this, msg, R.drawable.icon_submit_success);
			// Result 10011 with an empty Intent is set only when an audit succeeds.
			setResult(10011, new Intent());
		} else {
			DialogUtils.showHint(this, msg, "我知道了");
		}
		// Whether or not the audit succeeded, the refund list is reloaded and the counts requested
		// again, so the screen shows the server's current state.
		showList(true);
		ClipboardUtil.fetchRefundAudit(partyId);
	}

	@Override
	public void onDataError(ResultErrorEntity errorEntity) {
		dismissLoadingDialog();
		showErrorDialog(errorEntity);
	}

	@Override
	public void onNetError(String msg) {
		dismissLoadingDialog();
		showToast(R.string.send_error_later, 0);
	}
}
