/*
 * Turns a switch change into a setting update: checked sends "1" and unchecked sends "0", both
 * with the configKey of the setting at the position captured when the row was bound.
 */
package com.belnevex.hdb.adapter;

import com.belnevex.hdb.view.uiview.SwitchButton;

/**开关按钮点击事件*/
class NoticeSwitchListener implements SwitchButton.OnCheckedChangeListener {
    final NoticeSettingAdapter adapter;
    final int position;

    NoticeSwitchListener(NoticeSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
       if(isChecked){
           adapter.updateSetting(adapter.settings.get(position).configKey,"1");
       }else {
           adapter.updateSetting(adapter.settings.get(position).configKey,"0");
       }
    }
}
