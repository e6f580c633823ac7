/*
 * Feeds the home-page grid of hot tabs, one cell per TabListEntity. Each cell shows an icon and
 * the tab name and opens the tab when tapped. The constructor decides once whether three icon
 * files stored on the device replace the built-in drawables. getView then picks the icon by tabId,
 * and onTabClick sends tab "3" through a login check and the other tabs straight to
 * HomeTabPartyActivity. The tab list is held by reference, not copied.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.TabListEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.HomeTabPartyActivity;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.io.File;
import java.util.List;

/**
 * 首页 热门标签Adapter
 */
public class TabGridAdapter extends BaseAdapter {
    private List<TabListEntity> tab;
    private Context context;
    /**
     * Fixed in the constructor; the icon files are not checked again later.
     */
    private boolean customIcons;
    //自定义首页icon
    private Bitmap weekIcon;
    private Bitmap nearIcon;
    private Bitmap attentIcon;
    public TabGridAdapter(List<TabListEntity> tab, Context context) {
        this.tab = tab;
        this.context=context;
        //自定义样式逻辑
        customIcons = loadCustomIcons();
    }

    @Override
    public int getCount() {
        return tab.size();
    }

    @Override
    public Object getItem(int position) {
        return tab.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns true only when the custom icon folder exists, the main_image_style preference
     * (default "system") equals "custom_821", and home_week.png, home_near.png and home_attent.png
     * are all regular files, decoded in that order. It stops at the first file that is missing, so
     * icons decoded before that one stay in their fields while the result is false.
     */
    private boolean loadCustomIcons(){
        File searchFile = new File(AppConfig.customIconDir);
        String distinguishLabels = PreferenceUtils.getString(context, "main_image_style", "system");
        if (searchFile.exists() && distinguishLabels.equals("custom_821")){
            //判断本地是否存有自定义标签icon
            File weekLabelFile = new File(searchFile, "home_week.png");
            if (weekLabelFile.exists() && weekLabelFile.isFile()){
                weekIcon = BitmapFactory.decodeFile(weekLabelFile.getPath());
            }else {
                return false;
            }
            File nearLabelFile = new File(searchFile, "home_near.png");
            if (nearLabelFile.exists() && nearLabelFile.isFile()){
                nearIcon = BitmapFactory.decodeFile(nearLabelFile.getPath());
            }else {
                return false;
            }
            File attentLabelFile = new File(searchFile, "home_attent.png");
            if (attentLabelFile.exists() && attentLabelFile.isFile()){
                attentIcon = BitmapFactory.decodeFile(attentLabelFile.getPath());
            }else {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Inflates a new item view on every call without using convertView, then sets the icon and
     * name by tabId. A tabId other than "1", "2" or "3" matches no case, so that cell keeps the
     * image and text from its layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 初始化布局
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.item_gv_header_hotparty, null);
        ImageView headerImage = (ImageView) itemView
                .findViewById(R.id.iv_header_iv);
        TextView headerText = (TextView) itemView
                .findViewById(R.id.tv_header_tv);

        //使用自定义图标
        if (customIcons && weekIcon != null && nearIcon != null && attentIcon != null){
            switch (tab.get(position).tabId) {
                case "1"://周末有约
                    headerImage.setImageBitmap(weekIcon);
                    headerText.setText(tab.get(position).tabName);
                    break;
                case "2"://身边活动
                    headerImage.setImageBitmap(nearIcon);
                    headerText.setText(tab.get(position).tabName);
                    break;
                case "3"://关注
                    headerImage.setImageBitmap(attentIcon);
                    headerText.setText(tab.get(position).tabName);
                    break;
            }
        }else {//自带系统默认图标
            switch (tab.get(position).tabId) {
                case "1"://周末有约
                    headerImage.setImageResource(R.drawable.icon_weekend_default);
                    headerText.setText(tab.get(position).tabName);
                    break;
                case "2"://身边活动
                    headerImage.setImageResource(R.drawable.icon_nearby_default);
                    headerText.setText(tab.get(position).tabName);
                    break;
                case "3"://关注
                    headerImage.setImageResource(R.drawable.icon_focus_default);
                    headerText.setText(tab.get(position).tabName);
                    break;
            }
        }
        // The listener captures the position of this call, and onTabClick uses it to read the tab
        // from the list.
        itemView.setOnClickListener(v -> onTabClick(position,v));
        return itemView;
    }
    /**
     * Tab "3" needs a logged-in user; without one, this opens LoginByWechatActivity with no
     * extras. Every other tab opens HomeTabPartyActivity with the tabId and tabName extras.
     */
    private void onTabClick(int position,View view){

        Intent intent = new Intent();
        if (tab.get(position).tabId.equals("3")) {
            if (CommonUtils.isLoggedIn()) {
                //关注
                intent.setClass(context, HomeTabPartyActivity.class);
                intent.putExtra("tabId", tab.get(position).tabId);
                intent.putExtra("tabName", tab.get(position).tabName);
                context.startActivity(intent);
            } else {
                intent.setClass(context, LoginByWechatActivity.class);
                context.startActivity(intent);
            }
        } else {
            intent.setClass(context, HomeTabPartyActivity.class);
            intent.putExtra("tabId", tab.get(position).tabId);
            intent.putExtra("tabName", tab.get(position).tabName);
            context.startActivity(intent);
        }
    }
}
