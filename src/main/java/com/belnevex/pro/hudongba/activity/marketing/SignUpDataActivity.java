/*
 * Lists the people behind one kind of data for one activity. onCreate sets up the list and sends
 * SignUpDataRequest the promotionId36 from the intent and the kind given to the constructor. It
 * then fills the adapter from the Gson-parsed result. Subclasses pass only a title, an empty text
 * and a kind through the package-private constructor. The no-argument constructor gives the plain
 * sign-up list with an empty kind.
 */
package com.belnevex.pro.hudongba.activity.marketing;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.service.callback.ApiCallback;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.view.LoadingLayout;
import com.belnevex.pro.hudongba.adapter.SignUpDetailAdapter;
import com.belnevex.pro.hudongba.adapter.SignUpListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpDataBean;
import com.belnevex.pro.hudongba.request.SignUpDataRequest;
import com.google.gson.Gson;

/**
 * 报名活动的报名数据：报名的人（extra promotionId36），点一位看他填写的报名信息。各类营销活动的数据页
 * 以同样的行列出服务器为这个活动记下的一类数据（SignUpDataRequest 的 kind）
 */
public class SignUpDataActivity extends BaseFragmentActivity {

	private final String title;
	private final String emptyText;
	private final String kind;

	/**
	 * The system creates activities through a no-argument constructor, so each subclass supplies
	 * its values by calling the three-argument one from its own constructor.
	 */
	public SignUpDataActivity() {
		this("报名数据", "还没有人报名", "");
	}

	SignUpDataActivity(String title, String emptyText, String kind) {
		this.title = title;
		this.emptyText = emptyText;
		this.kind = kind;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_party_list);
		initTitleBar("", title, "");
		RecyclerView list = findViewById(R.id.recyler_view);
		list.setLayoutManager(new LinearLayoutManager(this));
		SignUpListAdapter adapter = new SignUpListAdapter(this);
		list.setAdapter(adapter);
		// 点一位报名的人：看他填写的报名信息
		adapter.setOnItemClickListener((view, position, item) -> new AlertDialog.Builder(this).setTitle(item.getName())
				.setAdapter(new SignUpDetailAdapter(this, item.getJoinValueList()), null)
				.setPositiveButton("关闭", null).show());
		LoadingLayout loadingLayout = findViewById(R.id.layout_loading);
		// The empty text is set before the request is sent, so it is ready whenever the result
		// comes back.
		loadingLayout.setEmptyText(emptyText);
		new SignUpDataRequest().send(getIntent().getStringExtra("promotionId36"), kind, new ApiCallback<String>() {
			@Override
			public void onComplete(String result) {
				SignUpDataBean data = new Gson().fromJson(result, SignUpDataBean.class);
				// The adapter is filled before the status changes, so the rows are already in
				// place when the loading layout switches.
				adapter.setAndNotifyData(data.getJoinList());
				// Sets LoadingLayout status 1 when the list is empty and 0 otherwise. Both failure
				// callbacks use 3.
				loadingLayout.setStatus(data.getJoinList().isEmpty() ? 1 : 0);
			}

			@Override
			public void onDataError(ResultErrorEntity errorEntity) {
				loadingLayout.setStatus(3);
			}

			@Override
			public void onNetError(String msg) {
				loadingLayout.setStatus(3);
			}
		});
	}
}
