/*
 * Handles row clicks in SignUpFragment's list. onItemClick casts the adapter's item to a
 * PromotionListBean and hands it to openPromotion, which opens that promotion's page.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.SignUpBean;

class ItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final SignUpFragment owner;

    ItemClickListener(SignUpFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(View view, int i, Object obj) {
        openPromotion(view, i, (SignUpBean.PromotionListBean) obj);
    }

    public void openPromotion(View view, int i, SignUpBean.PromotionListBean promotionListBean) {
        // The status and every page argument are read from owner.promotionList at index i. Both
        // branches make the same openPromotionPage call: the promotion URL twice, a fixed "3", the
        // title, promotionId36 and state. The status test therefore never changes the page that
        // opens.
        if (owner.promotionList.get(i).getStatus().equals("1") || owner.promotionList.get(i).getStatus().equals("2") || owner.promotionList.get(i).getStatus().equals("9")) {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotionList.get(i).getPromotionUrl(), "3", owner.promotionList.get(i).getTitle(), owner.promotionList.get(i).getPromotionId36(), owner.promotionList.get(i).getPromotionUrl(), owner.promotionList.get(i).getState());
        } else {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotionList.get(i).getPromotionUrl(), "3", owner.promotionList.get(i).getTitle(), owner.promotionList.get(i).getPromotionId36(), owner.promotionList.get(i).getPromotionUrl(), owner.promotionList.get(i).getState());
        }
    }
}
