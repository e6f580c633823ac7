/*
 * Builds a bottom sheet of plain text rows entirely inside the constructor, so the caller only has
 * to show it. A white vertical LinearLayout gets one centred 50dp row per name and a final cancel
 * row. Each row's click reports its index to the listener and then dismisses. The window is pinned
 * to the bottom at full width.
 */
package com.belnevex.pro.hudongba.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 底部的选择菜单：names 一行一项，最后是取消；点一项时回调它的序号并关闭
 */
public class SelectDialog extends Dialog {

    public interface OnSelectListener {
        void onSelect(int which);
    }

    public SelectDialog(Activity activity, int theme, OnSelectListener listener, List<String> names) {
        super(activity, theme);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // The loop runs one past the last name, and that extra index becomes the cancel row: with
        // names ["a","b"], rows 0 and 1 report 0 and 1, and row 2 only dismisses.
        for (int i = 0; i <= names.size(); i++) {
            final int which = i;
            TextView item = new TextView(activity);
            item.setText(i < names.size() ? names.get(i) : "取消");
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(Color.parseColor("#333333"));
            item.setOnClickListener(v -> {
                if (which < names.size()) {
                    listener.onSelect(which);
                }
                dismiss();
            });
            menu.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 50)));
        }
        setContentView(menu);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
