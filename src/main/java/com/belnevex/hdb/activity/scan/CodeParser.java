/*
 * Routes a successful ticket check to CheckedTicketsActivity, handing it the check state as
 * qrcode_state and the party id as infoId.
 */
package com.belnevex.hdb.activity.scan;

import android.app.Activity;
import android.content.Intent;

/**
 * 验票结果的去向
 */
public class CodeParser {

    /**
     * 验票成功：打开活动的验票记录
     *
     * @param type 票所属的模块，现只有 "party"
     * @param id   活动 id
     */
    public static void openCheckedTicketsResult(Activity activity, String type, String qrcodeState, String id) {
        Intent intent = new Intent(activity, CheckedTicketsActivity.class);
        intent.putExtra("qrcode_state", qrcodeState);
        intent.putExtra("infoId", id);
        activity.startActivity(intent);
    }
}
