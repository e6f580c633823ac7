/*
 * A full-width popup with two option buttons and a cancel button. Either option dismisses the
 * popup and then forwards the click to one listener, which tells the options apart by the view's
 * id.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belnevex.hdb.R;

/**
 * 底部弹出的两个选项（btn_back_sure、btn_unbind）与取消；点选项时关闭并回调
 */
public class PhoneActionPopup extends PopupWindow {

    private final Button firstButton;
    private final Button secondButton;

    public PhoneActionPopup(Activity activity, View.OnClickListener listener) {
        // The final true makes the popup focusable, so it takes key events such as back.
        super(View.inflate(activity, R.layout.popup_phone_action, null), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup draws this drawable behind the inflated content.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        firstButton = getContentView().findViewById(R.id.btn_back_sure);
        secondButton = getContentView().findViewById(R.id.btn_unbind);
        View.OnClickListener choose = v -> {
            // Dismiss runs first, so the listener can open another dialog without this popup left
            // on top.
            dismiss();
            listener.onClick(v);
        };
        firstButton.setOnClickListener(choose);
        secondButton.setOnClickListener(choose);
        // Cancel only dismisses and never reaches the listener.
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setButtonTexts(String first, String second) {
        firstButton.setText(first);
        secondButton.setText(second);
    }
}
