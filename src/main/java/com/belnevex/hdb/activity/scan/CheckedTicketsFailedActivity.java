/*
 * Shows the failure page for a scanned ticket: start packs the fields of a check result into
 * intent extras, and onCreate shows only the qrcode_state_content text under the title 验票失败.
 */
package com.belnevex.hdb.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.api.service.result.entity.ResultQrbarCodeNewEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;

/**
 * 验票失败
 */
public class CheckedTicketsFailedActivity extends BaseFragmentActivity {

    /**
     * ScanActivity calls this when a check result has no party entry in qrcode_entities; of the
     * five extras copied here, only qrcode_state_content is read back by this page.
     */
    static void start(Activity activity, ResultQrbarCodeNewEntity data) {
        Intent intent = new Intent(activity, CheckedTicketsFailedActivity.class);
        intent.putExtra("qrcode_state_content", data.qrcode_state_content);//提示显示信息
        intent.putExtra("qrcode_state", data.qrcode_state);
        intent.putExtra("infoId", data.infoId);//活动id
        intent.putExtra("joinPartyId", data.joinPartyId);//参与ID
        intent.putExtra("isAccept", data.isAccept);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checked_tickets_failed);
        initTitleBar("", "验票失败", "");
        ((TextView) findViewById(R.id.tv_fail_content)).setText(getIntent().getStringExtra("qrcode_state_content"));
    }
}
