/*
 * Runs the live room page. onCreate reads the token entity, publishes it through AppConfig and a
 * broadcast, and loads the room. Every room request ends in RoomCallback, which closes the upload
 * loading and redraws the room from the returned JSON. Sending a picture chains four requests:
 * upload the file, save it as a picture material, send that material, then reload the room.
 * Organizer-only controls are decided once, from the live role.
 */
package com.belnevex.hdb.activity.chat.netease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.ImageUploadRequest;
import app.api.service.callback.ApiCallback;
import app.api.service.listener.UploadImageListener;
import app.api.service.result.entity.GetLiveTokenEntity;
import app.api.service.result.entity.PictureMaterialEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.chat.netease.modle.ApiRevokeMsgModle;
import com.belnevex.hdb.activity.chat.netease.modle.ApiSendPictrueMertialModle;
import com.belnevex.hdb.activity.chat.netease.modle.ApiSettingSpeakerModle;
import com.belnevex.hdb.activity.chat.netease.modle.ApiSpeakerInModle;
import com.belnevex.hdb.activity.chat.netease.modle.ApiUpLoadPictrueMertialModle;
import com.belnevex.hdb.activity.chat.netease.photopicker.PickImageHelper;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

/**
 * 直播间（标题为活动标题）：发言嘉宾、直播间里的其他人、发到直播间的图片。主办方从相册或相机选图
 * （PickImageHelper），上传为图片素材并发到直播间，把直播间里的人设为嘉宾，撤回发出的图片。
 * 语音、文字消息在云信聊天室里收发。
 */
public class MasterActivity extends BaseFragmentActivity {

    /**
     * Request code for the picker; onActivityResult does not check it.
     */
    private static final int PICK_PICTURE = 10025;

    private GetLiveTokenEntity tokenEntity;
    private boolean isOrganizer;
    private TextView speakersText;
    private LinearLayout memberLayout, sentLayout;

    public static void start(Activity activity, String from, GetLiveTokenEntity tokenEntity) {
        Intent intent = new Intent(activity, MasterActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("tokenEntity", tokenEntity);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        // The entity must be present, as start() puts it; every later request uses its infoId36 or
        // roomId.
        tokenEntity = (GetLiveTokenEntity) getIntent().getSerializableExtra("tokenEntity");
        initTitleBar("", tokenEntity.getPartyTitle(), "");
        // Only live role "1" counts as organizer. That flag shows the send button and every row's
        // action.
        isOrganizer = "1".equals(tokenEntity.getLiveRole());
        // 直播条（我的页）显示这个直播间
        AppConfig.liveInfo = tokenEntity;
        AppConfig.chatRoomId = tokenEntity.getRoomId();
        // Sent after AppConfig is updated, so receivers can read the new live info and chat room
        // id.
        sendBroadcast(new Intent("com.belnevex.hudongba.SHOWCHATROOMDATA"));

        speakersText = findViewById(R.id.tv_live_speakers);
        memberLayout = findViewById(R.id.layout_live_members);
        sentLayout = findViewById(R.id.layout_live_sent);
        View sendPicture = findViewById(R.id.tv_live_send_picture);
        sendPicture.setVisibility(isOrganizer ? View.VISIBLE : View.GONE);
        sendPicture.setOnClickListener(this::pickPicture);
        // Initial room load; the answer goes through RoomCallback to showRoom.
        new ApiSpeakerInModle().api_speakerin(tokenEntity.getInfoId36(), new RoomCallback());
    }

    private void pickPicture(View view) {
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.view = view;
        // Single selection, so one path is expected back, though onActivityResult uploads every
        // returned path.
        option.multiSelect = false;
        PickImageHelper.pickImage(this, PICK_PICTURE, option);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the helper can carry on with the pick after a permission prompt.
        PickImageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 选好的图片；授权后再选时请求码是授权的请求码，所以只看结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.hasExtra("file_paths")) {
            // Each path starts its own upload chain, each with its own loading call.
            for (String path : data.getStringArrayListExtra("file_paths")) {
                uploadPicture(path);
            }
        }
    }

    /**
     * 上传图片，存为直播间的图片素材，再发到直播间
     */
    private void uploadPicture(String path) {
        showUploadLoading(false, "图片上传中");
        // Step one of four: the file upload, tagged with "live" and this room's infoId36.
        new ImageUploadRequest("?uploadType=live").upload(AppConfig.getUploadUrl(), "live", tokenEntity.getInfoId36(), path,
                new UploadImageListener() {
                    @Override
                    public void onBeginConnect() {
                    }

                    @Override
                    public void onComplete(String imgPath) {
                        PictureMaterialEntity material = new PictureMaterialEntity();
                        material.imgUrl = imgPath;
                        // Step two saves the uploaded URL as a picture material. Its materialId36
                        // is what step three sends to the room.
                        new ApiUpLoadPictrueMertialModle().api_upLoad(tokenEntity.getInfoId36(), material, new RoomStep<PictureMaterialEntity>() {
                            @Override
                            public void onComplete(PictureMaterialEntity uploaded) {
                                new ApiSendPictrueMertialModle().api_send(tokenEntity.getInfoId36(), uploaded.materialId36, new RoomStep<String>() {
                                    @Override
                                    public void onComplete(String result) {
                                        // Step four reloads the room, so the new picture appears
                                        // in the sent list and RoomCallback closes the loading.
                                        new ApiSpeakerInModle().api_speakerin(tokenEntity.getInfoId36(), new RoomCallback());
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onDataError(ResultErrorEntity errorEntity) {
                        // Upload errors reuse RoomCallback's error handling: the loading is
                        // dismissed, then an error dialog or a toast is shown.
                        new RoomCallback().onDataError(errorEntity);
                    }

                    @Override
                    public void onNetError(String msg) {
                        new RoomCallback().onNetError(msg);
                    }
                });
    }

    /**
     * 直播间：嘉宾、其他人（主办方可设为嘉宾）、发出的图片（主办方可撤回）
     */
    private void showRoom(JSONObject room) {
        StringBuilder speakers = new StringBuilder();
        for (Object speaker : room.getJSONArray("speakerList")) {
            // Nicks are joined with the list separator; for example, A and B give "A、B". With no
            // speakers, the placeholder text is shown instead.
            speakers.append(speakers.length() > 0 ? "、" : "").append(((JSONObject) speaker).getString("nick"));
        }
        speakersText.setText("发言嘉宾：" + (speakers.length() > 0 ? speakers : "暂无"));
        // Each refresh rebuilds the rows, so repeated loads never duplicate them.
        memberLayout.removeAllViews();
        for (Object item : room.getJSONArray("memberList")) {
            JSONObject member = (JSONObject) item;
            // member is a fresh final variable per iteration, so each button sets its own user as
            // speaker; the answer redraws the room.
            addRow(memberLayout, null, member.getString("nick"), "设为嘉宾", v -> new ApiSettingSpeakerModle()
                    .api_settingSpeaker(tokenEntity.getInfoId36(), member.getString("userId36"), new RoomCallback()));
        }
        sentLayout.removeAllViews();
        JSONArray sent = room.getJSONArray("sendList");
        for (int i = 0; i < sent.size(); i++) {
            JSONObject message = sent.getJSONObject(i);
            // Sent pictures have an image but no name. Revoking uses the room id, the messageId
            // and "1", and the answer redraws the room.
            addRow(sentLayout, message.getString("imgUrl"), "", "撤回", v -> new ApiRevokeMsgModle()
                    .api_deleteMessage(tokenEntity.getRoomId(), message.getString("messageId"), "1", new RoomCallback()));
        }
    }

    private void addRow(LinearLayout layout, String imgUrl, String name, String action, View.OnClickListener listener) {
        View row = getLayoutInflater().inflate(R.layout.item_live_room, layout, false);
        ImageView picture = row.findViewById(R.id.iv_live_picture);
        // A null imgUrl, as for member rows, hides the picture view.
        picture.setVisibility(imgUrl == null ? View.GONE : View.VISIBLE);
        if (imgUrl != null) {
            GlideImageLoader2.loadImage(this, imgUrl, R.drawable.face_default_liebiao, picture);
        }
        ((TextView) row.findViewById(R.id.tv_live_name)).setText(name);
        TextView actionText = row.findViewById(R.id.tv_live_action);
        actionText.setText(action);
        // Non-organizers get the row without its action, although the listener is still attached.
        actionText.setVisibility(isOrganizer ? View.VISIBLE : View.GONE);
        actionText.setOnClickListener(listener);
        layout.addView(row);
    }

    /**
     * 直播间请求出错时收起加载框并提示
     */
    private abstract class RoomStep<T> extends ApiCallback<T> {

        @Override
        public void onDataError(ResultErrorEntity errorEntity) {
            // dismissUploadLoading runs even when no upload is in progress, as after the initial
            // room load.
            dismissUploadLoading();
            showErrorDialog(errorEntity);
        }

        @Override
        public void onNetError(String msg) {
            dismissUploadLoading();
            showToast(R.string.send_error_later, 0);
        }
    }

    /**
     * 进入直播间、设嘉宾、撤回的结果都是直播间
     */
    private class RoomCallback extends RoomStep<String> {

        @Override
        public void onComplete(String result) {
            dismissUploadLoading();
            // Each successful answer is the whole room as JSON, with speakerList, memberList and
            // sendList arrays.
            showRoom(JSON.parseObject(result));
        }
    }
}
