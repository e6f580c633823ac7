/*
 * Builds the bottom share panel from one layout. Every share target, the copy-link row and cancel
 * all go through one handler, which dismisses the panel and then calls the caller's listener with
 * the tapped view. The public constructors differ in whether the invitation row may appear, and
 * the image variant also hides SMS and copy-link and may set a title. Afterwards, setShareInfo
 * decides whether the invitation row is visible, while setShareTitle and setContent fill in the
 * header text.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

/**
 * 底部分享面板：点击分享目标或取消时先关闭面板，再交给 listener 按 view id 处理
 */
public class ShareDialog extends PopupWindow {

	/**
	 * Every id listed must exist in layout_share_dialog. The constructor calls setOnClickListener
	 * on each findViewById result, so a missing id throws there.
	 */
	private static final int[] BUTTONS = {R.id.layout_share_wechat, R.id.layout_share_wechat_timeline,
			R.id.layout_share_qq, R.id.layout_share_qzone, R.id.layout_share_weibo, R.id.layout_share_sms,
			R.id.layout_share_facebook, R.id.layout_share_twitter, R.id.layout_copy_url, R.id.layout_share_twitter1,
			R.id.btn_share_pop_cancel};

	/** 能否打开邀请函 */
	private final boolean invitationEnabled;

	/**
	 * 图片分享面板：没有短信和复制链接
	 *
	 * @param title 标题，为空时为“分享到”
	 */
	public ShareDialog(Activity activity, String title, String shareFrom, View.OnClickListener listener) {
		// Delegating first inflates the layout and wires the buttons, so the rows hidden below
		// already exist.
		this(activity, false, listener);
		// An empty or null title leaves the layout's own heading.
		if (!CommonUtils.isEmpty(title)) {
			setShareTitle(title);
		}
		getContentView().findViewById(R.id.layout_share_sms).setVisibility(View.GONE);
		getContentView().findViewById(R.id.layout_copy_url).setVisibility(View.GONE);
	}

	/**
	 * 链接分享面板，分享活动时还可以打开邀请函
	 */
	public ShareDialog(Activity activity, String shareFrom, View.OnClickListener listener) {
		this(activity, true, listener);
	}

	/**
	 * 链接分享面板
	 */
	public ShareDialog(Activity activity, String businessVip, int shopIntroductLineValue, View.OnClickListener listener) {
		this(activity, false, listener);
	}

	/**
	 * All public constructors end here. invitationEnabled is fixed for the panel's lifetime, and
	 * only the link constructor that takes just shareFrom turns it on.
	 */
	private ShareDialog(Activity activity, boolean invitationEnabled, View.OnClickListener listener) {
		super(LayoutInflater.from(activity).inflate(R.layout.layout_share_dialog, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.invitationEnabled = invitationEnabled;
		// A transparent background keeps the layout's own shapes visible while still letting
		// outside touches close the panel.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
		for (int id : BUTTONS) {
			getContentView().findViewById(id).setOnClickListener(v -> onButtonClick(listener, v));
		}
	}

	private void onButtonClick(View.OnClickListener listener, View v) {
		dismiss();
		listener.onClick(v);
	}

	/**
	 * 分享的活动：有活动 id 时显示邀请函
	 */
	public void setShareInfo(String infoId, String shareType) {
		// Both conditions must hold: the shareFrom-only link panel with infoId "123" shows the
		// row, but the image panel or an empty infoId hides it. shareType is not consulted.
		boolean invitation = invitationEnabled && !CommonUtils.isEmpty(infoId);
		getContentView().findViewById(R.id.layout_share_twitter1).setVisibility(invitation ? View.VISIBLE : View.GONE);
	}

	public void setShareTitle(String title) {
		((TextView) getContentView().findViewById(R.id.tv_share_title)).setText(title);
	}

	/**
	 * 标题下的说明文字
	 */
	public void setContent(String content) {
		TextView contentText = getContentView().findViewById(R.id.tv_share_content);
		contentText.setText(content);
		// Visibility is set here so the content line shows whatever the layout's starting
		// visibility is.
		contentText.setVisibility(View.VISIBLE);
	}
}
