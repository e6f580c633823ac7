/*
 * Lists article rows, one ResultManagePostEntityNew per row, in item_article_vote. bindArticle
 * fills in the publish time and a title decorated with icons. Rows whose shield_state is "0" or
 * "1" are greyed out and show a shielding button, and a red marker appears when all_red is
 * positive. A click on the shielding button goes through ShieldCauseListener, which opens a hint
 * dialog with the article's shield_cause.
 */
package com.belnevex.hdb.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseRecyclerAdapter;
import com.belnevex.hdb.base.CommonViewHolder;
import com.belnevex.hdb.utils.CommonUtils;
import com.belnevex.hdb.view.uiview.ImageTextButton;

/**
 * 文章投票列表adapter
 */
public class ArticleVoteAdapter extends BaseRecyclerAdapter {

    @Override
    protected ItemHolder onBindView(CommonViewHolder commonViewHolder) {
        return createViewHolder(commonViewHolder);
    }

    @Override
    protected void onBindViewHolder(ItemHolder holder, int position, Object obj) {
        bindArticle((ArticleVoteHolder) holder, position, (ResultManagePostEntityNew) obj);
    }

    public ArticleVoteAdapter(Context context) {
        super(context);
    }

    protected ArticleVoteHolder createViewHolder(CommonViewHolder commonViewHolder) {
        return new ArticleVoteHolder(commonViewHolder);
    }

    /**
     * 绑定文章信息
     *
     * @param holder   holder
     * @param position 位置
     * @param article  文章实体
     */
    protected void bindArticle(ArticleVoteHolder holder, int position, ResultManagePostEntityNew article) {
        holder.timeView.setText(article.pub_date);
        // A fresh listener is attached on every bind, so the dialog always shows the current row's
        // article even after the row is recycled. The listener is attached whether or not the
        // button is visible.
        holder.shieldingView.setOnClickListener(new ShieldCauseListener(this, article));
        // Both branches set colors and visibility explicitly, because a recycled row may still
        // carry the other state's styling.
        if ("0".equals(article.shield_state) || "1".equals(article.shield_state)) {
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.theme_color_four));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.theme_color_four));
            holder.shieldingView.setVisibility(View.VISIBLE);

        } else {
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.theme_color_one));
            holder.shieldingView.setVisibility(View.GONE);
        }

        CommonUtils.setTitleWithIcons(mContext, holder.titleView, article.iconList, article.info_title);

        // all_red must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. For example, "3" shows the marker and "0" hides it.
        if (Integer.valueOf(article.all_red) > 0) {
            holder.redIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redIcon.setVisibility(View.GONE);
        }
    }

    class ArticleVoteHolder extends ItemHolder {
        ImageView redIcon;
        TextView titleView;
        TextView timeView;
        ImageTextButton shieldingView;

        public ArticleVoteHolder(CommonViewHolder viewHolder) {
            super(viewHolder);
            redIcon = viewHolder.getView(R.id.iv_red);
            titleView = viewHolder.getView(R.id.tv_title);
            timeView = viewHolder.getView(R.id.time);
            shieldingView = viewHolder.getView(R.id.tv_shielding);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.item_article_vote;
    }


}
