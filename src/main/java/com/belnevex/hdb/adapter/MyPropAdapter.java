/*
 * Lists the user's props with title, description, validity range, optional badge text and image,
 * then chooses the action area from the state code. State "1" shows an enabled "use now" button
 * wired to MyPropUseClickListener; states "2" to "6" hide the button and show a colored status
 * text instead. The operation-record link is then shown or hidden by isLog and wired to
 * MyPropNotesClickListener. Both listeners use the adapter's mContext and activity fields to start
 * screens for a result, so the constructor requires an Activity context.
 */
package com.belnevex.hdb.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.MyPropEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class MyPropAdapter extends BaseRecyclerAdapter<MyPropEntity.UserPropListBean, MyPropAdapter.MyPropViewHolder> {

    /**
     * Package-visible so both listeners can call startActivityForResult on it; the constructor's
     * cast throws ClassCastException for a non-Activity context.
     */
    Activity activity;

    public MyPropAdapter(Context context) {
        super(context);
        activity = (Activity) context;
    }

    @Override
    protected MyPropViewHolder onBindView(CommonViewHolder commonHolder) {
        return new MyPropViewHolder(commonHolder);
    }

    public class MyPropViewHolder extends ItemHolder {

        ImageView image;
        TextView title;
        TextView content;
        TextView time;
        TextView state;
        TextView notice;
        TextView gotoButton;
        TextView operationRecord;

        public MyPropViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);

            image = (ImageView) commonHolder.getView(R.id.image_type);
            title = (TextView) commonHolder.getView(R.id.tv_title);
            content = (TextView) commonHolder.getView(R.id.tv_content);
            gotoButton = (TextView) commonHolder.getView(R.id.tv_goto);
            notice = (TextView) commonHolder.getView(R.id.tv_notice);
            state = (TextView) commonHolder.getView(R.id.tv_state);
            operationRecord = (TextView) commonHolder.getView(R.id.tv_operation_record);
            time = (TextView) commonHolder.getView(R.id.tv_time);
        }

    }

    @Override
    protected void onBindViewHolder(MyPropViewHolder holder, final int i, final MyPropEntity.UserPropListBean MyPropEntity) {
        holder.title.setText(MyPropEntity.getPropName());
        holder.content.setText(MyPropEntity.getDesc());
        // Produces "有限期：<effect date> 至 <expiry date>"; missing dates appear as "null" through
        // string concatenation.
        holder.time.setText("有限期：" + MyPropEntity.getEffectDate() + " 至 " + MyPropEntity.getExpiryDate());
        // Hidden when empty so a reused row does not keep an earlier item's badge.
        if (CommonUtils.isNotEmpty(MyPropEntity.getShowSign())) {
            holder.state.setText(MyPropEntity.getShowSign());
            holder.state.setVisibility(View.VISIBLE);
        } else {
            holder.state.setVisibility(View.GONE);
        }

        //标题图片
        GlideImageLoader2.loadImage(mContext, MyPropEntity.getImgUrl(), R.drawable.face_default_liebiao, holder.image);
        // getState must be non-null here, since equals is called on it. A state code outside "1"
        // to "6" changes none of the button or notice views below.
        if (MyPropEntity.getState().equals("1")) {
            holder.gotoButton.setText("立即使用");
            holder.gotoButton.setVisibility(View.VISIBLE);
            holder.notice.setVisibility(View.GONE);
            holder.gotoButton.setEnabled(true);

            // A new listener is made on each bind so it holds this row's bean, not the one first
            // bound to the holder.
            holder.gotoButton.setOnClickListener(new MyPropUseClickListener(this, MyPropEntity));


        } else if (MyPropEntity.getState().equals("2")) {
            holder.gotoButton.setVisibility(View.GONE);
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText("已使用");
            holder.notice.setTextColor(Color.parseColor("#FF9933"));
            holder.operationRecord.setVisibility(View.VISIBLE);
            holder.operationRecord.setText("操作记录");
            holder.gotoButton.setEnabled(false);
        } else if (MyPropEntity.getState().equals("3")) {
            holder.gotoButton.setVisibility(View.GONE);
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText("已过期");
            holder.notice.setTextColor(Color.parseColor("#F95B5B"));
            holder.operationRecord.setVisibility(View.GONE);
            holder.gotoButton.setEnabled(false);
        } else if (MyPropEntity.getState().equals("4")) {
            holder.gotoButton.setVisibility(View.GONE);
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText("已失效");
            holder.notice.setTextColor(Color.parseColor("#F95B5B"));
            holder.operationRecord.setVisibility(View.GONE);
            holder.gotoButton.setEnabled(false);
        } else if (MyPropEntity.getState().equals("5")) {
            holder.gotoButton.setVisibility(View.GONE);
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText("排期中");
            holder.notice.setTextColor(Color.parseColor("#F95B5B"));
            holder.operationRecord.setVisibility(View.VISIBLE);
            holder.operationRecord.setText("操作记录");
            holder.gotoButton.setEnabled(false);
        } else if (MyPropEntity.getState().equals("6")) {
            holder.gotoButton.setVisibility(View.GONE);
            holder.notice.setVisibility(View.VISIBLE);
            holder.notice.setText("未到使用时间");
            holder.notice.setTextColor(Color.parseColor("#77B1E7"));
            holder.operationRecord.setVisibility(View.GONE);
            holder.gotoButton.setEnabled(false);
        }

        // Runs after the state branch, so it overrides the record link visibility set there; e.g.
        // state "3" hides it, then isLog "0" shows it again. getIsLog must be non-null.
        if (MyPropEntity.getIsLog().equals("0")) {
            holder.operationRecord.setVisibility(View.VISIBLE);
            holder.operationRecord.setText("操作记录");
        } else {
            holder.operationRecord.setVisibility(View.GONE);

        }

        // Attached whether or not the link is visible; the listener itself ignores prop ids it
        // does not know.
        holder.operationRecord.setOnClickListener(new MyPropNotesClickListener(this, MyPropEntity));


    }

    @Override
    protected int setLayoutId() {
        return R.layout.my_prop_item;
    }


}
