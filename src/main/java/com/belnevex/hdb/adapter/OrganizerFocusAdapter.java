/*
 * Shows home-page follow-feed rows in a recycler list, one FoucusOrganizerDynasicEntity per row.
 * bindOrganizer logs an exposure event and fills in the party card: poster, location or voice-live
 * tag, date, and title with icons. On one chosen row it also shows a recommendation grid, whose
 * change-batch button logs statistics and plays a flip animation. When the flip ends,
 * AnimationEndListener reports to the OnAnimationEndListener set through setAnimationEndListener.
 * bindOrganizer reads pageName and changeListener, so set both before binding.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.api.service.result.entity.FoucusOrganizerDynasicEntity;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.BaseViewHolder;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.base.DebouncedClickListener;
import com.belnevex.hdb.cityparty.recommend.ChangeBatchListener;
import com.belnevex.hdb.utils.AppConfig;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.utils.DialogUtils;
import com.belnevex.hdb.utils.StatisticsUtils;
import com.belnevex.hdb.utils.StringUtils;
import com.belnevex.hdb.view.FlipAnimation;
import com.belnevex.hdb.view.ScrollGridView;
import com.belnevex.hdb.view.glide.GlideImageLoader2;

public class OrganizerFocusAdapter extends BaseRecyclerAdapter {
    /**
     * Passed with each exposure event in bindOrganizer; null until setPageName is called.
     */
    private String pageName;

    /**
     * Given to the recommendation grid as its adapter in bindOrganizer.
     */
    private ChangeBatchListener changeListener;

    /**
     * Package-private so that AnimationEndListener can read it when the flip ends.
     */
    OnAnimationEndListener listener;

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonHolder) {
        return createViewHolder(commonHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object item) {
        bindOrganizer((OrganizerFocusViewHolder) holder, position, (FoucusOrganizerDynasicEntity) item);
    }

    public OrganizerFocusAdapter(Context context) {
        super(context);
    }

    protected OrganizerFocusViewHolder createViewHolder(CommonViewHolder holder) {
        return new OrganizerFocusViewHolder(holder);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setChangeListener(ChangeBatchListener listener) {
        this.changeListener = listener;
    }

    /**
     * Extends BaseViewHolder rather than ItemHolder. imageView, locationView, dateView and
     * titleView come from that base class; this holder adds the default layout and the
     * recommendation panel.
     */
    class OrganizerFocusViewHolder extends BaseViewHolder {
        LinearLayout layoutDefault;

        LinearLayout layoutChange;

        LinearLayout layoutRecommend;

        ScrollGridView recommendGrid;

        public OrganizerFocusViewHolder(CommonViewHolder holder) {
            super(holder);
            layoutRecommend = (LinearLayout) holder.getView(R.id.layout_recommend);
            layoutDefault = (LinearLayout) holder.getView(R.id.layout_list_item_default1);
            layoutChange = (LinearLayout) holder.getView(R.id.layout_chang_other);
            recommendGrid = (ScrollGridView) holder.getView(R.id.sgv_recommend);
        }
    }

    protected void bindOrganizer(OrganizerFocusViewHolder holder, int position, FoucusOrganizerDynasicEntity item) {
        // Fires on every bind, so a row that is bound again is reported again. The rank is
        // 1-based: position 0 sends "1".
        CommonUtils.trackExposure(pageName, "homepage_follow", "首页", "homepage", item.infoId36, String.valueOf(position + 1));
        if (!StringUtils.isBlank(item.posterImage)) {
            GlideImageLoader2.loadImage(mContext, item.posterImage, R.drawable.face_default_ad, holder.imageView);
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(item.location)) {
            holder.locationView.setVisibility(View.VISIBLE);
        } else {
            holder.locationView.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(item.infoDate)) {
            holder.dateView.setVisibility(View.VISIBLE);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        // DialogUtils fills the shared party-card views before the title, date and location are
        // set below.
        DialogUtils.bindPartyItem(mContext, holder, item);
        holder.titleView.setText(item.title);
        // Writes the title again, this time with item.iconList, over the plain text set on the
        // line above.
        CommonUtils.setTitleWithIcons(mContext, holder.titleView, item.iconList, item.title);
        holder.dateView.setText(item.infoDate);

        // A "voiceLive" party shows a tag in the location view instead of the location. The other
        // branch resets the background and colour, so a recycled voice-live row does not keep the
        // tag style.
        if ("voiceLive".equals(item.partyType)) {
            CommonUtils.showVoiceLiveTag(holder.locationView);
        } else {
            holder.locationView.setBackgroundResource(R.color.transparent);
            holder.locationView.setTextColor(mContext.getResources().getColor(R.color.theme_color_three));
            holder.locationView.setText(item.location);
        }

        // DebouncedClickListener wraps the click, so rapid repeat taps are filtered before
        // onItemClick2 runs.
        holder.layoutDefault.setOnClickListener(new DebouncedClickListener(v -> onItemClick2(item, position, v)));
        // Picks the single row that shows the recommendation panel: index 4 when there are more
        // than 4 items, otherwise the last row. For example, with 10 items it appears at position
        // 4, and with 3 items at position 2; every other row hides it.
        if ((list.size() > 4 && position == 4) || (list.size() <= 4 && position == list.size() - 1)) {
            holder.layoutRecommend.setVisibility(View.VISIBLE);
            holder.recommendGrid.setAdapter(changeListener);
            holder.layoutChange.setOnClickListener(v -> onChangeBatchClick(holder, v));
        } else {
            holder.layoutRecommend.setVisibility(View.GONE);
        }
    }

    // 默认item点击统计
    private void onItemClick2(FoucusOrganizerDynasicEntity item, int position, View v) {
        // Rows with no partyUrl ignore the click and log nothing.
        if (!StringUtils.isBlank(item.partyUrl)) {
            CommonUtils.openUrl(mContext, item.partyUrl, "hdb_pos", "focus", "");
            AppConfig.statisticsParams.put(3, "详情页");
            // Positions 0 to 4 are reported as "1" to "5"; any later row is reported as "其他".
            AppConfig.statisticsParams.put(4, position < 5 ? String.valueOf(position + 1) : "其他");
            StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
            StatisticsUtils.onEvent("home_follow_web");
        }
    }

    // 主办方-换一批
    private void onChangeBatchClick(OrganizerFocusViewHolder holder, View v) {
        // statisticsParams is a shared map in AppConfig. Each click overwrites keys 3 and 4,
        // replacing values left there by earlier events.
        AppConfig.statisticsParams.put(3, "主办方");
        AppConfig.statisticsParams.put(4, "换一批");
        StatisticsUtils.onEventParams(4, AppConfig.statisticsParams);
        StatisticsUtils.onEvent("home_follow_active_sponsor_new");
        // 翻转动画
        animateFlip(holder.recommendGrid, 2);
    }

    // 翻转动画
    private void animateFlip(View v, int position) {
        // The pivot is the horizontal centre and the bottom edge, read from the view's current
        // size, so a view that has not been laid out gives 0 and 0.
        float centerX = v.getWidth() / 2.0F;
        float centerY = v.getHeight();
        // Rotates from 0 to 180 degrees over 300 ms; the other arguments are passed to
        // FlipAnimation unchanged.
        final FlipAnimation rotation = new FlipAnimation(0.0F, 180.0F, centerX, centerY, 0.0F, true);
        rotation.setDuration(300);
        v.startAnimation(rotation);
        // AnimationEndListener reports the position given to animateFlip, not the position of the
        // row that was clicked.
        rotation.setAnimationListener(new AnimationEndListener(this, position));
    }

    public void setAnimationEndListener(OnAnimationEndListener listener) {
        this.listener = listener;
    }

    public interface OnAnimationEndListener {
        void onAnimationEnd(int position);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_organizer_focus_list_item;
    }
}
