/*
 * Shows notification settings as RecyclerView rows, each with a type name, a hint, an icon chosen
 * by type, and either an open button or an opened label depending on is_open. onCreateViewHolder
 * puts an ItemClickListener on the whole row, and each bind attaches a SwitchClickListener to the
 * open button. Both listeners read their callbacks from this adapter's fields when a click
 * happens. So setOnItemClickListener and setOnSwitchClickListener must be called before the user
 * taps.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.SettingNotificationEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

import java.util.List;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    //通知开启状态列表
    private List<SettingNotificationEntity> notifications;
    /**
     * Package-visible so that ItemClickListener and SwitchClickListener in this package can read
     * these callbacks.
     */
    public OnItemClickListener  itemClickListener;   //单击接口
    OnSwitchClickListener switchClickListener;      //开启按钮单击接口
    public static interface  OnItemClickListener  {
        //单击方法
        void onItemClick(View view ,int  position );
    }
    public static interface  OnSwitchClickListener  {
        //点击开启按钮
        void onSwitchClick(View view ,int  position );
    }

    public NotificationSettingAdapter(Context context, List<SettingNotificationEntity> list){
        this.context =context;
        this.notifications =list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.notifications_new_item, parent, false);
        NotificationHolder holder = new NotificationHolder(v);
        //给RecycleView Item设置点击监听
        v.setOnClickListener(new ItemClickListener(NotificationSettingAdapter.this,holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationHolder h = (NotificationHolder)holder;

        h.notificationType.setText(notifications.get(position).notification_type);
        h.hintText.setText(notifications.get(position).notification_hint);
        // Only "0" counts as closed, showing the open button and the stored hint. Any other value
        // shows the opened label and replaces the hint with the 30-day send count; for example,
        // joinSuccessCount 25 gives "近30天发送人数:25". is_open must not be null.
        if(notifications.get(position).is_open.equals("0")){
            h.openText.setVisibility(View.VISIBLE);
            h.openedText.setVisibility(View.GONE);
            h.hintText.setText(notifications.get(position).notification_hint);
        }else{
            h.openText.setVisibility(View.GONE);
            h.openedText.setVisibility(View.VISIBLE);
            h.hintText.setText("近30天发送人数:"+notifications.get(position).joinSuccessCount);
        }
        // The position is captured at bind time, so the switch reports the position from the last
        // bind of this row.
        h.openText.setOnClickListener(new SwitchClickListener(NotificationSettingAdapter.this,position));
        // Types "1", "3", "6", "2" and "4" each map to an icon. Any other type loads nothing, so a
        // recycled row keeps its previous icon. type must not be null.
        if(notifications.get(position).type.equals("1")){
            loadTypeIcon(R.drawable.apply_notice_icon, h.icon);
        }
        else if(notifications.get(position).type.equals("3")){
            loadTypeIcon(R.drawable.order_notice_icon, h.icon);

        }
        else if(notifications.get(position).type.equals("6")){
            loadTypeIcon(R.drawable.audit_notice_icon, h.icon);

        }
        else if(notifications.get(position).type.equals("2")){
            loadTypeIcon(R.drawable.journey_notice_icon, h.icon);

        }
        else if(notifications.get(position).type.equals("4")){
            loadTypeIcon(R.drawable.care_notice_icon, h.icon);
        }

    }
    public void loadTypeIcon(int resId,ImageView icon) {
        // Loads a local drawable through Glide, with the page background color as the placeholder.
        GlideImageLoader2.loadImage(context, resId, R.color.activity_main_bg_color, icon);
    }
    @Override
    public int getItemCount() {
        return notifications != null ? notifications.size():0;
    }

    static class NotificationHolder extends RecyclerView.ViewHolder{
         TextView notificationType;

         TextView hintText;

         TextView openText;

         LinearLayout settingLayout;
         TextView openedText;
         ImageView icon;
        public NotificationHolder(View v){
            super(v);
            notificationType = (TextView) v.findViewById(R.id.notice_type);
            hintText = (TextView) v.findViewById(R.id.notification_hint);
            openText = (TextView) v.findViewById(R.id.notification_open);
            settingLayout = (LinearLayout) v.findViewById(R.id.setting_notification);
            openedText = (TextView) v.findViewById(R.id.has_open);
            icon= (ImageView) v.findViewById(R.id.notification_iv);

        }

    }
    public void setOnItemClickListener(OnItemClickListener  itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setOnSwitchClickListener(OnSwitchClickListener  switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

}
