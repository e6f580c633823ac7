/*
 * Holds at most one manage dialog and one confirm or hint dialog in static fields, so any screen
 * can close them through dismissDialog. The last dialog shown wins: a new manage dialog first
 * closes both earlier ones, while a new confirm or hint dialog only replaces the stored reference.
 * The cause popup is not stored, so dismissDialog never closes it.
 */
package com.belnevex.pro.hudongba.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 营销列表的弹窗：活动管理菜单、确认框、被屏蔽的原因
 * <p>
 * The manage dialog sits at the bottom with seven actions (edit, share settings, data, copy,
 * scan, open/close, delete); each action runs its listener, and the listeners close the dialog
 * through dismissDialog. A null scan listener hides the scan action. After showManageDialog the
 * caller labels the open/close action through getStateIcon and getStateText (the other getters
 * are the same two views).
 */
public class DialogUtils {

    private static Dialog manageDialog;
    private static Dialog confirmDialog;
    /**
     * Set by each showManageDialog and not cleared by dismissDialog, so after a dismissal they
     * still point at the closed dialog's views.
     */
    private static ImageView stateIcon;
    private static TextView stateText;

    /**
     * @param type 菜单的样式，营销列表都是 "2"
     */
    public static void showManageDialog(int layoutId, Activity activity, String type, View.OnClickListener edit,
                                        View.OnClickListener share, View.OnClickListener data, View.OnClickListener copy,
                                        View.OnClickListener scan, View.OnClickListener state, View.OnClickListener delete) {
        // Closing first keeps each static field pointing at a single dialog; this also closes an
        // open confirm dialog.
        dismissDialog();
        Dialog dialog = new Dialog(activity, R.style.TipDialog);
        dialog.setContentView(layoutId);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.findViewById(R.id.manage_edit).setOnClickListener(edit);
        dialog.findViewById(R.id.manage_share).setOnClickListener(share);
        dialog.findViewById(R.id.manage_data).setOnClickListener(data);
        dialog.findViewById(R.id.manage_copy).setOnClickListener(copy);
        // A null scan listener leaves the row without a listener and marks it GONE, so it takes no
        // space in the menu.
        dialog.findViewById(R.id.manage_scan).setOnClickListener(scan);
        dialog.findViewById(R.id.manage_scan).setVisibility(scan == null ? View.GONE : View.VISIBLE);
        dialog.findViewById(R.id.manage_state).setOnClickListener(state);
        dialog.findViewById(R.id.manage_delete).setOnClickListener(delete);
        dialog.findViewById(R.id.manage_cancel).setOnClickListener(v -> dismissDialog());
        // Captured here so that getStateIcon and getStateText return this dialog's views as soon
        // as the method returns.
        stateIcon = dialog.findViewById(R.id.iv_manage_state);
        stateText = dialog.findViewById(R.id.tv_manage_state);
        dialog.show();
        manageDialog = dialog;
    }

    /**
     * 确认框：negText 为空时只有确定按钮；点任一按钮都会关闭
     */
    public static void showConfirmDialog(Activity activity, String title, String message, String negText,
                                         String posText, View.OnClickListener onPositive) {
        // A null or empty negText is turned into null before the call. posText comes before
        // negText in the other utility's argument order, followed by Gravity.CENTER and a null
        // final argument.
        confirmDialog = com.belnevex.hdb.utils.DialogUtils.showConfirmDialog(activity, title, message, posText,
                negText == null || negText.isEmpty() ? null : negText, Gravity.CENTER, onPositive, null);
    }

    /**
     * 关闭管理菜单与确认框
     */
    public static void dismissDialog() {
        // The temporary array lets one check cover both fields, and a dialog already closed by its
        // own buttons is skipped. Both fields are nulled either way.
        for (Dialog dialog : new Dialog[]{manageDialog, confirmDialog}) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        manageDialog = null;
        confirmDialog = null;
    }

    public static void dismiss() {
        dismissDialog();
    }

    /** 管理菜单中开启/关闭一项的图标 */
    public static ImageView getStateIcon() {
        return stateIcon;
    }

    /** 管理菜单中开启/关闭一项的文字 */
    public static TextView getStateText() {
        return stateText;
    }

    public static ImageView getStatusIcon() {
        return stateIcon;
    }

    public static TextView getStatusText() {
        return stateText;
    }

    public static ImageView getManageIcon() {
        return stateIcon;
    }

    public static TextView getManageText() {
        return stateText;
    }

    public static ImageView getDialogImage() {
        return stateIcon;
    }

    public static TextView getDialogButton() {
        return stateText;
    }

    /**
     * 在屏幕的 y 处显示被屏蔽的原因，点外面关闭
     */
    public static void showCausePopup(Activity activity, int y, String cause) {
        TextView causeView = (TextView) View.inflate(activity, R.layout.popup_cause, null);
        causeView.setText(cause);
        // The true argument makes the popup focusable, which, together with outside touches, lets
        // a tap elsewhere close it. y is an offset down from the top of the decor view, and the
        // popup is centred horizontally.
        PopupWindow popup = new PopupWindow(causeView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }

    public static void showCauseDialog(Activity activity, int y, String cause) {
        showCausePopup(activity, y, cause);
    }

    /**
     * 只有“我知道了”的提示
     */
    public static void showDialog(Context context, String message) {
        // Stored as confirmDialog, so it replaces that reference, and dismissDialog closes
        // whichever of the two was shown last.
        confirmDialog = com.belnevex.hdb.utils.DialogUtils.showHint(context, message);
    }
}
