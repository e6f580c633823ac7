/*
 * Lists notification settings, each as a name and an on/off switch, and sends each switch change
 * to the server. onBindViewHolder sets the switch from configValue and attaches a
 * NoticeSwitchListener for that position; the listener calls updateSetting with the setting's
 * configKey and "1" or "0", which starts a NoticeSettingService request answered by a
 * NoticeSettingCallback.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.service.NoticeSettingService;
import app.api.service.result.entity.MessageNoticeListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.uiview.SwitchButton;

import java.util.List;

/**
 * 消息设置适配器
 */
public class NoticeSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Package-private so that NoticeSwitchListener can read configKey by position.
     */
    List<MessageNoticeListEntity> settings;
    private NoticeViewHolder currentHolder;

    public NoticeSettingAdapter(Context context, List<MessageNoticeListEntity> settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.notice_set_item, parent, false);
        NoticeViewHolder viewHolder = new NoticeViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        currentHolder = ((NoticeViewHolder) viewHolder);
        currentHolder.nameView.setText(settings.get(position).configName);
        // Only the string "1" turns the switch on; any other value turns it off.
        if(settings.get(position).configValue.equals("1")) {
            currentHolder.switchView.setChecked(true);
        }else{
            currentHolder.switchView.setChecked(false);
        }
      currentHolder.switchView.setOnCheckedChangeListener(new NoticeSwitchListener(this,position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return settings != null ? settings.size() : 0;
    }


    /**
     * The local settings list is not changed here, so its configValue keeps the value it had
     * before.
     */
    public void updateSetting(String key, String value){
        //调用接口
        new NoticeSettingService().updateSetting(key,value,new NoticeSettingCallback(this));
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        SwitchButton switchView;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            nameView = ((TextView) itemView.findViewById(R.id.message_type));
            switchView = (SwitchButton) itemView.findViewById(R.id.switch_message);
        }
    }

}
