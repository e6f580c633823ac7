package com.belnevex.hdb.activity.mine;

import android.os.Bundle;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseActivity;

/**
 * 报名详情（电子票）
 */
public class PartyJoinDetailsActivity extends BaseActivity {

    String infoId;
    String infoId36;
    String infoType;
    String partyType;
    String payOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_join_details);
        initTitleBar("", "报名详情", "");
        infoId = getIntent().getStringExtra("infoId");
        infoId36 = getIntent().getStringExtra("infoId36");
        infoType = getIntent().getStringExtra("infoType");
        partyType = getIntent().getStringExtra("party_type");
        payOrderNum = getIntent().getStringExtra("payOrderNum");
    }
}
