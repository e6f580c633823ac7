/*
 * Binds LuckDrawBean.PromotionListBean items into my_marketing_listview_item rows marked with the
 * group label icon. onBindView builds a MarketingViewHolder that caches the row views, and
 * onBindViewHolder casts each item and passes it to fillItem. fillItem sets texts, images, status
 * styling and which action areas show. Taps leave through five listener classes in this package,
 * for share, manage, apply, generalize and cause. Each is made per bind with this adapter and the
 * position, and reads its callback field only when tapped. No poster tap is wired here.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.config.ApiConfig;
import com.bumptech.glide.Glide;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.LuckDrawBean;
import com.belnevex.pro.hudongba.utils.GlideImageTransform;

/**
 * 推广
 */

public class MarketingListAdapter3 extends BaseRecyclerAdapter {

    boolean selectMode = false;
    /**
     * These fields are package-private so the five listener classes can read them at tap time.
     * Each stays null until its setter runs.
     */
    ShareCallback shareCallback;
    ApplyCallback applyCallback;
    GeneralizeCallback generalizeCallback;
    CauseCallback causeCallback;
    TextActionCallback textActionCallback;

    @Override
    protected ItemHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder itemHolder, int position, Object item) {
        // Items must be LuckDrawBean.PromotionListBean and holders must be MarketingViewHolder, or
        // these casts throw ClassCastException.
        fillItem((MarketingViewHolder) itemHolder, position, (LuckDrawBean.PromotionListBean) item);
    }

    public MarketingListAdapter3(Context context) {
        super(context);
    }

    /**
     * Caches each row view by id once. The ids come from the layout shared with
     * LotteryListAdapter.
     */
    public class MarketingViewHolder extends ItemHolder {

        TextView titleView;
        ImageView posterView;
        ImageView thumbView;
        TextView generalizeView;
        TextView applyView;
        TextView stateView;
        TextView seeCountView;
        TextView timeView;
        TextView joinCountView;
        ImageView causeImage;
        LinearLayout parentLayout;
        TextView causeText;
        LinearLayout causeLayout;
        RelativeLayout manageLayout;
        RelativeLayout shareLayout;
        RelativeLayout generalizeLayout;
        RelativeLayout applyLayout;
        ImageView partyTypeIcon;

        public MarketingViewHolder(CommonViewHolder holder) {
            super(holder);

            titleView = (TextView) holder.getView(R.id.text_content);

            generalizeView = (TextView) holder.getView(R.id.text_generalize);
            applyView = (TextView) holder.getView(R.id.text_apply);
            stateView = (TextView) holder.getView(R.id.text_state);

            timeView = (TextView) holder
                    .getView(R.id.text_time);
            seeCountView = (TextView) holder.getView(R.id.many_people_see);
            joinCountView = (TextView) holder.getView(R.id.many_people_join);
            posterView = (ImageView) holder.getView(R.id.image_pic);
            thumbView = (ImageView) holder.getView(R.id.image_pic2);
            causeImage = (ImageView) holder.getView(R.id.cause_image);
            parentLayout = (LinearLayout) holder.getView(R.id.parent_view);
            causeText = (TextView) holder.getView(R.id.dialog_cause);
            causeLayout = (LinearLayout) holder.getView(R.id.ll_cause);
            manageLayout = (RelativeLayout) holder.getView(R.id.manage_layout);
            shareLayout = (RelativeLayout) holder.getView(R.id.share_layout);
            generalizeLayout = (RelativeLayout) holder.getView(R.id.generalize_layout);
            applyLayout = (RelativeLayout) holder.getView(R.id.apply_layout);
            partyTypeIcon = (ImageView) holder.getView(R.id.iv_party_type);
        }
    }

    /**
     * A replacement holder must still extend MarketingViewHolder, because onBindViewHolder casts
     * to it.
     */
    protected MarketingViewHolder createViewHolder(CommonViewHolder holder) {
        return new MarketingViewHolder(holder);
    }

    /**
     * Both outcomes of each status test set the same properties, so a holder bound again shows
     * nothing from its previous item's status. getStatus() must be non-null.
     */
    protected void fillItem(final MarketingViewHolder holder, final int position, final LuckDrawBean.PromotionListBean item) {
        holder.stateView.setText(item.getStatusText());
        // Status "2" shows the cause text and icon and routes taps on the cause area to
        // causeCallback. "4", "6" and "7" share bg_rightbottom_ff6c00_shape_12r. Anything else,
        // for example "8", gets bg_rightbottom_cdcdcd_shape_12r with the icon hidden.
        if (item.getStatus().equals("2")) {
            holder.causeText.setText(item.getCause());
            holder.stateView.setBackgroundResource(R.drawable.bg_rightbottom_ff2100_shape_12r);
            holder.causeImage.setVisibility(View.VISIBLE);
            holder.causeLayout.setClickable(true);
            holder.causeLayout.setOnClickListener(new MarketingCauseClickListener(this, position, holder, item));
        } else if (item.getStatus().equals("4") || item.getStatus().equals("6") || item.getStatus().equals("7")) {
            // Clearing clickable matters on a rebind. A MarketingCauseClickListener set during an
            // earlier status "2" bind stays on the view, and a view that is not clickable does not
            // fire it on a tap.
            holder.causeLayout.setClickable(false);
            holder.causeImage.setVisibility(View.GONE);
            holder.stateView.setBackgroundResource(R.drawable.bg_rightbottom_ff6c00_shape_12r);
        } else {
            holder.causeLayout.setClickable(false);
            holder.stateView.setBackgroundResource(R.drawable.bg_rightbottom_cdcdcd_shape_12r);
            holder.causeImage.setVisibility(View.GONE);
        }

        // Both images use the same URL, built from imageBaseUrl plus the item's poster path. The
        // thumbnail gets a default placeholder, and the poster goes through GlideImageTransform.
        GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item.getPosterImage(), R.drawable.face_default_liebiao, holder.thumbView);
        Glide.with(mContext).
                load(ApiConfig.imageBaseUrl + item.getPosterImage())
                .transform(new GlideImageTransform(mContext))
                .into(holder.posterView);
        holder.titleView.setText(item.getTitle());
        holder.seeCountView.setText(item.getHits());
        holder.joinCountView.setText(item.getJoin());
        holder.timeView.setText(item.getDate());
        // The share and manage listeners are recreated on each bind, so their position and item
        // follow the latest bind. The manage listener reads the holder's text views when tapped.
        holder.shareLayout.setOnClickListener(new ShareClickListener(this, position, item));
        holder.manageLayout.setOnClickListener(new ActionClickListener(this, position, holder, item));

        // Status "1" shows the generalize label as "编辑", labels apply "删除", and hides the share
        // and manage areas. Any other status hides the generalize label, shows both areas and sets
        // "推广" and "报名".
        if (item.getStatus().equals("1")) {
            holder.generalizeView.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.GONE);
            holder.manageLayout.setVisibility(View.GONE);
            holder.applyView.setText("删除");
            holder.generalizeView.setText("编辑");
        } else {
            holder.generalizeView.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.manageLayout.setVisibility(View.VISIBLE);
            holder.generalizeView.setText("推广");
            holder.applyView.setText("报名");
        }
        // The apply and generalize listeners carry only the position and are attached for every
        // status.
        holder.applyLayout.setOnClickListener(new ApplyClickListener(this, position));
        holder.generalizeLayout.setOnClickListener(new GeneralizeClickListener(this, position));

        // Every row here gets the group label icon, whatever its status.
        holder.partyTypeIcon.setImageResource(R.drawable.icon_label_group);
    }

    /**
     * Setters only store the callback. Since the listeners read the field when tapped, a callback
     * set after rows are bound still reaches them.
     */
    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void setApplyCallback(ApplyCallback applyCallback) {
        this.applyCallback = applyCallback;
    }

    public void setGeneralizeCallback(GeneralizeCallback generalizeCallback) {
        this.generalizeCallback = generalizeCallback;
    }

    public void setTextActionCallback(TextActionCallback textActionCallback) {
        this.textActionCallback = textActionCallback;
    }

    public void setCauseCallback(CauseCallback causeCallback) {
        this.causeCallback = causeCallback;
    }

    @Override
    protected int setLayoutId() {
        // Uses the same row layout as LotteryListAdapter.
        return R.layout.my_marketing_listview_item;
    }

    /**
     * Share callbacks get the item itself, while apply and generalize callbacks get only the
     * position.
     */
    public interface ShareCallback {
        void onClick(View view, int position, LuckDrawBean.PromotionListBean item);
    }

    public interface ApplyCallback {
        void onClick(View view, int position);
    }

    public interface GeneralizeCallback {
        void onClick(View view, int position);
    }

    /**
     * Receives the row's state, apply and generalize text views, so the handler can update those
     * labels without a rebind.
     */
    public interface TextActionCallback {
        void onClick(View view, int position, TextView stateView, TextView applyView, TextView generalizeView, LuckDrawBean.PromotionListBean bean);
    }

    /**
     * Receives the cause icon and the row's parent_view layout along with the item.
     */
    public interface CauseCallback {
        void onClick(View view, int position, ImageView causeImage, LinearLayout parentView, LuckDrawBean.PromotionListBean bean);
    }
}
