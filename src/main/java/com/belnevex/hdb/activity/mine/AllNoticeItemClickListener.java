/*
 * Handles taps in the combined notice list by reading the tapped group from the activity's
 * noticeList and either handing it to NoticeRouter or opening that group's own PartyNoticeActivity
 * screen.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.view.View;

import app.api.service.result.entity.MessageNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.MessageNoticeAdapter.OnItemClickListener;
import com.belnevex.hdb.utils.NoticeRouter;

import java.util.Arrays;

class AllNoticeItemClickListener implements OnItemClickListener {

    private final AllNoticeNewActivity activity;

    @Override
    public void onItemClick(View view, int i) {
        // Position i indexes activity.noticeList directly, so the adapter must be showing that
        // same list.
        MessageNoticeListEntity group = activity.noticeList.get(i);
        // 系统消息、通知公告、提醒、赞和评论、对话（0-4）由 NoticeRouter 打开
        if (Arrays.asList("0", "1", "2", "3", "4").contains(group.groupType)) {
            // The red-dot count goes over as a string, together with the group type, the group
            // name and the literal caller tag "AllNoticeActivity".
            NoticeRouter.navigateNotice(activity, String.valueOf(group.groupRedDot), group.groupType, group.groupName, "AllNoticeActivity");
            return;
        }
        // Any other group type, including null, falls through to the per-group list, which gets
        // only groupType as an extra and slides in from the right.
        Intent intent = new Intent(activity, PartyNoticeActivity.class);
        intent.putExtra("groupType", group.groupType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    AllNoticeItemClickListener(AllNoticeNewActivity activity) {
        this.activity = activity;
    }
}
