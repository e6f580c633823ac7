/*
 * Shows every area in one indexed list and returns the tapped one to the caller with result code
 * 20034. The list is the sorted JSON kept in prefs under "area_all_sort_list". When that is empty,
 * it is a copy of AppConfig.allAreaList. One list object backs both the adapter and the click
 * handler, so a tapped position maps straight to its entry.
 */
package com.belnevex.hdb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import app.api.service.result.entity.AreaEntity;

import com.alibaba.fastjson.JSON;
import com.belnevex.hdb.R;
import com.belnevex.hdb.adapter.AreaIndexAdapter;
import com.belnevex.hdb.base.BaseActivity;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地区：按拼音首字母排列的全部地区，选中后以 20034 带回 "cityName"、"cityId"
 */
public class AllAreaListSelectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_area_list);
        initTitleBar("", "选择地区", "");
        String json = PreferenceUtils.getString(this, "area_all_sort_list", "");
        // An empty or missing pref value falls back to a new ArrayList built from
        // AppConfig.allAreaList, so the adapter here never holds the shared list object itself.
        final List<AreaEntity> areas = CommonUtils.isEmpty(json) ? new ArrayList<>(AppConfig.allAreaList)
                : JSON.parseArray(json, AreaEntity.class);
        ListView areaList = (ListView) findViewById(R.id.lv_area);
        AreaIndexAdapter adapter = new AreaIndexAdapter(this);
        adapter.setAreas(areas);
        areaList.setAdapter(adapter);
        areaList.setOnScrollListener(new AllAreaListScrollListener(this));
        areaList.setOnItemClickListener((parent, view, position, id) -> {
            AreaEntity area = areas.get(position);
            setResult(20034, new Intent().putExtra("cityName", area.area_name).putExtra("cityId", area.area_id));
            finishAnimRightOut();
        });
    }

    /**
     * Hides the soft keyboard and has no other effect. It is package-visible, so code in this
     * package outside the class can call it.
     */
    void onListTouchScroll() {
        DialogUtils.hideSoftInput(this);
    }
}
