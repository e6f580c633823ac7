/*
 * Edits a list of ticket types held in the adapter. The list starts from the joinFeeList extra.
 * Each add or tap sends one entry and its position to SetJoinFeeItemActivity, and the returned
 * entry either replaces that slot or is appended. The adapter's list is the only state. The right
 * title button returns a copy of it to the caller as joinFeeList with RESULT_OK.
 */
package com.belnevex.hdb.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.result.entity.JoinFeeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.JoinFeeAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 票种设置（extra joinFeeList：已有的票种）：添加票种或点一个票种到 SetJoinFeeItemActivity 编辑，
 * 删除时至少保留一个有效票种；完成时把票种列表作为 joinFeeList 返回
 */
public class SetJoinFeeActivity extends BaseFragmentActivity {

	private JoinFeeAdapter adapter;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_join_fee);
		initTitleBar("", "票种设置", "完成");
		RecyclerView feeList = findViewById(R.id.rv_join_fee);
		feeList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new JoinFeeAdapter(this);
		feeList.setAdapter(adapter);
		List<JoinFeeEntity> fees = (List<JoinFeeEntity>) getIntent().getSerializableExtra("joinFeeList");
		// A missing extra leaves the adapter's data as constructed; adding a ticket still works
		// through adapter.list.
		if (fees != null) {
			adapter.setAndNotifyData(fees);
		}
		adapter.setOnItemClickListener((view, position, item) -> editFee(position, (JoinFeeEntity) item));
		// The current size is passed as the position to mark a new entry. With 3 tickets, position
		// 3 makes onActivityResult append the result rather than replace one.
		findViewById(R.id.tv_add_join_fee).setOnClickListener(v -> editFee(adapter.list.size(), new JoinFeeEntity()));
	}

	/**
	 * 编辑 position 的票种（等于票种数时为新增）；titles 是全部票种的名称，用来查重
	 */
	private void editFee(int position, JoinFeeEntity fee) {
		StringBuilder titles = new StringBuilder();
		for (Object item : adapter.list) {
			// The separator goes only between names, never before the first. Names "A" and "B"
			// give "A", separator, "B".
			titles.append(titles.length() > 0 ? "[HDB￥~-~￥HDB]" : "").append(((JoinFeeEntity) item).name);
		}
		Intent intent = new Intent(this, SetJoinFeeItemActivity.class).putExtra("joinFeeItem", fee)
				.putExtra("position", position).putExtra("titles", titles.toString());
		startActivityForResult(intent, 10011);
		startAnimLeftIn();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result is taken only when the result code is 10011 and data is present. Anything else,
		// such as a cancel, leaves the list untouched.
		if (resultCode == 10011 && data != null) {
			JoinFeeEntity fee = (JoinFeeEntity) data.getSerializableExtra("joinFeeItem");
			// A missing position defaults to 0.
			int position = data.getIntExtra("position", 0);
			// A position below the size replaces that slot in place. A position equal to the size
			// appends, which matches how editFee numbers a new entry.
			if (position < adapter.list.size()) {
				adapter.list.set(position, fee);
			} else {
				adapter.list.add(fee);
			}
			refreshFeeList();
		}
	}

	/**
	 * 票种列表改变后刷新
	 */
	public void refreshFeeList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void rightClick() {
		// The adapter's list is copied into a new ArrayList, so the result carries its own list.
		setResult(RESULT_OK, new Intent().putExtra("joinFeeList", new ArrayList<Object>(adapter.list)));
		finishAnimRightOut();
	}
}
