/*
 * Keeps an item's selection in step with its checkbox. A click sets the item's tag to "1" or "0"
 * and adds it to or removes it from the adapter's selectedItems. It then asks the adapter to
 * redraw, which rebinds the rows and reposts the selected count.
 */
package com.belnevex.pro.hudongba.adapter;

import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.pro.hudongba.entity.MyCollectionListBean;

class CollectionCheckListener implements View.OnClickListener {
    final CollectionListAdapter adapter;
    final CollectionListAdapter.CollectionViewHolder holder;
    final MyCollectionListBean.ListBean bean;

    CollectionCheckListener(CollectionListAdapter adapter, CollectionListAdapter.CollectionViewHolder holder, MyCollectionListBean.ListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.check_select:
                // isChecked already reflects the new state here, because a CheckBox toggles itself
                // before it calls its click listener.
                if (holder.checkBox.isChecked()) {
                    bean.setTag("1");
                    // The contains check keeps a single entry per item, even after repeated
                    // clicks.
                    if(!adapter.selectedItems.contains(bean)){
                        adapter.selectedItems.add(bean);
                    }
                } else {
                    bean.setTag("0");
                    adapter.selectedItems.remove(bean);
                }
                adapter.countSelected();
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
