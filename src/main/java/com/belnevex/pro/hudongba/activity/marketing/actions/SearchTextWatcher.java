/*
 * Watches the search box; once its trimmed text becomes empty, it clears the fragment's keyword,
 * resets paging to page 1 and reloads parties with the fragment's current loadType.
 */
package com.belnevex.pro.hudongba.activity.marketing.actions;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnevex.hdb.utils.CommonUtils;

class SearchTextWatcher implements TextWatcher {
    final MarketingListFragment fragment;

    SearchTextWatcher(MarketingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes whitespace-only input such as "   " count as empty, which triggers the
        // reload; any non-empty text does nothing here.
        String text = editable.toString().trim();
        if (CommonUtils.isEmpty(text)) { //关键词为空
            fragment.searchKeyword = "";
            // pageNo is reset before loadParties reads it, so the reload starts from page 1
            // whatever page was loaded before.
            fragment.pageNo = 1;
            MarketingListFragment.loadParties(fragment, fragment.loadType, fragment.pageNo);
        }
    }
}
