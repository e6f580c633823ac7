/*
 * Spends one prop card on an event. infoId, userPropId and propId are read from the launching
 * intent. Confirming sends them through PropApi.use. On success the screen returns RESULT_OK with
 * a refresh extra and closes, while errors keep the screen open. Subclasses change only the title,
 * through getTitleRes.
 */
package com.belnevex.hdb.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.api.service.PropApi;
import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 使用推荐流量卡：把卡用在活动上，返回时要求上一页刷新（"refresh" 为 "1"）
 */
public class UsedRecommendCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_used_card);
		initTitleBar("", getString(getTitleRes()), "");
		String infoId = getIntent().getStringExtra("infoId");
		((TextView) findViewById(R.id.tv_used_card_hint)).setText(
				CommonUtils.isEmpty(infoId) ? "请从要推荐的活动进入" : "确认把一张流量卡用在这场活动上？审核通过后开始推荐");
		// Without an infoId the confirm button stays disabled, so from this screen useCard never
		// runs with an empty event id.
		findViewById(R.id.tv_used_card_confirm).setEnabled(!CommonUtils.isEmpty(infoId));
		findViewById(R.id.tv_used_card_confirm).setOnClickListener(v -> useCard(infoId));
	}

	/**
	 * Package-private hook. Subclasses override it to reuse this screen with another title
	 * resource.
	 */
	int getTitleRes() {
		return R.string.used_recommend_card;
	}

	private void useCard(String infoId) {
		// userPropId and propId are read from the intent at click time rather than stored, so a
		// missing extra is passed along as null.
		new PropApi().use(getIntent().getStringExtra("userPropId"), infoId, getIntent().getStringExtra("propId"),
				new ApiCallback<String>() {
					@Override
					public void onBeginConnect() {
						showLoadingDialog(false);
					}

					@Override
					public void onComplete(String msg) {
						dismissLoadingDialog();
						showToast(msg, 0);
						// The result is set before finish() so the caller receives it. The caller
						// reloads its list when it sees "refresh" equal to "1".
						setResult(RESULT_OK, new Intent().putExtra("refresh", "1"));
						finish();
					}

					@Override
					public void onDataError(ResultErrorEntity errorEntity) {
						dismissLoadingDialog();
						showErrorDialog(errorEntity);
					}

					@Override
					public void onNetError(String msg) {
						dismissLoadingDialog();
						// A network failure shows a fixed retry message instead of msg, and the
						// screen stays open so the user can tap again.
						showToast(R.string.send_error_later, 0);
					}
				});
	}
}
