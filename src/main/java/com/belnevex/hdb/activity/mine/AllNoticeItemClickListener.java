package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.MessageNoticeAdapter.OnItemClickListener;

class AllNoticeItemClickListener implements OnItemClickListener {

    private final AllNoticeNewActivity activity;

    @Override
    public void onItemClick(View view, int i) {
        Intent intent = new Intent(activity, PartyNoticeActivity.class);
        // Only groupType is passed; the notice screen uses it for each page it loads.
        intent.putExtra("groupType", activity.messageList.get(i).groupType);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    AllNoticeItemClickListener(AllNoticeNewActivity activity) {
        this.activity = activity;
    }
}
