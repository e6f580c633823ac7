package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * 开关，切换时回调 OnSwitchChangedListener
 */
public class SwitchButton extends SwitchCompat {

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SwitchButton button, boolean isChecked);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        setOnCheckedChangeListener((button, isChecked) -> listener.onSwitchChanged(this, isChecked));
    }
}
