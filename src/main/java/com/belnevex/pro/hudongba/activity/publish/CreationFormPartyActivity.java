/*
 * Adds a form-fill list to the shared promotion editor and saves it through the form save and
 * detail methods. The items live in entity.propertyList and are shown through FormItemAdapter.
 * PromotionEditorActivity calls fillRows only once the entity is final, so the adapter edits the
 * object that is later saved.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.widget.EditText;
import android.widget.ListView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.FormItemAdapter;
import com.belnevex.pro.hudongba.entity.JoinOptionEntity;

/**
 * 发布表单活动（extras type："1"、"7" 创建，"2" 修改，"3" 复制，"4" 编辑草稿，"5" 按模板或模板 ID；
 * promotionId36，scene："2" 信息登记，"3" 考试评测）：活动的内容加上表单的填写项（FormItemAdapter，
 * 至少留一项），新表单默认为姓名与手机
 */
public class CreationFormPartyActivity extends PromotionEditorActivity {

    private FormItemAdapter itemAdapter;

    @Override
    String kind() {
        return "表单活动";
    }

    @Override
    int rowsLayout() {
        return R.layout.layout_creation_form_rows;
    }

    @Override
    String saveMethod() {
        return "api.open.promotion.form_save";
    }

    @Override
    String detailMethod() {
        return "api.open.promotion.form_detail";
    }

    @Override
    void fillRows() {
        // The scene extra replaces the entity's scene only when it is given. Otherwise the loaded
        // or default scene stays.
        if (getIntent().getStringExtra("scene") != null) {
            entity.scene = getIntent().getStringExtra("scene");
        }
        // An empty list, whether from a new entity or from a loaded one with no items, gets two
        // default text items: name and phone.
        if (entity.propertyList.isEmpty()) {
            entity.propertyList.add(new JoinOptionEntity("1", "姓名", "text"));
            entity.propertyList.add(new JoinOptionEntity("1", "手机", "text"));
        }
        itemAdapter = new FormItemAdapter(this, entity.propertyList);
        ((ListView) findViewById(R.id.lv_form_items)).setAdapter(itemAdapter);
        findViewById(R.id.add_form_item).setOnClickListener(v -> {
            EditText itemEt = findViewById(R.id.form_item_et);
            // A blank or whitespace-only name is refused, and the trimmed text is what gets
            // stored.
            if (CommonUtils.isEmpty(itemEt.getText().toString().trim())) {
                showToast("请输入表单项名称", 1000);
                return;
            }
            entity.propertyList.add(new JoinOptionEntity("1", itemEt.getText().toString().trim(), "text"));
            itemEt.setText("");
            // The adapter wraps propertyList itself, so a notify is enough to show the added item.
            itemAdapter.notifyDataSetChanged();
        });
    }
}
