/*
 * Handles the edit entry of the management menu. It opens the promotion's edit URL unchanged in
 * the host activity, then closes the menu. Unlike the copy path, it adds no query and asks for no
 * confirmation.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class EditUrlClickListener implements View.OnClickListener {
    final PromotionItemClickListener3 parent;
    final SignUpBean.PromotionListBean promotion;

    EditUrlClickListener(PromotionItemClickListener3 parent, SignUpBean.PromotionListBean promotion) {
        this.parent = parent;
        this.promotion = promotion;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUrl(parent.fragment.getActivity(),
                promotion.getEditUrl(), "4");
        DialogUtils.dismiss();
    }
}
