/*
 * options is the one list given to the adapter. The add button appends an empty entry and
 * deleteOption removes by position; both change the list in place and then notify the adapter. A
 * new JoinOptionRequest is started each time the screen opens.
 */
package com.belnevex.hdb.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.model.JoinOptionRequest;
import com.belnevex.hdb.adapter.OptionListAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名选项的可选项（extras name：选项名称，options：可选项，每项后接 "^"，如 "男^女^"）：一项一行，
 * 可添加、删除；完成时把非空的可选项同样接起来作为 options 返回。打开时刷新缓存的报名选项
 */
public class JoinOptionFormItemActivity extends BaseFragmentActivity {

	private final List<String> options = new ArrayList<>();
	private OptionListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_option_form_item);
		String name = getIntent().getStringExtra("name");
		initTitleBar("", CommonUtils.isEmpty(name) ? "报名选项" : name, "完成");
		// nullToEmpty makes a missing extra yield no items. For example, "男^女^" splits to "男" and
		// "女", and "男^^女" also keeps two items because the empty piece is skipped.
		for (String option : CommonUtils.nullToEmpty(getIntent().getStringExtra("options")).split("\\^")) {
			if (!option.isEmpty()) {
				options.add(option);
			}
		}
		adapter = new OptionListAdapter(this);
		adapter.setOptions(options);
		((ListView) findViewById(R.id.lv_options)).setAdapter(adapter);
		findViewById(R.id.tv_add_option).setOnClickListener(v -> {
			// New rows start empty; rightClick drops them if they are still blank.
			options.add("");
			adapter.notifyDataSetChanged();
		});
		new JoinOptionRequest().requestJoinOptions();
	}

	public void deleteOption(int position) {
		// position must be a current index, or remove throws.
		options.remove(position);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void rightClick() {
		StringBuilder joined = new StringBuilder();
		for (String option : options) {
			// Entries are trimmed only on output and the list keeps the raw text; e.g. [" a ", "",
			// "b"] returns "a^b^".
			if (!option.trim().isEmpty()) {
				joined.append(option.trim()).append("^");
			}
		}
		// RESULT_OK is sent even when every entry is blank, with an empty options string.
		setResult(RESULT_OK, new Intent().putExtra("options", joined.toString()));
		finishAnimRightOut();
	}
}
