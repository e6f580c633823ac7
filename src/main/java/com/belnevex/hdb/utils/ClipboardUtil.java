/*
 * Static helpers that start user-facing flows. They copy text, read a pipe-separated code from the
 * clipboard and offer to open the live room it names, and send requests for red dots, refund audit
 * counts, unread badges, a service consultant, confirmations and chosen reasons. Each request
 * method hands its result to a dedicated callback class, which shows dialogs or toasts or sends
 * broadcasts. The confirm and picker helpers send their request only after the user confirms or
 * picks an item, and they pass the caller's OnConfirmCallback on to the result callback.
 */
package com.belnevex.hdb.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import app.api.service.ConfirmApi;
import app.api.service.DetailSubmitApi;
import app.api.service.LiveRoomApi;
import app.api.service.RedDotApi;
import app.api.service.ReasonSubmitApi;
import app.api.service.ServiceConsultantApi;
import app.api.service.UnreadCountApi;
import app.api.service.result.entity.ReasonEntity;

import com.belnevex.hdb.activity.TabMainActivity;
import com.belnevex.hdb.activity.chat.netease.MasterActivity;
import com.belnevex.hdb.activity.manage.api.RefundAuditApi;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.manager.ActivityStack;
import com.belnevex.hdb.utils.share.ShareHelper;
import com.belnevex.hdb.view.ReasonPopupWindow;
import com.belnevex.hdb.view.ServiceConsultantView;

import java.util.List;

/**
 * 剪切板相关实用方法
 *
 */

public class ClipboardUtil {

    /**
     * 复制到剪贴板
     */
    public static void copy(String text) {
        // Uses the application context, so no activity is needed. The clip label is "text".
        ClipboardManager manager = (ClipboardManager) MainApplication.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 检测剪贴板
     */
    @SuppressWarnings("ConstantConditions")
    public static void checkClipboardCode(Activity activity) {
        try {
            String postfix = "";
            String prefix = "";

            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The first return covers a manager that has no clip, and the second covers a missing
            // manager. Only after both checks is the clip description read.
            if (clipboardManager != null && !clipboardManager.hasPrimaryClip()) return;
            if (clipboardManager == null) return;
            // Only plain-text clips are handled.
            if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                return;

            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            // Only the first clip item is read, and empty text ends the check.
            if (item.getText() == null || CommonUtils.isEmpty(item.getText().toString())) return;

            String content = item.getText().toString();
            // The prefix is removed with replaceAll, which treats it as a regular expression. The
            // rest is split on literal pipes: fields 0 and 1 form the live room code, and field 2
            // is the dialog message.
            if (content.startsWith(prefix) && content.endsWith(postfix)) {
                content = content.replaceAll(prefix, "");
                String[] objects = content.split("\\|");
                if (objects.length >= 3) {
                    DialogUtils.showConfirmDialog(activity, "", objects[2], "", "",
                            Gravity.CENTER, view -> confirmLiveRoomClipAlt(activity, objects, view), null);
                }
                // Clearing the clipboard stops the same content from being offered again. Here it
                // is cleared whenever the prefix and postfix match, even when there are fewer than
                // three fields.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", ""));
            }
        } catch (Exception e) {
            // Any failure while reading the clipboard is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    private static void confirmLiveRoomClipAlt(Activity activity, String[] objects, View view) {
        String key = "showLiveRoomData|" + objects[0] + "|" + objects[1];
        // The key is "showLiveRoomData|" plus the two code fields, so CommonUtils.isFirstTime is
        // checked once per code. The room opens only when that check returns true.
        if (CommonUtils.isFirstTime(activity, key)) {
            openLiveRoom(activity, objects[0] + "|" + objects[1]);
        }
    }

    /**
     * 处理剪贴板中的信息
     */
    @SuppressWarnings("ConstantConditions")
    public static void handleClipboardCode(Activity activity) {
        try {
            String postfix = "";
            String prefix = "";

            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null && !clipboardManager.hasPrimaryClip()) return;
            if (clipboardManager == null) return;
            if (!clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))
                return;

            ClipData clipData = clipboardManager.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            if (item.getText() == null || CommonUtils.isEmpty(item.getText().toString())) return;

            String content = item.getText().toString();
            if (content.startsWith(prefix) && content.endsWith(postfix)) {
                content = content.replaceAll(prefix, "");
                String[] objects = content.split("\\|");
                if (objects.length >= 3) {
                    // While MasterActivity is on the activity stack, the code is not shown.
                    // TabMainActivity is started as a launcher intent instead and the clipboard is
                    // left untouched, so a later call can still find the code.
                    if (ActivityStack.contains(MasterActivity.class)) {
                        Intent intent = new Intent(activity, TabMainActivity.class);
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        activity.startActivity(intent);
                    } else {
                        DialogUtils.showConfirmDialog(activity, "", objects[2], "", "", Gravity.CENTER,
                                view -> confirmLiveRoomClip(activity, objects, view), null);
                        // In this method, the clipboard is cleared only after the dialog has been
                        // shown.
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", ""));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void confirmLiveRoomClip(Activity activity, String[] objects, View view) {
        String key = "showLiveRoomData|" + objects[0] + "|" + objects[1];
        if (CommonUtils.isFirstTime(activity, key)) {
            openLiveRoom(activity, objects[0] + "|" + objects[1]);
        }
    }

    public static void openLiveRoom(Activity activity, String code) {
        // Callers join the two fields with a pipe, and they are split again here. With fewer than
        // two fields, no request is sent.
        String[] objects = code.split("\\|");
        if (objects.length < 2) return;
        new LiveRoomApi().request(objects[0], objects[1], new LiveRoomCallback(activity));
    }

    /**
     * 提交所选原因及相关信息
     */
    private static void submitDetails(Activity activity, String type, String code, String awardId, String reasonId, String ordIds, OnConfirmCallback callback) {
        // The argument order of DetailSubmitApi.request is type, reasonId, code, awardId.
        new DetailSubmitApi(activity).request(type, reasonId, code, awardId, new SubmitDetailCallback(activity, callback, ordIds));
    }

    public static void syncRedDot(String module, String key) {
        // Sends nothing unless the user is logged in and the red dot switch in ConfigUtils is
        // exactly "1". module becomes the callback's type, which decides whether a broadcast is
        // sent.
        if (!CommonUtils.isLoggedIn() || !"1".equals(ConfigUtils.getString(ConfigUtils.KEY_RED_DOT_ENABLED))) {
            return;
        }
        new RedDotApi().request(module, key, new RecPartyRedCallback(module));
    }

    public static void fetchRefundAudit(String partyId) {
        new RefundAuditApi().request(partyId, new RefundAuditCallback());
    }

    public static void updateUnreadBadge(String channelId, String unread, String type) {
        // channelId is passed as the callback's type and type as its count text, following the
        // UnreadBadgeCallback constructor order (type, countText). unread goes only to the API.
        new UnreadCountApi().request(channelId, unread, new UnreadBadgeCallback(channelId, type));
    }

    public static void loadServiceConsultant(ServiceConsultantView customView, ShareHelper shareActivity, String module) {
        new ServiceConsultantApi().request(new ServiceConsultantCallback(customView, shareActivity, module));
    }

    public static void confirmAction(Activity activity, String type, String id, OnConfirmCallback callback) {
        // The request is sent only from the dialog's confirm listener, and the clicked view is not
        // used.
        DialogUtils.showConfirmDialog(activity, "", "", "",
                view -> submitAction(id, type, activity, callback, view), null);
    }

    private static void submitAction(String id, String type, Activity activity, OnConfirmCallback callback, View view) {
        new ConfirmApi().request(id, type, new SubmitActionCallback(activity, callback));
    }

    public static void showReasonPicker(Activity activity, View container, String entryId, String type,
                                        OnConfirmCallback callback) {
        List<ReasonEntity> reasons = ReasonListProvider.getCancelReasons();
        // When there are no cancel reasons, no popup is shown.
        if (reasons.size() <= 0) return;
        ReasonPopupWindow reasonPopup = new ReasonPopupWindow(activity, reasons,
                view -> submitReason(entryId, type, activity, callback, view));
        // Alpha 0 makes the popup's background drawable fully transparent. The window is anchored
        // to the bottom centre of container.
        reasonPopup.getBackground().setAlpha(0);
        reasonPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static void submitReason(String id, String type, Activity activity, OnConfirmCallback callback, View view) {
        // The picked row's tag must be a ReasonEntity, and its reason_id is what gets sent.
        // BoolResultCallback runs callback only on a true result.
        new ReasonSubmitApi().request(id, type, ((ReasonEntity) view.getTag()).reason_id, new BoolResultCallback(activity, callback));
    }

    public static void showDetailPicker(Activity activity, View container, String description, String placeholder,
                                        String buttonText, String ordIds, OnConfirmCallback callback) {
        List<ReasonEntity> reasons = ReasonListProvider.getRefundReasons();
        if (reasons.size() <= 0) return;
        ReasonPopupWindow reasonPopup = new ReasonPopupWindow(activity, reasons,
                view -> submitDetailChoice(activity, description, placeholder, buttonText, ordIds, callback, view));
        reasonPopup.getBackground().setAlpha(0);
        reasonPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private static void submitDetailChoice(Activity activity, String description, String placeholder, String buttonText,
                                           String ordIds, OnConfirmCallback callback, View view) {
        // description, placeholder and buttonText fill the type, code and awardId positions of
        // submitDetails, in that order.
        ClipboardUtil.submitDetails(activity, description, placeholder, buttonText,
                ((ReasonEntity) view.getTag()).reason_id, ordIds, callback);
    }

    /**
     * Run after a confirmed action succeeds. BoolResultCallback calls it only on a true result,
     * and only when it is not null.
     */
    public interface OnConfirmCallback {
        void callBack();
    }
}
