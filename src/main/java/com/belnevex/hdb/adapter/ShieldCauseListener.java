/*
 * Click handler for the shielding button on an article row. It opens a hint dialog that shows the
 * article's shield_cause with a single "我知道了" button and no extra click action.
 */
package com.belnevex.hdb.adapter;

import android.view.View;

import app.api.service.result.entity.ResultManagePostEntityNew;

import com.belnevex.hdb.utils.DialogUtils;

class ShieldCauseListener implements View.OnClickListener {
    final ArticleVoteAdapter adapter;
    final ResultManagePostEntityNew entity;

    ShieldCauseListener(ArticleVoteAdapter adapter, ResultManagePostEntityNew entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showHint(adapter.mContext, (CharSequence) entity.shield_cause, "我知道了", (View.OnClickListener) null);
    }
}
