/*
 * Decides whether a tap on a grid photo is accepted. In multi-select mode it computes the count
 * after the tap and rejects the tap with a hint dialog if it would exceed the activity's maxCount.
 * In single-select mode it returns the tapped path as the activity's result and finishes.
 */
package com.belnevex.hdb.utils.photopicker;

import android.app.Activity;
import android.content.Intent;

import com.belnevex.hdb.R;
import com.belnevex.hdb.utils.photopicker.PhotoItemCallback;
import com.belnevex.hdb.utils.photopicker.PhotoItem;

import java.util.ArrayList;

class PhotoPickerSelectionListener implements PhotoItemCallback {
    final PhotoPickerActivity activity;
    final boolean multiSelect;

    PhotoPickerSelectionListener(PhotoPickerActivity activity, boolean multiSelect) {
        this.activity = activity;
        this.multiSelect = multiSelect;
    }

    @Override public boolean onItemSelect(int position, PhotoItem photoItem,
                                          boolean isSelected, int count) {
        if (multiSelect) {
            // isSelected is the state before the tap, so selecting adds one and deselecting
            // removes one. For example, with maxCount 9 and count 9, selecting gives 10, which is
            // rejected; deselecting always passes.
            int selectedSize = !isSelected ? count + 1 : count - 1;
            if (selectedSize > activity.maxCount) {
                String message = activity.getString(R.string.__picker_over_max_count_tips, activity.maxCount);
                activity.showHintDialog(message);
                return false;
            }
            return true;
        }
        Intent intent = new Intent();
        ArrayList<String> selectedPhotos = new ArrayList<>();
        selectedPhotos.add(photoItem.getPath());
        intent.putStringArrayListExtra("SELECTED_PHOTOS", selectedPhotos);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return true;
    }
}
