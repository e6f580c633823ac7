/*
 * Handles the confirm button of the prompt that ItemClickListener2 shows when a promotion has no
 * valid retail commission. It opens the creation screen with "type" "2" and the promotion's id,
 * then dismisses the dialog.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.os.Bundle;
import android.view.View;

import com.belnevex.pro.hudongba.activity.publish.CreationApplyPartyActivity;
import com.belnevex.pro.hudongba.utils.DialogUtils;
import com.belnevex.pro.hudongba.utils.IntentUtils;

class ApplyPartyTypeListener implements View.OnClickListener {
    final ItemClickListener2 parent;
    final int position;

    ApplyPartyTypeListener(ItemClickListener2 outerRef, int pos) {
        this.parent = outerRef;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "2");
        // The promotion is looked up by position in the owner's promotionList when the button is
        // clicked, not when the prompt was built.
        bundle.putString("promotionId36", parent.owner.promotionList.get(position).getPromotionId36());
        IntentUtils.startActivity(parent.owner.getActivity(), CreationApplyPartyActivity.class, bundle);
        DialogUtils.dismissDialog();
    }
}
