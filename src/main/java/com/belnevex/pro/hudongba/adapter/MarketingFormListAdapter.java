/*
 * Binds LuckDrawBean.PromotionListBean items into rows of the my_marketing_form_listview_item
 * layout for a list built on BaseRecyclerAdapter. The base class calls onBindView to wrap each
 * row's CommonViewHolder in a FormViewHolder, and then calls onBindViewHolder, which casts the
 * holder and data and hands them to bindItem. bindItem fills in text and images and, on every
 * bind, attaches new small listener objects to the row's tappable areas. Each listener only
 * forwards the tap to one of six callback fields, which the hosting screen sets through the
 * setters. The adapter does nothing else when a row is tapped.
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

public class MarketingFormListAdapter extends BaseRecyclerAdapter {

    boolean enabled = false;

    /**
     * Receives taps on the apply area through FormPrimaryClickListener and is set with
     * setPrimaryListener.
     */
    PrimaryClickListener primaryListener;

    /**
     * Receives taps on the generalize area through FormSecondaryClickListener.
     */
    SecondaryClickListener secondaryListener;

    /**
     * Receives taps on the manage area, along with the row's three text views.
     */
    StatusButtonListener statusButtonListener;

    /**
     * Receives taps on the poster image through FormPromotionClickListener.
     */
    PromotionListener promotionListener;

    /**
     * Receives taps on the cause area, which bindItem wires up and makes clickable only for status
     * "2".
     */
    ImageClickListener imageListener;

    /**
     * Receives taps on the share area through FormItemClickListener.
     */
    ItemListener itemListener;


    /**
     * Holds the row's subviews, each looked up by id when the holder is built, so bindItem can set
     * them directly; every cast must match the widget type in the row layout.
     */
    public class FormViewHolder extends ItemHolder{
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
        TextView categoryText;
        ImageView partyTypeImage;

        public FormViewHolder(CommonViewHolder viewHolder) {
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
            categoryText = (TextView) viewHolder.getView(R.id.tv_category);
            partyTypeImage = (ImageView) viewHolder.getView(R.id.iv_party_type);
        }
    }

    /**
     * BaseRecyclerAdapter calls this to wrap a row, and it delegates to createHolder so a subclass
     * can supply its own FormViewHolder.
     */
    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder itemHolder, int i, Object data) {
        bindItem(((FormViewHolder) itemHolder), i,((LuckDrawBean.PromotionListBean) data));
    }

    public MarketingFormListAdapter(Context context) {
        super(context);
    }


    protected FormViewHolder createHolder(CommonViewHolder commonViewHolder) {
        return new FormViewHolder(commonViewHolder);
    }

    /**
     * Every listener is created anew on each bind, so a recycled row reports the position and item
     * it was bound to most recently.
     */
    protected void bindItem(final FormViewHolder holder, final int position, final LuckDrawBean.PromotionListBean item) {
        //状态
        holder.stateText.setText(item.getStatusText());
        // getStatus() is compared as a String, so it must be non-null. Status "2" shows the cause
        // text and image, uses the ff2100 background and wires the cause area to imageListener;
        // "4" or "6" uses ff6c00; anything else uses cdcdcd. For example, "6" hides the cause
        // image and makes the cause area unclickable.
        if (item.getStatus().equals("2")) {
            holder.causeText.setText(item.getCause());
            // Each branch sets the state background, cause image visibility and cause
            // clickability, so a recycled row does not carry those over from an earlier item.
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_ff2100_shape_12r);
            holder.causeImage.setVisibility(View.VISIBLE);
            holder.causeLayout.setClickable(true);
            holder.causeLayout.setOnClickListener(new FormCauseImageClickListener(this, position, holder, item));
        } else if(item.getStatus().equals("4") || item.getStatus().equals("6")){
            holder.causeImage.setVisibility(View.GONE);
            holder.causeLayout.setClickable(false);
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_ff6c00_shape_12r);
        }else{
            holder.causeLayout.setClickable(false);
            holder.stateText.setBackgroundResource(R.drawable.bg_rightbottom_cdcdcd_shape_12r);
            holder.causeImage.setVisibility(View.GONE);
        }
        //活动封面
        GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item.getPosterImage(), R.drawable.face_default_liebiao, holder.posterImage2);
        // The same poster URL (imageBaseUrl plus the item's poster path) loads into two views:
        // posterImage2 through GlideImageLoader2 with a default placeholder, and posterImage
        // through Glide with GlideImageTransform applied.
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
        holder.shareLayout.setOnClickListener(new FormItemClickListener(this, position, item));
        //管理
        holder.manageLayout.setOnClickListener(new FormStatusButtonClickListener(this, position, holder, item));
        // Status "1" shows the generalize text, hides share and manage, and labels the apply and
        // generalize buttons delete and edit. Any other status hides the generalize text, shows
        // share and manage, and labels them sign up and promote. The share and manage listeners
        // above are attached either way, even when those areas are hidden.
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
        // The apply and generalize listeners carry only the position, while the poster listener
        // also carries the item.
        holder.posterImage.setOnClickListener(new FormPromotionClickListener(this, position, item));
        holder.applyLayout.setOnClickListener(new FormPrimaryClickListener(this, position));
        holder.generalizeLayout.setOnClickListener(new FormSecondaryClickListener(this, position));
        // Every row gets the form label icon, whatever its status.
        holder.partyTypeImage.setImageResource(R.drawable.icon_label_form);
    }


    @Override
    protected int setLayoutId() {
        // Layout id handed to BaseRecyclerAdapter for each row; it must contain every id that
        // FormViewHolder looks up.
        return R.layout.my_marketing_form_listview_item;
    }



    /**
     * The setters only store callbacks, which the listeners read at tap time, so they can be set
     * or replaced after rows are bound but must be set before the matching area is tapped.
     */
    public void setPrimaryListener(PrimaryClickListener primaryListener) {
        this.primaryListener = primaryListener;
    }

    public void setSecondaryListener(SecondaryClickListener secondaryListener) {
        this.secondaryListener = secondaryListener;
    }

    public void setStatusButtonListener(StatusButtonListener statusButtonListener) {
        this.statusButtonListener = statusButtonListener;
    }

    public void setPromotionListener(PromotionListener promotionListener) {
        this.promotionListener = promotionListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageListener = imageClickListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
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
     * Receives the row's state, apply and generalize text views so the handler can update the
     * labels in place, plus the bean.
     */
    public interface StatusButtonListener {
        void onClick(View v, int position, TextView stateText, TextView applyText, TextView generalizeText, LuckDrawBean.PromotionListBean item);
    }

    public interface PromotionListener {
        void onClick(View v, int position, LuckDrawBean.PromotionListBean item);
    }

    public interface ItemListener {
        void onClick(View v, int position, LuckDrawBean.PromotionListBean item);
    }

    /**
     * Receives the tapped row's cause image and parent layout in addition to its bean.
     */
    public interface ImageClickListener {
        void onClick(View v, int position, ImageView causeImage, LinearLayout parentLayout, LuckDrawBean.PromotionListBean item);
    }
}
