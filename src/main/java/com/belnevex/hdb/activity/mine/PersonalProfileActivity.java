/*
 * Edits the user's nickname and head image. onCreate loads the current profile by user id into the
 * nick label and the head view. The title bar's right button saves a new nick through MineApi, and
 * PersonalProfileUpdateCallback is given the typed value for onProfileUpdated. Tapping the head
 * opens the photo picker with HeadPickCallback; saveHead then stores an uploaded server path and
 * shows the local file. Activity results and permission replies must be forwarded to the picker
 * for the pick to finish.
 */
package com.belnevex.hdb.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.MineApi;
import app.api.service.UserDetailsApi;
import app.api.service.listener.UserDetailsListener;
import app.api.service.result.entity.ResultErrorEntity;
import app.api.service.result.entity.ResultUpdateProfileEntivity;
import app.api.service.result.entity.ResultUserEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.LoadingCallback;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.utils.photopicker.PhotoPickerHelper;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.io.File;

/**
 * 个人资料：用户的昵称与头像；点头像从相册选一张，上传后即保存
 */
public class PersonalProfileActivity extends BaseFragmentActivity {

    private EditText nickEdit;
    private TextView nickText;
    private ImageView headImage;
    private PhotoPickerHelper photoPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        initTitleBar("", "个人资料", "保存");
        nickEdit = findViewById(R.id.et_nick);
        nickText = findViewById(R.id.tv_nick);
        headImage = findViewById(R.id.iv_head);
        photoPicker = new PhotoPickerHelper(this);
        photoPicker.setCallback(new HeadPickCallback(this));
        // Every pick targets the same cache file head.jpg, so a new pick replaces the previous
        // one.
        headImage.setOnClickListener(
                v -> photoPicker.showPopupWithListener(v, new File(getCacheDir(), "head.jpg"), 1, false, false, null));
        new UserDetailsApi().requestUserDetails(AppConfig.getUserId(), new UserDetailsListener() {
            // No loading state is shown for this request.
            @Override
            public void onBeginConnect() {
            }

            @Override
            public void onComplete(ResultUserEntity user) {
                // The current nick goes only into the label; the edit box stays empty for a new
                // value.
                nickText.setText(user.userNick);
                // face_default_1 is passed as the fallback drawable for the head image.
                GlideImageLoader2.loadImage(PersonalProfileActivity.this, user.headUrl, R.drawable.face_default_1, headImage);
            }

            @Override
            public void onDataError(ResultErrorEntity errorEntity) {
                showErrorDialog(errorEntity);
            }

            @Override
            public void onNetError(String msg) {
                showHintDialog(R.string.send_error_later);
            }
        });
    }

    @Override
    protected void rightClick() {
        // Whitespace is trimmed before the blank check, so a nick made only of spaces is rejected.
        String nick = nickEdit.getText().toString().trim();
        if (StringUtils.isBlank(nick)) {
            showHintDialog("请输入昵称");
            return;
        }
        // The typed nick is passed to the callback as well, so the toast can name it.
        new MineApi().updateNick(nick, new PersonalProfileUpdateCallback(this, nick));
    }

    void onProfileUpdated(ResultUpdateProfileEntivity result, String value) {
        // The label shows the nick the server returned, while the toast repeats the typed value.
        nickText.setText(result.nick);
        // Clearing the box means a second save needs the nick typed again.
        nickEdit.setText("");
        showToast("昵称已改为" + value, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker receives its results only through this forwarding.
        photoPicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runtime permission replies are forwarded to the picker in the same way.
        photoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 保存上传好的头像（服务器上的路径），显示选好的本地图片
     */
    void saveHead(String path, String filePath) {
        new MineApi().updateHead(path, new LoadingCallback<String>(this) {
            @Override
            protected void onSuccess(String result) {
                GlideImageLoader2.loadImage(PersonalProfileActivity.this, "file://" + filePath, R.drawable.face_default_1, headImage);
                showToast("头像已保存", 0);
            }
        });
    }
}
