/*
 * Builds a vertical list of five text options in code, one per weekend filter, and colours the
 * option whose value equals the current filter. A tap passes the option's title, not its value, to
 * the listener. Nothing here dismisses the dialog on a tap.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevex.hdb.R;

/**
 * 周末活动的日期筛选：周末、本周六、本周日、下周六、下周日，当前选项高亮
 */
public class WeekScreenDialog extends Dialog {

    private static final String[] TITLES = {"周末", "本周六", "本周日", "下周六", "下周日"};
    /** 与 TITLES 对应的筛选值 */
    private static final String[] VALUES = {"-1", "1", "2", "3", "4"};

    private OnSelectListener listener;

    /**
     * @param current 当前的筛选值（"-1"、"1" 到 "4"）
     */
    public WeekScreenDialog(Activity activity, String current) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundResource(R.color.white_color);
        for (int i = 0; i < TITLES.length; i++) {
            final TextView option = new TextView(activity);
            option.setText(TITLES[i]);
            option.setGravity(Gravity.CENTER);
            // The 30 is in pixels, not dp.
            option.setPadding(0, 30, 0, 30);
            // With current "2", only 本周日 gets blue_main. A null or unmatched current leaves every
            // option text_dark.
            option.setTextColor(activity.getResources().getColor(VALUES[i].equals(current) ? R.color.blue_main : R.color.text_dark));
            // The listener is read when the tap happens, so setOnSelectListener can come after
            // construction. With no listener set, taps do nothing.
            option.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(option.getText().toString());
                }
            });
            layout.addView(option);
        }
        setContentView(layout);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(String title);
    }
}
