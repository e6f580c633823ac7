/*
 * Supplies AMap with a custom info window for a marker. Each request inflates a new layout that
 * shows the activity's address, and tapping the layout opens the navigation dialog through
 * InfoWindowClickListener.
 */
package com.belnevex.hdb.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.Marker;
import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.CommonUtils;

class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    final MapViewActivity activity;
    View infoView = null;

    MapInfoWindowAdapter(MapViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        infoView = LayoutInflater.from(activity).inflate(R.layout.layout_mapview_info, null);
        if (infoView != null) {
            TextView textView = (TextView) infoView.findViewById(R.id.tv_info_mapview);
            // Caps the text width at the display width minus 80dp converted to pixels, so a long
            // address wraps inside the window instead of stretching it.
            textView.setMaxWidth(activity.getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dip2px(activity, 80.0));
            textView.setText(activity.address);
            LinearLayout layout = (LinearLayout) infoView.findViewById(R.id.ll_infowindow);
            layout.setOnClickListener(new InfoWindowClickListener(this));
        }
        return infoView;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

}
