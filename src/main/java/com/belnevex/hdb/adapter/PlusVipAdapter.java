/*
 * Shows home-page member zones as one row per tag group, each row holding a nested list of parties
 * driven by a PartyListAdapter. The nested adapters are kept in groupAdapters by tagGroupName, so
 * a recycled row reattaches the same adapter, with its current page, and does not rebuild it. The
 * buttons on a row open the whole group in HomeTabPartyActivity or switch the nested list to
 * another page. Call setChannelType before binding, because the nested adapters and the event
 * names use it, and call clearAdapters when the group data is replaced.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.service.result.entity.HomeDataEntity;
import app.api.service.result.entity.PlusVipEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.activity.HomeTabPartyActivity;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.view.uiview.ImageTextButton;
import com.belnevex.hdb.view.xrecylerview.FullyLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

public class PlusVipAdapter extends BaseRecyclerAdapter<PlusVipEntity,PlusVipAdapter.PlusVipHolder> {
    private String channelType;//例如 viparea、choice
    /**
     * Keyed by tagGroupName, so two groups with the same name share one nested adapter and show
     * the same parties.
     */
    private Map<String,PartyListAdapter> groupAdapters = new HashMap<>();

    @Override
    protected PlusVipHolder onBindView(CommonViewHolder holder) {
        return createHolder(holder);
    }

    @Override
    protected void onBindViewHolder(PlusVipHolder holder, int position, PlusVipEntity data) {
        bindItem((PlusVipHolder)holder,position,data);
    }

    public PlusVipAdapter(Context context) {
        super(context);
    }

    protected PlusVipHolder createHolder(CommonViewHolder holder) {
        return new PlusVipHolder(holder);
    }

    protected void bindItem(final PlusVipHolder holder, final int position, final PlusVipEntity entity ){
        holder.categoryText.setText(entity.tagGroupName);
        // infoList must not be null. An empty list hides the whole row.
        if (entity.infoList.size() > 0) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
            holder.recyclerView.setNestedScrollingEnabled(false);
            //得到 Adapter
            PartyListAdapter adapter = groupAdapters.get(entity.tagGroupName);
            // A new nested adapter is filled from the entity once and shows the page its getPage
            // gives. Later binds of the same group only reattach it, so later changes to the
            // entity's infoList or hasNextPage are not picked up until clearAdapters runs.
            if (adapter == null){
                adapter = new PartyListAdapter(mContext);
                adapter.setListType(channelType);
                holder.recyclerView.setAdapter(adapter);
                adapter.setVipInfo(entity);
                adapter.setHasNextPage(entity.hasNextPage);
                adapter.setParties(entity.infoList);
                adapter.setAndNotifyData(adapter.loadPage(adapter.getPage()));
                groupAdapters.put(entity.tagGroupName,adapter);
            }else {
                holder.recyclerView.setAdapter(adapter);
            }
            //判断是否显示按钮
            if (TextUtils.equals(entity.hasNextPage,"0")){
                holder.moreButton.setVisibility(View.GONE);
                holder.changeLayout.setVisibility(View.GONE);
            }else {
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.changeLayout.setVisibility(View.VISIBLE);
            }
            //更多点击
            holder.moreButton.setOnClickListener(v -> onMoreClick(entity,v));
            //切换点击
            PartyListAdapter finalAdapter = adapter;
            holder.changeLayout.setOnClickListener(v -> onSwitchClick(entity, finalAdapter,v));
            // Every item the nested adapter now holds is reported, each cast to HomeDataEntity.
            // The position is (page + 1) * (index + 1): the third item is 3 on page 0 and 6 on
            // page 1.
            CommonUtils.prepareExposure();
            for (int j = 0; j < adapter.getList().size(); j++) {
                HomeDataEntity dataEntity = (HomeDataEntity) adapter.getList().get(j);
                CommonUtils.trackExposure("会员精品专区","app_custom_list",  "", "homepage", dataEntity.infoId36, (adapter.getPage() + 1)*(j+1)+"");
            }
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }
    }
    //更多点击
    private void onMoreClick(PlusVipEntity entity,View view){
        StatisticsUtils.onEventValue("homepage_"+channelType + "_more", "tagGroupName",entity.tagGroupName);
        Intent intent = new Intent();
        intent.setClass(mContext, HomeTabPartyActivity.class);
        intent.putExtra("tabId", "5");
        intent.putExtra("tabName", entity.tagGroupName);
        intent.putExtra("tagGroupId", entity.tagGroupId);
        // The type extra is 3 for viparea and 4 for choice; any other channel type sends no type
        // extra.
        if (TextUtils.equals("viparea",channelType)){
            intent.putExtra("type", 3);
        }else if (TextUtils.equals("choice",channelType)){
            intent.putExtra("type", 4);
        }
        mContext.startActivity(intent);
    }
    //切换点击
    private void onSwitchClick(PlusVipEntity entity, PartyListAdapter adapter,View view){
        StatisticsUtils.onEventValue("homepage_"+channelType + "_switch", "tagGroupName", entity.tagGroupName);
        // Redraws the group with what the nested adapter's loadPage returns for its current
        // getPage. The paging itself is done in PartyListAdapter.
        adapter.setAndNotifyData(adapter.loadPage(adapter.getPage()));
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }
    public void clearAdapters(){
        // Emptying the map makes each group build a fresh nested adapter from its entity on the
        // next bind.
        if (groupAdapters != null){
            groupAdapters.clear();
        }else {
            groupAdapters = new HashMap<>();
        }
    }
    @Override
    protected int setLayoutId() {
        return R.layout.item_home_plus;
    }

    class PlusVipHolder extends ItemHolder{
        LinearLayout itemLayout;//整个布局
        TextView categoryText;
        RecyclerView recyclerView;
        ImageTextButton moreButton;
        LinearLayout changeLayout;
        public PlusVipHolder(CommonViewHolder holder) {
            super(holder);
            itemLayout = (LinearLayout) holder.getView(R.id.layout_item);
            changeLayout = (LinearLayout) holder.getView(R.id.layout_change);
            categoryText = (TextView) holder.getView(R.id.tv_category);
            moreButton = (ImageTextButton) holder.getView(R.id.itb_more);
            recyclerView = (RecyclerView)holder.getView(R.id.rv_common);
        }
    }
}
