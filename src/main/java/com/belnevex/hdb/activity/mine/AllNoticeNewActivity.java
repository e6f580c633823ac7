/*
 * Message center that lists notice groups with their unread counts. Group data comes from
 * NoticeGroupListApi through GroupListener, which turns each AllNoticeGroupEntity into a
 * MessageNoticeListEntity. It then forwards the list to the chosen ApiCallback: NoticeListCallback
 * for a full load, and NoticeCountCallback when returning to refresh counts. Marking as read goes
 * through markRead, and NoticeReloadCallback handles the reply. The adapter is built on
 * noticeList, the list the callbacks work on.
 */
package com.belnevex.hdb.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.api.service.NoticeGroupListApi;
import app.api.service.NoticeReadApi;
import app.api.service.callback.ApiCallback;
import app.api.service.listener.NoticeGroupListener;
import app.api.service.result.entity.AllNoticeGroupEntity;
import app.api.service.result.entity.MessageNoticeListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.MessageNoticeAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心：各消息分组及未读数，全部标为已读
 */
public class AllNoticeNewActivity extends BaseActivity {

    List<MessageNoticeListEntity> noticeList = new ArrayList<>();
    MessageNoticeAdapter noticeAdapter;
    int allCount;
    /**
     * Four state views are toggled by the callbacks. contentView is the RecyclerView itself.
     */
    View loadingView, emptyView, contentView, errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_notice);
        initTitleBar("", "消息", "全部已读");
        loadingView = findViewById(R.id.layout_loading);
        emptyView = findViewById(R.id.layout_empty);
        errorView = findViewById(R.id.layout_error);
        RecyclerView recyclerView = findViewById(R.id.recyler_view);
        contentView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new MessageNoticeAdapter(this, noticeList);
        noticeAdapter.setItemClickListener(new AllNoticeItemClickListener(this));
        recyclerView.setAdapter(noticeAdapter);
        // Tapping the error view repeats the full load.
        errorView.setOnClickListener(v -> loadNotices());
        loadNotices();
    }

    /**
     * 从分组消息返回时刷新未读数
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning, only the counts are refreshed through NoticeCountCallback instead of the
        // full list callback.
        requestGroups(new NoticeCountCallback(this));
    }

    /**
     * 标题栏右侧：确认后全部标为已读
     */
    @Override
    protected void rightClick() {
        Dialog dialog = new Dialog(this, R.style.TipDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_tip_dialog_two_btn);
        // The shared two-button tip layout is reused. Its title is hidden and its buttons are
        // relabelled for this prompt.
        dialog.findViewById(R.id.tv_dialog_title).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_findpsw_success)).setText("确定将全部消息标为已读？");
        Button okButton = dialog.findViewById(R.id.btn_dialog_findpsw_email_sure);
        okButton.setText("全部已读");
        // The confirm listener gets the dialog so it can close it when marking all as read.
        okButton.setOnClickListener(new MarkAllReadClickListener(this, dialog));
        Button cancelButton = dialog.findViewById(R.id.btn_dialog_update_later);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    void loadNotices() {
        requestGroups(new NoticeListCallback(this));
    }

    /**
     * @param type       "1" 全部标为已读，"0" 只标 noticeId36 这一条
     */
    void markRead(String type, String noticeId36) {
        // NoticeReloadCallback handles the reply for both the single-notice and the mark-all case.
        new NoticeReadApi().markRead(type, noticeId36, new NoticeReloadCallback(this));
    }

    private void requestGroups(ApiCallback<MessageNoticeListEntity> callback) {
        // Groups are always requested for the current user id from AppConfig.
        new NoticeGroupListApi().requestNoticeGroups(AppConfig.getUserId(), new GroupListener(callback));
    }

    /**
     * 把消息分组交给列表回调：每组的未读数，全部未读数记在每一组的 allCount
     */
    private static class GroupListener implements NoticeGroupListener {

        private final ApiCallback<MessageNoticeListEntity> callback;

        GroupListener(ApiCallback<MessageNoticeListEntity> callback) {
            this.callback = callback;
        }

        @Override
        public void onBeginConnect() {
            callback.onBeginConnect();
        }

        @Override
        public void onComplete(List<AllNoticeGroupEntity> groups, int msgNum) {
            List<MessageNoticeListEntity> list = new ArrayList<>();
            for (AllNoticeGroupEntity group : groups) {
                MessageNoticeListEntity entity = new MessageNoticeListEntity();
                entity.groupType = group.group_type;
                entity.groupName = group.group_name;
                entity.groupIcon = group.group_icon;
                entity.groupContent = group.group_content;
                // A blank red-dot value counts as 0, otherwise it is parsed. For example, "3"
                // gives 3, and a non-numeric value throws NumberFormatException.
                entity.groupRedDot = StringUtils.isBlank(group.group_red_dot) ? 0 : Integer.parseInt(group.group_red_dot);
                // The same total is copied into every group, so any row can show the overall
                // unread count.
                entity.allCount = msgNum;
                list.add(entity);
            }
            // An empty group list is still delivered as an empty list.
            callback.onComplete(list);
        }

        @Override
        public void onDataError(ResultErrorEntity errorEntity) {
            // Errors pass through unchanged, so the chosen callback handles them as if it had
            // called the API itself.
            callback.onDataError(errorEntity);
        }

        @Override
        public void onNetError(String msg) {
            callback.onNetError(msg);
        }
    }
}
