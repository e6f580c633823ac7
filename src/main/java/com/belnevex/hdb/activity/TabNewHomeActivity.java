package com.belnevex.hdb.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.service.AllAreaRequest;
import app.api.service.result.entity.HomeDataEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseTabActivity;
import com.belnevex.hdb.cityparty.CityPartyFragment;
import com.belnevex.hdb.cityparty.LocalCityPartyFragment;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.PreferenceUtils;
import com.belnevex.hdb.view.AlertDialogPushActivtiy;

import java.util.ArrayList;

/**
 * 首页 tab（recommend_tab）：当前城市，同城活动和热门活动两页
 * <p>
 * A push that opens this tab with a list of parties (extra "value", a JSON array) shows them as
 * unread pushes (AlertDialogPushActivtiy). The start also loads the city list for the pickers.
 */
public class TabNewHomeActivity extends BaseTabActivity implements View.OnClickListener {

    private TextView locationText;
    private TextView localTab;
    private TextView hotTab;
    private LocalCityPartyFragment localFragment;
    private CityPartyFragment hotFragment;

    private final BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showCity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_new_home);
        locationText = (TextView) findViewById(R.id.tv_location);
        localTab = (TextView) findViewById(R.id.tv_tab_local);
        hotTab = (TextView) findViewById(R.id.tv_tab_hot);
        findViewById(R.id.layout_location).setOnClickListener(this);
        localTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        localFragment = new LocalCityPartyFragment();
        hotFragment = new CityPartyFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, localFragment)
                .add(R.id.container, hotFragment).commitNow();
        showPage(true);
        showCity();
        registerReceiver(cityChangeReceiver, new IntentFilter("home_city_change"));
        new AllAreaRequest(this).requestAllArea(CommonUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
        showUnreadPushes(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showUnreadPushes(intent);
    }

    private void showUnreadPushes(Intent intent) {
        String value = intent.getStringExtra("value");
        if ("push".equals(intent.getStringExtra("type")) && value != null && value.startsWith("[")) {
            ArrayList<HomeDataEntity> pushList = new ArrayList<>(JSON.parseArray(value, HomeDataEntity.class));
            startActivity(new Intent(this, AlertDialogPushActivtiy.class).putExtra("pushList", pushList)
                    .putExtra("countDesc", "你有" + pushList.size() + "条未读推送"));
        }
    }

    /**
     * 显示保存的城市，两页换到这个城市
     */
    private void showCity() {
        String cityId = PreferenceUtils.getString(this, "app_channel_id", "201");
        String cityName = PreferenceUtils.getString(this, "app_channel_name", "北京");
        locationText.setText(cityName);
        localFragment.updateData(cityId, cityName);
        hotFragment.updateData(cityId, cityName);
    }

    private void showPage(boolean local) {
        localTab.setSelected(local);
        hotTab.setSelected(!local);
        getSupportFragmentManager().beginTransaction().show(local ? localFragment : hotFragment)
                .hide(local ? hotFragment : localFragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_location:
                Intent intent = new Intent(this, AllCityListSelectActivity.class);
                intent.putExtra("from", "TabNewHomeActivity").putExtra("cityId",
                        PreferenceUtils.getString(this, "app_channel_id", "201"));
                startActivityForResult(intent, 20033);
                break;
            case R.id.tv_tab_local:
                showPage(true);
                break;
            case R.id.tv_tab_hot:
                showPage(false);
                break;
            default:
                break;
        }
    }

    /**
     * 选了城市（20034）：保存，通知发现页，换城市
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20033 && resultCode == 20034) {
            PreferenceUtils.putString(this, "app_channel_name", data.getStringExtra("cityName"));
            PreferenceUtils.putString(this, "app_channel_id", data.getStringExtra("cityId"));
            sendBroadcast(new Intent("app_city_change"));
            showCity();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cityChangeReceiver);
        super.onDestroy();
    }
}
