/*
 * Opens the promotion page for an item tapped through the adapter's promotion listener in
 * SignUpFragment's list.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;

class ItemClickAdapterListener implements PromotionListAdapter.OnPromotionClickListener {
    final SignUpFragment owner;

    ItemClickAdapterListener(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view, int i, SignUpBean.PromotionListBean promotionListBean) {
        // The status test reads the promotionListBean argument, but every page argument comes from
        // owner.promotionList at index i. Both branches make the same openPromotionPage call: the
        // promotion URL passed twice, a fixed "3", the title, promotionId36 and state. Statuses
        // "1", "2" and "9" therefore open the page exactly as any other status does.
        if (promotionListBean.getStatus().equals("1") || promotionListBean.getStatus().equals("2") || promotionListBean.getStatus().equals("9")) {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotionList.get(i).getPromotionUrl(), "3", owner.promotionList.get(i).getTitle(), owner.promotionList.get(i).getPromotionId36(), owner.promotionList.get(i).getPromotionUrl(), owner.promotionList.get(i).getState());
        } else {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotionList.get(i).getPromotionUrl(), "3", owner.promotionList.get(i).getTitle(), owner.promotionList.get(i).getPromotionId36(), owner.promotionList.get(i).getPromotionUrl(), owner.promotionList.get(i).getState());
        }
    }
}
