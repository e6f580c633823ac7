/*
 * Feeds SimpleMarqueeView one inflated TextView per banner string, and reads the count and items
 * directly from the array given at construction. getView builds a fresh view on every call and
 * never reuses one.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.SimpleMarqueeView;

public class MarqueeBannerAdapter implements SimpleMarqueeView.MarqueeDataSource{
    private Context context;
    private String[] banners;
    private int style;
    public MarqueeBannerAdapter(Context context, String[] banners, int style){
        this.context = context;
        this.banners = banners;
        this.style = style;
    }

    @Override
    public int getCount() {
        return banners.length;
    }

    @Override
    public View getView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.notice_banner_item, null, false);
        TextView textView = (TextView)view.findViewById(R.id.banner_tv);
        // Style 0 gives 13sp text, and any other style value gives 11sp.
        if (style == 0){
            textView.setTextSize(13);
        }else {
            textView.setTextSize(11);
        }
        textView.setText(banners[position]);
        return view;
    }

    @Override
    public Object getItem(int position) {
        return banners[position];
    }
}
