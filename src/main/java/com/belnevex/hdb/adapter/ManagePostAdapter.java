/*
 * Binds ResultManagePostEntityNew items into management list rows and routes their taps. The base
 * adapter calls onBindView to build a ManagePostViewHolder from the row layout, then
 * onBindViewHolder to fill it. bindData sets the counts, images, state styling, unread markers,
 * title and category, and attaches new click listeners for the cause, apply, share and manage
 * areas. Cause and apply taps go to callbacks that the screen registers. Share and manage taps
 * call openDetail, which starts TabManageActivity only for "party" items.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.service.result.entity.IconListEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.bumptech.glide.Glide;
import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.pro.hudongba.utils.GlideImageTransform;

import java.util.List;

public class ManagePostAdapter extends BaseRecyclerAdapter {
    /**
     * Compared with "tabme" to choose between the unread dot and the numeric badge.
     */
    private String tab;
    /**
     * Read by ActionClickListener when the cause area of a state "6" row is tapped, and set
     * through setActionListener.
     */
    ActionListener actionListener;
    /**
     * Read by ApplyClickListener on every apply-area tap, and set through setItemClickListener.
     */
    ItemClickListener itemClickListener;

    @Override protected ItemHolder onBindView(
            CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override protected void onBindViewHolder(ItemHolder holder,
            int position, Object data) {
        // The base adapter is used without type arguments, so data arrives as Object and is cast
        // here; an item that is not a ResultManagePostEntityNew throws ClassCastException.
        bindData((ManagePostViewHolder) holder, position, (ResultManagePostEntityNew) data);
    }

    public ManagePostAdapter(Context context) {
        super(context);
    }

    protected ManagePostViewHolder createViewHolder(CommonViewHolder commonHolder) {
        return new ManagePostViewHolder(commonHolder);
    }

    protected void bindData(ManagePostViewHolder holder, int position, final ResultManagePostEntityNew rmpen) {
        holder.joinNum.setText(rmpen.join);//参与人数
        // View counts above 9999 are capped in the label: "12000" shows "9999+", while "850" or an
        // empty value is shown as it is.
        if(!CommonUtils.isEmpty(rmpen.hitsCount) &&Integer.valueOf(rmpen.hitsCount)>9999){
            holder.lookNum.setText("9999+");//浏览次数
        }else{
            holder.lookNum.setText(rmpen.hitsCount);//浏览次数
        }
        GlideImageLoader2.loadImage(mContext, rmpen.info_image, R.drawable.face_default_ad, holder.poster);
        // The same image URL is loaded twice: into the poster with a placeholder drawable, and
        // into pictureImage through GlideImageTransform.
        Glide.with(mContext)
                .load(rmpen.info_image)
                .bitmapTransform(new GlideImageTransform(mContext))
                .into(holder.pictureImage);
        holder.shareNum.setText(rmpen.shareCount);//分享次数
        holder.timeText.setText(rmpen.app_pub_date);
        // Each state branch sets the shield background and the cause area; only state "6" makes
        // the cause area tappable and shows its image.
        if("0".equals(rmpen.partyState)){
            // setClickable(false) is what stops taps in this state, because a recycled holder may
            // still carry a listener from an earlier state "6" bind.
            holder.causeLayout.setClickable(false);
            holder.causeImage.setVisibility(View.GONE);
            holder.shieldButton.setBackgroundResource(R.drawable.bg_rightbottom_ff6c00_shape_12r);
        }else if("6".equals(rmpen.partyState)){
            holder.causeLayout.setClickable(true);
            holder.shieldButton.setBackgroundResource(R.drawable.bg_rightbottom_ff2100_shape_12r);
            holder.causeImage.setVisibility(View.VISIBLE);
            holder.causeLayout.setOnClickListener(new ActionClickListener(this,position,holder,rmpen));
        }else{//其他状态
            holder.causeLayout.setClickable(false);
            holder.causeImage.setVisibility(View.GONE);
            holder.shieldButton.setBackgroundResource(R.drawable.bg_rightbottom_cdcdcd_shape_12r);
        }

        // Runs after the state branch has set the background, so the button ends up with the state
        // background and the join status text.
        bindJoinStatus(holder,rmpen);//绑定报名状态的不同显示
        //我的活动小红点
        int allRed =CommonUtils.isEmpty(rmpen.all_red) ? 0 : Integer.valueOf(rmpen.all_red);
        if (allRed > 0) {
            if (TextUtils.equals("tabme",tab)) {
                holder.redDot.setVisibility(View.VISIBLE);
                holder.redNum.setVisibility(View.GONE);
            } else {
                holder.redDot.setVisibility(View.GONE);
                holder.redNum.setVisibility(View.VISIBLE);
                // Badge text is capped: 150 shows "99+" and 7 shows "7".
                if(allRed>99){
                    holder.redNum.setText("99+");
                }else{
                    holder.redNum.setText(allRed+"");
                }
            }
        } else {
            holder.redDot.setVisibility(View.GONE);
            holder.redNum.setVisibility(View.GONE);
        }
        // Live items get a shortened title with the live icon. Other items show the plain title
        // when recommended, or the title with its icon list otherwise.
        if("voiceLive".equals(rmpen.partyType)){
            CommonUtils.setIconTitleWithRes(mContext,holder.title,rmpen.iconList,ellipsizeTitle(rmpen.iconList,rmpen.info_title),R.drawable.icon_publish_live);
        }else{
            if ("1".equals(rmpen.isRecommend)){
                holder.title.setText(rmpen.info_title);
            }else{
                CommonUtils.setTitleWithIcons(mContext,holder.title,rmpen.iconList,rmpen.info_title);
            }
        }
        // These listeners, like the cause listener, are created again on every bind, so a recycled
        // holder never keeps an earlier item or position.
        holder.applyLayout.setOnClickListener(new ApplyClickListener(this,position,rmpen));
        holder.shareLayout.setOnClickListener(new ShareClickListener(this,rmpen));
        holder.manageLayout.setOnClickListener(new ManageClickListener(this,rmpen));
        // Scene "0" gets one label and scenes "1" and "2" share another; any other value, or an
        // empty one, hides the label.
        if(CommonUtils.isNotEmpty(rmpen.scene)){
            holder.categoryText.setVisibility(View.VISIBLE);
            if("0".equals(rmpen.scene)){
                holder.categoryText.setText("线下活动");
            }else if("1".equals(rmpen.scene)){
                holder.categoryText.setText("线上活动");
            }else if("2".equals(rmpen.scene)){
                holder.categoryText.setText("线上活动");
            }else {
                holder.categoryText.setVisibility(View.GONE);
            }
        }else {
            holder.categoryText.setVisibility(View.GONE);
        }
    }

    /***  标题限制字数 */
    private String ellipsizeTitle( List<IconListEntity> icons ,String title){
        // One icon or none allows 25 characters, two icons allow 20 and three allow 15. For
        // example, two icons and a 22-character title give its first 20 characters plus "...".
        // Four or more icons leave the title unchanged.
        int number = title.length() ;
        if(icons.size()==1 && number>25){
            return title.substring(0,25)+"...";
        }else if(icons.size()==2 && number>20){
            return title.substring(0,20)+"...";
        }else if(icons.size()==3 && number>15){
            return title.substring(0,15)+"...";
        }else if(icons.size() <= 0 && number>25){
            return title.substring(0,25)+"...";
        }else{
            return title ;
        }
    }
    /**
     * 跳转到活动管理页面
     */
    public void openDetail(ResultManagePostEntityNew item,String fromWhere,String formType) {
        // A null item, or a null intent from createIntent, ends the call here without starting
        // anything.
        if(item==null){return;}
        Intent intent = createIntent(item);
        if(intent==null){return;}

        intent.putExtra("id", item.info_id);
        intent.putExtra("infoType",item.info_type);
        intent.putExtra("pageTitle",item.info_title);
        intent.putExtra("startDate",item.startDate);
        intent.putExtra("fromWhere",fromWhere);
        intent.putExtra("info_image",item.info_image);
        // form_type comes from the caller: "3" from the manage area and "2" from the share area.
        intent.putExtra("form_type",formType);
        mContext.startActivity(intent);
    }


    //创建正确的intent
    private Intent createIntent(ResultManagePostEntityNew item){
        Intent intent = null;
        // Only "party" items get an intent. Any other partyType shows the not-supported tip and
        // returns null, and openDetail stops on that null.
        if ("party".equals(item.partyType)) {

            intent = new Intent(mContext, TabManageActivity.class);
        } else {
            DialogUtils.showNotSupportedTip(mContext);
        }
        return intent;
    }


    /**
     * Looks up every row view by id once per holder. Each cast must match the view type in the
     * layout from setLayoutId, or the constructor throws ClassCastException.
     */
    public class ManagePostViewHolder extends BaseRecyclerAdapter.ItemHolder{
        TextView redNum;
        ImageView poster;
        TextView title,joinNum,lookNum,shareNum;
        TextView shieldButton;
        TextView redDot;
        ImageView causeImage;
        LinearLayout parentView;
        ImageView pictureImage;
        TextView timeText;
        RelativeLayout manageLayout,applyLayout,shareLayout;
        LinearLayout causeLayout;
        TextView categoryText;
        public ManagePostViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);
            redNum = (TextView) commonHolder.getView(R.id.tv_red_num);
            poster = (ImageView) commonHolder.getView(R.id.iv_poster);
            title = (TextView) commonHolder.getView(R.id.tv_title);
            joinNum = (TextView) commonHolder.getView(R.id.tv_joinnum);
            lookNum = (TextView) commonHolder.getView(R.id.tv_looknum);
            shareNum = (TextView) commonHolder.getView(R.id.tv_sharenum);
            shieldButton = (TextView) commonHolder.getView(R.id.tv_shielding);
            redDot = (TextView) commonHolder.getView(R.id.tv_red_dot);
            causeImage=(ImageView) commonHolder.getView(R.id.cause_image);
            parentView =(LinearLayout) commonHolder.getView(R.id.parent_view);
            pictureImage=(ImageView) commonHolder.getView(R.id.image_pic);
            timeText=(TextView) commonHolder.getView(R.id.text_time);
            manageLayout=(RelativeLayout) commonHolder.getView(R.id.manage_layout);
            applyLayout=(RelativeLayout) commonHolder.getView(R.id.apply_layout);
            shareLayout=(RelativeLayout) commonHolder.getView(R.id.share_layout);
            causeLayout =(LinearLayout) commonHolder.getView(R.id.ll_cause);
            categoryText=(TextView) commonHolder.getView(R.id.tv_category);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_manage_postall_list_item_hdb;
    }

    /**  报名状态的不同显示*/
    public void bindJoinStatus(ManagePostViewHolder holder, ResultManagePostEntityNew rmpen){
        holder.shieldButton.setText(rmpen.joinStatus);
    }
    /**
     * Called for cause-area taps on state "6" rows, with the row's cause image and parent view
     * passed along with the position and item.
     */
    public interface ActionListener {

        void onClick(View view, int position, ImageView causeImage, LinearLayout parentView,ResultManagePostEntityNew item);
    }

    public void setActionListener(ActionListener actionListener) {
                this.actionListener = actionListener;
    }

    /**
     * Called for every apply-area tap, with the row position and its item.
     */
    public interface ItemClickListener {

        void onClick(View view, int position, ResultManagePostEntityNew item);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
