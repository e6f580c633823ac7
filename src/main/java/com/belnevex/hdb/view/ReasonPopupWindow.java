/*
 * Builds a full-width, focusable bottom popup with one text row per reason, in list order. Every
 * row carries its ReasonEntity as the view tag, so the one shared listener reads the picked reason
 * from v.getTag(). The cancel button only dismisses.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.api.service.result.entity.ReasonEntity;

import com.belnevex.hdb.R;

import java.util.List;

/**
 * 底部弹出的原因列表；点中一项时关闭并回调，被点的 View 的 tag 是该 ReasonEntity
 */
public class ReasonPopupWindow extends PopupWindow {

    public ReasonPopupWindow(Activity activity, List<ReasonEntity> reasons, View.OnClickListener listener) {
        super(View.inflate(activity, R.layout.popup_reason, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background drawable for outside touches to close it on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        LinearLayout list = getContentView().findViewById(R.id.layout_reason_list);
        for (ReasonEntity reason : reasons) {
            TextView row = (TextView) View.inflate(activity, R.layout.item_reason, null);
            row.setText(reason.reason_name);
            row.setTag(reason);
            row.setOnClickListener(v -> {
                // Dismissing before the callback means the listener can open another window or
                // finish the activity while this popup is already gone.
                dismiss();
                listener.onClick(v);
            });
            list.addView(row);
        }
        getContentView().findViewById(R.id.btn_reason_cancel).setOnClickListener(v -> dismiss());
    }
}
