/*
 * Binds sign-up entries into RecyclerView rows that show the name, mobile number, avatar and a
 * status text. The status color comes from the isVerify and rewardState strings: blue for a reward
 * state of "1", and theme_color_8 for other values.
 */
package com.belnevex.pro.hudongba.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.entity.SignUpDataBean;

import app.api.config.ApiConfig;

public class SignUpListAdapter extends BaseRecyclerAdapter<SignUpDataBean.JoinListBean, SignUpListAdapter.SignUpViewHolder> {

    public SignUpListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_listview_item;
    }

    @Override
    protected SignUpViewHolder onBindView(CommonViewHolder holder) {
        return createViewHolder(holder);
    }

    protected SignUpViewHolder createViewHolder(CommonViewHolder holder) {
        return new SignUpViewHolder(holder);
    }

    @Override
    protected void onBindViewHolder(SignUpViewHolder holder, int position, SignUpDataBean.JoinListBean item) {
        bindItem(holder, position, item);
    }

    /**
     * Only a missing resource is caught and printed here; other exceptions are not caught in this
     * method.
     */
    protected void bindItem(SignUpViewHolder holder, int position, SignUpDataBean.JoinListBean item) {
        try {
            holder.nameView.setText(item.getName());
            holder.phoneView.setText(item.getMobile());

            // The text comes from the entry as given; only its color is chosen below.
            holder.statusView.setText(item.getStatusText());

            // The avatar path is appended to ApiConfig.imageBaseUrl to form the loaded address.
            GlideImageLoader2.loadImage(mContext, ApiConfig.imageBaseUrl + item.getUserHead(), holder.avatarView);
            // The two branches differ only for a null rewardState: with isVerify "0" it shows
            // blue, and otherwise it shows theme_color_8. For example, isVerify "1" with
            // rewardState "2" gives theme_color_8, and isVerify "0" with a null rewardState gives
            // blue.
            if (item.getIsVerify().equals("0")) {

                // Checked before equals, so a null rewardState never reaches the call.
                if (item.getRewardState() == null) {
                    holder.statusView.setTextColor(mContext.getResources().getColor(R.color.blue_btn_normal_color));
                } else {
                    if (item.getRewardState().equals("1")) {
                        holder.statusView.setTextColor(mContext.getResources().getColor(R.color.blue_btn_normal_color));
                    } else {
                        holder.statusView.setTextColor(mContext.getResources().getColor(R.color.theme_color_8));
                    }
                }
            } else {
                //如果getRewardState为空，当作未中奖
                if (item.getRewardState() != null) {

                    if (item.getRewardState().equals("1")) {
                        holder.statusView.setTextColor(mContext.getResources().getColor(R.color.blue_btn_normal_color));
                    } else {
                        holder.statusView.setTextColor(mContext.getResources().getColor(R.color.theme_color_8));
                    }
                } else {
                    holder.statusView.setTextColor(mContext.getResources().getColor(R.color.theme_color_8));
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the four row views once when the row is created, for reuse on every bind.
     */
    public class SignUpViewHolder extends BaseRecyclerAdapter.ItemHolder {

        TextView nameView;
        TextView phoneView;
        TextView statusView;
        ImageView avatarView;

        public SignUpViewHolder(CommonViewHolder holder) {
            super(holder);
            nameView = (TextView) holder.getView(R.id.text_name);
            phoneView = (TextView) holder.getView(R.id.text_phone_num);
            statusView = (TextView) holder.getView(R.id.text_write_off);
            avatarView = (ImageView) holder.getView(R.id.image_pic);
        }
    }

}
