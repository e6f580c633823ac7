/*
 * Filters the scanned music list as the search text changes and shows the matches in the search
 * list, or the empty view when there are none. Only afterTextChanged does any work.
 */
package com.belnevex.hdb.activity.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.api.service.result.entity.MusicInfoEntity;

import com.belnevex.hdb.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class SearchTextWatcher implements TextWatcher {
    final AudioSelecterActivity activity;

    SearchTextWatcher(AudioSelecterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String searchKey = s.toString();
        // Empty text resets the search adapter to an empty list and hides both the search list and
        // the empty view.
        if (CommonUtils.isEmpty(searchKey)) {
            activity.searchAdapter.setAndNotifyData(new ArrayList<MusicInfoEntity>());
            activity.searchRecyclerView.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            List<MusicInfoEntity> searchList = new ArrayList<>();
            // Case-sensitive substring match on artist, title or the allSpelling key; for example,
            // "ab" matches a title "Tab" but not "TAB". It reads activity.musicList, set by
            // AudioListSubscriber, and MusicScanner gives every entry a non-null artist, title and
            // key.
            for (MusicInfoEntity c : activity.musicList) {
                if (c.artist.contains(searchKey) || c.title.contains(searchKey) || c.allSpelling.contains(searchKey)) {
                    searchList.add(c);
                }
            }
            // No match shows the empty view in place of the list.
            if (searchList.size() <= 0) {
                activity.searchRecyclerView.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.VISIBLE);
            } else {
                activity.searchRecyclerView.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
            // The adapter gets the new list in both branches, so old results are replaced even
            // while hidden.
            activity.searchAdapter.setAndNotifyData(searchList);
        }
    }
}
