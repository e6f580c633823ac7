/*
 * Adapter callback for the promotion detail action that opens the promotion page through
 * CommonUtils.openPromotionPage. The status test uses the passed promotionalBean, but the call
 * arguments come from owner.promotions at position, so both must refer to the same row.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.adapter.MarketingFormListAdapter;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class PromotionItemDetailListener implements MarketingFormListAdapter.PromotionListener {
    final MarketingFormFragment owner;

    PromotionItemDetailListener(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v, int position, LuckDrawBean.PromotionListBean promotionalBean) {
        // Statuses "1", "2" and "9" and every other status lead to the same openPromotionPage
        // arguments, with "9" as the fixed third argument.
        if (promotionalBean.getStatus().equals("1")
                || promotionalBean.getStatus().equals("2")
                || promotionalBean.getStatus().equals("9")) {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotions.get(position).getPromotionUrl(),
                    "9", owner.promotions.get(position).getTitle(),
                    owner.promotions.get(position).getPromotionId36(),
                    owner.promotions.get(position).getPromotionUrl(),
                    owner.promotions.get(position).getState());
        } else {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotions.get(position).getPromotionUrl(),
                    "9", owner.promotions.get(position).getTitle(),
                    owner.promotions.get(position).getPromotionId36(),
                    owner.promotions.get(position).getPromotionUrl(),
                    owner.promotions.get(position).getState());
        }
    }
}
