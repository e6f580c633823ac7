/*
 * Binds SignUpBean.PromotionListBean rows through BaseRecyclerAdapter. onBindView wraps each
 * CommonViewHolder in a PromotionViewHolder, and onBindViewHolder casts and hands off to bindItem.
 * From the bean's status and isPay strings, bindItem works out each row's state colour, cause
 * area, action labels and visible buttons. It also loads the poster into two image views and
 * attaches one small listener object per clickable area. On click, each of those listener classes
 * passes its stored position, and sometimes the bean and holder views, to one of six callback
 * fields filled by the setters.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.SignUpBean;
import com.belnevex.pro.hudongba.utils.GlideImageTransform;

import app.api.config.ApiConfig;

public class PromotionListAdapter extends BaseRecyclerAdapter {
    /**
     * The callback fields are package-private so the listener classes in this package can read
     * them at click time. Each stays null until its setter runs.
     */
    OnEditClickListener editListener;
    OnItemActionListener itemActionListener;
    OnPositionClickListener positionListener; //推广
    OnInfoClickListener infoListener; //管理
    OnImageClickListener imageListener;
    OnPromotionClickListener promotionListener;

    @Override
    protected ItemHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object data) {
        // The casts assume holders come from createViewHolder and data items are
        // PromotionListBean; any other item type throws ClassCastException.
        bindItem((PromotionViewHolder) holder, position, (SignUpBean.PromotionListBean) data);
    }

    public PromotionListAdapter(Context context) {
        super(context);
    }

    protected PromotionViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new PromotionViewHolder(viewHolder);
    }

    protected void bindItem(final PromotionViewHolder holder, final int position, final SignUpBean.PromotionListBean promotionListBean) {
        //设置item的数据
        holder.stateView.setText(promotionListBean.getStatusText());
        // The cause text is cleared first because a recycled holder may still show an earlier
        // row's cause. Only status "2" fills it again.
        holder.causeView.setText("");
        // Status "2" shows the cause text and icon, colours the state with theme_color_12, and
        // makes the cause area clickable. For example, a bean with status "2" gets a tappable
        // cause row, while one with "4" does not. getStatus must be non-null here.
        if (promotionListBean.getStatus().equals("2")) {
            holder.causeView.setText(promotionListBean.getCause());
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.theme_color_12));
            holder.causeImageView.setVisibility(View.VISIBLE);
            holder.causeLayout.setClickable(true);
            holder.causeLayout.setOnClickListener(new PromotionImageClickListener(this, position, holder, promotionListBean));
        } else if (promotionListBean.getStatus().equals("4") || promotionListBean.getStatus().equals("7")) {
            holder.causeLayout.setClickable(false);
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.theme_color_3));
            holder.causeImageView.setVisibility(View.GONE);
        } else {
            holder.causeLayout.setClickable(false);
            holder.stateView.setTextColor(mContext.getResources().getColor(R.color.color_aaa));
            holder.causeImageView.setVisibility(View.GONE);
        }
        // The same poster URL goes to two views. The small one loads through GlideImageLoader2
        // with face_default_liebiao, and the large one through Glide with GlideImageTransform
        // applied.
        GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + promotionListBean.getPosterImage(), R.drawable.face_default_liebiao, holder.picSmallView);
        Glide.with(mContext).load(ApiConfig.imageBaseUrl + promotionListBean.getPosterImage())
                .transform(new GlideImageTransform(mContext)).into(holder.picView);
        holder.contentView.setText(promotionListBean.getTitle());
        holder.seeCountView.setText(promotionListBean.getHits());
        holder.joinCountView.setText(promotionListBean.getJoin());
        holder.timeView.setText(promotionListBean.getDate());

        // Both listeners are attached even when status "1" hides their layouts just below.
        holder.shareLayout.setOnClickListener(new EditClickListener(this, position, promotionListBean));
        holder.manageLayout.setOnClickListener(new InfoClickListener(this, position, holder, promotionListBean));
        // Status "1" hides the share and manage areas and gives the generalize and apply buttons
        // their status-1 labels. Every other status restores visibility and the default labels,
        // which matters when a holder is recycled from a status "1" row.
        if (promotionListBean.getStatus().equals("1")) {
            holder.shareLayout.setVisibility(View.GONE);
            holder.manageLayout.setVisibility(View.GONE);
            holder.generalizeView.setText("编辑");
            holder.applyView.setText("删除");
        } else {
            holder.manageLayout.setVisibility(View.VISIBLE);
            holder.shareLayout.setVisibility(View.VISIBLE);
            holder.generalizeView.setText("推广");
            holder.applyView.setText("报名");
        }

        // The generalize button is hidden only when the status is not "1" and isPay is "0". For
        // example, status "3" with isPay "0" hides it, and status "1" with isPay "0" shows it.
        // Because of the short-circuit, getIsPay is read only when the status is not "1".
        if ((!promotionListBean.getStatus().equals("1")) && promotionListBean.getIsPay().equals("0")) {
            holder.generalizeLayout.setVisibility(View.GONE);
        } else {
            holder.generalizeLayout.setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on every bind so each captures the current position. The apply and
        // generalize listeners pass only that position, not the bean.
        holder.picView.setOnClickListener(new PromotionDetailClickListener(this, position, promotionListBean));
        holder.applyLayout.setOnClickListener(new CancelClickListener(this, position));
        holder.generalizeLayout.setOnClickListener(new PositionClickListener(this, position));
    }

    /**
     * The setters can run after rows are bound, because the listener objects read these fields
     * only when a click fires.
     */
    public void setEditListener(OnEditClickListener listener) {
        editListener = listener;
    }

    public void setItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setPositionListener(OnPositionClickListener listener) {
        positionListener = listener;
    }

    public void setInfoListener(OnInfoClickListener listener) {
        infoListener = listener;
    }

    public void setImageListener(OnImageClickListener listener) {
        imageListener = listener;
    }

    public void setPromotionListener(OnPromotionClickListener listener) {
        promotionListener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.my_marketing_listview_item;
    }

    public interface OnEditClickListener {
        void onClick(View view, int position, SignUpBean.PromotionListBean bean);
    }

    public interface OnItemActionListener {
        void onClick(View view, int position);
    }

    public interface OnPositionClickListener {
        void onClick(View view, int position);
    }

    /**
     * The handler receives the clicked row's state, apply and generalize text views, so it can
     * relabel that row without a rebind.
     */
    public interface OnInfoClickListener {
        void onClick(View view, int position, TextView stateView, TextView applyView, TextView generalizeView, SignUpBean.PromotionListBean bean);
    }

    public interface OnImageClickListener {
        void onClick(View view, int position, ImageView causeImageView, LinearLayout parentLayout, SignUpBean.PromotionListBean bean);
    }

    public interface OnPromotionClickListener {
        void onClick(View view, int position, SignUpBean.PromotionListBean bean);
    }

    /**
     * Each child view is resolved once per holder through CommonViewHolder.getView, so bindItem
     * only assigns values.
     */
    public class PromotionViewHolder extends ItemHolder {
        TextView contentView;
        TextView generalizeView;
        TextView applyView;
        TextView stateView;
        TextView timeView;
        TextView seeCountView;
        TextView joinCountView;
        ImageView picView;
        ImageView picSmallView;
        ImageView causeImageView;
        ImageView partyTypeView;
        LinearLayout parentLayout;
        TextView causeView;
        LinearLayout causeLayout;
        RelativeLayout manageLayout; //管理
        RelativeLayout shareLayout;
        RelativeLayout generalizeLayout; //推广
        RelativeLayout applyLayout;

        public PromotionViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);

            contentView = (TextView) viewHolder.getView(R.id.text_content);
            generalizeView = (TextView) viewHolder.getView(R.id.text_generalize);
            applyView = (TextView) viewHolder.getView(R.id.text_apply);
            stateView = (TextView) viewHolder.getView(R.id.text_state);
            timeView = (TextView) viewHolder.getView(R.id.text_time);
            seeCountView = (TextView) viewHolder.getView(R.id.many_people_see);
            joinCountView = (TextView) viewHolder.getView(R.id.many_people_join);
            picView = (ImageView) viewHolder.getView(R.id.image_pic);
            picSmallView = (ImageView) viewHolder.getView(R.id.image_pic2);
            causeImageView = (ImageView) viewHolder.getView(R.id.cause_image);
            parentLayout = (LinearLayout) viewHolder.getView(R.id.parent_view);
            causeView = (TextView) viewHolder.getView(R.id.dialog_cause);
            causeLayout = (LinearLayout) viewHolder.getView(R.id.ll_cause);
            manageLayout = (RelativeLayout) viewHolder.getView(R.id.manage_layout);
            shareLayout = (RelativeLayout) viewHolder.getView(R.id.share_layout);
            generalizeLayout = (RelativeLayout) viewHolder.getView(R.id.generalize_layout);
            applyLayout = (RelativeLayout) viewHolder.getView(R.id.apply_layout);
            partyTypeView = (ImageView) viewHolder.getView(R.id.iv_party_type);
        }
    }
}
