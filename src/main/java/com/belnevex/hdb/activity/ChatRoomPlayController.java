/*
 * Drives a live-room audio bar: it binds the bar's views, turns taps into actions on a
 * LiveMessageAudioControl singleton, and turns app broadcasts into status text, colour, icon and
 * animation changes. The playState field, written only by broadcasts, decides what a tap on the
 * play control does when audio is neither playing nor paused. currentIndex and interruptUuid
 * record where playback stopped so that a later tap can resume from there. The message list and
 * live info are static fields of AppConfig, read and written here and elsewhere. The static
 * updateLoadingAnimation drives a separate loading indicator from the same broadcasts without
 * reading or changing playState.
 */
package com.belnevex.hdb.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.HistoryListModel;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.audio.LiveMessageAudioControl;
import com.belnevex.hdb.activity.chat.netease.helper.ChatRoomHelper;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginUtil;
import com.belnevex.hdb.activity.chat.netease.session.LiveConfige;
import com.belnevex.hdb.activity.chat.netease.session.extension.LiveCustomAttachment;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.uiview.BaseIndicatorController;
import com.belnevex.hdb.view.uiview.SLoadingIndicatorView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 直播间播放管理类
 */

public class ChatRoomPlayController implements View.OnClickListener {
    private Context context;
    private View rootView;
    /**
     * Fetched from LiveMessageAudioControl.getInstance, so the playing, paused and next-item state
     * lives in that object and not in this controller.
     */
    private final LiveMessageAudioControl audioControl;

    //播放状态，0可以播放，1不能播放，播放到头了，2不能播放，停播了，4,踢麦, 5,直播间被屏蔽，6,重登失败(被踢)
    private int playState = 0;
    /**
     * Index into AppConfig.liveHistoryList that is only assigned on STOPCHATROOM_PLAY, to the
     * list's last index; state 1 searches from the item after it, so with 5 items it becomes 4 and
     * a tap finds nothing unless the list has grown.
     */
    private int currentIndex;
    /**
     * Client message id taken from CHATROOM_STOP_PLAY; while it is empty, the state-2 search in
     * onClick matches no message.
     */
    private String interruptUuid = "";

    private ImageView playControlIcon, closeIcon, posterImage;
    private TextView titleText;
    private TextView stateText;
    private SLoadingIndicatorView loadingIndicator;

    /**
     * The root view must contain every id looked up here; the root, close icon and play icon all
     * report clicks to this controller.
     */
    ChatRoomPlayController(Context context, View rootView) {
        this.context = context;
        this.audioControl = LiveMessageAudioControl.getInstance(this.context);
        this.rootView = rootView;
        this.playControlIcon = (ImageView) rootView.findViewById(R.id.iv_play_live_control);
        this.closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        this.posterImage = (ImageView) rootView.findViewById(R.id.iv_poster);
        this.titleText = (TextView) rootView.findViewById(R.id.tv_play_live_title);
        this.stateText = (TextView) rootView.findViewById(R.id.tv_play_live_state);
        this.loadingIndicator = (SLoadingIndicatorView) rootView.findViewById(R.id.sliv_play_live_anim);

        this.rootView.setOnClickListener(this);
        this.closeIcon.setOnClickListener(this);
        this.playControlIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Closing is done indirectly: the broadcast is handled by handleBroadcast, which
                // logs out of the chat room, and the bar is hidden only when EXITCHATROOMDATA
                // arrives.
                context.sendBroadcast(new Intent("com.belnevex.hudongba.CLOSECHATROOMDATA"));
                break;
            case R.id.iv_play_live_control:
                // Order matters: a paused track resumes first, a playing track is paused second,
                // and only an idle player falls through to the playState branches below.
                if (audioControl.isPauseAudio()) {
                    //播放演讲的时候如果点击暂停，再次点击播放的时候不能播放上一条语言，而是接着
                    context.sendBroadcast(new Intent("com.belnevex.hudongba.STARTCHATROOM_PLAY"));
                    audioControl.rePlayAudio();
                } else {
                    if (audioControl.isPlayingAudio()) {
                        // Only pauses the audio; this branch itself leaves playState and the bar
                        // unchanged.
                        audioControl.pause();
                    } else {
                        boolean hasPlayUnreadAudio = false;
                        //说明没有播放过，直接从最开始播
                        if (AppConfig.liveHistoryList != null && AppConfig.liveHistoryList.size() > 0 && playState == 0) {//0可以播放
                            audioControl.setEarPhoneModeEnable(false);
                            LiveConfige.touchItemClick(context, audioControl, AppConfig.liveHistoryList.get(0));
                            return;
                        }
                        //说明停止了，接着未播放的播
                        if (AppConfig.liveHistoryList != null && playState == 1) {//播放完了
                            // State 1 scans the items after currentIndex for the first whose
                            // revoke state is "0"; e.g. currentIndex 2 in a list of 5, item 3 with
                            // "1" and item 4 with "0" plays item 4.
                            if (currentIndex + 1 < AppConfig.liveHistoryList.size())
                                for (int i = currentIndex + 1; i < AppConfig.liveHistoryList.size(); i++) {
                                    if (TextUtils.equals("0", AppConfig.liveHistoryList.get(i).getRevokeMessageState())) {
                                        hasPlayUnreadAudio = true;
                                        audioControl.setEarPhoneModeEnable(false);
                                        LiveConfige.touchItemClick(context, audioControl, AppConfig.liveHistoryList.get(i));
                                        break;
                                    }
                                }

                            // When no later item qualifies, including an empty list where 0 < 0
                            // fails, the played-last text is shown instead.
                            if (!hasPlayUnreadAudio) {
                                showStatusText(R.string.chatroom_played_last, 1);
                            }

                            // Returning here keeps the state-2 branch from running even when
                            // nothing was played.
                            return;
                        }

                        //说明播放的过程中收到消息中断停止了，停止播放，接着中断的位置播
                        if (AppConfig.liveHistoryList != null && playState == 2) {
                            // State 2 looks for the interrupted message by client id; if it is
                            // marked "1" the item after it is queued and played, otherwise the
                            // same item is replayed. If no id matches, and in states 4, 5 and 6,
                            // the tap does nothing.
                            for (int i = 0; i < AppConfig.liveHistoryList.size(); i++) {
                                final HistoryListModel model = AppConfig.liveHistoryList.get(i);
                                if (!CommonUtils.isEmpty(interruptUuid) && interruptUuid.equals(model.getMsgidClient())) {
                                    if ("1".equals(model.getRevokeMessageState())) {
                                        audioControl.setEarPhoneModeEnable(false);
                                        audioControl.setPlayNext(true, audioControl.getAdapter(), model);
                                        audioControl.playNextAudio();
                                    } else {
                                        LiveConfige.touchItemClick(context, audioControl, model);
                                    }

                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            // The context is cast to TabMeActivity, so this case needs the controller to have been
            // built with that activity.
            case R.id.layout_play_live:
                if (AppConfig.liveInfo != null) {
                    NetEaseLoginUtil.getToken((TabMeActivity) context, AppConfig.liveInfo.getInfoId36(), "liveManager");
                }
                break;
        }
    }

    /**
     * 处理广播事件
     *
     * @param intent 意图
     */
    void handleBroadcast(Intent intent) {
        // Null intents and intents without an action are ignored.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (CommonUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "com.belnevex.hudongba.SHOWCHATROOMDATA"://进入直播间
                // Entering the room resets playState to 0; the status then follows the live audio
                // state of the shared player.
                playState = 0;
                if (AppConfig.liveInfo != null) {
                    rootView.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isEmpty(AppConfig.liveInfo.getPosterImage())) {
                        posterImage.setVisibility(View.VISIBLE);
                        GlideImageLoader2.loadImage(context, AppConfig.liveInfo.getPosterImage(),
                                R.drawable.face_default_liebiao_new, posterImage);
                    } else {
                        posterImage.setVisibility(View.GONE);
                    }

                    titleText.setText(AppConfig.liveInfo.getPartyTitle());
                    if (audioControl.isPlayingAudio()) {
                        showStatusText(R.string.chatroom_play, 1);
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.START);
                        playControlIcon.setImageResource(R.drawable.nim_icon_live_white_play);
                        // This break skips the pause icon set below, so a playing track keeps the
                        // play icon.
                        break;
                    } else if (audioControl.isPauseAudio()) {
                        showStatusText(R.string.chatroom_pause, 1);
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
                    } else {
                        if (AppConfig.liveHistoryList.size() > 0) {
                            showStatusText(R.string.chatroom_click_play, 1);
                        } else {
                            // With no messages the state becomes 1, so a later tap reaches the
                            // state-1 branch and only shows the played-last text.
                            playState = 1;
                            showStatusText(R.string.chatroom_noaudio_msg, 1);
                        }
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                    }
                    playControlIcon.setImageResource(R.drawable.nim_icon_live_white_pause);
                }
                break;
            case "com.belnevex.hudongba.CLOSECHATROOMDATA"://关闭直播间
                // Logout uses the current AppConfig.liveInfo with all three flags true.
                ChatRoomHelper.logoutChatRoom(AppConfig.liveInfo, true, true, true);
                break;
            case "com.belnevex.hudongba.EXITCHATROOMDATA"://退出直播间
                // Clearing the shared live info makes the enter-room and layout-tap paths skip
                // their work until new info is set.
                AppConfig.liveInfo = null;
                rootView.setVisibility(View.GONE);
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                break;
            case "com.belnevex.hudongba.CHATROOM_NEW_AUDIO_MESSAGE"://有新的语音消息
                // The unread hint replaces status text only when playback is finished, stopped or
                // blocked; in state 0 the current text stays.
                if (playState != 0) {
                    showStatusText(R.string.chatroom_unread_msg, 1);
                }
                break;
            case "com.belnevex.hudongba.PAUSECHATROOM_PLAY"://暂停播放
                // Pausing sets state 0, but while the player reports paused, onClick takes the
                // resume branch before playState is read.
                playState = 0;
                showStatusText(R.string.chatroom_pause, 1);
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
                playControlIcon.setImageResource(R.drawable.nim_icon_live_white_pause);
                break;
            case "com.belnevex.hudongba.STOPCHATROOM_PLAY"://播完到最后一条语音
                playState = 1;
                showStatusText(R.string.chatroom_played_last, 1);
                // Pointing currentIndex at the last item means the next state-1 tap can only play
                // messages appended after this broadcast.
                currentIndex = AppConfig.liveHistoryList.size() - 1;
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                playControlIcon.setImageResource(R.drawable.nim_icon_live_white_pause);
                break;
            case "com.belnevex.hudongba.CHATROOM_STOP_PLAY"://播放过程中收到消息中断
                boolean isInterrupt = intent.getBooleanExtra("isInterrupt", false);
                // An interrupt is ignored in state 5, so the shielded status is not overwritten.
                if (isInterrupt && playState != 5) {
                    playState = 2;
                    interruptUuid = intent.getStringExtra("interruptUUid");
                    showStatusText(R.string.chatroom_stop, 1);
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                    playControlIcon.setImageResource(R.drawable.nim_icon_live_white_pause);
                }

                break;
            case "com.belnevex.hudongba.STARTCHATROOM_PLAY"://开始播放
                playState = 0;
                showStatusText(R.string.chatroom_play, 1);
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.START);
                playControlIcon.setImageResource(R.drawable.nim_icon_live_white_play);
                break;
            case "REGETLIVEMASSAGE"://网易云重登帐号
                // The state is cleared on every re-login broadcast and set to 6 only when the
                // status code equals KICKOUT; -10000 is the value read when the extra is missing.
                playState = 0;
                //账号被踢重登失败，要重新登录拿帐号和token
                if (intent.getIntExtra("StatusCode", -10000) == StatusCode.KICKOUT.getValue()) {
                    playState = 6;
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                    showStatusText(R.string.chatroom_login_unusual, 2);
                }
                break;
            case "LIVEMSGCUSTOM"://自定义消息
                ChatRoomMessage micData = (ChatRoomMessage) intent.getSerializableExtra("msgData");
                // The attachment is cast to LiveCustomAttachment; custom type "1" marks a recalled
                // voice message and "3" a speaker removal.
                final LiveCustomAttachment attachment = (LiveCustomAttachment) micData.getAttachment();

                String customType = attachment.getCustomType();
                if (TextUtils.equals("1", customType)) {//撤销了语音
                    for (int i = 0; i < AppConfig.liveHistoryList.size(); i++) {
                        final HistoryListModel model = AppConfig.liveHistoryList.get(i);
                        // When the recalled message is in the history list the state becomes 1,
                        // with no change to the text or animation.
                        if (attachment.getRecallMsgId().equals(model.getMsgidClient())) {
                            playState = 1;
                            break;
                        }
                    }
                } else if (TextUtils.equals("3", customType)) {//踢麦
                    String userId36 = attachment.getSpeakerUserId36();
                    //你这个麦上用户被踢了
                    if (AppConfig.liveInfo != null && TextUtils.equals(userId36, AppConfig.liveInfo.getUserId36())) {
                        // The user is treated as removed only when the speaker id matches their
                        // own and the live info's join flag is "0"; the state becomes 4 with the
                        // error colour.
                        if ("0".equals(AppConfig.liveInfo.getIsJoinParty())) {//说明不是麦上用户了
                            playState = 4;
                            showStatusText(R.string.chatroom_remove_speaker, 2);
                        }
                    }
                }
                break;
            case "LIVEENDSTATE":
                String liveState = intent.getStringExtra("LiveState");//2,被屏蔽了
                if (CommonUtils.isEmpty(liveState)) {
                    return;
                }

                // Only live state "2" is acted on: state 5 is set, the room is left with the last
                // logout flag false, the live state label is replaced, and the error text is
                // shown.
                if (liveState.equals("2")) {
                    playState = 5;
                    //被屏蔽啦
                    ChatRoomHelper.logoutChatRoom(AppConfig.liveInfo, true, true, false);
                    AppConfig.liveInfo.setLiveState("已屏蔽");
                    showStatusText(R.string.chatroom_shielded, 2);
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                    playControlIcon.setImageResource(R.drawable.nim_icon_live_white_pause);
                }
                break;
        }
    }

    /**
     * 展示状态文字
     *
     * @param idRes 文案id
     * @param type  状态 1，进行中 2，错误提示
     */
    private void showStatusText(int idRes, int type) {
        // Type 1 colours the text with color_0099e9 and type 2 with color_ff3300; any other type
        // keeps the previous colour.
        final String resStr = context.getResources().getString(idRes);
        stateText.setText(resStr);
        if (type == 1)
            stateText.setTextColor(context.getResources().getColor(R.color.color_0099e9));
        else if (type == 2) {
            stateText.setTextColor(context.getResources().getColor(R.color.color_ff3300));
        }
    }

    /**
     * 根据广播事件更新加载动画
     */
    static void updateLoadingAnimation(SLoadingIndicatorView loadingIndicator, Intent intent) {
        // Mirrors the animation changes of handleBroadcast for a separate indicator and also shows
        // or hides it; close, new-audio and custom-message broadcasts leave it unchanged.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (CommonUtils.isEmpty(action)) {
            return;
        }

        switch (action) {
            case "com.belnevex.hudongba.SHOWCHATROOMDATA"://进入直播间
                if (AppConfig.liveInfo != null) {
                    loadingIndicator.setVisibility(View.VISIBLE);
                    // Without an instance context, the player state is read through
                    // LiveMessageAudioControl.getInstance with NimUIKit's context.
                    if (LiveMessageAudioControl.getInstance(NimUIKit.getContext()).isPlayingAudio()) {
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.START);
                    } else if (LiveMessageAudioControl.getInstance(NimUIKit.getContext()).isPauseAudio()) {
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
                    } else {
                        loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                    }
                }
                break;
            case "com.belnevex.hudongba.EXITCHATROOMDATA"://退出直播间
                loadingIndicator.setVisibility(View.GONE);
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                break;
            case "com.belnevex.hudongba.PAUSECHATROOM_PLAY"://暂停播放
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.CANCEL);
                break;
            case "com.belnevex.hudongba.STOPCHATROOM_PLAY"://播完到最后一条语音
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                break;
            case "com.belnevex.hudongba.CHATROOM_STOP_PLAY"://播放过程中收到消息中断
                boolean isInterrupt = intent.getBooleanExtra("isInterrupt", false);
                // Unlike handleBroadcast, an interrupt always ends this animation, since no
                // playState is checked here.
                if (isInterrupt) {
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                }

                break;
            case "com.belnevex.hudongba.STARTCHATROOM_PLAY"://开始播放
                loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.START);
                break;
            case "REGETLIVEMASSAGE"://网易云重登帐号
                //账号被踢重登失败，要重新登录拿帐号和token
                if (intent.getIntExtra("StatusCode", -10000) == StatusCode.KICKOUT.getValue()) {
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                }
                break;
            case "LIVEENDSTATE":
                String liveState = intent.getStringExtra("LiveState");//2,被屏蔽了
                if (CommonUtils.isEmpty(liveState)) {
                    return;
                }

                // A live state of "2" ends the animation; empty states return early, and other
                // values leave it running.
                if (liveState.equals("2")) {
                    loadingIndicator.setAnimStatus(BaseIndicatorController.AnimStatus.END);
                }
                break;
        }
    }
}
