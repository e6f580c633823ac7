/*
 * Opens MoreSettingsActivity for one promotion in SignUpFragment's list, passing shareSetting "1",
 * jump_marketing "1" and the item's promotionId36. The id comes from the bean argument, not from
 * promotionList. SignUpFragment installs this listener through bindStatusListener as the adapter's
 * edit listener.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.marketing.MoreSettingsActivity;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ShareSettingsClickListener2 implements PromotionListAdapter.OnEditClickListener {
    final SignUpFragment owner;

    ShareSettingsClickListener2(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view, int i, SignUpBean.PromotionListBean promotionListBean) {
        Bundle bundle = new Bundle();
        bundle.putString("shareSetting", "1");
        bundle.putString("promotionId36", promotionListBean.getPromotionId36());
        bundle.putString("jump_marketing", "1");
        IntentUtils.startActivity(owner.getActivity(), MoreSettingsActivity.class, bundle);
    }
}
