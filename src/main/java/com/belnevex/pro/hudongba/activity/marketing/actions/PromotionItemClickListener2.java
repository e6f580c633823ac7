/*
 * Row click handler for the promotion list that opens the promotion page through
 * CommonUtils.openPromotionPage. It reads the row from the fragment's promotions list by position,
 * not from the item the adapter passes in.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class PromotionItemClickListener2 implements BaseRecyclerAdapter.OnItemClickListener {
    final MarketingFormFragment owner;

    PromotionItemClickListener2(MarketingFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View itemView, int position, Object item) {
        // The cast requires the adapter to hand over PromotionListBean items; any other type
        // throws ClassCastException.
        handleItemClick(itemView, position, (LuckDrawBean.PromotionListBean) item);
    }

    public void handleItemClick(View itemView, int position, LuckDrawBean.PromotionListBean item) {
        // Statuses "1", "2" and "9" take the first branch and all others the second. Both branches
        // pass the same arguments: the promotion URL twice, the fixed "9", the title, the
        // promotionId36 and the state. position must be a valid index into owner.promotions.
        if (owner.promotions.get(position).getStatus().equals("1")
                || owner.promotions.get(position).getStatus().equals("2")
                || owner.promotions.get(position).getStatus().equals("9")) {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotions.get(position).getPromotionUrl(),
                    "9", owner.promotions.get(position).getTitle(),
                    owner.promotions.get(position).getPromotionId36(),
                    owner.promotions.get(position).getPromotionUrl(),
                    owner.promotions.get(position).getState()
            );
        } else {
            CommonUtils.openPromotionPage(owner.getActivity(), owner.promotions.get(position).getPromotionUrl(),
                    "9", owner.promotions.get(position).getTitle(),
                    owner.promotions.get(position).getPromotionId36(),
                    owner.promotions.get(position).getPromotionUrl(),
                    owner.promotions.get(position).getState());
        }
    }
}
