/*
 * Edits the fee (ticket-type) list of SetJoinFeeActivity. Each row shows a fee name, its price or
 * "免费", and an icon whose action depends on the entity's isUpdate flag. For fees being updated,
 * the icon toggles hideState between "1" (hidden) and "0" (shown); otherwise it deletes the row
 * and asks the activity to refresh. Both paths check isOnlyOneValid so the last unhidden fee is
 * neither hidden nor deleted.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.JoinFeeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.publish.SetJoinFeeActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;

public class JoinFeeAdapter extends BaseRecyclerAdapter {

	/**
	 * @param mContext 上下文对象
	 */
	public JoinFeeAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	protected void onBindViewHolder(ItemHolder itemHolder, final int position, final Object dataItem) {
		bindFeeItem((JoinFeeViewHolder) itemHolder, position, (JoinFeeEntity) dataItem);
	}

	@Override
	protected ItemHolder onBindView(CommonViewHolder itemView) {
		return createViewHolder(itemView);
	}

	protected JoinFeeViewHolder createViewHolder(CommonViewHolder itemView) {
		return new JoinFeeViewHolder(itemView);
	}

	/**
	 * 绑定列表项和数据 item
	 */
	protected void bindFeeItem(JoinFeeViewHolder holder, final int position, final JoinFeeEntity feeEntity) {
		holder.feeName.setText(feeEntity.name);
		// The currency markers are stripped before parsing, so "20元" and "￥20" both show "￥20". An
		// empty or zero amount shows "免费", and a string that is still non-numeric after stripping
		// throws NumberFormatException.
		String mMoney = feeEntity.price.replace("元", "").replace("￥", "");
		if (CommonUtils.isEmpty(mMoney) || Double.valueOf(mMoney) == 0) {
			holder.feeMoney.setText("免费");
		} else {
			holder.feeMoney.setText(String.format("￥%s", mMoney));
		}
		// The icon reflects the current hideState, so a tap performs the opposite action.
		if (feeEntity.isUpdate) {
			if (TextUtils.equals("1", feeEntity.hideState)) {
				holder.deleteIcon.setImageResource(R.drawable.icon_hidden_fee);// 隐藏 待点击显示
			} else {
				holder.deleteIcon.setImageResource(R.drawable.icon_show_fee);// 显示 待点击隐藏
			}
		} else {
			holder.deleteIcon.setImageResource(R.drawable.delete_join_fee);
		}
		holder.deleteIcon.setOnClickListener(view -> handleFeeClick(feeEntity, position, view));
	}

	private void handleFeeClick(JoinFeeEntity entity, int position, View view) {
		if (entity.isUpdate) {
			// Hiding is refused only when this fee is the last visible one. With three fees of
			// which two are hidden, tapping the visible one shows the hint, while tapping a hidden
			// one unhides it.
			if (isOnlyOneValid() && TextUtils.equals("0", entity.hideState)) {
				DialogUtils.showHint(mContext, "不能隐藏所有票种，必须保留一个有效票种",
						"我知道了", Gravity.CENTER, null);
			} else {
				if (TextUtils.equals("1", entity.hideState)) {
					entity.hideState = "0";
				} else {
					entity.hideState = "1";
				}
				// Only this row is redrawn, since only its icon changes.
				notifyChangedItem(position);
			}
		} else {
			// Deleting needs at least two fees and more than one of them visible. For two fees
			// with neither hidden, the hidden count is 0, not 1, so the removal goes ahead. The
			// context must be a SetJoinFeeActivity, or the cast throws ClassCastException.
			if (list.size() > 1 && !isOnlyOneValid()) {
				list.remove(position);
				notifyDataSetChanged();
				((SetJoinFeeActivity) mContext).refreshFeeList();
			} else {
				DialogUtils.showHint(mContext, "必须保留一个有效票种",
						"我知道了", Gravity.CENTER, null);
			}
		}
	}

	/**
	 * 判断票种列表中是否只剩一个未隐藏的票种
	 */
	private boolean isOnlyOneValid() {
		int hiddenCount = 0;
		for (int i = 0; i < list.size(); i++) {
			if (TextUtils.equals(((JoinFeeEntity) list.get(i)).hideState, "1")) {
				++hiddenCount;
			}
		}
		// True when exactly one entry is not hidden. With an empty list, the count 0 never equals
		// -1, so it returns false.
		if (hiddenCount == list.size() - 1) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected int setLayoutId() {
		return R.layout.layout_set_joinfee_item;
	}

	/**
	 * 获取列表项
	 */
	public class JoinFeeViewHolder extends BaseRecyclerAdapter.ItemHolder {

		TextView feeName, feeMoney;// 票种名称、票种金额

		ImageView deleteIcon;//删除票种点击按钮

		public JoinFeeViewHolder(CommonViewHolder itemView) {
			super(itemView);
			feeName = (TextView) itemView.getView(R.id.fee_name);
			feeMoney = (TextView) itemView.getView(R.id.fee_money);
			deleteIcon = (ImageView) itemView.getView(R.id.iv_delete_option);
		}
	}

}
