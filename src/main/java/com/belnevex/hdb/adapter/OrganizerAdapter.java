/*
 * Shows organizers as fixed-width cards in a home-page recycler list, each with a follow button.
 * An entry flagged isAddData shows a card inviting the user to become a diamond organizer instead.
 * bindItem sizes and fills each card, records an exposure and wires its clicks: the card opens the
 * organizer through OrganizerItemClickListener, and the follow button goes through onFocusClick to
 * requestFocusChange, which calls FocusApi with an OrganizerFocusCallback. On server success the
 * callback calls updateFocusState, which flips the matching entity's isFocus and redraws that row.
 * listType selects the tracking names that every event uses.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.config.ApiConfig;
import app.api.service.FocusApi;
import app.api.service.result.entity.OrganizeEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.account.LoginByWechatActivity;
import com.belnevex.hdb.app.MainApplication;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.ConfigUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class OrganizerAdapter extends BaseRecyclerAdapter<OrganizeEntity,OrganizerAdapter.OrganizerHolder> {
    /**
     * The card width is 150 dp, converted to pixels once with the application context when the
     * adapter is created.
     */
    private int itemWidth = CommonUtils.dip2px(MainApplication.appContext, 150.0);
    private String sourcePage;//来源页面
    /**
     * In every tracking branch below, any value other than 1 is treated as the newest diamond
     * list.
     */
    int listType;//1:首页推荐优质主办方 2:最新钻石主办方

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    @Override
    protected OrganizerHolder onBindView(CommonViewHolder holder) {
        return createHolder(holder);
    }

    @Override
    protected void onBindViewHolder(OrganizerHolder holder, int position, OrganizeEntity data) {
        bindItem((OrganizerHolder)holder,position,data);
    }

    public OrganizerAdapter(Context context, int listType) {
        super(context);
        this.listType = listType;
    }

    protected OrganizerHolder createHolder(CommonViewHolder holder) {
        return new OrganizerHolder(holder);
    }

    protected void bindItem(final OrganizerHolder holder, final int position, final OrganizeEntity entity ){
        //调整每个item的宽度
        ViewGroup.LayoutParams params = holder.rootView.getLayoutParams();
        params.width = itemWidth;
        holder.rootView.setLayoutParams(params);
        holder.vipText.setText(ConfigUtils.getString("vip_home_title_hint"));
        // The exposure position is 1-based: position 3 is sent as "4".
        if (listType == 1 ){
            CommonUtils.trackExposure(sourcePage,"homepage_qualitysponsor_list","首页","homepage",entity.shopId36,(position+1)+"");
        }else {
            CommonUtils.trackExposure(sourcePage,"homepage_newestvip_list","首页","homepage",entity.shopId36,(position+1)+"");
        }
        // The listener is set again on every bind, so it holds the entity and position of the
        // current data and not those of the row this holder showed before.
        holder.itemLayout.setOnClickListener(new OrganizerItemClickListener(this,entity,position));
        // The invite entry hides the organizer layout and shows the VIP layout. Both that layout
        // and its button run onVipClick.
        if (entity.isAddData){//添加按钮
            holder.itemLayout.setVisibility(View.GONE);
            holder.vipLayout.setVisibility(View.VISIBLE);
            View.OnClickListener vipClickListener = v -> onVipClick(v);
            holder.vipLayout.setOnClickListener(vipClickListener);
            holder.vipButton.setOnClickListener(vipClickListener);
        }else {//常规主办方数据
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.vipLayout.setVisibility(View.GONE);
            holder.sponsorTitle.setText(entity.shopName);
            GlideImageLoader2.loadImage(mContext, entity.shopLogo, R.drawable.oganizer_iamge, holder.sponsorImage);
            //关注状态
            if ("1".equals(entity.isFocus)) {
                // Only an isFocus of "1" reaches this followed state; "0", null or any other value
                // shows the "+ 关注" prompt.
                holder.focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.theme_color_three));
                holder.focusButton.setText("已关注");
            } else {
                holder.focusButton.setTextColor(mContext.getResources().getColorStateList(R.color.back_text_color_selector));
                holder.focusButton.setText("+ 关注");
            }
            holder.focusButton.setOnClickListener(view -> onFocusClick(entity,position,view));
            // The badge view is hidden when there is no icon, so a recycled card does not keep
            // another organizer's badge.
            if (!CommonUtils.isEmpty(entity.vipIcon)){
                GlideImageLoader2.loadImage(mContext,entity.vipIcon,holder.vipImage);
                holder.vipImage.setVisibility(View.VISIBLE);
            }else {
                holder.vipImage.setVisibility(View.GONE);
            }
        }
    }
    //我也要成为钻石主办方点击
    private void onVipClick(View v){
        // A logged-in user is sent to the web VIP page with a fixed source page that has
        // currentPage=2 appended. Anyone else is sent to LoginByWechatActivity, and a login-entry
        // event is logged.
        if (CommonUtils.isLoggedIn()) {
            StatisticsUtils.onEvent("最新钻石主办方-【成为钻石主办方】点击量");
            String url = ApiConfig.webBaseUrl + "/pages/vip";
            String sourcePage = "android_home_latestsponsor";
            CommonUtils.openUrl(mContext, url, "sales", sourcePage + "&currentPage=2", "");
            StatisticsUtils.onEvent("homepage_newestvip_vip");
        } else {
            mContext.startActivity(new Intent(mContext, LoginByWechatActivity.class));
            StatisticsUtils.onEventValue("p_login_enter", "enter_name", "首页");
        }
    }

    //点击关注按钮
    private  void  onFocusClick(OrganizeEntity entity, int position,View view){
        // An isFocus of "0" follows by requesting state "1"; any other value, null included,
        // unfollows by requesting "2". A logged-out user is sent to LoginByWechatActivity and no
        // request is made.
        if (CommonUtils.isLoggedIn()) {
            if ("0".equals(entity.isFocus)) {
                if (listType == 1){
                    StatisticsUtils.onEvent("homepage_qualitysponsor_focus");
                }else {
                    StatisticsUtils.onEvent("homepage_newestvip_focus");
                }
                // Slots 3 and 4 of the shared statisticsParams map are overwritten before the
                // follow event is sent with that map.
                AppConfig.statisticsParams.put(3, "主办方");
                AppConfig.statisticsParams.put(4, "关注");
                StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
                requestFocusChange(entity, "1",position);
            } else {
                if (listType == 1){
                    StatisticsUtils.onEvent("homepage_qualitysponsor_focus_cancel");
                }else {
                    StatisticsUtils.onEvent("homepage_newestvip_focus_cancel");
                }
                requestFocusChange(entity, "2",position);
            }
        } else {
            mContext.startActivity(new Intent(mContext, LoginByWechatActivity.class));
            StatisticsUtils.onEventValue("p_login_enter", "enter_name", "首页");
        }
    }

    private void requestFocusChange(final OrganizeEntity dataEntity, String focusState,int position){
        // The organizer id is sent as the string form of parseId36(shopId36). updateFocusState
        // matches rows with the same conversion, so the two must stay in step.
        new FocusApi().changeFocus(AppConfig.getUserId(), CommonUtils.parseId36(dataEntity.shopId36) + "", focusState, new OrganizerFocusCallback(this));
    }

    /**
     * Scans for the first entity whose converted shopId36 equals shopId and stops there, so later
     * duplicates keep their old state. A focusState other than "1", such as "2" for an unfollow,
     * stores "0", and that row then redraws with "+ 关注". If nothing matches, the list is left as
     * it is.
     */
    public void updateFocusState(String focusState, String shopId){
        for (int i = 0; i < list.size(); i++) {
            OrganizeEntity entity = list.get(i);
            if (TextUtils.equals(CommonUtils.parseId36(entity.shopId36) + "", shopId)) {
                if ("1".equals(focusState)) {
                    entity.isFocus = "1";
                } else {
                    entity.isFocus = "0";
                }
                notifyChangedItem(i);
                break;
            }
        }
    }
    @Override
    protected int setLayoutId() {
        return R.layout.item_home_new_organizer;
    }

    class OrganizerHolder extends ItemHolder{
        View rootView;
        View itemLayout;
        View vipLayout;

        ImageView sponsorImage;
        TextView sponsorTitle;
        Button focusButton;

        ImageView vipImage;
        TextView vipText;
        Button vipButton;
        public OrganizerHolder(CommonViewHolder holder) {
            super(holder);
            // rootView is the whole item view, and bindItem resizes its layout params.
            rootView = holder.getItemView();
            vipLayout = holder.getView(R.id.layout_vip);
            //数据布局
            itemLayout = holder.getView(R.id.layout_item);
            sponsorImage = (ImageView)holder.getView(R.id.iv_sponsor_image_url);
            sponsorTitle = (TextView) holder.getView(R.id.tv_sponsor_title);
            vipImage = (ImageView) holder.getView(R.id.vip_image);
            vipText = (TextView) holder.getView(R.id.tv_vip);
            focusButton = (Button) holder.getView(R.id.btn_find_foucus);
            vipButton = (Button) holder.getView(R.id.btn_vip);
        }
    }
}
