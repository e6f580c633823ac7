package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.service.result.entity.BaseSingleEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

import java.util.List;

/**
 * 底部弹出的单选列表：点一项时关闭，把 tag 为该项的行交给 listener
 */
public class CountPickerPopup<T extends BaseSingleEntity> extends PopupWindow {

    private final Activity activity;
    private final List<T> items;
    private final View.OnClickListener listener;
    private final TextView titleView;
    private final LinearLayout list;
    private T selected;

    public CountPickerPopup(Activity activity, List<T> items, View.OnClickListener listener) {
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout content = (LinearLayout) getContentView();
        content.setOrientation(LinearLayout.VERTICAL);
        titleView = row("");
        content.addView(titleView);
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(activity, 250)));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSelected(T item) {
        selected = item;
    }

    public void show(View parent) {
        list.removeAllViews();
        for (T item : items) {
            TextView row = row(item.object_desc);
            row.setTag(item);
            row.setTextColor(activity.getResources().getColor(item == selected ? R.color.blue_main : R.color.text_dark));
            row.setOnClickListener(v -> {
                dismiss();
                listener.onClick(v);
            });
            list.addView(row);
        }
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private TextView row(String text) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(16);
        row.setMinHeight(CommonUtils.dip2px(activity, 44));
        return row;
    }
}
