/*
 * Hosts the photo grid picker. It reads options from the launching intent and shows a confirm
 * button only in multi-select mode. It puts a PhotoPickerFragment into the container under the tag
 * "tag". A PhotoPickerSelectionListener on the grid adapter enforces maxCount, or in single-select
 * mode returns a photo at once. Confirm returns the adapter's selected paths as SELECTED_PHOTOS. A
 * preview pager shown through showPagerFragment goes on the back stack and closes with an exit
 * animation on back.
 */
package com.belnevex.hdb.utils.photopicker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevex.hdb.R;
import com.belnevex.hdb.base.BaseFragmentActivity;
import com.belnevex.hdb.utils.photopicker.fragment.ImagePagerFragment;
import com.belnevex.hdb.utils.photopicker.fragment.PhotoPickerFragment;

import java.util.ArrayList;

/**
 * 相册封面选择等
 */
public class PhotoPickerActivity extends BaseFragmentActivity {

    private PhotoPickerFragment pickerFragment;
    private ImagePagerFragment pagerFragment;

    //一次最多选取9张图片
    int maxCount = 9;

    private boolean previewFlag = false;

    private boolean showGif = false;
    private int columnCount = 3;

    private ArrayList<String> originalPhotos = null;

    public TextView titleView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnabled = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        boolean isMultiSelect = getIntent().getBooleanExtra("ISMULTISELECT", true);

        setShowGif(showGif);

        setContentView(R.layout.__picker_activity_photo_picker);

        //多图选择页面右上角是确定，单图选择页面没有右上角按钮
        if (isMultiSelect) {
            initTitleButtonBar("", "所有图片", "确定");
        }
        else {
            initTitleButtonBar("", "所有图片", "");
        }

        titleView = (TextView) findViewById(R.id.tv_title_bar_title);
        // maxCount must be set before the fragment is created, because it is passed to newInstance
        // and the selection listener compares against it.
        maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        columnCount = getIntent().getIntExtra("column", 3);
        originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");

        // The lookup by tag reuses a fragment the FragmentManager restored after recreation.
        // Intent options are applied only when a new fragment is created.
        pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            pickerFragment = PhotoPickerFragment.newInstance(showCamera, showGif, previewEnabled, isMultiSelect, columnCount,
                    maxCount, originalPhotos);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, pickerFragment, "tag")
                    .commit();
            // Runs the commit now, so the fragment is attached before its grid adapter is used
            // below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // The callback is set on every onCreate, including when the fragment is reused, so the
        // listener always refers to the current activity instance.
        pickerFragment.getPhotoGridAdapter().setPhotoItemCallback(new PhotoPickerSelectionListener(this, isMultiSelect));
    }

    @Override protected void rightClick() {
        super.rightClick();
        Intent intent = new Intent();
        // SELECTED_PHOTOS is the same key that PhotoPickerHelper.onPhotosPicked reads.
        intent.putStringArrayListExtra("SELECTED_PHOTOS", pickerFragment.getPhotoGridAdapter().getSelectedPhotos());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override public void onBackPressed() {
        // Back while the preview is visible plays the exit animation and then pops the back stack,
        // returning to the grid instead of finishing.
        if (pagerFragment != null && pagerFragment.isVisible()) {
            pagerFragment.runExitAnimation(new PopBackStackRunnable(this));
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * The transaction is added to the back stack, so popping it puts the grid fragment back into
     * the container.
     */
    public void showPagerFragment(ImagePagerFragment pagerFragment) {
        this.pagerFragment = pagerFragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container,this.pagerFragment)
                .addToBackStack(null)
                .commit();
    }

    public void setShowGif(boolean showGif) {
        this.showGif = showGif;
    }
}
