/*
 * Binds the user's trips for today into RecyclerView cards. bindItem numbers each card and sizes
 * the top image from the screen width, hiding it when there is no image URL. It also sets the
 * title, start date, location and action button according to party_type. Two debounced click
 * listeners close over the entity bound at that moment. The top area opens the entry's web page.
 * The action button opens a voice live classroom or room, or starts PartyJoinDetailsActivity for
 * the ticket.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.TripEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.TabTourActivity;
import com.belnevex.hdb.activity.chat.netease.neteaseutil.NetEaseLoginUtil;
import com.belnevex.hdb.activity.mine.PartyJoinDetailsActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class TripListAdapter extends BaseRecyclerAdapter<TripEntity, BaseRecyclerAdapter.ItemHolder> {

    public TripListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_trip_single_list_item;
    }

    @Override
    protected TripViewHolder onBindView(CommonViewHolder viewHolder) {
        return createViewHolder(viewHolder);
    }

    protected TripViewHolder createViewHolder(CommonViewHolder viewHolder) {
        return new TripViewHolder(viewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, TripEntity data) {
        bindItem((TripViewHolder) holder, position, data);
    }

    protected void bindItem(TripViewHolder holder, int position, TripEntity entity) {
        // A lone trip gets the plain label. With several trips the label carries a 1-based index,
        // so the third card shows the label followed by 3.
        if (list.size() == 1) {
            holder.sortNumberView.setText("今日行程");
        } else if (list.size() > 1) {
            holder.sortNumberView.setText("今日行程" + (position + 1));
        }
        //动态设置顶部图片宽高
        int widthPixels = CommonUtils.getScreenSize()[0];
        ViewGroup.LayoutParams layoutParams = holder.infoImage.getLayoutParams();
        layoutParams.width = widthPixels;
        // The height is 7/12 of the width, with the multiplication done first. A 1080 px screen
        // gives 1080 * 7 / 12 = 630 px.
        layoutParams.height = widthPixels * 7 / 12;
        holder.infoImage.setLayoutParams(layoutParams);

        // Visibility is set both ways because a recycled row may have been hidden for an earlier
        // entry.
        if (StringUtils.isBlank(entity.info_image_url)) {
            holder.infoImage.setVisibility(View.GONE);
        } else {
            holder.infoImage.setVisibility(View.VISIBLE);
            GlideImageLoader2.loadImage(mContext, entity.info_image_url, R.drawable.face_default_ad, holder.infoImage);
        }
        CommonUtils.setTitleWithIcons(mContext, holder.titleView, entity.iconList, entity.info_title);

        holder.startDateView.setText(entity.info_start_date);
        // Voice live entries swap the location for a tag and label the button by role: the
        // publisher enters the classroom, and anyone else enters the live room.
        if ("voiceLive".equals(entity.party_type)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);
            if (ConfigUtils.isCurrentUser(entity.publishUserId36)) {
                holder.ticketView.setText("进入课堂");
            } else {
                holder.ticketView.setText("进入直播间");
            }
        } else {
            // Background, color and text are reset here because a recycled row may still carry
            // what showVoiceLiveTag applied.
            holder.ticketView.setText("查看电子票");
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.locationView.setText(entity.info_location);
        }

        holder.topLayout.setOnClickListener(new DebouncedClickListener(view -> openInfoUrl(entity, view)));

        holder.ticketView.setOnClickListener(new DebouncedClickListener(view -> onEnterClicked(entity, view)));
    }

    private void openInfoUrl(TripEntity entity, View view) {
        // The event is logged even when info_url is empty and nothing opens.
        StatisticsUtils.onEvent("trip_today_web");
        if (CommonUtils.isEmpty(entity.info_url)) {
            return;
        }
        CommonUtils.openUrl(mContext, entity.info_url, "");
    }

    private void onEnterClicked(TripEntity entity, View view) {
        // Uses the same branches as the button label, so the action always matches the text shown.
        if ("voiceLive".equals(entity.party_type)) {
            if (ConfigUtils.isCurrentUser(entity.publishUserId36)) {
                ConfigUtils.openClassroom(mContext, entity.info_Id36);
            } else {
                // Casts mContext to TabTourActivity, so this path needs the adapter to have been
                // built with that activity as its context.
                NetEaseLoginUtil.getToken((TabTourActivity) mContext, entity.info_Id36, "TabTourActivity");
            }

        } else {
            StatisticsUtils.onEvent("trip_today_voucher");
            Intent intent = new Intent(mContext, PartyJoinDetailsActivity.class);
            // Passes the entity's ids, party type and order number, with infoType fixed to party.
            intent.putExtra("infoId", entity.info_id);
            intent.putExtra("infoType", "party");
            intent.putExtra("infoId36", entity.info_Id36);
            intent.putExtra("party_type", entity.party_type);
            intent.putExtra("payOrderNum", entity.orderHeadId);
            mContext.startActivity(intent);
        }
    }

    class TripViewHolder extends BaseRecyclerAdapter.ItemHolder {

        LinearLayout topLayout;
        ImageView infoImage; //活动广告图片
        TextView titleView;//行程标题
        TextView startDateView;//开始时间
        TextView locationView; //活动地址
        TextView ticketView;//显示电子票按钮
        TextView sortNumberView;//序列

        public TripViewHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            topLayout = (LinearLayout) viewHolder.getView(R.id.layout_top);
            infoImage = (ImageView) viewHolder.getView(R.id.iv_info_image);
            titleView = (TextView) viewHolder.getView(R.id.tv_info_title);
            startDateView = (TextView) viewHolder.getView(R.id.info_start_date);
            locationView = (TextView) viewHolder.getView(R.id.info_location);
            ticketView = (TextView) viewHolder.getView(R.id.tv_show_ticket);
            sortNumberView = (TextView) viewHolder.getView(R.id.tv_sort_number);
        }
    }

}
