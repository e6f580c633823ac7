package com.belnevex.hdb.view;

import android.view.View;

/**
 * 弹窗中按钮的点击
 */
public interface ClickCallback {
    void onClick(View v);
}
