/*
 * Stores its fixed row position into the adapter whenever that row is touched.
 */
package com.belnevex.hdb.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下一行的输入框时，记下它是正在编辑的行
 */
class OptionTouchListener implements View.OnTouchListener {
    private final OptionListAdapter adapter;
    private final int position;

    OptionTouchListener(OptionListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The position is fixed at construction, so each bound row needs its own listener.
        adapter.focusedPosition = position;
        // Returning false lets the input box still handle the touch and take focus.
        return false;
    }
}
