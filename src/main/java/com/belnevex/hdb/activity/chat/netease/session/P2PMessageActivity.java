/*
 * Opens a one-to-one chat screen whose title bar shows the name passed in the "title" extra.
 */
package com.belnevex.hdb.activity.chat.netease.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 单聊（标题为对方名称）
 */
public class P2PMessageActivity extends BaseFragmentActivity {

    /**
     * The account and the title travel as Intent extras.
     */
    public static void start(Context context, String account, String title) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_plain);
        // The title comes from the launching intent; the other two title-bar slots are left empty.
        initTitleBar("", getIntent().getStringExtra("title"), "");
    }
}
