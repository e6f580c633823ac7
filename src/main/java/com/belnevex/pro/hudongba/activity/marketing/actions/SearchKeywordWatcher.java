/*
 * Watches a search box and, when its text turns blank, clears the owner's keyword, resets its page
 * to 1 and reloads the first page. Each constructor binds that reset to one list type, so
 * afterTextChanged only has to run it.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnevex.hdb.utils.CommonUtils;

/**
 * 清空搜索框时去掉关键字，从第一页重新加载
 */
class SearchKeywordWatcher implements TextWatcher {

    private final Runnable reload;

    SearchKeywordWatcher(PromotionListFragment2 fragment) {
        reload = () -> {
            fragment.keyword = "";
            fragment.pageIndex = 1;
            fragment.loadPromotions(1, 1);
        };
    }

    SearchKeywordWatcher(SignUpFragment fragment) {
        reload = () -> {
            fragment.keyword = "";
            fragment.pageIndex = 1;
            SignUpFragment.accessLoadPromotions(fragment, 2, 1);
        };
    }

    SearchKeywordWatcher(MarketingFormFragment fragment) {
        reload = () -> {
            fragment.keyword = "";
            fragment.page = 1;
            fragment.loadPromotions(5, 1);
        };
    }

    SearchKeywordWatcher(PromotionTabFragment fragment) {
        reload = () -> {
            fragment.keyword = "";
            fragment.page = 1;
            fragment.loadData(fragment.type(), 1);
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit but acts only when the trimmed text is empty, so a box holding just
        // spaces also clears the search. Typing itself never starts a search.
        if (CommonUtils.isEmpty(editable.toString().trim())) {
            reload.run();
        }
    }
}
