/*
 * Reacts to the protocol checkbox on the CMCC screen. Ticking it stores "first_launch" as "1" in
 * preferences and calls the activity's checked hook. Unticking it calls the unchecked hook. Either
 * change is logged when a logger exists.
 */
package com.chuanglan.shanyan_sdk.view;

import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.ShanYanState;
import com.chuanglan.shanyan_sdk.f.SpUtils;

class CmccCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CmccLoginActivity activity;

    CmccCheckedChangeListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (b) {
            SpUtils.put(activity.context, "first_launch", "1");
            activity.onProtocolChecked();
            // A missing logger only skips the log call, because the preference write and the
            // activity hook have already run.
            if(ShanYanState.logger==null){
                return;
            }
            ShanYanState.logger.log(2,1,"选中协议复选框");
        } else {
            activity.onProtocolUnchecked();
            if(ShanYanState.logger==null){
                return;
            }
            ShanYanState.logger.log(2,0,"取消选中协议复选框");
        }

    }
}
