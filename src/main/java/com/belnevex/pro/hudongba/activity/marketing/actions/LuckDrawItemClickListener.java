/*
 * Opens the page of a tapped promotion row. onItemClick casts the adapter's object to a promotion
 * bean and forwards it. openPromotion ignores that bean and the view and reads every field from
 * the fragment's promotionList at the given position, so the position must index the list the
 * adapter shows.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.content.Intent;
import android.view.View;

import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.pro.hudongba.activity.marketing.WebViewActivity;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;

class LuckDrawItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final MarketingListFragment2 fragment;

    LuckDrawItemClickListener(MarketingListFragment2 marketingListFragment2) {
        this.fragment = marketingListFragment2;
    }

    @Override
    public void onItemClick(View view, int position, Object bean) {
        // The cast throws ClassCastException if the adapter supplies any other item type.
        openPromotion(view, position, (LuckDrawBean.PromotionListBean) bean);
    }

    public void openPromotion(View view, int position, LuckDrawBean.PromotionListBean bean) {
        // Statuses "1", "2" and "9" go through CommonUtils.openPromotionPage. Any other status
        // opens WebViewActivity directly with the extras below.
        if (fragment.promotionList.get(position).getStatus().equals("1") ||
                fragment.promotionList.get(position).getStatus().equals("2") ||
                fragment.promotionList.get(position).getStatus().equals("9")) {
            // The url, from value "10", title and id come in the same order the else branch stores
            // as extras. The url is passed twice, once as the page and once as promotionUrl, and
            // the state comes last.
            CommonUtils.openPromotionPage(fragment.getActivity(),
                    fragment.promotionList.get(position).getPromotionUrl(),
                    "10",
                    fragment.promotionList.get(position).getTitle(),
                    fragment.promotionList.get(position).getPromotionId36(),
                    fragment.promotionList.get(position).getPromotionUrl(),
                    fragment.promotionList.get(position).getState());
        } else {
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("url", fragment.promotionList.get(position).getPromotionUrl());
            intent.putExtra("from", "10");
            intent.putExtra("title", fragment.promotionList.get(position).getTitle());
            intent.putExtra("promotionId36", fragment.promotionList.get(position).getPromotionId36());
            intent.putExtra("promotionUrl", fragment.promotionList.get(position).getPromotionUrl());
            // The item's state, not a link, is stored under the editUrl key, the same value the
            // other branch passes last.
            intent.putExtra("editUrl", fragment.promotionList.get(position).getState());
            intent.putExtra("join", fragment.promotionList.get(position).getJoin());
            // Started from the fragment itself and followed by the left-in animation. Only this
            // branch adds the join extra.
            fragment.startActivity(intent);
            fragment.startAnimLeftIn();
        }
    }


}
