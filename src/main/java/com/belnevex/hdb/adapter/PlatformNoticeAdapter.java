/*
 * Recycler adapter for platform notices. Each row shows the creation date and the notice name.
 * When isNewMark is 1, a new-notice drawable is drawn inline with the name through
 * CommonUtils.setTextWithImage; otherwise the name is set as plain text. Both branches hide the
 * separate new-image view, so the marker appears only inside the title text.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.PlatformNoticeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;

public class PlatformNoticeAdapter extends BaseRecyclerAdapter<PlatformNoticeEntity, PlatformNoticeAdapter.PlatformNoticeHolder> {
    private Context context ;
    public PlatformNoticeAdapter(Context context) {
        super(context);
        this.context = context ;
    }
    @Override
    protected PlatformNoticeHolder onBindView(CommonViewHolder view) {
        return new PlatformNoticeHolder(view);
    }

    @Override
    protected void onBindViewHolder(PlatformNoticeHolder holder, int position, PlatformNoticeEntity item) {

            holder.dateText.setText(item.createDate);

            // Both branches set the title, so a recycled row never keeps an inline marker from an
            // earlier notice.
            if (item.isNewMark==1){
                holder.newImage.setVisibility(View.GONE);
                CommonUtils.setTextWithImage(mContext,holder.titleText,item.name,R.drawable.new_notice,20,35);
            }else{
                holder.titleText.setText(item.name);
                holder.newImage.setVisibility(View.GONE);
            }


    }

    @Override
    protected int setLayoutId() {
        return R.layout.platform_notice_item;
    }

    /**
     * Looks up the date, title and new-image views once, from the platform_notice_item layout
     * returned by setLayoutId.
     */
    public class PlatformNoticeHolder extends ItemHolder {

        TextView dateText;//日期
        TextView titleText;//标题
        ImageView newImage ;//new 图标

        public PlatformNoticeHolder(CommonViewHolder view) {
            super(view);
            dateText = view.getView(R.id.notice_date);//日期
            titleText = view.getView(R.id.notice_title);//标题
            newImage = view.getView(R.id.new_image);//new 图标
        }
    }
}
