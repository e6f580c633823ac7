/*
 * Gives the discovery grid no header: getHeaderView always returns null and refresh does nothing,
 * so callers must accept a null header.
 */
package com.belnevex.hdb.view;

import android.app.Activity;
import android.view.View;

/**
 * 发现页分类表格的头部
 * <p>
 * The first commit holds nothing that tells what the header shows, so this version has no header
 * (getHeaderView returns null and the grid shows without one).
 */
public class SearchHeaderView {

    public SearchHeaderView(Activity activity, String type) {
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * 登录后刷新头部
     */
    public void refresh() {
    }
}
