/*
 * Builds the app's modal dialogs and keeps two pieces of shared state. Every text dialog goes
 * through the private show(), which returns null when the context is unusable. show() also records
 * the latest dialog in currentDialog, which the dismissDialog methods use. The public helpers only
 * choose the title, message, button texts, gravity and listeners. Loading dialogs are kept one per
 * activity in loadings, reused by showLoading and dropped by hideLoading. The area picker chains
 * three CountPickerPopup levels, and the remaining helpers handle the soft keyboard, the
 * status-bar wrapper and a few view intents.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.BaseSingleEntity;
import app.api.service.result.entity.LocationEntity;
import app.api.service.result.entity.ResultErrorEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.CountPickerPopup;
import com.belnevex.hdb.view.CustomLoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 弹窗工具：提示、确认、错误、加载中、软键盘
 * <p>
 * Every dialog uses layout_tip_dialog_two_btn: a title, a message, a left (cancel) and a right
 * (confirm) button; a hint has only the right button. A button click runs its listener and then
 * closes the dialog. An empty title is hidden; an empty button text shows the default.
 */
public class DialogUtils {

	/**
	 * Holds only the dialog most recently built by show(); earlier ones are no longer reachable
	 * here, and showImage dialogs are never recorded.
	 */
	private static WeakReference<Dialog> currentDialog;
	/**
	 * One loading dialog per activity, reused across showLoading calls; weak keys let an entry go
	 * once its activity is no longer referenced.
	 */
	private static final Map<Activity, CustomLoadingDialog> loadings = new WeakHashMap<>();

	/** context 为空或页面已经结束 */
	public static boolean isContextInvalid(Context context) {
		// A non-Activity context, such as the application context, counts as valid because it has
		// no finishing state to check.
		if (context == null) {
			return true;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			return activity.isFinishing() || activity.isDestroyed();
		}
		return false;
	}

	public static Dialog showHint(Context context, CharSequence msg) {
		// Default hint: no title, centered text, and the button only closes the dialog.
		return showHint(context, msg, "", "我知道了", Gravity.CENTER, null);
	}

	public static Dialog showHint(Context context, CharSequence msg, String buttonText) {
		return showHint(context, msg, "", buttonText, Gravity.CENTER, null);
	}

	public static Dialog showHint(Context context, int msgId, String buttonText) {
		// The resource id is resolved through the given context before show() checks it.
		return showHint(context, context.getString(msgId), "", buttonText, Gravity.CENTER, null);
	}

	public static Dialog showHint(Context context, CharSequence msg, String buttonText, View.OnClickListener listener) {
		return showHint(context, msg, "", buttonText, Gravity.CENTER, listener);
	}

	public static Dialog showHint(Context context, CharSequence msg, String buttonText, int gravity,
			View.OnClickListener listener) {
		return showHint(context, msg, "", buttonText, gravity, listener);
	}

	public static Dialog showHint(Context context, CharSequence msg, String title, String buttonText,
			View.OnClickListener listener) {
		return showHint(context, msg, title, buttonText, Gravity.CENTER, listener);
	}

	/**
	 * 尊享会员价的说明
	 */
	public static Dialog showPlusPriceDialog(Context context, View.OnClickListener listener) {
		return showHint(context, "设置尊享会员价，活动进入尊享会员的推荐位，优惠折扣越大，推荐排名越靠前", "尊享会员价", "我知道了",
				listener);
	}

	/**
	 * 只有一个按钮的提示
	 */
	public static Dialog showHint(Context context, CharSequence msg, String title, String buttonText, int gravity,
			View.OnClickListener listener) {
		// A null cancel text is what hides the left button in show(); passing "" instead would
		// show it as "取消".
		return show(context, title, msg, buttonText, null, gravity, listener, null);
	}

	public static Dialog showConfirmDialog(Context context, CharSequence msg, String okText, String cancelText,
			View.OnClickListener okListener, View.OnClickListener cancelListener) {
		// The empty title makes show() hide the title view.
		return show(context, "", msg, okText, cancelText, Gravity.CENTER, okListener, cancelListener);
	}

	public static Dialog showConfirmDialog(Context context, CharSequence msg, String title, String okText,
			String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		return show(context, title, msg, okText, cancelText, Gravity.CENTER, okListener, cancelListener);
	}

	/**
	 * 确认与取消两个按钮
	 */
	public static Dialog showConfirmDialog(Context context, String title, CharSequence msg, String okText,
			String cancelText, int gravity, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		return show(context, title, msg, okText, cancelText, gravity, okListener, cancelListener);
	}

	/**
	 * 标题、说明之下放入 view（如一个列表）的弹窗；说明为空时不显示
	 */
	public static Dialog showDetailDialog(Context context, String title, CharSequence msg, String okText,
			String cancelText, View view, View.OnClickListener okListener) {
		// No cancel listener is passed, so the left button only closes the dialog.
		Dialog dialog = show(context, title, msg, okText, cancelText, Gravity.CENTER, okListener, null);
		if (dialog != null) {
			TextView msgText = dialog.findViewById(R.id.tv_findpsw_success);
			// The message view is hidden rather than removed, so the child indexes of its parent
			// stay the same for the insert below.
			msgText.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
			((ViewGroup) msgText.getParent()).addView(view, 2);
		}
		return dialog;
	}

	/**
	 * 显示服务器返回的错误
	 */
	public static Dialog showErrorDialog(Context context, ResultErrorEntity errorEntity, String buttonText) {
		// A null entity or an empty errorContext both fall back to the network-error text; an
		// empty buttonText later becomes "确定".
		String msg = errorEntity == null ? "" : errorEntity.errorContext;
		if (CommonUtils.isEmpty(msg)) {
			msg = "网络异常，请稍后重试";
		}
		return showHint(context, msg, buttonText);
	}

	private static Dialog show(Context context, String title, CharSequence msg, String okText, String cancelText,
			int gravity, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		// Callers get null here and must check for it, which is why the wrapper helpers test
		// dialog != null before touching views.
		if (isContextInvalid(context)) {
			return null;
		}
		Dialog dialog = new Dialog(context, R.style.TipDialog);
		// Window features must be requested before setContentView adds content, so this order is
		// required.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_tip_dialog_two_btn);
		TextView titleText = dialog.findViewById(R.id.tv_dialog_title);
		titleText.setText(title);
		titleText.setVisibility(CommonUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		TextView msgText = dialog.findViewById(R.id.tv_findpsw_success);
		msgText.setText(msg);
		msgText.setGravity(gravity);
		Button okButton = dialog.findViewById(R.id.btn_dialog_findpsw_email_sure);
		okButton.setText(CommonUtils.isEmpty(okText) ? "确定" : okText);
		// The click goes through onButtonClick, so a null listener still closes the dialog.
		okButton.setOnClickListener(v -> onButtonClick(dialog, okListener, v));
		Button cancelButton = dialog.findViewById(R.id.btn_dialog_update_later);
		// Null and empty differ here: null removes the button, while "" shows it with the default
		// text.
		if (cancelText == null) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(CommonUtils.isEmpty(cancelText) ? "取消" : cancelText);
			cancelButton.setOnClickListener(v -> onButtonClick(dialog, cancelListener, v));
		}
		dialog.show();
		// Recorded only after show(), so a dialog that never reached the screen is not tracked.
		currentDialog = new WeakReference<>(dialog);
		return dialog;
	}

	private static void onButtonClick(Dialog dialog, View.OnClickListener listener, View view) {
		// The dialog is already closing when the listener runs, so a dialog the listener opens is
		// not affected and becomes the new currentDialog.
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(view);
		}
	}

	/**
	 * 关闭最近显示的弹窗
	 */
	public static void dismissDialog() {
		// Nothing happens if the latest dialog was collected or is already hidden.
		Dialog dialog = currentDialog == null ? null : currentDialog.get();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 关闭该页面上最近显示的弹窗
	 */
	public static void dismissDialog(Activity activity) {
		Dialog dialog = currentDialog == null ? null : currentDialog.get();
		// The owner comparison keeps one page from closing a dialog that belongs to another page.
		if (dialog != null && dialog.getOwnerActivity() == activity) {
			dismissDialog();
		}
	}

	/** A search's loading dialog: nothing closes it but the user, so it can be cancelled. */
	public static void showLoading(Activity activity) {
		showLoading(activity, true);
	}

	/** Same as showLoading(activity). */
	public static void show(Activity activity) {
		showLoading(activity);
	}

	public static void showLoading(Activity activity, boolean cancelable) {
		if (isContextInvalid(activity)) {
			return;
		}
		// An existing loading dialog for this activity is reused, so repeated calls do not stack
		// several dialogs.
		CustomLoadingDialog loading = loadings.get(activity);
		if (loading == null) {
			loading = new CustomLoadingDialog(activity);
			loadings.put(activity, loading);
		}
		// Set on every call, so a reused dialog follows the latest flag rather than the one it was
		// created with.
		loading.setLoadingCancelable(cancelable);
		loading.show();
	}

	public static void hideLoading(Activity activity) {
		// The entry is removed even when nothing is dismissed, so the next showLoading builds a
		// fresh dialog.
		CustomLoadingDialog loading = loadings.remove(activity);
		// Dismissing is skipped on a finishing or destroyed page.
		if (loading != null && loading.isShowing() && !isContextInvalid(activity)) {
			loading.dismiss();
		}
	}

	public static void hideSoftInput(Activity activity) {
		// The window token comes from the focused view; with no focus, the keyboard is not hidden.
		View focus = activity.getCurrentFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (focus != null && manager != null) {
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void showSoftInput(Activity activity, EditText editText) {
		// Focus is requested first so the input method targets this field; SHOW_IMPLICIT lets the
		// system decline to show it.
		editText.requestFocus();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * 页面内容外加一层：透明状态栏时在顶部留出状态栏高度，填上状态栏颜色
	 */
	public static View wrapContentView(Activity activity, View view) {
		int height = StatusBarUtils.getReservedHeight(activity);
		// Zero or less means no space is reserved, and the view is returned without a wrapper.
		if (height <= 0) {
			return view;
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		View bar = new View(activity);
		bar.setBackgroundColor(StatusBarUtils.getColor(activity));
		layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		// Height 0 with weight 1 makes the content fill whatever remains below the bar.
		layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return layout;
	}

	/**
	 * 链接已复制的提示
	 *
	 * @param upgradeText     升级按钮文字，为空时只有 buttonText 一个按钮
	 * @param listener        buttonText 按钮
	 * @param upgradeListener 升级按钮
	 */
	public static Dialog showCopiedLinkDialog(Context context, String url, String upgradeText, String title,
			String buttonText, int gravity, View.OnClickListener listener, View.OnClickListener upgradeListener) {
		// Without upgrade text the dialog has a single button that runs listener.
		if (CommonUtils.isEmpty(upgradeText)) {
			return showHint(context, url, title, buttonText, gravity, listener);
		}
		// The upgrade button takes the right (confirm) slot and buttonText the left one, so the
		// two listeners are passed in swapped order.
		return showConfirmDialog(context, title, url, upgradeText, buttonText, gravity, upgradeListener, listener);
	}

	/**
	 * 打开会员升级页
	 *
	 * @param source 入口编号，统计用
	 */
	public static void openUpgradePage(Context context, int source) {
		// For example, source 3 opens the web base URL followed by "/pages/vip?sales=3".
		CommonUtils.openUrl(context, CommonUtils.getWebBaseUrl() + "/pages/vip?sales=" + source, "sales");
	}

	/**
	 * 把活动记在列表行上，列表停止滑动时 ExposureTracker 据此统计看到的活动
	 */
	public static void bindPartyItem(Context context, com.belnevex.hdb.base.BaseViewHolder holder, Object party) {
		// The party is stored under tag_party, so readers of the row must use that same key.
		holder.itemView.setTag(R.id.tag_party, party);
	}

	/**
	 * 列表头部：顶部留白（topSpace 为 false 时不留白）
	 */
	public static View createHeaderView(Context context, String modelId, boolean topSpace) {
		View header = new View(context);
		// The header is an empty View, 10dp tall or of zero height.
		header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				topSpace ? CommonUtils.dip2px(context, 10) : 0));
		return header;
	}

	/**
	 * 网络状态提示：state 为 "none"（没有网络）时提示
	 */
	public static void showNetStateHint(Context context, String state) {
		// Only the exact value "none" shows the hint; null or any other state shows nothing.
		if ("none".equals(state)) {
			showHint(context, "当前网络不可用，请检查网络设置");
		}
	}

	/**
	 * 新版本提示：“立即更新”打开下载地址；强制更新时没有“以后再说”，也不能关掉
	 */
	public static Dialog showUpdateDialog(Context context, String version, String versionLog, String url, boolean isForce) {
		View.OnClickListener updateListener =
				v -> context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
		// A forced update passes a null cancel text, which removes "以后再说"; the log is left-aligned
		// for multi-line text.
		Dialog dialog = show(context, "发现新版本 " + version, versionLog, "立即更新", isForce ? null : "以后再说", Gravity.LEFT,
				updateListener,
				null);
		if (dialog != null) {
			// When not cancelable, neither the back key nor a touch outside closes the dialog.
			dialog.setCancelable(!isForce);
			if (isForce) {
				// This replaces the onButtonClick wrapper, so tapping "立即更新" opens the link
				// without closing the dialog, which stays up when the user comes back.
				dialog.findViewById(R.id.btn_dialog_findpsw_email_sure).setOnClickListener(updateListener);
			}
		}
		return dialog;
	}

	/**
	 * 地点的导航：标题是地点名，内容是地址，“导航”交给手机上的地图应用
	 */
	public static Dialog showNavigationDialog(Context context, String placeName, String latitude, String longitude,
			String address) {
		// The address is the message; the "导航" button closes the dialog and then starts the view
		// intent.
		return show(context, placeName, address, "导航", "取消", Gravity.CENTER,
				v -> context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
						android.net.Uri.parse("geo:" + latitude + "," + longitude + "?q=" + android.net.Uri.encode(placeName)))),
				null);
	}

	/**
	 * 带图标的提示，图标在文字上方
	 */
	public static Dialog showTipDialog(Context context, String msg, int iconRes) {
		Dialog dialog = showHint(context, msg);
		if (dialog != null) {
			((TextView) dialog.findViewById(R.id.tv_findpsw_success)).setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
		}
		return dialog;
	}

	/**
	 * 自动通知已开启的提示
	 */
	public static Dialog showSwitchSaved(Context context, String type) {
		return showTipDialog(context, "已开启，符合条件时将自动发送短信", R.drawable.icon_submit_success);
	}

	/**
	 * 服务顾问：名字、职位、服务语与联系方式；copyListener 为空时只有“我知道了”
	 */
	public static Dialog showConsultantDialog(Context context, app.api.service.result.entity.ServiceConsultantEntity consultant,
			View.OnClickListener copyListener) {
		// Produces a title such as "name（job）" from the consultant's WeChat name and job.
		String title = consultant.wechatName + "（" + consultant.shopWaiterJob + "）";
		String msg = consultant.getServiceLead() + "\n微信：" + consultant.wechat + "\n电话：" + consultant.mobile;
		if (copyListener == null) {
			return showHint(context, msg, title, "我知道了", null);
		}
		// "复制微信号" is the right button and runs copyListener after closing; "关闭" only closes.
		return showConfirmDialog(context, msg, title, "复制微信号", "关闭", copyListener, null);
	}

	/**
	 * 主办方的联系方式：QQ、微信、电话，没有的不显示
	 */
	public static Dialog showContactDialog(Context context, String qq, String wechat, String phone) {
		StringBuilder msg = new StringBuilder();
		for (String[] row : new String[][]{{"QQ：", qq}, {"微信：", wechat}, {"电话：", phone}}) {
			if (!CommonUtils.isEmpty(row[1])) {
				// A newline goes only between present rows: with only wechat "w" and phone "p",
				// the text is "微信：w\n电话：p".
				msg.append(msg.length() > 0 ? "\n" : "").append(row[0]).append(row[1]);
			}
		}
		// When no contact is present, the placeholder text is shown instead of an empty message.
		return showHint(context, msg.length() > 0 ? msg : "暂无联系方式", "联系客服", "我知道了", null);
	}

	/**
	 * 大图查看
	 */
	public static Dialog showImage(Context context, String url) {
		// This dialog bypasses show(), so it is not tracked by currentDialog and dismissDialog
		// cannot close it; tapping the image closes it.
		if (isContextInvalid(context)) {
			return null;
		}
		Dialog dialog = new Dialog(context, R.style.TipDialog);
		android.widget.ImageView image = new android.widget.ImageView(context);
		image.setAdjustViewBounds(true);
		image.setOnClickListener(v -> dialog.dismiss());
		dialog.setContentView(image);
		com.belnevex.hdb.view.glide.GlideImageLoader2.loadImage(context, url, R.drawable.face_default_ad, image);
		dialog.show();
		return dialog;
	}

	/** 选好地区后得到 "id,名称 id,名称 id,名称"（省、市、区） */
	public interface AreaCallback {
		void onAreaSelected(String area);
	}

	/**
	 * 依次选省、市、区
	 *
	 * @param current 当前的 "省 市 区" 名称，选中时标出
	 */
	public static void showAreaPicker(Activity activity, View parent, String current,
			Map<LocationEntity, ? extends Map<LocationEntity, ? extends List<LocationEntity>>> areas, AreaCallback callback) {
		// Each pick opens the next level using only the children of what was picked. The
		// callback's result looks like "1,A 2,B 3,C" for province, city and district.
		pickArea(activity, parent, current, new ArrayList<>(areas.keySet()), "选择省份", province ->
				pickArea(activity, parent, current, new ArrayList<>(areas.get(province).keySet()), "选择城市", city ->
						pickArea(activity, parent, current, areas.get(province).get(city), "选择区县", district ->
								callback.onAreaSelected(province.id + "," + province.name + " " + city.id + "," + city.name
										+ " " + district.id + "," + district.name))));
	}

	private interface AreaLevelCallback {
		void onPicked(LocationEntity entity);
	}

	private static void pickArea(Activity activity, View parent, String current, List<LocationEntity> level, String title,
			AreaLevelCallback callback) {
		List<BaseSingleEntity> items = new ArrayList<>();
		BaseSingleEntity selected = null;
		for (LocationEntity entity : level) {
			BaseSingleEntity item = new BaseSingleEntity(entity.id, entity.name);
			items.add(item);
			// Matching is a substring test against the whole current text. If several names match,
			// the last one in the list is the one marked.
			if (current != null && current.contains(entity.name)) {
				selected = item;
			}
		}
		CountPickerPopup<BaseSingleEntity> picker = new CountPickerPopup<>(activity, items,
				v -> callback.onPicked(level.get(items.indexOf(v.getTag()))));
		picker.setTitle(title);
		if (selected != null) {
			picker.setSelected(selected);
		}
		picker.show(parent);
	}

	/**
	 * 这类活动在 App 中还不能管理
	 */
	public static Dialog showNotSupportedTip(Context context) {
		return showHint(context, "该类型的活动请在电脑端管理");
	}
}
