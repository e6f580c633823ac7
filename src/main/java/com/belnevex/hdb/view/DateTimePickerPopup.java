/*
 * Fills a date picker and a 24-hour time picker from oldValue, or from the current time, and
 * limits dates to today onward. All three buttons share one click handler, which tags the sure
 * button with the picked time, dismisses the popup and passes the button to listener.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belnevex.hdb.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 底部弹出的日期时间选择：确定（btn_datetime_sure）时 tag 为 "yyyy-MM-dd HH:mm" 的选中时间；
 * 点任一按钮都关闭并把按钮交给 listener
 */
public class DateTimePickerPopup extends PopupWindow {

    private final DatePicker datePicker;
    private final TimePicker timePicker;

    /**
     * @param oldValue 已选的 "yyyy-MM-dd HH:mm"，空时从现在开始
     */
    public DateTimePickerPopup(Activity activity, View.OnClickListener listener, String oldValue) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_datetime_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        datePicker = getContentView().findViewById(R.id.dp_datetime);
        timePicker = getContentView().findViewById(R.id.tp_datetime);
        timePicker.setIs24HourView(true);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // A null oldValue makes parse throw NullPointerException and a malformed one
            // ParseException; both leave calendar at the current time.
            calendar.setTime(format.parse(oldValue));
        } catch (ParseException | NullPointerException e) {
            // 没有已选时间
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // The minimum is applied after updateDate, so the DatePicker raises a preset date earlier
        // than today up to the minimum.
        setAgedAction(false);
        for (int id : new int[]{R.id.btn_datetime_sure, R.id.btn_datetime_cancel, R.id.btn_datetime_clear}) {
            // One lambda serves all three ids and tells them apart by v.getId(); cancel and clear
            // reach listener without any tag set here.
            getContentView().findViewById(id).setOnClickListener(v -> {
                if (v.getId() == R.id.btn_datetime_sure) {
                    Calendar picked = Calendar.getInstance();
                    // DatePicker months are 0-based like Calendar's, so they pass straight
                    // through; hour 9 and minute 5 format as 09:05.
                    picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                    v.setTag(format.format(picked.getTime()));
                }
                dismiss();
                listener.onClick(v);
            });
        }
    }

    public void setTitle(String title) {
        ((TextView) getContentView().findViewById(R.id.tv_datetime_title)).setText(title);
    }

    /**
     * @param agedAction 是否可以选今天以前的日期
     */
    public void setAgedAction(boolean agedAction) {
        // A minimum of zero allows dates back to the epoch; otherwise the minimum is one second
        // before now, which keeps today selectable.
        datePicker.setMinDate(agedAction ? 0 : System.currentTimeMillis() - 1000);
    }

    /** 是否显示清除按钮 */
    public void setClearVisible(boolean visible) {
        getContentView().findViewById(R.id.btn_datetime_clear).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
