/*
 * Timer task that asks the system input method manager to show the soft keyboard for
 * GaoDeSearchActivity's searchInput view, with no extra flags.
 */
package com.belnevex.pro.hudongba.activity.marketing.gaodemap;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final GaoDeSearchActivity activity;

    ShowKeyboardTask(GaoDeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.searchInput, 0);
    }
}
