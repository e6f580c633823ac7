/*
 * One-method callback that takes the clicked View, so it can be written as a lambda.
 */
package com.belnevex.hdb.view;

import android.view.View;

/**
 * 弹窗按钮的点击回调
 */
public interface ClickCallback {

	void onClick(View view);
}
