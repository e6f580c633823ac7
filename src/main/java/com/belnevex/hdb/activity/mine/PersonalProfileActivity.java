package com.belnevex.hdb.activity.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.api.service.MineApi;
import app.api.service.result.entity.ResultUpdateProfileEntivity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.StringUtils;

/**
 * 个人资料：修改昵称
 */
public class PersonalProfileActivity extends BaseFragmentActivity {

    private EditText nickEdit;
    private TextView nickText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_profile);
        initTitleBar("", "个人资料", "保存");
        nickEdit = findViewById(R.id.et_nick);
        nickText = findViewById(R.id.tv_nick);
    }

    @Override
    protected void rightClick() {
        String nick = nickEdit.getText().toString().trim();
        if (StringUtils.isBlank(nick)) {
            showHintDialog("请输入昵称");
            return;
        }
        new MineApi().updateNick(nick, new PersonalProfileUpdateCallback(this, nick));
    }

    void onProfileUpdated(ResultUpdateProfileEntivity result, String value) {
        nickText.setText(result.nick);
        nickEdit.setText("");
        showToast("昵称已改为" + value, 0);
    }
}
