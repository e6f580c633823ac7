/*
 * Routes popup clicks to PhotoPickerHelper. btn_export_phone starts the camera permission check
 * and btn_export_email the storage check; other views are ignored.
 */
package com.belnevex.hdb.utils.photopicker;

import android.view.View;

import com.belnevex.hdb.R;
import com.belnevex.hdb.view.ClickCallback;

class PhotoPopupClickListener implements ClickCallback {
    final PhotoPickerHelper picker;

    PhotoPopupClickListener(PhotoPickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_export_phone:
                picker.checkPermissions(picker.requestCodeCamera);
                break;
            case R.id.btn_export_email:
                picker.checkPermissions(picker.requestCodeStorage);
                break;
        }
    }
}
