/*
 * Shows the static layout activity_layout_standard under a title bar labelled "配图标准" (image
 * guidelines).
 */
package com.belnevex.hdb.activity.manage;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

public class LayoutStandardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layout_standard);
        setupTitleBar();
    }

    private void setupTitleBar() {
        initTitleBar("", "配图标准", "");
    }

}
