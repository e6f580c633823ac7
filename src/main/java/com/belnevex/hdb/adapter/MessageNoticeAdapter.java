package com.belnevex.hdb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.MessageNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.MainBadgeView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

/**
 *  新消息提醒 适配器
 */
public class MessageNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MessageNoticeListEntity> messages;
    public OnItemClickListener itemClickListener;

    /**
     * The list is kept by reference. A null list is allowed and shows no rows.
     */
    public MessageNoticeAdapter(Context context, List<MessageNoticeListEntity> messages) {
        this.context = context;
        this.messages = messages;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.message_all_item, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(v);
        // The click listener is attached once per created holder, not on every bind. It reads the
        // holder's position at click time, so it stays right after rebinding.
        v.setOnClickListener(new MessageClickListener(this,viewHolder));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((MessageViewHolder) viewHolder).typeView.setText(messages.get(position).groupName);
        ((MessageViewHolder) viewHolder).timeView.setText(messages.get(position).groupDate);
        // A new MainBadgeView is created on every bind and targeted at the icon view.
        MainBadgeView badgeView = new MainBadgeView(context);
        badgeView.setTargetView(((MessageViewHolder) viewHolder).iconView);
        badgeView.setBadgeMargin(0, 0, 0, 13);

        // A null or empty groupContent shows the placeholder "暂无消息" instead.
        if(CommonUtils.isNotEmpty(messages.get(position).groupContent)){
            ((MessageViewHolder) viewHolder).contentView.setText(messages.get(position).groupContent);
        }else{
            ((MessageViewHolder) viewHolder).contentView.setText("暂无消息");
        }
        GlideImageLoader2.loadImage(context, messages.get(position).groupIcon,R.drawable.face_default_ad ,((MessageViewHolder) viewHolder).iconView);
        // The count area appears only for groupRedDot above zero. Zero or negative hides it.
        if (messages.get(position).groupRedDot > 0) {
            ((MessageViewHolder) viewHolder).countView.setVisibility(View.VISIBLE);
            // This must run after the VISIBLE call above, because for counts over 99 it hides
            // countView again and shows the dot instead.
            updateRedDot(((MessageViewHolder) viewHolder).countView,((MessageViewHolder) viewHolder).dotView, messages.get(position).groupRedDot);
        } else {
            ((MessageViewHolder) viewHolder).countView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return messages != null ? messages.size() : 0;
    }

    /**
     * Must be set before the first click, because MessageClickListener calls it without a null
     * check.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView contentView;
        TextView countView;
        TextView typeView;
        ImageView iconView;
        ImageView dotView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timeView = ((TextView) itemView.findViewById(R.id.group_time));
            contentView = ((TextView) itemView.findViewById(R.id.group_content));
            countView = ((TextView) itemView.findViewById(R.id.tv_praise_comment_count1));
            typeView = ((TextView) itemView.findViewById(R.id.group_type));
            iconView = (ImageView) itemView.findViewById(R.id.group_image);
            dotView  = (ImageView) itemView.findViewById(R.id.tv_praise_comment_count2);
        }
    }

    /**
     * Up to 99 shows the number: 5 shows "5". Above 99 only dotView shows: 120 shows the dot, and
     * countView gets "..." but stays hidden.
     */
    public void updateRedDot(TextView countView,ImageView dotView, int num) {
          if (num > 99){
              countView.setText("...");
              dotView.setVisibility(View.VISIBLE);
              countView.setVisibility(View.GONE);
          }else {
              countView.setText(num + "");
              dotView.setVisibility(View.GONE);
              countView.setVisibility(View.VISIBLE);
          }
    }
}
