/*
 * Binds ResultManagePostEntityNew items into post list rows through the typed base adapter, which
 * builds a PostViewHolder in onBindView and fills it in onBindViewHolder. bindData sets the counts
 * and the poster, styles the row by partyState, fills in the join status, unread markers and
 * title, and wires the shield button to showShieldDialog. setTab decides how unread counts appear.
 * openDetail starts TabManageActivity for "party" items.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.IconListEntity;
import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.manage.TabManageActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;
import com.belnevex.hdb.view.uiview.ImageTextButton;
import com.belnevex.hdb.view.uiview.NoFontpaddingTextView;

import java.util.List;

public class PostAllAdapter extends BaseRecyclerAdapter<ResultManagePostEntityNew, BaseRecyclerAdapter.ItemHolder> {
    private String tab;

    @Override protected ItemHolder onBindView(
            CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override protected void onBindViewHolder(ItemHolder holder,
            int position, ResultManagePostEntityNew data) {
        // The base adapter is typed, so data already arrives as ResultManagePostEntityNew; only
        // the holder needs a cast.
        bindData((PostViewHolder) holder, position, (ResultManagePostEntityNew) data);
    }

    public PostAllAdapter(Context context) {
        super(context);
    }

    protected PostViewHolder createViewHolder(CommonViewHolder commonHolder) {
        return new PostViewHolder(commonHolder);
    }

    protected void bindData(PostViewHolder holder, int position, final ResultManagePostEntityNew rmpen) {
        holder.joinNum.setText(rmpen.join);//参与人数
        // View counts above 9999 show "9999+" (for example "12000"); smaller or empty values are
        // shown as they are.
        if(!CommonUtils.isEmpty(rmpen.hitsCount) &&Integer.valueOf(rmpen.hitsCount)>9999){
            holder.lookNum.setText("9999+");//浏览次数
        }else{
            holder.lookNum.setText(rmpen.hitsCount);//浏览次数
        }

        GlideImageLoader2.loadImage(mContext, rmpen.info_image, R.drawable.face_default_ad, holder.poster);
        holder.shareNum.setText(rmpen.shareCount);//分享次数
        // This row shows startDate, whereas the management list shows app_pub_date.
        holder.postTime.setText(rmpen.startDate);//活动时间
        // The lambda captures this bind's item, so a recycled holder's button always acts on its
        // current item.
        holder.shieldButton.setOnClickListener(view -> showShieldDialog(rmpen, view));

        // State "6" dims the row to 0.6 alpha, gives the shield button the shield icon and
        // red_color text, and hides the state label.
        if("6".equals(rmpen.partyState)){
            holder.postTime.setAlpha(0.6f);
            holder.title.setAlpha(0.6f);
            holder.poster.setAlpha(0.6f);
            holder.lookIcon.setAlpha(0.6f);
            holder.lookNum.setAlpha(0.6f);
            holder.joinIcon.setAlpha(0.6f);
            holder.joinNum.setAlpha(0.6f);
            holder.shareIcon.setAlpha(0.6f);
            holder.shareNum.setAlpha(0.6f);
            holder.shieldButton.setVisibility(View.VISIBLE);
            holder.shieldButton.setIcon(mContext.getResources().getDrawable(R.drawable.icon_manage_sheild));
            holder.shieldButton.setTextColor(mContext.getResources().getColor(R.color.red_color));
            holder.title.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.state.setVisibility(View.GONE);
        }else{
            // Every alpha and colour is reset here because holders are recycled; otherwise a row
            // once bound to state "6" would stay dimmed.
            holder.postTime.setAlpha(1.0f);
            holder.title.setAlpha(1.0f);
            holder.poster.setAlpha(1.0f);
            holder.lookIcon.setAlpha(1.0f);
            holder.lookNum.setAlpha(1.0f);
            holder.joinIcon.setAlpha(1.0f);
            holder.joinNum.setAlpha(1.0f);
            holder.shareIcon.setAlpha(1.0f);
            holder.shareNum.setAlpha(1.0f);
            holder.postTime.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.shieldButton.setIcon(mContext.getResources().getDrawable(R.drawable.icon_manage_authing));
            holder.shieldButton.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.title.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
            // State "9" shows the shield button in place of the label. Every other state shows the
            // label and hides the button.
            if("9".equals(rmpen.partyState)){
                holder.shieldButton.setVisibility(View.VISIBLE);
                holder.state.setVisibility(View.GONE);
            }else{
                holder.shieldButton.setVisibility(View.GONE);
                holder.state.setVisibility(View.VISIBLE);
            }
        }
        // Fills both the label and the button, because which of the two is visible depends on
        // partyState.
        bindJoinStatus(holder,rmpen);//绑定报名状态的不同显示
        //我的活动小红点
        int allRed =Integer.valueOf(rmpen.all_red);
        if (allRed > 0) {
            if (TextUtils.equals("tabme",tab)) {
                holder.redDot.setVisibility(View.VISIBLE);
                holder.redNum.setVisibility(View.GONE);
            } else {
                holder.redDot.setVisibility(View.GONE);
                holder.redNum.setVisibility(View.VISIBLE);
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
        if("voiceLive".equals(rmpen.partyType)){
            // INVISIBLE, unlike GONE, keeps the flag's space in the layout.
            holder.recommendFlag.setVisibility(View.INVISIBLE);
            CommonUtils.setIconTitleWithRes(mContext,holder.title,rmpen.iconList,ellipsizeTitle(rmpen.iconList,rmpen.info_title),R.drawable.icon_publish_live);
        }else{
            // Recommended items show the plain title together with the flag; all other items show
            // the title with its icons.
            if ("1".equals(rmpen.isRecommend)){
                holder.title.setText(rmpen.info_title);
                holder.recommendFlag.setVisibility(View.VISIBLE);
            }else{
                holder.recommendFlag.setVisibility(View.INVISIBLE);
                CommonUtils.setTitleWithIcons(mContext,holder.title,rmpen.iconList,rmpen.info_title);
            }
        }
    }

    /**
     * Only states "6" and "9" open a dialog. State 6 shows the item's shield_cause and state 9
     * shows a tip read from ConfigUtils. Other states do nothing, and bindData hides the button
     * for them anyway.
     */
    private   void  showShieldDialog( ResultManagePostEntityNew rmpen , View view){
        if("6".equals(rmpen.partyState)){
            DialogUtils.showHint(mContext, rmpen.shield_cause, "屏蔽原因", "我知道了", Gravity.CENTER, null);
        }else if ("9".equals(rmpen.partyState)){
            DialogUtils.showHint(mContext, ConfigUtils.getString(ConfigUtils.KEY_HIDDEN_TIP), "我知道了", Gravity.CENTER, null);
        }
    }

    /***  标题限制字数 */
    private String ellipsizeTitle( List<IconListEntity> icons ,String title){
        // One icon or none allows 25 characters, two icons allow 20 and three allow 15. For
        // example, three icons and an 18-character title give 15 characters plus "...". Four or
        // more icons return the title unchanged.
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
    public void openDetail(ResultManagePostEntityNew item,String fromWhere) {
        // Returns without starting anything for a null item or when createIntent gives null.
        if(item==null){return;}
        Intent intent = createIntent(item);
        if(intent==null){return;}

        intent.putExtra("id", item.info_id);
        intent.putExtra("infoType",item.info_type);
        intent.putExtra("pageTitle",item.info_title);
        intent.putExtra("startDate",item.startDate);
        intent.putExtra("fromWhere",fromWhere);
        intent.putExtra("info_image",item.info_image);
        // Unlike ManagePostAdapter.openDetail, this adds no form_type extra.
        mContext.startActivity(intent);
    }


    //创建正确的intent
    private Intent createIntent(ResultManagePostEntityNew item){
        Intent intent = null;
        // Only "party" items open TabManageActivity; any other item shows the not-supported tip
        // and gets null.
        if ("party".equals(item.partyType)) {

            intent = new Intent(mContext, TabManageActivity.class);
        } else {
            DialogUtils.showNotSupportedTip(mContext);
        }
        return intent;
    }

    /**
     * 设置页面标识，为 "tabme" 时未读消息只显示小红点
     */
    public void setTab(String tab) {
        this.tab=tab;
    }

    /**
     * Caches the row views by id once per holder. Each cast must match the view type in the layout
     * from setLayoutId.
     */
    public class PostViewHolder extends BaseRecyclerAdapter.ItemHolder{
        TextView redNum;
        ImageView poster;
        TextView title,state,joinNum,lookNum,shareNum;
        ImageView lookIcon,joinIcon,shareIcon;
        NoFontpaddingTextView postTime;
        ImageTextButton shieldButton;
        TextView redDot;
        ImageView recommendFlag;
        public PostViewHolder(CommonViewHolder commonHolder) {
            super(commonHolder);
            redNum = (TextView) commonHolder.getView(R.id.tv_red_num);
            poster = (ImageView) commonHolder.getView(R.id.iv_poster);
            title = (TextView) commonHolder.getView(R.id.tv_title);
            state = (TextView) commonHolder.getView(R.id.tv_state);
            joinNum = (TextView) commonHolder.getView(R.id.tv_joinnum);
            lookNum = (TextView) commonHolder.getView(R.id.tv_looknum);
            shareNum = (TextView) commonHolder.getView(R.id.tv_sharenum);
            joinIcon = (ImageView) commonHolder.getView(R.id.iv_join);
            lookIcon = (ImageView) commonHolder.getView(R.id.iv_look);
            shareIcon = (ImageView) commonHolder.getView(R.id.iv_share);
            postTime = (NoFontpaddingTextView) commonHolder.getView(R.id.tv_posttime);
            shieldButton = (ImageTextButton) commonHolder.getView(R.id.tv_shielding);
            redDot = (TextView) commonHolder.getView(R.id.tv_red_dot);
            recommendFlag=(ImageView) commonHolder.getView(R.id.iv_recommend_flag);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_manage_postall_list_item;
    }

    /**  报名状态的不同显示*/
    public void bindJoinStatus(PostViewHolder holder, ResultManagePostEntityNew rmpen){
        holder.state.setText(rmpen.joinStatus);
        holder.shieldButton.setText(rmpen.joinStatus);
    }
}
