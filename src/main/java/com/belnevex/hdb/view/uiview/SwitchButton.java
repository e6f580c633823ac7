/*
 * A Switch that reports changes through its own listener field. Only the performClick and
 * onTouchEvent overrides read that field, and they call it after the super call has changed the
 * state. setChecked and setState never reach it, so changes made from code stay silent. All three
 * setters write the same field, so the last one set wins.
 */
package com.belnevex.hdb.view.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

/**
 * 开关按钮：只有用户点击切换时通知监听，代码设置状态（setChecked、setState）不通知
 */
public class SwitchButton extends Switch {

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onCheckedChanged(this, isChecked());
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state before the touch is kept so that the listener fires only when the gesture
        // actually flipped the switch, not on every touch event.
        boolean before = isChecked();
        boolean handled = super.onTouchEvent(event);
        if (isChecked() != before && listener != null) {
            listener.onCheckedChanged(this, isChecked());
        }
        return handled;
    }

    public void setState(boolean checked) {
        setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSwitchListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        // The method reference turns the second listener type into the stored one, so either kind
        // receives the same calls.
        this.listener = listener::onSwitchChanged;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean isChecked);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(SwitchButton button, boolean isChecked);
    }
}
