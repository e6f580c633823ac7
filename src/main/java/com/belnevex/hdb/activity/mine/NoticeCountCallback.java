/*
 * Applies a notice list response to the host. The first entry's allCount becomes the host total;
 * when it differs from the cached count, it is saved and used to refresh the app badge. The
 * response then replaces the host's notice list. An empty response changes nothing, and data
 * errors are ignored.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.MessageNoticeListEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.utils.NoticeCountUtils;

import java.util.List;

/**
 * 消息数量回调
 */
class NoticeCountCallback extends ApiCallback<MessageNoticeListEntity> {

    final AllNoticeNewActivity activity;

    NoticeCountCallback(AllNoticeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginConnect() {
    }

    @Override
    public void onDataError(ResultErrorEntity errorEntity) {
    }

    @Override
    public void onNetError(String dialogText) {
        activity.errorView.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(List<MessageNoticeListEntity> result) {
        if (result.size() > 0) {
            activity.allCount = result.get(0).allCount;
            // Checking the cache first means the badge is rewritten only when the count changes.
            // For example, with 5 cached, a new 5 skips the update, while a new 7 saves "7" and
            // refreshes the badge.
            if (NoticeCountUtils.getNoticeCount() != activity.allCount) {
                // 消息数量发生变化，更新缓存和发送角标显示通知
                NoticeCountUtils.saveNoticeCount("" + activity.allCount);
                NoticeCountUtils.updateNoticeBadge(activity);
            }
        }
        if (result.size() > 0) {
            activity.noticeList.clear();
            activity.noticeList.addAll(result);
            activity.noticeAdapter.notifyDataSetChanged();
        }
    }
}
