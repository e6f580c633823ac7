/*
 * Hosts the chat conversation list and ties the IM login status to the screen's lifetime. onCreate
 * registers LoginStatusObserver with the NIMClient auth observer service. onDestroy logs out,
 * posts a "ReLoginChatRoom" intent through LiveConfige when MasterActivity is on the activity
 * stack, and unregisters the observer. alertDialog holds whichever dialog LoginStatusObserver
 * showed last.
 */
package com.belnevex.hdb.activity.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.MasterActivity;
import com.belnevex.hdb.activity.chat.netease.helper.LogoutHelper;
import com.belnevex.hdb.activity.chat.netease.session.LiveConfige;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.manager.ActivityStack;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

public class ConversationListActivity extends BaseFragmentActivity implements View.OnClickListener {
    private AuthServiceObserver authObserver;
    /**
     * Kept as a field because the same instance must be passed for both registration and removal.
     */
    Observer<StatusCode> statusObserver = new LoginStatusObserver(this);
    Dialog alertDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, ConversationListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversationlist);
        setupTitleBar();
        startAnimLeftIn();
        observeLoginStatus(true);
    }

    /**
     * true registers statusObserver and false removes it; the service is fetched once and then
     * reused.
     */
    private void observeLoginStatus(boolean register) {
        if (authObserver == null) {
            authObserver = NIMClient.getService(AuthServiceObserver.class);
        }
        authObserver.observeOnlineStatus(statusObserver, register);
    }


    private void setupTitleBar() {
        initTitleBar("", "聊天消息", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_bar_back:
                finishAnim();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back goes through finishAnim, the same as the title-bar back button.
        finishAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Logout runs on every destroy of this screen, before the re-login intent is considered.
        LogoutHelper.logout();

        // The re-login intent is sent only while MasterActivity is still on the stack.
        if (ActivityStack.contains(MasterActivity.class)) {
            LiveConfige.updateData(new Intent("ReLoginChatRoom"));
        }
        observeLoginStatus(false);
    }
}
