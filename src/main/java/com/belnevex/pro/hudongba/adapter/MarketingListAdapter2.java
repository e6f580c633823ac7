/*
 * Binds LuckDrawBean.PromotionListBean items into my_marketing_listview_item rows for a
 * BaseRecyclerAdapter list. The base class gets a MarketingViewHolder through onBindView and
 * createHolder, then calls onBindViewHolder, which casts the holder and data and delegates to
 * bindItem. bindItem fills in each row and attaches fresh listener objects. Five of the row's
 * areas forward taps to callbacks that the hosting screen registers through setters. The sign-up
 * data and distribution areas start activities directly from mContext, so the adapter needs an
 * Activity context.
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

public class MarketingListAdapter2 extends BaseRecyclerAdapter {

    boolean enabled = false;

    /**
     * Receives taps on the apply area through MarketingPrimaryClickListener; its setter is
     * setItemClickListener.
     */
    PrimaryClickListener itemClickListener;

    /**
     * Receives taps on the generalize area through MarketingSecondaryClickListener.
     */
    SecondaryClickListener secondaryClickListener;

    /**
     * Receives taps on the manage area, along with the row's state, apply and generalize text
     * views.
     */
    StatusButtonListener statusButtonListener;

    /**
     * Receives taps on the share area through PromotionClickListener.
     */
    PromotionListener promotionListener;

    /**
     * Receives taps on the cause area, which is wired up only for status "2".
     */
    ImageClickListener imageListener;

    /**
     * Holds the row's subviews, each looked up by id when the holder is built, including the two
     * type layouts and the sign-up and distribution areas; every cast must match the widget type
     * in the row layout.
     */
    public class MarketingViewHolder extends ItemHolder{
        TextView titleText;
        TextView generalizeText;
        TextView applyText;
        TextView stateText;
        TextView timeText;
        TextView seeCountText;
        TextView joinCountText;
        ImageView posterImage;
        ImageView posterImage2;
        ImageView causeImage;
        LinearLayout parentLayout;
        TextView causeText;
        LinearLayout causeLayout;
        RelativeLayout manageLayout;
        RelativeLayout shareLayout;
        RelativeLayout generalizeLayout;
        RelativeLayout applyLayout;
        ImageView partyTypeImage;
        LinearLayout typeLayout1;
        LinearLayout typeLayout2;
        RelativeLayout signUpLayout;
        RelativeLayout distributionLayout;

        public MarketingViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            titleText = (TextView) viewHolder.getView(R.id.text_content);
            generalizeText = (TextView) viewHolder.getView(R.id.text_generalize);
            applyText = (TextView) viewHolder.getView(R.id.text_apply);
            stateText = (TextView) viewHolder.getView(R.id.text_state);
            timeText = (TextView) viewHolder.getView(R.id.text_time);
            seeCountText = (TextView) viewHolder.getView(R.id.many_people_see);
            joinCountText = (TextView) viewHolder.getView(R.id.many_people_join);
            posterImage = (ImageView) viewHolder.getView(R.id.image_pic);
            posterImage2 = (ImageView) viewHolder.getView(R.id.image_pic2);
            causeImage = (ImageView) viewHolder.getView(R.id.cause_image);
            parentLayout = (LinearLayout) viewHolder.getView(R.id.parent_view);
            causeText = (TextView) viewHolder.getView(R.id.dialog_cause);
            causeLayout = (LinearLayout) viewHolder.getView(R.id.ll_cause);
            manageLayout = (RelativeLayout) viewHolder.getView(R.id.manage_layout);
            shareLayout = (RelativeLayout) viewHolder.getView(R.id.share_layout);
            generalizeLayout = (RelativeLayout) viewHolder.getView(R.id.generalize_layout);
            applyLayout = (RelativeLayout) viewHolder.getView(R.id.apply_layout);
            partyTypeImage = (ImageView) viewHolder.getView(R.id.iv_party_type);
            typeLayout1 = (LinearLayout) viewHolder.getView(R.id.ll_type_1);
            typeLayout2 = (LinearLayout) viewHolder.getView(R.id.ll_type_2);
            signUpLayout = (RelativeLayout) viewHolder.getView(R.id.sign_up_data_layout);
            distributionLayout = (RelativeLayout) viewHolder.getView(R.id.distribution_users_layout);
        }
    }

    /**
     * BaseRecyclerAdapter calls this to wrap a row, and it goes through createHolder so a subclass
     * can supply its own MarketingViewHolder.
     */
    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder itemHolder, int i, Object data) {
        bindItem(((MarketingViewHolder) itemHolder), i,((LuckDrawBean.PromotionListBean) data));
    }

    public MarketingListAdapter2(Context context) {
        super(context);
    }


    protected MarketingViewHolder createHolder(CommonViewHolder commonViewHolder) {
        return new MarketingViewHolder(commonViewHolder);
    }

    /**
     * A new listener is attached to each tappable area on every bind, so a recycled row always
     * reports the position and item it was bound to most recently.
     */
    protected void bindItem(final MarketingViewHolder holder, final int position, final LuckDrawBean.PromotionListBean item) {
        //状态
        holder.stateText.setText(item.getStatusText());
        // getStatus() must be non-null for these String comparisons. Status "2" shows the cause
        // text and image, uses the ff2100 background and wires the cause area to imageListener;
        // "4", "6" or "7" uses ff6c00; anything else uses cdcdcd. For example, "7" hides the cause
        // image and disables the cause area.
        if (item.getStatus().equals("2")) {
            holder.causeText.setText(item.getCause());
            // Each branch sets the background, cause image visibility and cause clickability, so a
            // recycled row does not keep them from a previous item.
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_ff2100_shape_12r);
            holder.causeImage.setVisibility(View.VISIBLE);
            holder.causeLayout.setClickable(true);
            holder.causeLayout.setOnClickListener(new CauseImageClickListener(this, position, holder, item));
        } else if(item.getStatus().equals("4") || item.getStatus().equals("6")  || item.getStatus().equals("7")){
            holder.causeLayout.setClickable(false);
            holder.causeImage.setVisibility(View.GONE);
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_ff6c00_shape_12r);
        }else{
            holder.causeLayout.setClickable(false);
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_cdcdcd_shape_12r);
            holder.causeImage.setVisibility(View.GONE);
        }
        //活动封面
        GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item.getPosterImage(), R.drawable.face_default_liebiao, holder.posterImage2);
        // The same poster URL (imageBaseUrl plus the item's poster path) loads into posterImage2
        // with a placeholder through GlideImageLoader2, and into posterImage through Glide with
        // GlideImageTransform.
        Glide.with(mContext).load(ApiConfig.imageBaseUrl + item.getPosterImage())
                .transform(new GlideImageTransform(mContext)).into(holder.posterImage);
        //title
        holder.titleText.setText(item.getTitle());
        //浏览量
        holder.seeCountText.setText(item.getHits());
        //报名量
        holder.joinCountText.setText(item.getJoin());
        //时间
        holder.timeText.setText(item.getDate());
        //分享
        holder.shareLayout.setOnClickListener(new PromotionClickListener(this, position, item));
        //管理
        holder.manageLayout.setOnClickListener(new StatusButtonClickListener(this, position, holder, item));
        // Status "1" shows the generalize text, hides share and manage, and labels the buttons
        // delete and edit. Other statuses hide the generalize text, show share and manage, and
        // label the buttons sign up and promote. Both branches set all three visibilities and both
        // labels.
        if (item.getStatus().equals("1")) {
            holder.generalizeText.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.GONE);
            holder.manageLayout.setVisibility(View.GONE);
            holder.applyText.setText("删除");
            holder.generalizeText.setText("编辑");
        } else {
            holder.generalizeText.setVisibility(View.GONE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.manageLayout.setVisibility(View.VISIBLE);
            holder.generalizeText.setText("推广");
            holder.applyText.setText("报名");
        }
        // The apply and generalize listeners pass only the position; their callbacks have to look
        // up the item.
        holder.applyLayout.setOnClickListener(new MarketingPrimaryClickListener(this, position));
        holder.generalizeLayout.setOnClickListener(new MarketingSecondaryClickListener(this, position));
        // Every row gets the fission label icon, with typeLayout1 hidden and typeLayout2 shown,
        // whatever its status.
        holder.partyTypeImage.setImageResource(R.drawable.icon_label_fission);
        holder.typeLayout1.setVisibility(View.GONE);
        holder.typeLayout2.setVisibility(View.VISIBLE);
        // The sign-up data and distribution areas skip the callbacks and open FissionDataActivity
        // and DistributionUsersDataActivity for this item.
        holder.signUpLayout.setOnClickListener(new FissionDataClickListener(this, item));
        holder.distributionLayout.setOnClickListener(new DistributionDataClickListener(this, item));
    }


    @Override
    protected int setLayoutId() {
        // Layout id handed to BaseRecyclerAdapter for each row; it must contain every id that
        // MarketingViewHolder looks up.
        return R.layout.my_marketing_listview_item;
    }


    /**
     * The setters only store callbacks, which the listeners read at tap time, so each must be set
     * before its area is tapped but can be replaced later without a rebind.
     */
    public void setPromotionListener(PromotionListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    public void setItemClickListener(PrimaryClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSecondaryClickListener(SecondaryClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }

    public void setStatusButtonListener(StatusButtonListener statusButtonListener) {
        this.statusButtonListener = statusButtonListener;
    }


    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageListener = imageClickListener;
    }

    /**
     * Callback for the apply area, which receives only the row index.
     */
    public interface PrimaryClickListener {
        void onClick(View v, int position);
    }

    public interface SecondaryClickListener {
        void onClick(View v, int position);
    }

    /**
     * Receives the row's text views so the handler can relabel the row in place, plus the bean.
     */
    public interface StatusButtonListener {
        void onClick(View v, int position, TextView stateText, TextView applyText, TextView generalizeText, LuckDrawBean.PromotionListBean item);
    }

    public interface PromotionListener {
        void onClick(View v, int position, LuckDrawBean.PromotionListBean item);
    }

    /**
     * Receives the tapped row's cause image and parent layout in addition to its bean.
     */
    public interface ImageClickListener {
        void onClick(View v, int position, ImageView causeImage, LinearLayout parentLayout, LuckDrawBean.PromotionListBean item);
    }
}
