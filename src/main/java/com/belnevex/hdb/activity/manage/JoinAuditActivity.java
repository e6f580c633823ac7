/*
 * Shows the registrations waiting for review on one event, lets the organizer tick rows, and
 * approves or rejects the ticked rows in one request. The activity builds its views, hands loading
 * and auditing to JoinAuditPresenter, and gets results back through the JoinAuditView callbacks.
 * Row selection is held in the adapter's entities, and the select-all box, the "selected N" label
 * and the enabled state of the two audit buttons are rebuilt from the adapter after each change. A
 * login-success broadcast receiver lives from onCreate to onDestroy and reloads the list once the
 * user has signed in.
 */
package com.belnevex.hdb.activity.manage;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.api.service.InvitationInfoApi;
import app.api.service.result.entity.ManageJoinEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.activity.auth.AuthenticationAuditStateActivity;
import com.belnevex.hdb.activity.manage.presenter.JoinAuditPresenter;
import com.belnevex.hdb.activity.manage.view.JoinAuditView;
import com.belnevex.hdb.adapter.JoinAuditAdapter;
import com.belnevex.hdb.base.BaseAppCompatActivity;
import com.belnevex.hdb.utils.ClipboardUtil;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.hdb.view.uiview.ImageTextButton;
import com.belnevex.hdb.view.xrecylerview.XRecyclerView;

import java.util.List;

public class JoinAuditActivity extends BaseAppCompatActivity implements View.OnClickListener, JoinAuditView {
    private XRecyclerView recyclerView;
    private LoadingLayout loadingLayout;
    CheckBox selectAllCheckBox;
    private ImageTextButton passButton, noPassButton;//通过、未通过
    private LoginSuccessReceiver loginReceiver;

    private JoinAuditAdapter adapter;
    /**
     * Event id from the launching intent; it must parse as a long before an audit is sent, because
     * both confirm paths call Long.parseLong on it.
     */
    String infoId = "";
    /**
     * Read from ConfigUtils in initViews; it stays 0 when the stored value is missing or not a
     * number.
     */
    int savedCount;
    int listCount;
    private RelativeLayout selectorLayout;
    private LinearLayout auditLayout;
    private View passLayout;
    private View noPassLayout;
    TextView applyInfoText;
    private TextView selectedCountText;
    LinearLayout attestationLayout;
    JoinAuditPresenter presenter;

    String extraValue1;
    String extraValue2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate; the views, presenter and adapter below are built in a
        // fixed order because loadJoinList reads the checkbox and updateButtons reads the adapter.
        applyStatusBarStyle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_audit);
        presenter = new JoinAuditPresenter(this);
        handleIntent(getIntent());
        initViews();
        initList();
        // When nobody is signed in the list is not requested; the loading layout shows status 3
        // with a "please log in" message and the login screen opens, and the broadcast receiver
        // registered below reloads the list after login succeeds.
        if (!CommonUtils.isLoggedIn()) {
            loadingLayout.setStatus(3);
            loadingLayout.setErrorText("你未登录，请先登录");
            startActivity(new Intent(this, LoginByWechatActivity.class));
        } else {
            presenter.loadJoinList(infoId, selectAllCheckBox.isChecked());
        }
        startAnimLeftIn();
        registerLoginReceiver();
    }

    /**
     * Copies "info_id" and "list_count" into fields; both keep their defaults when no intent is
     * given.
     */
    private void handleIntent(Intent intent) {
        if (intent != null) {
            infoId = intent.getStringExtra("info_id");
            listCount = intent.getIntExtra("list_count", 0);
        }
    }

    private void initViews() {
        try {
            // Integer.parseInt also throws NumberFormatException when given null, so a missing key
            // lands in the catch as well.
            savedCount = Integer.parseInt(ConfigUtils.getString(ConfigUtils.KEY_SAVED_COUNT));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        initTitleBar("", "报名审核", "");

        selectorLayout = (RelativeLayout) findViewById(R.id.layout_selecter);
        loadingLayout = (LoadingLayout) findViewById(R.id.layout_loading);
        loadingLayout.setEmptyImage(R.drawable.icon_manage_empty);
        loadingLayout.setEmptyText("没有报名审核");
        recyclerView = (XRecyclerView) findViewById(R.id.recyler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //按钮
        findViewById(R.id.layout_select).setOnClickListener(this);
        passLayout = findViewById(R.id.fl_audit_pass);
        passLayout.setOnClickListener(this);
        noPassLayout = findViewById(R.id.fl_audit_nopass);
        auditLayout = (LinearLayout) findViewById(R.id.layout_audit);
        noPassLayout.setOnClickListener(this);
        findViewById(R.id.attestation_btn).setOnClickListener(this);
        applyInfoText = (TextView) findViewById(R.id.apply_info_tv);

        passButton = (ImageTextButton) findViewById(R.id.tv_audit_pass);
        noPassButton = (ImageTextButton) findViewById(R.id.tv_audit_nopass);
        selectedCountText = (TextView) findViewById(R.id.tv_selecter_num);
        selectAllCheckBox = (CheckBox) findViewById(R.id.cb_select_all);

        //默认不选择
        selectedCountText.setText("已选择0人");
        selectAllCheckBox.setChecked(false);


        attestationLayout = (LinearLayout) findViewById(R.id.attestation_layout);
        attestationLayout.setOnClickListener(this);
    }

    /**
     * Enables the pass and reject areas only while at least one row is ticked, and switches text
     * colour and icons to match; it reads the adapter, so it can only run after initList has
     * created it.
     */
    private void updateButtons() {
        if (adapter.getSelectedCount() > 0) {
            passLayout.setClickable(true);
            noPassLayout.setClickable(true);
            passButton.setTextColor(getResources().getColor(R.color.color_444));
            noPassButton.setTextColor(getResources().getColor(R.color.color_444));
            passButton.setIcon(getResources().getDrawable(R.drawable.icon_audit_pass));
            noPassButton.setIcon(getResources().getDrawable(R.drawable.icon_audit_nopass));
        } else {
            passLayout.setClickable(false);
            noPassLayout.setClickable(false);
            passButton.setTextColor(getResources().getColor(R.color.color_aaa));
            noPassButton.setTextColor(getResources().getColor(R.color.color_aaa));
            passButton.setIcon(getResources().getDrawable(R.drawable.icon_audit_nopass_normal));
            noPassButton.setIcon(getResources().getDrawable(R.drawable.icon_audit_pass_normal));
        }
    }


    private void initList() {
        loadingLayout.setOnReloadListener(v -> onRetryClick(v));
        adapter = new JoinAuditAdapter(this);
        // The adapter is told how many header rows the recycler view adds, so that it can tell
        // list positions apart from adapter positions.
        adapter.setHeaderCount(recyclerView.getHeaderCount());
        recyclerView.setAdapter(adapter);
        // A zero change duration makes notifyChangedItem redraw a toggled row at once, with no
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.setLoadingListener(new JoinAuditLoadingListener(this));
        adapter.setOnItemClickListener((v, pos, data) -> onItemClick(v, pos, data));
        updateButtons();
    }

    private void onRetryClick(View v) {
        if (CommonUtils.isLoggedIn()) {
            presenter.loadJoinList(infoId, selectAllCheckBox.isChecked());
        }
    }

    /**
     * Toggles one row, then re-derives the select-all box: with 3 rows, ticking the third makes
     * the selected count 3, equal to the list size, so the box becomes checked.
     */
    private void onItemClick(View v, int pos, ManageJoinEntity data) {
        data.isSelect = !data.isSelect;
        adapter.notifyChangedItem(pos);
        if (adapter.getSelectedCount() == adapter.getList().size()) {
            selectAllCheckBox.setChecked(true);
        } else {
            selectAllCheckBox.setChecked(false);
        }
        updateButtons();
        selectedCountText.setText("已选择" + adapter.getSelectedCount() + "人");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, and passes the
        // activity to InvitationInfoCallback.
        requestInfo();
    }

    @Override
    public void onBackPressed() {
        leftClick();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //填写营业执照
            case R.id.attestation_btn:
                StatisticsUtils.onEvent("android_joinmanage_list");
                Intent intent = new Intent(this, AuthenticationAuditStateActivity.class);
                intent.putExtra("fromWhere", "5");
                intent.putExtra("sales", "android_joinmanage_list");
                startActivity(intent);
                break;
            case R.id.layout_select://全选-按钮-取消全选
                // When everything is already ticked the tap clears all rows; otherwise it ticks
                // all of them. With an empty list the count 0 equals the size 0, so the clear
                // branch runs.
                if (adapter.getSelectedCount() == adapter.getList().size()) {
                    selectAllCheckBox.setChecked(false);
                    adapter.selectAll(false);
                    selectedCountText.setText("已选择0人");
                } else {
                    selectAllCheckBox.setChecked(true);
                    adapter.selectAll(true);
                    selectedCountText.setText("已选择" + adapter.getList().size() + "人");
                }
                updateButtons();
                break;
            case R.id.fl_audit_pass: //通过
                // The ids are captured at the moment of the tap and passed into the confirm
                // lambda, so the request carries the rows that were selected when the dialog
                // opened.
                final String selectedIds = adapter.getSelectedIds();
                StatisticsUtils.onEvent("sponsor_party_enroll_refund_pass");
                DialogUtils.showConfirmDialog(this,
                        "确定同意通过审核吗？",
                        "确定",
                        "取消",
                        v -> confirmPass(selectedIds, v),
                        null);
                break;

            case R.id.fl_audit_nopass: //不通过
                StatisticsUtils.onEvent("sponsor_party_enroll_refund_nopass");
                DialogUtils.showConfirmDialog(this, "确定审核不通过吗？",
                        "审核不通过，如果参与者有已支付的报名金额，将原路返回至参与者支付账户",
                        "确定", "取消", Gravity.CENTER,
                        v -> confirmNoPass(v), null);
                break;
            default:
                break;
        }

    }

    /**
     * Sends audit code "2" for the captured ids, or shows a "please select" toast when the id
     * string is empty.
     */
    private void confirmPass(String selectedIds, View v) {
        StatisticsUtils.onEvent("sponsor_party_enroll_refund_pass_sure");
        if (!CommonUtils.isEmpty(selectedIds)) {
            presenter.auditJoin(CommonUtils.longToString(Long.parseLong(infoId)), "2", selectedIds);

        } else {
            showToast("请选择", Toast.LENGTH_SHORT);
        }
        updateButtons();
    }

    /**
     * Reads the selected ids again when the user confirms, then sends audit code "1"; the dialog
     * text tells the user that paid fees go back to the participant.
     */
    private void confirmNoPass(View v) {
        String selectedIds = adapter.getSelectedIds();
        StatisticsUtils.onEvent("sponsor_party_enroll_refund_nopass_sure");
        if (!CommonUtils.isEmpty(selectedIds)) {
            presenter.auditJoin(CommonUtils.longToString(Long.parseLong(infoId)), "1", selectedIds);
        } else {
            showToast("请选择", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onJoinListLoaded(String state, String total, List<ManageJoinEntity> list, boolean isRefresh) {
        // A refresh replaces the rows and ends the pull-to-refresh; any other load appends a page,
        // clears select-all and ends the load-more state.
        if (isRefresh) {
            adapter.setAndNotifyData(list);
            recyclerView.refreshComplete();
        } else {
            selectAllCheckBox.setChecked(false);
            adapter.addAndNotifyData(list);
            recyclerView.loadMoreComplete();
        }
        selectedCountText.setText("已选择" + adapter.getSelectedCount() + "人");
        // The server's total is shown in the title, for example "报名审核(12)" when total is "12".
        titleText.setText("报名审核(" + total + ")");

        // State "1" leaves load-more enabled; any other value marks the list as fully loaded.
        if (state.equals("1")) {
            recyclerView.setNoMore(false);
        } else {
            recyclerView.setNoMore(true);
        }
    }

    @Override
    public void showLoadingState(int type) {
        loadingLayout.setStatus(type);
    }

    @Override
    public void onRefreshFinished() {
        recyclerView.refreshComplete();
    }

    @Override
    public void onLoadFinished() {
        recyclerView.loadMoreComplete();
        // Resets the recycler's footer after load-more ends, so that the next scroll can start
        // another load.
        recyclerView.reset();
    }


    @Override
    public void onAuditSuccess(String hint) {
        Dialog dialog = DialogUtils.showTipDialog(this, hint, R.drawable.icon_submit_success);
        // Result code 10011 is set for whichever screen started this one.
        setResult(10011, new Intent());
        if (null != dialog) {
            // The list reloads only once the success tip is dismissed, after scrolling back to the
            // top; when showTipDialog returns null, no reload happens.
            dialog.setOnDismissListener(dialog1 -> {
                if (adapter.getList().size() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                presenter.loadJoinList(infoId, selectAllCheckBox.isChecked());
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterLoginReceiver();
    }

    public void requestInfo() {
        new InvitationInfoApi().request(new InvitationInfoCallback(this));
    }

    /**
     * 微信登录成功的广播
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this exact action triggers a reload; the filter below registers the same action
            // string.
            if ("com.belnevex.hudongba.login.success".equals(intent.getAction())) {
                presenter.loadJoinList(infoId, selectAllCheckBox.isChecked());
            }
        }

    }

    //注册微信登录成功广播
    private void registerLoginReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.belnevex.hudongba.login.success");
        loginReceiver = new LoginSuccessReceiver();
        registerReceiver(loginReceiver, intent);
    }

    //取消微信登录成功广播
    private void unregisterLoginReceiver() {
        // Guarded because the receiver field is null when registration never ran.
        if (loginReceiver != null) {
            unregisterReceiver(loginReceiver);
        }
    }
}
