/*
 * Deletes a FormItemAdapter row on tap, but refuses when only one row is left.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.hdb.utils.ToastUtils;

class DeleteFormItemClickListener implements View.OnClickListener{
    final FormItemAdapter adapter;
    final int position;

    DeleteFormItemClickListener(FormItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When one item is left, nothing is removed and a toast asks the user to keep at least one
        // form item.
        if (adapter.items.size() > 1) {
            adapter.removeItem(position);
        } else {
            ToastUtils.show(adapter.context, "至少保留一个表单项");
        }
    }
}
