/*
 * Handles a tap on a party notice by flipping its expanded state, marking it read the first time,
 * and redrawing the list.
 */
package com.belnevex.hdb.activity.mine;

import android.view.View;

import app.api.service.result.entity.PartyNoticeListEntity;

import com.belnevex.hdb.base.BaseRecyclerAdapter;

class PartyNoticeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    private final PartyNoticeActivity activity;

    /**
     * isOpen 是否展开1:是0:否
     */
    void toggleOpenAndMarkRead(View v, int position, PartyNoticeListEntity entity) {
        // Only the exact value "1" counts as open; any other value becomes "1" on tap.
        if (activity.noticeList.get(position).isOpen.equals("1")) {
            activity.noticeList.get(position).isOpen = "0";
        } else {
            activity.noticeList.get(position).isOpen = "1";
        }
        // The local flag turns to "1" before markNoticeRead is sent, so further taps on the same
        // notice never repeat the request.
        if (activity.noticeList.get(position).isRead.equals("0")) {
            activity.noticeList.get(position).isRead = "1";
            activity.markNoticeRead("0", activity.noticeList.get(position).noticeId36);
        }

        // A full notifyDataSetChanged rebinds every row, so the tapped row picks up both changed
        // flags.
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View view, int position, Object data) {
        toggleOpenAndMarkRead(view, position, (PartyNoticeListEntity) data);
    }

    PartyNoticeItemClickListener(PartyNoticeActivity activity) {
        this.activity = activity;
    }
}
