package com.belnevex.hdb.activity.chat.netease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.api.service.result.entity.GetLiveTokenEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 直播间（标题为活动标题）
 */
public class MasterActivity extends BaseFragmentActivity {

    public static void start(Activity activity, String from, GetLiveTokenEntity tokenEntity) {
        Intent intent = new Intent(activity, MasterActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("tokenEntity", tokenEntity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_plain);
        GetLiveTokenEntity tokenEntity = (GetLiveTokenEntity) getIntent().getSerializableExtra("tokenEntity");
        initTitleBar("", tokenEntity.getPartyTitle(), "");
    }
}
