package com.belnevex.pro.hudongba.activity.publish;

import android.os.Bundle;
import android.widget.ListView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.pro.hudongba.adapter.FormItemAdapter;
import com.belnevex.pro.hudongba.entity.JoinOptionEntity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 发布表单活动（extras type："2" 修改，"3" 复制，"4" 编辑草稿；promotionId36，scene）：表单的填写项，
 * 默认为姓名与手机
 */
public class CreationFormPartyActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creation_form);
		initTitleBar("", "表单活动", "");
		((ListView) findViewById(R.id.lv_form_items)).setAdapter(new FormItemAdapter(this, new ArrayList<>(Arrays.asList(
				new JoinOptionEntity("1", "姓名", "text"), new JoinOptionEntity("1", "手机", "text")))));
	}
}
