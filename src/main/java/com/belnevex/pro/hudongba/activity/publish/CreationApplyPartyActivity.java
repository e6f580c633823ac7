/*
 * Sign-up activity editor. It supplies PromotionEditorActivity with its kind label, row layout and
 * the save and detail API methods, and fills the sign-up info row from entity.propertyList.
 * Tapping that row sends entity to CollectApplyInfoActivity; the returned propertyList replaces
 * the current one and the row is redrawn.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;
import com.belnevex.pro.hudongba.entity.JoinOptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布报名活动（extras type："2" 修改，"3" 复制，"4" 编辑草稿；promotionId36）：活动的内容加上报名
 * 时填写的信息，由 CollectApplyInfoActivity 选（同拼团活动的报名信息）
 */
public class CreationApplyPartyActivity extends PromotionEditorActivity {

    @Override
    String kind() {
        return "报名活动";
    }

    @Override
    int rowsLayout() {
        return R.layout.layout_creation_apply_rows;
    }

    @Override
    String saveMethod() {
        return "api.open.promotion.apply_save";
    }

    @Override
    String detailMethod() {
        return "api.open.promotion.apply_detail";
    }

    @Override
    void fillRows() {
        findViewById(R.id.apply_info_layout).setOnClickListener(v -> {
            Intent intent = new Intent(this, CollectApplyInfoActivity.class);
            intent.putExtra("CreationPartyEntity", entity);
            startActivityForResult(intent, 2020);
            startAnimLeftIn();
        });
        // The row lists property names joined by 、, e.g. 姓名、手机.
        List<String> names = new ArrayList<>();
        for (JoinOptionEntity option : entity.propertyList) {
            names.add(option.propertyName);
        }
        ((TextView) findViewById(R.id.apply_info)).setText(String.join("、", names));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying data counts, whatever the resultCode. The list is changed in place,
        // so entity stays the same object.
        if (requestCode == 2020 && data != null) {
            CreationPartyEntity entityInfo = data.getParcelableExtra("CreationPartyEntity");
            entity.propertyList.clear();
            entity.propertyList.addAll(entityInfo.propertyList);
            fillRows();
        }
    }
}
