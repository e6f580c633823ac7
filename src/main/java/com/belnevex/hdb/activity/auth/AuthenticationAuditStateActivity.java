/*
 * Shows the user's certification status and what certification offers. onCreate wires two
 * three-page image pagers with dot rows, two lists and the buttons. onResume asks the presenter
 * for the audit message each time the page comes back, and the presenter answers through showPage
 * and showData. showData keeps the result in auditMessage, which the apply and schedule buttons
 * later hand on together with fromWhere and sales.
 */
package com.belnevex.hdb.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.AuditMessageEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.auth.presenter.AuditMessagePresenter;
import com.belnevex.hdb.adapter.IntroducedAdapter;
import com.belnevex.hdb.adapter.StatementAdapter;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.base.DataView;
import com.belnevex.hdb.utils.CommonUtils;
import com.bumptech.glide.Glide;

/**
 * 认证状态：当前的认证状态（接口 901），认证的特权与流程图，认证类型与说明；去认证、看审核进度
 * <p>
 * Extras: fromWhere, sales (handed on to the certification pages).
 */
public class AuthenticationAuditStateActivity extends BaseFragmentActivity implements DataView<AuditMessageEntity> {

	/** 按 audit_status */
	private static final String[] STATE_NAMES = {"未认证", "审核中", "已认证", "未通过", "已过期"};
	/**
	 * Images shared by both pagers; their length also fixes the page count and the number of dots
	 * in each row.
	 */
	private static final int[] PAGE_IMAGES = {R.drawable.audit_page_one, R.drawable.audit_page_two,
			R.drawable.audit_page_three};

	View backgroundLayout;
	ImageView imageView;
	TextView titleView, secondTitleView;
	View[] dots, secondDots;
	int dotCount, secondDotCount;

	private String fromWhere, sales;
	private AuditMessageEntity auditMessage;
	private TextView stateText;
	private TextView applyButton;
	private View scheduleButton;
	private IntroducedAdapter introducedAdapter;
	private StatementAdapter statementAdapter;
	private final AuditMessagePresenter presenter = new AuditMessagePresenter(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentication_audit_state);
		initTitleBar("", "认证状态", "");
		fromWhere = getIntent().getStringExtra("fromWhere");
		sales = getIntent().getStringExtra("sales");

		backgroundLayout = findViewById(R.id.layout_audit_state);
		imageView = findViewById(R.id.iv_audit_state);
		stateText = findViewById(R.id.tv_audit_state);
		applyButton = findViewById(R.id.tv_apply_auth);
		// Both buttons go through the methods below; the apply button does nothing until the first
		// result has arrived.
		applyButton.setOnClickListener(v -> openChooseType());
		scheduleButton = findViewById(R.id.tv_audit_schedule);
		scheduleButton.setOnClickListener(v -> openSchedule());
		Glide.with(this).load(R.drawable.bg_audit_state).asBitmap().into(new AuthBackgroundTarget(this));

		titleView = findViewById(R.id.tv_first_tip);
		dotCount = PAGE_IMAGES.length;
		FirstPagerIndicatorListener firstListener = new FirstPagerIndicatorListener(this);
		dots = setupPager(R.id.view_pager_first, R.id.layout_first_dots, firstListener);
		// A newly added listener is not told about the page already shown, so page 0 is reported
		// by hand once the dots exist.
		firstListener.onPageSelected(0);
		secondTitleView = findViewById(R.id.tv_second_tip);
		secondDotCount = PAGE_IMAGES.length;
		SecondPagerIndicatorListener secondListener = new SecondPagerIndicatorListener(this);
		secondDots = setupPager(R.id.view_pager_second, R.id.layout_second_dots, secondListener);
		// Same for the second pager, after secondDots has been assigned.
		secondListener.onPageSelected(0);

		introducedAdapter = new IntroducedAdapter(this, "2");
		statementAdapter = new StatementAdapter(this);
		setupList(R.id.recyler_view_type, introducedAdapter);
		setupList(R.id.recyler_view_statement, statementAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the status is current again after returning from the
		// certification or schedule pages.
		presenter.loadAuditMessage();
	}

	/**
	 * 一组三页的图，下面一排圆点（返回它们）；listener 在翻页时换圆点和说明
	 */
	private View[] setupPager(int pagerId, int dotsId, ViewPager.OnPageChangeListener listener) {
		ViewPager pager = findViewById(pagerId);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGE_IMAGES.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView page = new ImageView(container.getContext());
				page.setScaleType(ImageView.ScaleType.CENTER_CROP);
				page.setImageResource(PAGE_IMAGES[position]);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Pages are rebuilt in instantiateItem, so dropping one here only removes its view
				// from the pager.
				container.removeView((View) object);
			}
		});
		LinearLayout dotsLayout = findViewById(dotsId);
		View[] views = new View[PAGE_IMAGES.length];
		// Each dot is 6dp square with half that as margin on both sides, so neighbouring dots sit
		// 6dp apart. For example, at a density of 2 the size is 12px and each margin 6px.
		int size = CommonUtils.dip2px(this, 6);
		for (int i = 0; i < views.length; i++) {
			views[i] = new View(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.leftMargin = size / 2;
			params.rightMargin = size / 2;
			dotsLayout.addView(views[i], params);
		}
		pager.addOnPageChangeListener(listener);
		return views;
	}

	private void setupList(int id, RecyclerView.Adapter<?> adapter) {
		RecyclerView list = findViewById(id);
		list.setLayoutManager(new LinearLayoutManager(this));
		// With nested scrolling off, the list does not run its own scroll and leaves scrolling to
		// the enclosing layout.
		list.setNestedScrollingEnabled(false);
		list.setAdapter(adapter);
	}

	@Override
	public void showPage(int pageId) {
		// 4: loading; 3: the request failed
		if (pageId == 4) {
			showLoadingDialog(false);
		} else {
			dismissLoadingDialog();
		}
	}

	@Override
	public void showData(String errorCode, AuditMessageEntity result) {
		dismissLoadingDialog();
		auditMessage = result;
		// audit_status becomes an index into STATE_NAMES. For example, "3" gives 3, and a value
		// not found in "01234" gives -1, which max clamps to 0.
		int state = Math.max(0, "01234".indexOf(result.audit_status));
		// applyValidateState "1" shows the last state name whatever the state is, but the icon and
		// buttons below still follow state.
		stateText.setText("1".equals(result.applyValidateState) ? STATE_NAMES[4] : STATE_NAMES[state]);
		int icon = R.drawable.icon_me_noauth;
		if (state == 1) {
			icon = R.drawable.icon_me_authing;
		} else if (state == 2) {
			// Only the certified state picks its icon by apply_type. "1" and "2" have their own
			// icons, and any other type falls back to the third.
			icon = "1".equals(result.apply_type) ? R.drawable.icon_me_auth_p
					: "2".equals(result.apply_type) ? R.drawable.icon_me_auth_a : R.drawable.icon_me_auth_b;
		}
		Glide.with(this).load(icon).asBitmap().into(new AuthImageTarget(this));
		applyButton.setText(state == 0 ? "立即认证" : "重新认证");
		// While the audit is in progress (state 1), the apply button is hidden. State 0 offers a
		// first application and every other state offers a new one.
		applyButton.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
		// The schedule button appears only when the result carries schedule entries.
		scheduleButton.setVisibility(result.auditScheduleList.isEmpty() ? View.GONE : View.VISIBLE);
		introducedAdapter.setAndNotifyData(result.applyTypeList);
		statementAdapter.setAndNotifyData(result.statementList);
	}

	private void openChooseType() {
		// Clicks that arrive before the first showData are ignored.
		if (auditMessage == null) {
			return;
		}
		Intent intent = new Intent(this, ChooseAuthenticationTypeActivity.class);
		// The cast selects the Parcelable overload of putExtra.
		intent.putExtra("data", (Parcelable) auditMessage);
		intent.putExtra("fromWhere", fromWhere);
		intent.putExtra("sales", sales);
		startActivity(intent);
	}

	private void openSchedule() {
		Intent intent = new Intent(this, AuditScheduleActivity.class);
		intent.putParcelableArrayListExtra("auditScheduleList", auditMessage.auditScheduleList);
		startActivity(intent);
	}
}
