/*
 * Places a dialog showing the promotion's cause at the tapped image's on-screen top, scrolling the
 * list first when space below runs short.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnevex.pro.hudongba.adapter.PromotionListAdapter;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.DialogUtils;

class ShowCauseListener implements PromotionListAdapter.OnImageClickListener {
    final SignUpFragment owner;

    ShowCauseListener(SignUpFragment envHost) {
        this.owner = envHost;
    }

    @Override
    public void onClick(View view, int position, ImageView img, LinearLayout layer, SignUpBean.PromotionListBean promotionListBean) {
        Rect outer = new Rect();
        img.getGlobalVisibleRect(outer);
        Rect inner = new Rect();
        layer.getHitRect(inner);
        int decorHeight = owner.getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The room left is the display height minus the image top minus 80; if that is below the
        // layer's height h, the list scrolls by h and the dialog is placed h higher. For example,
        // with display 1920, top 1700 and h 300, the room is 140 < 300, so the list scrolls 300
        // and the dialog sits at 1400. With top 1000 the room is 840, so the dialog stays at 1000.
        if (decorHeight - outer.top - 80 < (inner.bottom - inner.top)) {
            owner.recyclerView.smoothScrollBy(0, (inner.bottom - inner.top));
            DialogUtils.showCauseDialog(owner.getActivity(), outer.top - (inner.bottom - inner.top), promotionListBean.getCause());
        } else {
            DialogUtils.showCauseDialog(owner.getActivity(), outer.top, promotionListBean.getCause());
        }
    }
}
