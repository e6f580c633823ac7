/*
 * Picks which sign-up fields to collect. onCreate builds chosen from the extras, then
 * JoinOptionRequest fetches the server options. Its success calls showOptions, which merges them
 * with chosen by name into options and draws one row per entry. Check boxes write isSelect
 * straight into options, and the choices screen replaces one option's options string and rebuilds
 * its row. rightClick returns the whole options list and, for a party entity, rebuilds its
 * propertyList from the checked rows.
 */
package com.belnevex.pro.hudongba.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.BaseEntity;
import app.api.service.result.entity.JoinOptionEntity;
import app.api.service.result.entity.JoinOptionMessageEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.JoinOptionFormItemActivity;
import com.belnevex.hdb.activity.publish.model.JoinOptionRequest;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.pro.hudongba.entity.CreationPartyEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 报名时收集的信息（extra CreationPartyEntity：拼团活动，按它的 propertyList 勾选；或 extra joinOptions：
 * 发布活动页已有的报名选项）：列出服务器的报名选项（JoinOptionRequest），勾选要收集的，有可选项的一项点开
 * JoinOptionFormItemActivity 改可选项。完成时返回 joinOptions（全部选项与是否勾选），拼团活动另返回
 * propertyList 为勾选项的 CreationPartyEntity
 */
public class CollectApplyInfoActivity extends BaseFragmentActivity {

	/**
	 * Request code that onActivityResult matches for JoinOptionFormItemActivity.
	 */
	private static final int REQUEST_CHOICES = 1031;

	private CreationPartyEntity entity;
	/** 进来时已选的报名选项；为空时按服务器的默认勾选 */
	private final List<JoinOptionEntity> chosen = new ArrayList<>();
	private final ArrayList<JoinOptionEntity> options = new ArrayList<>();
	private LinearLayout optionLayout;
	/**
	 * Index of the row whose choices screen is open. Only one can be open at a time, so a single
	 * field suffices.
	 */
	private int choicesPosition;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_apply_info);
		initTitleBar("", "报名信息", "完成");
		optionLayout = findViewById(R.id.ll_options);
		entity = getIntent().getParcelableExtra("CreationPartyEntity");
		if (entity != null) {
			// a copy, as a parcel gives: the caller's entity changes only through the result
			entity = JSON.parseObject(JSON.toJSONString(entity), CreationPartyEntity.class);
			// Each party property becomes a checked option carrying its name and input type, so
			// the party's current fields start out selected.
			for (com.belnevex.pro.hudongba.entity.JoinOptionEntity property : entity.propertyList) {
				JoinOptionEntity option = new JoinOptionEntity();
				option.name = property.propertyName;
				option.type = property.inputType;
				option.isSelect = true;
				chosen.add(option);
			}
		} else if (getIntent().getSerializableExtra("joinOptions") != null) {
			// The passed list is taken as it is, including each entry's isSelect.
			chosen.addAll((List<JoinOptionEntity>) getIntent().getSerializableExtra("joinOptions"));
		}
		new JoinOptionRequest() {
			@Override
			public void parseSuccessData(BaseEntity object) throws JSONException {
				super.parseSuccessData(object);
				// Rows are drawn from parseSuccessData, after the superclass has handled the
				// answer.
				showOptions();
			}
		}.requestJoinOptions();
	}

	/** 服务器的报名选项（已缓存的），按进来时的选择勾选；服务器没有的已选项排在后面 */
	private void showOptions() {
		JoinOptionMessageEntity message = (JoinOptionMessageEntity) PreferenceUtils.getSerializable(this,
				"acache.joinoptionmessage", new JoinOptionMessageEntity());
		options.clear();
		// Rule options come first, then the common ones.
		options.addAll(message.joinRuleList);
		options.addAll(message.joinPropertyCommonItem);
		// unmatched starts as a copy of chosen. Each server option with the same name takes that
		// entry's check state and, when non-empty, its options string, and the entry is removed.
		// With nothing chosen, the server's own isSelect stays; otherwise unmatched server options
		// are unchecked. Example: chosen A (checked) and C, server A and B: A keeps its state, B
		// is unchecked, and C is appended last.
		List<JoinOptionEntity> unmatched = new ArrayList<>(chosen);
		for (JoinOptionEntity option : options) {
			JoinOptionEntity before = find(unmatched, option.name);
			if (before != null) {
				unmatched.remove(before);
				option.isSelect = before.isSelect;
				option.options = CommonUtils.isEmpty(before.options) ? option.options : before.options;
			} else if (!chosen.isEmpty()) {
				option.isSelect = false;
			}
		}
		options.addAll(unmatched);
		optionLayout.removeAllViews();
		for (int i = 0; i < options.size(); i++) {
			optionLayout.addView(createRow(i));
		}
	}

	/**
	 * Returns the first entry with an equal name, or null. With duplicate names each server option
	 * takes one entry in turn, since the match is removed from unmatched.
	 */
	private static JoinOptionEntity find(List<JoinOptionEntity> list, String name) {
		for (JoinOptionEntity option : list) {
			if (option.name.equals(name)) {
				return option;
			}
		}
		return null;
	}

	private View createRow(int position) {
		JoinOptionEntity option = options.get(position);
		View row = LayoutInflater.from(this).inflate(R.layout.item_collect_apply_info, optionLayout, false);
		CheckBox check = row.findViewById(R.id.cb_option);
		check.setText(option.name);
		check.setChecked(option.isSelect);
		// The listener writes into the option object held in options, so rightClick sees the state
		// without reading any view.
		check.setOnClickListener(v -> option.isSelect = check.isChecked());
		TextView choices = row.findViewById(R.id.tv_option_choices);
		if (CommonUtils.isEmpty(option.options)) {
			choices.setVisibility(View.GONE);
		} else {
			// The last character is dropped and each "^" becomes "、", so "a^b^" is shown as "a、b".
			// The isEmpty check above guarantees a non-empty string here.
			choices.setText(option.options.substring(0, option.options.length() - 1).replace("^", "、"));
			choices.setOnClickListener(v -> {
				choicesPosition = position;
				startActivityForResult(new Intent(this, JoinOptionFormItemActivity.class).putExtra("name", option.name)
						.putExtra("options", option.options), REQUEST_CHOICES);
				startAnimLeftIn();
			});
		}
		return row;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed result with data changes anything. The row is rebuilt at the same index
		// so its text shows the new choices.
		if (requestCode == REQUEST_CHOICES && resultCode == RESULT_OK && data != null) {
			options.get(choicesPosition).options = data.getStringExtra("options");
			optionLayout.removeViewAt(choicesPosition);
			optionLayout.addView(createRow(choicesPosition), choicesPosition);
		}
	}

	@Override
	protected void rightClick() {
		// joinOptions holds every option with its isSelect, whether checked or not.
		Intent result = new Intent().putExtra("joinOptions", options);
		if (entity != null) {
			// The party copy's propertyList is rebuilt from the checked rows in display order; an
			// option without a type gets "text".
			entity.propertyList.clear();
			for (JoinOptionEntity option : options) {
				if (option.isSelect) {
					entity.propertyList.add(new com.belnevex.pro.hudongba.entity.JoinOptionEntity("1", option.name,
							CommonUtils.isEmpty(option.type) ? "text" : option.type));
				}
			}
			result.putExtra("CreationPartyEntity", entity);
		}
		setResult(RESULT_OK, result);
		finishAnimRightOut();
	}
}
